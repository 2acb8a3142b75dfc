/*
 * Binds favourite rows to item_favorite views and sends row taps and remove-button taps to the
 * ItemActionListener with that row's Item. A row whose item is null shows empty texts, hides its
 * remove button and ignores taps. displayItems only reads and writes items, so setting either one
 * replaces the list for both.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** One row of the favourites list: an item, or (type [TYPE_OTHER]) a row without one. */
class FavoriteRow(val item: Item?, val type: Int = TYPE_ITEM) {
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_OTHER = 2
    }
}

/**
 * Rows of the favourites list. [items] and [displayItems] are one list: what is loaded is what
 * is shown. A row tap opens the item; its remove button unfavourites it.
 */
class FavoritesAdapter(
    private val listener: ItemActionListener,
    rows: MutableList<FavoriteRow>
) : RecyclerView.Adapter<FavoritesAdapter.RowHolder>() {

    var items: MutableList<FavoriteRow>? = rows

    var displayItems: MutableList<FavoriteRow>?
        get() = items
        set(value) {
            items = value
        }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = items!![position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items!![position].item
        holder.storeName.text = item?.store?.storeNameAndBranch
        holder.price.text = item?.let { AppHelpers.formatPrice(it.information.displayPrice, 1) }
        holder.itemsLeft.text = item?.let {
            // itemsAvailable is passed twice: once to pick the plural form and once as the number
            // shown. For example, 1 picks the singular form and fills in 1.
            holder.itemView.resources.getQuantityString(R.plurals.favorites_items_left, it.itemsAvailable, it.itemsAvailable)
        }
        // Holders are reused, so each bind replaces the previous listeners. A recycled view
        // therefore never reports the item it showed before.
        holder.itemView.setOnClickListener { item?.let(listener::onItemClicked) }
        // Both branches set the visibility, so a recycled holder cannot keep a hidden button from
        // an item-less row.
        holder.removeButton.visibility = if (item == null) View.GONE else View.VISIBLE
        holder.removeButton.setOnClickListener { item?.let(listener::removeItem) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeName: TextView = view.findViewById(R.id.favoriteStoreName)
        val price: TextView = view.findViewById(R.id.favoritePrice)
        val itemsLeft: TextView = view.findViewById(R.id.favoriteItemsLeft)
        val removeButton: View = view.findViewById(R.id.favoriteRemove)
    }
}
