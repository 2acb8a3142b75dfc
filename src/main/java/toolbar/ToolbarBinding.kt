package toolbar

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of R.layout.toolbar: a back button and a title. */
class ToolbarBinding(val toolbar: LinearLayout, val backButton: ImageButton, val toolbarTitle: TextView) {

    companion object {
        fun bind(view: View): ToolbarBinding =
            ToolbarBinding(view as LinearLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.toolbarTitle))
    }
}
