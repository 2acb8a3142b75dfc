package app.order

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.app.tgtg.activities.orderview.OrderActivity

/** The bottom sheet has slid in: it rests at its peek height. */
class SheetAnimationEndAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
