package app.checkout

import android.view.View
import app.util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * The service step's star click, the twin of ContinueClickAction: the star sets the service score,
 * and the first click after the Next button showed fades that button out and shows the service
 * reasons (ServiceSelectAction). The shared flag makes that happen once.
 */
class ServiceStarClickListener(
    private val sheet: RatingBottomSheet,
    private val hasMoved: Ref.BooleanRef
) : (View) -> Unit {
    override fun invoke(v: View) {
        RatingBottomSheet.onStarClicked(v, sheet) {
            if (!hasMoved.element) {
                hasMoved.element = true
                AppUtils.fadeOutView(sheet.binding.btnPositive, ServiceSelectAction(sheet))
            }
        }
    }
}
