package app.blog

import analytics.TrackingEvent
import android.view.View
import app.ui.morestuff.MoreStuffFragment
import app.util.ItemHelper
import com.app.tgtg.R
import web.WebViewLauncher

/**
 * Click actions by kind with a URL: 1 opens the blog from the More tab, or shows a connection
 * error when offline.
 */
class BlogClickListener(private val fragment: MoreStuffFragment, private val kind: Int, private val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> if (ItemHelper.isOnline(fragment.requireContext())) {
                fragment.viewModel.trackingEvents.track(TrackingEvent.SCREEN_BLOG, null)
                WebViewLauncher.openWebView(fragment.requireActivity(), "blog", url, R.string.webview_blog_title, false)
            } else {
                fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }
}
