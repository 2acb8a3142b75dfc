/*
 * Star click handler that passes the clicked view and the sheet to
 * RatingBottomSheet.onStarClicked, with a follow-up step bound to the shared moved flag.
 */
package app.checkout

import android.view.View
import kotlin.jvm.internal.Ref

class ContinueClickAction(
    private val sheet: RatingBottomSheet, private val hasMoved: Ref.BooleanRef
) : (View) -> Unit {
    override fun invoke(v: View) {
        RatingBottomSheet.onStarClicked(v, sheet, BindPositiveButtonAction(sheet, hasMoved))
    }
}
