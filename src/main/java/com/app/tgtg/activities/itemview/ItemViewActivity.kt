package com.app.tgtg.activities.itemview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.checkout.LoadingDialog
import app.obnedor.payment.BaseFragment
import app.obnedor.payment.ClickDispatcher
import app.obnedor.payment.ClickHandler
import app.itemview.bind.FavoriteClickListener
import app.itemview.bind.ItemViewBinder
import app.util.ItemHelper
import app.dispatch.SharedClickListener
import com.app.tgtg.R
import databinding.ItemViewBinding
import ui.BaseActivity

/**
 * The item screen: shows the item whose id comes in the [EXTRA_ITEM_ID] extra, bound by
 * [ItemViewBinder] each time the item changes.
 */
class ItemViewActivity : BaseActivity() {

    val viewModel by viewModels<ItemViewViewModel>()
    lateinit var binding: ItemViewBinding
    private var loadingDialog: LoadingDialog? = null

    companion object {
        const val REQUEST_CODE = 11
        const val EXTRA_ITEM_ID = "item_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.itemViewFavIcon.setOnClickListener(FavoriteClickListener(this))
        binding.bottomNav.setOnClickListener(SharedClickListener(2, this))
        findViewById<View>(R.id.backButton).setOnClickListener(ClickHandler(1, this))
        findViewById<View>(R.id.closeButton).setOnClickListener(ClickDispatcher(1, this))

        val binder = ItemViewBinder(this)
        viewModel.item.observe(this) { binder(it) }
        viewModel.error.observe(this) { ItemHelper.showError(this, it) }
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                (loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }).show(binding.root)
            } else {
                loadingDialog?.hide()
            }
        }
        if (viewModel.item.value == null) {
            viewModel.loadItem()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /** Puts the bottom bar back in place, fully shown. */
    fun resetBottomNav() {
        binding.bottomNavLayout.animate().cancel()
        binding.bottomNavLayout.translationY = 0f
    }

    /**
     * Buys the shown item in the checkout sheet; [fromDeeplink] tells the checkout it was opened
     * from a link rather than from this screen.
     */
    fun handleAction(fromDeeplink: Boolean) {
        val item = viewModel.item.value ?: return
        BaseFragment.newInstance(item, if (fromDeeplink) "deeplink" else "item_view", "adyencheckout://storeitem.example", null)
            .show(supportFragmentManager, "CHECKOUT")
    }

    /** Closes the screen. */
    fun dismissView() {
        finish()
    }
}
