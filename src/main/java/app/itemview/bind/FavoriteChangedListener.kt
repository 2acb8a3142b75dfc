package app.itemview.bind

import android.view.View
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemViewBinding

/**
 * Shows a changed favourite state: the icon switches with a pulse and is read out, and the
 * sold-out panel's favourite prompt shows only while the item is not a favourite.
 */
class FavoriteChangedListener(private val binding: ItemViewBinding) : (Item) -> Unit {
    override fun invoke(item: Item) {
        binding.itemViewFavIcon.setFavorite(item.favorite, true, true)
        binding.soldOutView.binding.clSoldOutFavView.visibility = if (!item.favorite) View.VISIBLE else View.GONE
    }
}
