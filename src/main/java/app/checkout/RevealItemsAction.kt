package app.checkout

import android.view.View

/**
 * End action of the sheet's height animation: fades in the views that were prepared (laid out but
 * transparent) before it.
 */
class RevealItemsAction(private val items: List<*>, private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        ViewListAction(items.filterIsInstance<View>()).invoke()
    }
}
