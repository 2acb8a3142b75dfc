/*
 * Star click handler that hands the clicked view and the sheet to onStarClicked, with
 * ResetRatingAction to advance the sheet.
 */
package app.checkout

import android.view.View

class RatingClickHandler(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        RatingBottomSheet.onStarClicked(
            view,
            sheet,
            ResetRatingAction(sheet)
        )
    }
}
