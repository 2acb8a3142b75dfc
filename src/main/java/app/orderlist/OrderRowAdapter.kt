/*
 * Lists rows as one plain TextView each, with the title above the detail. setItems replaces the
 * whole list and redraws it.
 */
package app.orderlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.Order

/**
 * Rows of the [order] shown on its screen.
 */
class OrderRowAdapter : RecyclerView.Adapter<OrderRowAdapter.RowHolder>() {

    /** The order the rows describe. */
    @JvmField
    var order: Order? = null

    private val rows = ArrayList<OrderRow>()

    fun setItems(items: ArrayList<OrderRow>) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not change the rows.
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.text.text = row.title + "\n" + row.detail
    }

    override fun getItemCount() = rows.size

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
