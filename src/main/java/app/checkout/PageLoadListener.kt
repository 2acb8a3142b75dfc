/*
 * Callbacks for the start and the end of a page load, which WebViewLoadingClient reports.
 */
package app.checkout

interface PageLoadListener {
    fun onLoadStarted()
    fun onLoadFinished()
}
