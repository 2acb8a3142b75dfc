/*
 * Handles taps on the sold-out panel; the kind chosen at construction picks the action.
 */
package listeners

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemSoldOutView
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Taps in the sold-out panel. [kind] 0, the recommendations button, opens the recommendations
 * for [item].
 */
class SoldOutClickListener(
    private val soldOutView: ItemSoldOutView,
    private val kind: Int,
    private val item: Item
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only kind 0 has an action: it opens RecommendationActivity from the panel's context,
        // passing the item's id under ItemViewActivity.EXTRA_ITEM_ID; other kinds ignore the tap.
        when (kind) {
            0 -> soldOutView.context.startActivity(
                Intent(soldOutView.context, RecommendationActivity::class.java)
                    .putExtra(ItemViewActivity.EXTRA_ITEM_ID, item.information.itemId)
            )
        }
    }
}
