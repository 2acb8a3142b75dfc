package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import analytics.Analytics
import analytics.TrackingEvent
import app.checkout.AlertDialogBuilder
import app.checkout.LoadingDialog
import app.dispatch.ObserverDispatcher
import app.order.OrderAdapter
import app.ordersections.OrderActionsFragment
import app.ordersections.OrderExtraFragment
import app.ordersections.OrderRatingFragment
import app.ordersections.OrderStatusFragment
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * One order: its sections in a list and, while it waits for pickup, a bottom sheet to collect it.
 * Opened with the order's id in the extra "orderId"; the order is shown by ObserverDispatcher as
 * it is loaded.
 */
class OrderActivity : AppCompatActivity() {

    val viewModel: OrderViewModel by viewModels()

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    @JvmField
    val adapter = OrderAdapter()

    @JvmField
    var orderId: String = ""

    /** The order state's name, as tracked. */
    @JvmField
    var stateName: String = ""

    @JvmField
    var lastState: OrderState? = null

    val actionsSection: OrderActionsFragment by lazy { OrderActionsFragment(this) }

    @JvmField
    val statusSection: Lazy<OrderStatusFragment> = lazy { OrderStatusFragment(this) }

    @JvmField
    val extraSection: Lazy<OrderExtraFragment> = lazy { OrderExtraFragment(this) }

    @JvmField
    val ratingSection: Lazy<OrderRatingFragment> = lazy { OrderRatingFragment(this) }

    @JvmField
    var pickupStarted = false

    @JvmField
    var awaitingPickup = true

    /** Whether the order can be collected now. */
    @JvmField
    var collectable = false

    /** Whether the screen is in front. */
    @JvmField
    var isActive = false

    @JvmField
    var pickupTimer: CountDownTimer? = null

    @JvmField
    var redeemTimer: CountDownTimer? = null

    /** Bottom padding of the list, so its end stays above the sheet. */
    @JvmField
    var bottomPadding = 0

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private val cachedViews = HashMap<Int, View>()

    fun findCachedViewById(id: Int): View = cachedViews.getOrPut(id) { findViewById<View>(id)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        orderId = intent.getStringExtra("orderId").orEmpty()
        bottomSheetBehavior = BottomSheetBehavior<View>()
        (findCachedViewById(R.id.bottomSheetContent).layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior
        bottomPadding = ItemHelper.dpToPx(BOTTOM_PADDING_DP)

        viewModel.order.observe(this, ObserverDispatcher(4, this))
        viewModel.error.observe(this) { ItemHelper.showError(this, it) }
        loadingDialog.show(findCachedViewById(R.id.rvOrder))
        viewModel.load(orderId)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onDestroy() {
        pickupTimer?.cancel()
        redeemTimer?.cancel()
        loadingDialog.dismiss()
        super.onDestroy()
    }

    fun trackOrderState(state: String, collectable: Boolean) {
        Analytics.instance.track(TrackingEvent.SCREEN_ORDER, mapOf("State" to state, "Collectable" to collectable))
    }

    /**
     * The store changed the order's collection time or state after it was redeemed: the
     * collect controls go and the user is told.
     */
    fun onCollectionChanged() {
        findCachedViewById(R.id.tapToCollectView).visibility = View.GONE
        findCachedViewById(R.id.orderBottomSheet).visibility = View.GONE
        AlertDialogBuilder(this).apply {
            setTitle(R.string.order_collection_changed_title)
            setMessage(R.string.order_collection_changed_message)
            setPositiveButton(R.string.order_collection_changed_ok)
        }.show()
    }

    private companion object {
        const val BOTTOM_PADDING_DP = 108
    }
}
