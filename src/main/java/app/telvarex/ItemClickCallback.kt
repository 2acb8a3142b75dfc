/*
 * Reports a row click or an info click by adapter row position.
 */
package app.telvarex

interface ItemClickCallback {
    fun onItemClick(position: Int)
    fun onInfoClick(position: Int)
}
