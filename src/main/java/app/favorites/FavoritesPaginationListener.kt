/*
 * Adapts the generic scroll-paging listener to the favorites screen. Loading and last-page state
 * are read live from the fragment's view model, and a request for more advances the view model's
 * page and asks the fragment to load it.
 */
package app.favorites

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paging.PagingScrollListener

class FavoritesPaginationListener(
    private val fragment: FavoritesFragment,
    prefetchDistance: Int,
    layoutManager: RecyclerView.LayoutManager,
    listener: VisibleItemsListener
) : PagingScrollListener(prefetchDistance, layoutManager as LinearLayoutManager, listener) {

    override val isLastPage: Boolean
        get() = fragment.viewModel.isLastPage

    override val isLoading: Boolean
        get() = fragment.viewModel.isLoading

    override fun loadMoreItems() {
        if (!fragment.viewModel.isLoading) {
            // Posted to the main looper so the page bookkeeping runs after the current scroll
            // callback. Example: page 3 with maxPage 2 sets isLastPage, stores page 4 and loads
            // page 3.
            Handler(Looper.getMainLooper()).post {
                val page = fragment.viewModel.page
                if (page > fragment.viewModel.maxPage) {
                    fragment.viewModel.isLastPage = true
                }
                fragment.viewModel.page = page + 1
                fragment.loadPage(page)
            }
        }
    }
}
