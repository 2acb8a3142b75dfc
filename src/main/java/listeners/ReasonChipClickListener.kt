package listeners

import android.view.View
import app.checkout.RatingBottomSheet
import app.checkout.ReasonChipView

/**
 * Toggles a reason chip of the rating sheet and keeps the sheet's positive feedback list in step:
 * a selected chip's reason value is in the list, a deselected one is not. [kind] 1 is the positive
 * feedback step, the only one that uses chips.
 */
class ReasonChipClickListener(
    private val chip: ReasonChipView,
    private val sheet: RatingBottomSheet,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val value = chip.reason?.value ?: return
        chip.isSelected = !chip.isSelected
        if (chip.isSelected) {
            if (!sheet.positiveFeedback.contains(value)) sheet.positiveFeedback.add(value)
        } else {
            sheet.positiveFeedback.remove(value)
        }
    }
}
