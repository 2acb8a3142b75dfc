package app.paging

/**
 * Where a paged list stands: the page last asked for and its [status].
 */
class PageState(@JvmField val page: Int, @JvmField val status: Int) {
    companion object {
        const val LOADED = 0
        const val LOADING = 1
        const val FAILED = 2
    }
}
