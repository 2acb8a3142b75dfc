package analytics

import android.content.Context
import android.view.View
import com.app.tgtg.model.remote.item.response.Item

/**
 * Reports how item screens are reached (opened item, with where it was opened from) to [Analytics].
 */
class DeeplinkNavigator private constructor() {

    /** Records that [item] was opened from a scanned QR code carrying [deeplinkId]. */
    fun openItemDetailsActivityFromQRCode(item: Item, deeplinkId: String?) {
        Analytics.track(
            TrackingEvent.ACTION_ITEM_OPENED_FROM_QR_CODE,
            mapOf("Item_Id" to item.information.itemId, "Deeplink_Id" to deeplinkId)
        )
    }

    /**
     * Records that [item] was seen in [view] as row [position] of section [section] of the list
     * [listType].
     */
    fun openItem(item: Item, view: View, listType: DeeplinkSerializers, section: Int, position: Int, extra: Any?) {
        Analytics.track(
            TrackingEvent.ITEM_IMPRESSION,
            mapOf("Item_Id" to item.information.itemId, "List" to listType.name, "Section" to section, "Position" to position)
        )
    }

    companion object {
        private val navigator = DeeplinkNavigator()

        fun get(context: Context): DeeplinkNavigator = navigator

        fun getInstance(context: Context): DeeplinkNavigator = get(context)
    }
}
