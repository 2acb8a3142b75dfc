/*
 * Builds and runs the menu screen that shows a user's impact figures and the menu entries.
 * onCreateView inflates the layout, checks that the required children exist and wraps them in a
 * binding. onViewCreated sets up bottom padding, listeners and mode-dependent visibility, shows
 * the stored impact, and starts a fetch whose result reaches showImpact through the view model's
 * live data and ImpactCallback. onResume runs after that and refreshes the breadcrumb, impact and
 * blog entry each time the screen returns. The binding field is shared by every method and must be
 * set in onCreateView before any of them touch it.
 */
package app.ui.morestuff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.actions.ActionListener
import app.bind.BindClickListener
import app.blog.BlogClickListener
import app.checkout.LoadingDialog
import app.checkout.UserFeedbackBottomSheet
import com.app.tgtg.model.remote.feedback.FeedbackContext
import app.databinding.FragmentMoreStuffBinding
import app.dispatch.ItemClickDispatcher
import app.helpers.ViewHelpers
import logging.Logger as AppLogger
import app.observers.ListenerWrapper
import app.obnedor.payment.ClickDispatcher
import app.obnedor.payment.ClickHandler
import app.storage.ImpactStore
import analytics.TrackingEvent
import user.UserRepository
import analytics.Analytics.ScreenName
import app.dispatch.ClickActionListener
import app.util.AppHelpers
import app.util.ItemHelper

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.customview.LargeMenuItemView
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.user.response.Impact

import kotlinx.coroutines.launch

class MoreStuffFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Emptied when the view is destroyed, so no View outlives the view hierarchy it came from.
     */
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Holds the exact wrapper registered with the bottom navigation controller so onDestroyView
     * can remove that same instance.
     */
    private var marginsListener: ListenerWrapper? = null
        /**
         * Assigned in onCreateView; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: FragmentMoreStuffBinding
        lateinit var dialog: LoadingDialog
        val viewModel: FragmentMoreViewModel by viewModels()

    /**
     * Every lookup ends in missingView, so a layout without one of these children fails here with
     * the resource name rather than later in a listener or setter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_more_stuff, container, false)

        // Every required child view has to be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result is dropped; this call only checks that the child exists.
        ViewHelpers.findChildViewById<ConstraintLayout>(view, R.id.cvImpactMagicBags) ?: missingView(R.id.cvImpactMagicBags)
        val cvImpactView = ViewHelpers.findChildViewById<ConstraintLayout>(view, R.id.cvImpactView) ?: missingView(R.id.cvImpactView)
        val helpDesk = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.helpDesk) ?: missingView(R.id.helpDesk)
        ViewHelpers.findChildViewById<LinearLayout>(view, R.id.items) ?: missingView(R.id.items)
        ViewHelpers.findChildViewById<LinearLayout>(view, R.id.llMagicBag) ?: missingView(R.id.llMagicBag)
        val miBagsSaved = ViewHelpers.findChildViewById<CardView>(view, R.id.miBagsSaved) ?: missingView(R.id.miBagsSaved)
        val miBlog = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.miBlog) ?: missingView(R.id.miBlog)
        val miCo2eSaved = ViewHelpers.findChildViewById<LargeMenuItemView>(view, R.id.miCo2eSaved) ?: missingView(R.id.miCo2eSaved)
        val miDeliveryTerms = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.miDeliveryTerms) ?: missingView(R.id.miDeliveryTerms)
        val miTelvaRex = ViewHelpers.findChildViewById<LargeMenuItemView>(view, R.id.miTelvaRex) ?: missingView(R.id.miTelvaRex)
        val miProfile = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.miProfile) ?: missingView(R.id.miProfile)
        val miSwitchMode = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.miSwitchMode) ?: missingView(R.id.miSwitchMode)
        val miTerms = ViewHelpers.findChildViewById<MenuItemView>(view, R.id.miTerms) ?: missingView(R.id.miTerms)
        ViewHelpers.findChildViewById<ScrollView>(view, R.id.scrollContent) ?: missingView(R.id.scrollContent)
        ViewHelpers.findChildViewById<ImageView>(view, R.id.storeOwnerImage) ?: missingView(R.id.storeOwnerImage)
        val storeSignUp = ViewHelpers.findChildViewById<LinearLayout>(view, R.id.storeSignUp) ?: missingView(R.id.storeSignUp)
        ViewHelpers.findChildViewById<LinearLayout>(view, R.id.storeSignupButton) ?: missingView(R.id.storeSignupButton)
        // The inflated root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val rootLayout = view as ConstraintLayout
        val tvMagicBagNumber = ViewHelpers.findChildViewById<TextView>(view, R.id.tvMagicBagNumber) ?: missingView(R.id.tvMagicBagNumber)
        val tvMagicBagsSaved = ViewHelpers.findChildViewById<TextView>(view, R.id.tvMagicBagsSaved) ?: missingView(R.id.tvMagicBagsSaved)
        val tvStoreSignUpButton = ViewHelpers.findChildViewById<TextView>(view, R.id.tvStoreSignUpButton) ?: missingView(R.id.tvStoreSignUpButton)
        ViewHelpers.findChildViewById<TextView>(view, R.id.tvStoreSignUpDescription) ?: missingView(R.id.tvStoreSignUpDescription)

        binding = FragmentMoreStuffBinding(
            rootLayout,
            cvImpactView,
            helpDesk,
            miBagsSaved,
            miBlog,
            miCo2eSaved,
            miDeliveryTerms,
            miTelvaRex,
            miProfile,
            miSwitchMode,
            miTerms,
            storeSignUp,
            rootLayout,
            tvMagicBagNumber,
            tvMagicBagsSaved,
            tvStoreSignUpButton)
        return binding.root
    }

    /**
     * The listener is removed only if the host is still a MainActivity; with any other host
     * nothing is unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
        marginsListener?.let { (activity as? MainActivity)?.getBottomNavController()?.removeListener(it) }
    }

    override fun getTrackingScreen(): ScreenName = ScreenName.MORE

    /**
     * Reads the current user state and stored impact on every resume, so changes made on other
     * screens appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        binding.miProfile.setExpiredPaymentBreadcrumb(viewModel.userState.current().hasExpiredPaymentMethods)
        showImpact(ImpactStore.getImpact())

        val blogUrl = viewModel.userState.current().blogUrl
        // A null or empty blog URL hides the entry. Otherwise this listener replaces the one set
        // in onViewCreated, because onResume runs after it.
        if (ItemHelper.isNullOrEmpty(blogUrl)) {
            binding.miBlog.visibility = View.GONE
        } else {
            binding.miBlog.setOnClickListener(BlogClickListener(this, 1, blogUrl))
        }

        viewModel.trackingEvents.track(TrackingEvent.SCREEN_MENU, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("onViewCreated()")
        // All margin handling needs the MainActivity bottom navigation; under any other host the
        // padding is left as inflated.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val bottomNavController = mainActivity.getBottomNavController()
                // Top padding follows margins.top, and bottom padding adds the bottom nav height
                // to margins.bottom. For example, a 56 px nav bar with a 24 px bottom inset gives
                // 80 px, so the last items scroll clear of the bar.
                val marginsAdapter = MarginsAdapter(0) { margins ->
                    val moreStuffLayout = binding.moreStuffLayout
                    moreStuffLayout.setPadding(moreStuffLayout.paddingLeft, margins.top, binding.moreStuffLayout.paddingRight, mainActivity.getBottomNavView().getBottomNavViewHeight() + margins.bottom)
                }
                val listenerWrapper = ListenerWrapper(marginsAdapter).also { marginsListener = it }
                bottomNavController.addListener(listenerWrapper)
                // The same wrapper is handed to both the controller and the activity, and
                // onDestroyView removes it only from the controller.
                mainActivity.setListener(listenerWrapper)
            }
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered twice after the view is recreated.
        viewModel.impactLiveData.observe(viewLifecycleOwner, Observer(ImpactCallback(this)))

            with(binding) {
                if (UserRepository.instance.current().showManufacturerItems) {
                    tvMagicBagsSaved.text = resources.getString(R.string.mnu_order_bags_saved_title)
                }
                miCo2eSaved.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))

                // Visibility is set from the stored mode before the impact is drawn and before the
                // listeners are attached.
                setModeVisibility(ImpactStore.isBusinessMode())
                // Shows the stored figures at once. The fetch started at the end of this method
                // replaces them through impactLiveData if it succeeds.
                showImpact(ImpactStore.getImpact())

                miTelvaRex.setOnClickListener(OpenClickListener(this@MoreStuffFragment, 0))
                miCo2eSaved.setOnClickListener(ToggleClickListener(this@MoreStuffFragment, 0))
                miBagsSaved.setOnClickListener(ClickActionListener(5, this@MoreStuffFragment))
                miProfile.setOnClickListener(ActionListener(4, this@MoreStuffFragment))
                miBlog.setOnClickListener(ClickHandler(6, this@MoreStuffFragment))
                miSwitchMode.setOnClickListener(ClickDispatcher(4, this@MoreStuffFragment))
                helpDesk.setOnClickListener(ItemClickDispatcher(4, this@MoreStuffFragment))
                // miFeedback is not part of the binding or the presence checks, so it is looked up
                // here straight from the root.
                root.findViewById<View>(R.id.miFeedback).setOnClickListener {
                    UserFeedbackBottomSheet(requireActivity(), FeedbackContext.DEFAULT, "menu").show()
                }

                // Business users get no listener on these three views, and setModeVisibility hides
                // them for business users as well.
                if (!viewModel.userState.current().isBusiness) {
                    miTerms.setOnClickListener(BindClickListener(5, this@MoreStuffFragment))
                }
                if (!viewModel.userState.current().isBusiness){
                    miDeliveryTerms.setOnClickListener(OpenClickListener(this@MoreStuffFragment, 1))
                }
                if (!viewModel.userState.current().isBusiness) {
                    tvStoreSignUpButton.setText(R.string.more_stuff_contact_us_button)
                    storeSignUp.setOnClickListener(ToggleClickListener(this@MoreStuffFragment, 1))
                }
            }
        val model = viewModel
        // Runs in viewModelScope, so the request outlives the view. Its result goes to live data,
        // and the observer passes it on only while a view lifecycle is active.
        model.viewModelScope.launch {
            // A failed fetch keeps the stored impact on screen.
            val impact = try { model.paymentProcessor.getImpact() } catch (e: Exception) { return@launch }
            model.mutableImpactLiveData.value = impact
        }
    }


    /**
     * The first block follows the isBusiness argument and the second follows the user state, so
     * the second wins for every view they both set. For example, with the argument false and a
     * business user, the first block shows miTerms and the second hides it again. miSwitchMode's
     * visibility depends only on the user state.
     */
    fun setModeVisibility(isBusiness: Boolean) {
        with(binding) {
            if (isBusiness) {
                miSwitchMode.setTitle(R.string.more_stuff_menu_item_customer_mode)
                miBagsSaved.visibility = View.GONE
                cvImpactView.visibility = View.GONE
                helpDesk.visibility = View.GONE
            } else {
                miSwitchMode.setTitle(R.string.more_stuff_menu_item_business_mode)
                miBagsSaved.visibility = View.VISIBLE
                cvImpactView.visibility = View.VISIBLE
                helpDesk.visibility = View.VISIBLE
                miTerms.visibility = View.VISIBLE
                miDeliveryTerms.visibility = if (UserRepository.instance.current().showManufacturerItems) View.VISIBLE else View.GONE
            }

            if (viewModel.userState.current().isBusiness) {
                miSwitchMode.visibility = View.VISIBLE
                miTerms.visibility = View.GONE
                storeSignUp.visibility = View.GONE
                miDeliveryTerms.visibility = View.GONE
            }
            else {
                miSwitchMode.visibility = View.GONE
                helpDesk.visibility = View.VISIBLE
                miTerms.visibility = View.VISIBLE
                storeSignUp.visibility = View.VISIBLE
                miDeliveryTerms.visibility = if (UserRepository.instance.current().showManufacturerItems) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Overwrites all three figures on each call, so it can run repeatedly from onResume,
     * onViewCreated and the live data observer.
     */
    fun showImpact(impact: Impact) {
        AppLogger.log("setImpact()  impact = $impact")

        with(binding) {
            tvMagicBagNumber.text = impact.magicBagCount.toString()
            miTelvaRex.setValue(AppHelpers.formatPrice(impact.telvaRex, 1))
            miCo2eSaved.setValue(if (AppHelpers.usesImperialUnits()) {
                // Multiplies before truncating to Int, so a co2eSaved of 10.0 becomes 22.046 and
                // is shown as 22.
                String.format(getString(R.string.co2e_saved_lb_value), (impact.co2eSaved * 2.2046).toInt())
            } else {
                // The metric branch passes co2eSaved unchanged, so its precision comes entirely
                // from the format string.
                String.format(getString(R.string.co2e_saved_kg_value), impact.co2eSaved)
            })
        }
    }

    /**
     * Always shows the same short toast whatever errorCode is passed.
     */
    fun showConnectionError(errorCode: Int) {
        Toast.makeText(getContext(), requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
    }
}
