/*
 * Builds the profile screen by inflating the layout by hand, checking every child view it needs
 * and wrapping the kept ones in a binding, then giving each menu row its own click action. User
 * data moves through the view model's live data: onStart copies the session's user data into it,
 * and the observer registered in onCreate receives it. onResume recomputes the email breadcrumb
 * from the session's current user each time the screen comes back. Both the system back press and
 * the toolbar back button end in ItemHelper.finishActivity, and the back callback added in
 * onCreate is removed again in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.MenuItemView
import databinding.ProfileViewBinding
import editprofile.EditProfileDataType
import extensions.ViewExtensions
import app.obnedor.payment.LiveDataObserver
import app.checkout.ServerPopupController
import toolbar.ToolbarBinding
import ui.BaseActivity
import ui.CountryClickAction
import ui.EmailClickAction
import ui.LogoutClickAction
import ui.NameClickAction
import ui.NotificationSettingsClickAction
import ui.PhoneNumberClickAction
import ui.PrivacyClickAction
import ui.UnlockedStoresClickAction
import app.util.ItemHelper
import views.ViewFinder

class ProfileActivity : BaseActivity() {

    val viewModel by viewModels<ProfileViewModel>()
    lateinit var binding: ProfileViewBinding

    /**
     * Enabled from construction, so every system back press is routed here instead of the default
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ItemHelper.finishActivity(this@ProfileActivity)
        }
    }

    companion object {
        const val initialValue = 0

        @JvmStatic
        fun startEditData(activity: ProfileActivity, data: EditProfileDataType) {
            val intent = Intent(activity, EditDataActivity::class.java)
            intent.putExtra("DATA", data)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root's own layout attributes are not resolved against
        // a container. The root is later cast to LinearLayout, which throws if the layout's top
        // element changes type.
        val root = layoutInflater.inflate(R.layout.profile_view, null, false)
        // Every required child view must be present; the first missing one is reported by its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        val miCountry = ViewFinder.findChildViewById(root, R.id.miCountry) as MenuItemView?
            ?: throw missingView(R.id.miCountry)
        val miEmail = ViewFinder.findChildViewById(root, R.id.miEmail) as MenuItemView?
            ?: throw missingView(R.id.miEmail)
        val miLogout = ViewFinder.findChildViewById(root, R.id.miLogout) as MenuItemView?
            ?: throw missingView(R.id.miLogout)
        val miName = ViewFinder.findChildViewById(root, R.id.miName) as MenuItemView?
            ?: throw missingView(R.id.miName)
        val miNotificationSettings =
            ViewFinder.findChildViewById(root, R.id.miNotificationSettings) as MenuItemView?
                ?: throw missingView(R.id.miNotificationSettings)
        val miPhoneNumber = ViewFinder.findChildViewById(root, R.id.miPhoneNumber) as MenuItemView?
            ?: throw missingView(R.id.miPhoneNumber)
        val miPrivacy = ViewFinder.findChildViewById(root, R.id.miPrivacy) as MenuItemView?
            ?: throw missingView(R.id.miPrivacy)
        val miUnlockedStores = ViewFinder.findChildViewById(root, R.id.miUnlockedStores) as MenuItemView?
            ?: throw missingView(R.id.miUnlockedStores)
        // Checked for presence only. This view and the two headers checked below are not kept in
        // the binding.
        ViewFinder.findChildViewById(root, R.id.storeSignUp) as ConstraintLayout?
            ?: throw missingView(R.id.storeSignUp)
        val svMenuItems = ViewFinder.findChildViewById(root, R.id.svMenuItems) as ScrollView?
            ?: throw missingView(R.id.svMenuItems)
        val toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        // Binds the included toolbar so that its title, back button and container can be reached
        // through binding.toolbar.
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        ViewFinder.findChildViewById(root, R.id.tvAccountHeader) as TextView?
            ?: throw missingView(R.id.tvAccountHeader)
        ViewFinder.findChildViewById(root, R.id.tvPersonalDetailsHeader) as TextView?
            ?: throw missingView(R.id.tvPersonalDetailsHeader)
        val tvVersion = ViewFinder.findChildViewById(root, R.id.tvVersion) as TextView?
            ?: throw missingView(R.id.tvVersion)

        val layout = root as LinearLayout
        // Arguments are positional and several share the MenuItemView type, so a swapped order
        // would still compile but bind rows to the wrong views.
        binding = ProfileViewBinding(
            layout, miCountry, miEmail, miLogout, miName, miNotificationSettings,
            miPhoneNumber, miPrivacy, miUnlockedStores, svMenuItems, toolbarBinding, tvVersion
        )
        setContentView(layout)

        // Added without a lifecycle owner, so it stays attached until onDestroy removes it.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Registered before onStart writes a value, so the user data set there reaches this
        // observer.
        val observer = LiveDataObserver(3, this)
        viewModel.userData.observe(this, observer)

        (binding.toolbar.toolbarTitle as TextView).setText(R.string.profile_toolbar_title)
        ServerPopupController(this, binding.tvVersion)

        // Each menu row gets its own action object, built with this activity.
        ViewExtensions.setOnClick(binding.miName, NameClickAction(this))
        ViewExtensions.setOnClick(binding.miEmail, EmailClickAction(this))
        ViewExtensions.setOnClick(binding.miPhoneNumber, PhoneNumberClickAction(this))
        ViewExtensions.setOnClick(binding.miCountry, CountryClickAction(this))
        ViewExtensions.setOnClick(binding.miNotificationSettings, NotificationSettingsClickAction(this))
        ViewExtensions.setOnClick(binding.miUnlockedStores, UnlockedStoresClickAction(this))
        ViewExtensions.setOnClick(binding.miPrivacy, PrivacyClickAction(this))
        ViewExtensions.setOnClick(binding.miLogout, LogoutClickAction(this))
        (binding.toolbar.backButton as ImageButton).setOnClickListener { ItemHelper.finishActivity(this) }
        ItemHelper.setStatusBarColor(window, this, android.R.color.white)
        setStatusBarInset(binding.toolbar.toolbar as LinearLayout, binding.svMenuItems)
    }

    override fun onDestroy() {
        // Undoes the addCallback from onCreate, which had no lifecycle owner to remove it
        // automatically.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The breadcrumb shows when the user's email is unverified or an email change request is
        // still active. Because it is recomputed on every resume, it picks up changes made while
        // another screen was in front.
        binding.miEmail.setEmailBreadcrumb(!viewModel.sessionManager.getUser().isUserEmailVerified() || viewModel.sessionManager.getUser().hasActiveEmailChangeRequest)
    }

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // Runs on every start, so coming back to the screen posts the session's current user data
        // to the observer again.
        model.userData.value = model.sessionManager.getUserData()
    }
}
