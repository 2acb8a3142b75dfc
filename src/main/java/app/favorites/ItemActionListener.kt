package app.favorites

import com.app.tgtg.model.remote.item.response.Item

/**
 * Receives the taps on a favourites row: the row itself, or its remove button.
 */
interface ItemActionListener {
    fun removeItem(item: Item)
    fun onItemClicked(item: Item)
}
