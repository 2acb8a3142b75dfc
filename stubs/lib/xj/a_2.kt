// Stands in for the shrunk name of FastAdapter's AbstractItem (com.mikepenz.fastadapter, not served here): one list
// row that names its view type and layout, makes its view holder and binds it.
package xj

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class a_2 {
    /** isSelected. */
    var c: Boolean = false

    /** The row's view type. */
    abstract fun getType(): Int

    /** layoutRes. */
    abstract fun a(): Int

    /** getViewHolder. */
    abstract fun l(view: View): RecyclerView.ViewHolder

    /** bindView. */
    abstract fun i(holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>)
}
