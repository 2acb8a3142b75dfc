/*
 * Action that restores the sheet's service-rating title and sets every star in starViews back to
 * the deselected drawable.
 */
package app.checkout

import com.app.tgtg.R

class ResetStarsAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.binding.titleText.text = sheet.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
        for (starView in sheet.starViews) {
            starView.setImageResource(R.drawable.star_deselected)
        }
    }
}
