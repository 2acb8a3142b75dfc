package styling

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object TextStyleHelper {
    /** Applies the text appearance [style] to [view]. */
    fun applyStyle(view: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(view, style)
    }
}
