/*
 * Inflates the money-saved layout and gathers its views into fields, including a nested header
 * binding made from two views of the same root, so callers reach them without repeated id lookups.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.ResultView

/** Views of R.layout.money_saved. */
class MoneySavedBinding(
    val root: LinearLayout,
    val header: MoneySavedHeaderBinding,
    val titleView: TextView,
    val recyclerView: RecyclerView,
    val actionButton: Button,
    val imageView: ImageView,
    val shadowView: View,
    val errorView: ResultView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): MoneySavedBinding {
            // Inflated with no parent; the cast throws ClassCastException unless the layout's top
            // view is a LinearLayout.
            val root = inflater.inflate(R.layout.money_saved, null, false) as LinearLayout
            // The header has no root of its own, so its two views are found by id directly under
            // this layout's root.
            return MoneySavedBinding(
                root,
                MoneySavedHeaderBinding(root.findViewById(R.id.headerImage), root.findViewById(R.id.headerText)),
                root.findViewById(R.id.titleView),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.actionButton),
                root.findViewById(R.id.imageView),
                root.findViewById(R.id.shadowView),
                root.findViewById(R.id.errorView)
            )
        }
    }
}

/** The header of R.layout.money_saved: the total, or an image instead of the illustration. */
class MoneySavedHeaderBinding(val headerImage: ImageView, val headerText: TextView)
