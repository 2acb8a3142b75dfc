package web

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes

/**
 * Opens a page in the app's web screen. [tag] names the page for the caller and [flag] is part of
 * the callers' call form; neither changes how the page is shown.
 */
object WebViewLauncher {
    @JvmStatic
    fun openWebView(activity: Activity, tag: String, url: String?, @StringRes title: Int, flag: Boolean) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(WebViewActivity.EXTRA_URL, url)
                .putExtra(WebViewActivity.EXTRA_TITLE, title)
        )
    }

    /** openWebView under the name other callers use. */
    @JvmStatic
    fun open(activity: Activity, tag: String, url: String?, @StringRes title: Int, flag: Boolean) =
        openWebView(activity, tag, url, title, flag)
}
