/*
 * Runs its work at most once per shared flag: the first call sets the flag, fades out the positive
 * button and then shows the content reasons.
 */
package app.checkout

import app.util.AppUtils
import kotlin.jvm.internal.Ref

class BindPositiveButtonAction(private val sheet: RatingBottomSheet, private val hasMoved: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        if (!hasMoved.element) {
            hasMoved.element = true
            AppUtils.fadeOutView(sheet.binding.btnPositive, ShowContentAction(sheet))
        }
    }
}
