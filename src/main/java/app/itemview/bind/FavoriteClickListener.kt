/*
 * Sends a tap to the shown item's view model, which toggles the item's favourite state.
 */
package app.itemview.bind

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Toggles the shown item's favourite state.
 */
class FavoriteClickListener(private val activity: ItemViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.toggleFavorite()
    }
}
