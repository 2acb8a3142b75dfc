package app.checkout

import android.view.View

/**
 * Checks [item] and unchecks the other rows of its list, then stores its reason on the sheet as
 * the content reason ([id] "content") or the service reason ([id] "service").
 */
class ReasonItemClickListener(
    private val items: ArrayList<ReasonItemView>,
    private val item: ReasonItemView,
    private val sheet: RatingBottomSheet,
    private val id: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        items.forEach { it.isChecked = it === item }
        when (id) {
            "content" -> sheet.selectedContentReason = item.reason
            "service" -> sheet.selectedServiceReason = item.reason
        }
    }
}
