/*
 * Forwards a star click to RatingBottomSheet.onStarClicked, with a RefreshCallback for the same
 * sheet.
 */
package app.checkout

import android.view.View

internal class ViewClickCallback(private val sheet: RatingBottomSheet) : (View) -> Unit {

    override fun invoke(v: View) {
        RatingBottomSheet.onStarClicked(v, sheet, RefreshCallback(sheet))
    }
}
