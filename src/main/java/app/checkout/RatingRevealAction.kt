/*
 * Switches the rating sheet to the content-rating step. It wires each star to a click callback,
 * changes the title, shows the stars and content layout, hides both buttons and the description,
 * then fades the root in over 250 ms.
 */
package app.checkout

import android.view.View
import errors.ErrorUtils
import com.app.tgtg.R

class RatingRevealAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.starViews.forEach { ErrorUtils.setClickListener(it, ViewClickCallback(sheet)) }
        sheet.binding.title.text = sheet.context.getString(R.string.order_rating_bottomsheet_title_content_rating)
        sheet.starViews.forEach { it.visibility = View.VISIBLE }
        sheet.binding.btnPositive.visibility = View.GONE
        sheet.binding.btnNegative.visibility = View.GONE
        sheet.binding.ratingDescription.visibility = View.GONE
        sheet.binding.contentRatingLayout.visibility = View.VISIBLE
        // No start call is needed because a view property animation begins on its own on the next
        // frame.
        sheet.binding.root.animate().alpha(1f).setDuration(250)
    }
}
