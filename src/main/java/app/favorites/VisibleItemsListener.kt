/*
 * Forwards each paging page-change callback to the fragment's visible-item tracking.
 */
package app.favorites

import paging.PagingCallback

class VisibleItemsListener (val fragment: FavoritesFragment) : PagingCallback {

    override fun onPageChanged() {
        fragment.trackVisibleItems()
    }
}
