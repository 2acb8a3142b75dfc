package paging

/**
 * Told when a list has come to rest on a new set of rows.
 */
interface PagingCallback {
    fun onPageChanged()
}
