/*
 * Inflates the reservation alert row and holds its divider, icon, title and description views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/**
 * Views of R.layout.item_reservation_alert_view_layout.
 */
class ItemReservationAlertViewLayoutBinding(
    val root: View,
    val divider: View,
    val ivIcon: ImageView,
    val tvDescription: TextView,
    val tvTitle: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemReservationAlertViewLayoutBinding {
            // Inflating without attaching keeps root the row's own view; inflate with attach true
            // would return the parent instead.
            val root = inflater.inflate(R.layout.item_reservation_alert_view_layout, parent, false)
            // The row is then added by hand when asked; with a null parent it stays detached.
            if (attachToParent) parent?.addView(root)
            return ItemReservationAlertViewLayoutBinding(
                root,
                root.findViewById(R.id.divider),
                root.findViewById(R.id.ivIcon),
                root.findViewById(R.id.tvDescription),
                root.findViewById(R.id.tvTitle)
            )
        }
    }
}
