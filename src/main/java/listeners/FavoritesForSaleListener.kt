package listeners

/**
 * Told whether the user has favourites to show.
 */
interface FavoritesForSaleListener {
    fun onFavoritesChanged(hasFavorites: Boolean)
}
