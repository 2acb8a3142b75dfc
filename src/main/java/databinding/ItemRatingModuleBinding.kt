/*
 * Inflates the rating-module layout into a given parent on construction and holds its badge, star
 * and rating-text views; the private constructor leaves inflate(parent) as the only way in.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of R.layout.item_rating_module, inflated into the rating module. */
class ItemRatingModuleBinding private constructor(parent: ViewGroup) {
    /**
     * inflate with attachToRoot true returns parent, so root is the parent view and each lookup
     * below searches its whole tree.
     */
    @JvmField val root = LayoutInflater.from(parent.context).inflate(R.layout.item_rating_module, parent, true)
    @JvmField val badgeContainer: LinearLayout = root.findViewById(R.id.badgeContainer)
    @JvmField val ratingsView: LinearLayout = root.findViewById(R.id.ratingsView)
    @JvmField val starsView: View = root.findViewById(R.id.starsView)
    @JvmField val ratingText: TextView = root.findViewById(R.id.ratingText)
    @JvmField val explainerText: TextView = root.findViewById(R.id.explainerText)
    @JvmField val badgeRow: LinearLayout = root.findViewById(R.id.badgeRow)

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup) = ItemRatingModuleBinding(parent)
    }
}
