package navigation

import analytics.Analytics
import analytics.TrackingEvent
import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Opens the item screen and records where it was opened from: [scene] and [mSource], with any
 * further [properties].
 */
object ItemNavigator {
    fun openItem(
        activity: Activity,
        itemId: String,
        properties: Map<String, Any>? = null,
        scene: String,
        mSource: String
    ) {
        Analytics.trackEvent(
            TrackingEvent.ACTION_ITEM_OPENED,
            (properties ?: emptyMap()) + mapOf("Item_Id" to itemId, "Scene" to scene, "Source" to mSource)
        )
        activity.startActivityForResult(
            Intent(activity, ItemViewActivity::class.java).putExtra(ItemViewActivity.EXTRA_ITEM_ID, itemId),
            ItemViewActivity.REQUEST_CODE
        )
    }
}
