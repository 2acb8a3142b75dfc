/*
 * Inflates the sold-out layout into a given parent when constructed and holds its next-sale text,
 * recommendations button and fav-view container.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R

/** Views of R.layout.item_sold_out_view, inflated into the sold-out panel. */
class ItemSoldOutBinding private constructor(parent: ViewGroup) {
    /**
     * Because attachToRoot is true, inflate hands back parent, so root is the parent and the
     * lookups search the parent's tree.
     */
    @JvmField val root = LayoutInflater.from(parent.context).inflate(R.layout.item_sold_out_view, parent, true)
    @JvmField val nextSaleText: TextView = root.findViewById(R.id.nextSaleText)
    @JvmField val recommendationsButton: Button = root.findViewById(R.id.recommendationsButton)
    @JvmField val clSoldOutFavView: ConstraintLayout = root.findViewById(R.id.clSoldOutFavView)

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup) = ItemSoldOutBinding(parent)
    }
}
