package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within [prefetchDistance] rows of its end,
 * and reports each stop of the scrolling to [callback].
 */
abstract class PagingScrollListener(
    private val prefetchDistance: Int,
    private val layoutManager: LinearLayoutManager,
    private val callback: PagingCallback
) : RecyclerView.OnScrollListener() {

    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (isLoading || isLastPage || firstVisible == RecyclerView.NO_POSITION) return
        if (firstVisible + layoutManager.childCount + prefetchDistance >= layoutManager.itemCount) {
            loadMoreItems()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) callback.onPageChanged()
    }
}
