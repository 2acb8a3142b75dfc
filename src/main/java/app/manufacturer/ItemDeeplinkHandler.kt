/*
 * Callback on a nullable Boolean that ignores its value. It takes the activity's current item and
 * attaches a TrackingOptionsView layout listener to the bottom navigation when that item is
 * available. It then passes the item and the stored deeplink_id to DeeplinkNavigator.
 */
package app.manufacturer

import analytics.DeeplinkNavigator
import app.util.ItemHelper

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

import kotlin.jvm.internal.Lambda

class ItemDeeplinkHandler(val activity: ManufacturerItemDetailsActivity) :
    Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // Throws if the view model holds no item yet.
        val item = activity.viewModel.data.value!!
        if (ItemHelper.isItemAvailable(item)) {
            activity.binding.apply {
                bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                    TrackingOptionsView(
                        bottomNavMnu,
                        this,
                        activity
                    )
                )
            }
        }
        val deeplinkID = activity.viewModel.deeplinkData.get<String>("deeplink_id")
        DeeplinkNavigator.getInstance(activity).openItemDetailsActivityFromQRCode(item, deeplinkID)
    }
}
