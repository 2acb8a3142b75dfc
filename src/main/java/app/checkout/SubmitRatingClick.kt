/*
 * Submit click handler that stores positiveFeedback as positive reasons only when it is non-empty,
 * and then always advances the sheet.
 */
package app.checkout

import android.view.View

class SubmitRatingClick(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        if (sheet.positiveFeedback.isNotEmpty()) {
            sheet.orderRating.setPositiveReasons(sheet.positiveFeedback)
        }
        sheet.advance()
    }
}
