/*
 * Action that only calls the rating sheet's advance().
 */
package app.checkout

class ResetRatingAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.advance()
    }
}
