/*
 * Inflates R.layout.money_saved_item and keeps typed references to the views of one month's row
 * (month, bag count, original price, amount paid, a text and two dividers), so callers can fill
 * the row without looking views up again. The companion's inflate builds the binding: it inflates,
 * attaches if asked, then resolves each view by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Views of R.layout.money_saved_item, one month. */
class MoneySavedItemBinding(
    val root: View,
    val monthText: TextView,
    val magicBagIcon: ImageView,
    val magicBagCountText: TextView,
    val originalValueIcon: ImageView,
    val originalPriceText: TextView,
    val paidIcon: ImageView,
    val moneySpentText: TextView,
    val telvaRexText: TextView,
    val topDivider: View,
    val bottomDivider: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MoneySavedItemBinding {
            // Inflating with attachToRoot false returns the row itself, not the parent, while
            // still giving it the parent's layout params; attaching is left to the next line.
            val root = inflater.inflate(R.layout.money_saved_item, parent, false)
            if (attachToParent) parent.addView(root)
            // findViewById gives null for an id missing from the layout, and the constructor's
            // non-null parameters reject that with an exception.
            return MoneySavedItemBinding(
                root,
                root.findViewById(R.id.monthText),
                root.findViewById(R.id.magicBagIcon),
                root.findViewById(R.id.magicBagCountText),
                root.findViewById(R.id.originalValueIcon),
                root.findViewById(R.id.originalPriceText),
                root.findViewById(R.id.paidIcon),
                root.findViewById(R.id.moneySpentText),
                root.findViewById(R.id.telvaRexText),
                root.findViewById(R.id.topDivider),
                root.findViewById(R.id.bottomDivider)
            )
        }
    }
}
