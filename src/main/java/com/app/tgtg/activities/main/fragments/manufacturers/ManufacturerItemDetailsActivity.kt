package com.app.tgtg.activities.main.fragments.manufacturers

import android.os.Bundle
import android.view.View
import analytics.Analytics
import analytics.TrackingEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dispatch.DispatchRunnable
import app.obnedor.payment.BaseFragment
import app.checkout.LoadingDialog
import app.manufacturer.ItemDeeplinkHandler
import app.manufacturer.ItemViewUpdater
import app.manufacturer.LoadingOverlayToggle
import app.util.ItemHelper
import app.dispatch.SharedClickListener
import databinding.ManufacturerItemDetailsBinding
import ui.BaseActivity

/**
 * The manufacturer item screen: shows the item whose id comes in the [EXTRA_ITEM_ID] extra, bound
 * by [ItemViewUpdater]; a loading overlay while it is fetched, and the QR-code handling of
 * [ItemDeeplinkHandler] when opened with a "deeplink_id" extra.
 */
class ManufacturerItemDetailsActivity : BaseActivity() {

    val viewModel by viewModels<ManufacturerItemDetailsViewModel>()
    lateinit var binding: ManufacturerItemDetailsBinding
    var loadingDialog: LoadingDialog? = null

    companion object {
        const val EXTRA_ITEM_ID = "item_id"
        const val EXTRA_OPEN_CHECKOUT = "open_checkout"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerItemDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val updater = ItemViewUpdater(this)
        val loadingToggle = LoadingOverlayToggle(this)
        val deeplinkHandler = ItemDeeplinkHandler(this)
        viewModel.data.observe(this) {
            updater(it)
            if (viewModel.autoOpenCheckout) binding.bottomNavMnu.performClick()
        }
        viewModel.loading.observe(this) { loadingToggle(it) }
        viewModel.openedFromDeeplink.observe(this) { deeplinkHandler(it) }
        viewModel.error.observe(this) { ItemHelper.showError(this, it) }
        binding.bottomNavMnu.setOnClickListener(SharedClickListener(5, this))
        // Closing the checkout closes its payment sheet too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is BaseFragment && f.isRemoving) binding.root.post(DispatchRunnable(9, this@ManufacturerItemDetailsActivity))
            }
        }, false)
        if (viewModel.item.value == null) {
            viewModel.autoOpenCheckout = intent.getBooleanExtra(EXTRA_OPEN_CHECKOUT, false)
            viewModel.loadItem()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /** Tracks where the checkout was opened from. */
    fun trackCheckoutSource(source: String) {
        Analytics.track(TrackingEvent.ACTION_CHECKOUT_OPENED, "Source", source)
    }

    /** Hides the delivery-tracking note of the bottom bar. */
    fun hideTrackingOption() {
        binding.trackingOptionMnu.visibility = View.GONE
    }
}
