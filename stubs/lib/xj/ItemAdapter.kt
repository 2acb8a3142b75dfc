// Stands in for FastAdapter's adapter (com.mikepenz.fastadapter, not served here): shows a list of a_2 items, each
// with its own layout and view holder; a tap on a row goes to onClick with the row's item.
package xj

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter<Item : a_2>(
    private val items: List<Item>,
    private val onClick: (Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = items.first { it.getType() == viewType }
        return item.l(LayoutInflater.from(parent.context).inflate(item.a(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        item.i(holder, mutableListOf())
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
