/*
 * A single test drives WebViewActivity against a page on the in-process backend. It checks the
 * load of EXTRA_URL, the loading view when the page starts and the title when it finishes. It also
 * checks how tel: links are handled with and without telephony. The page events are sent by
 * calling the shadow's recorded webViewClient by hand.
 */
package web

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import testing.AppTest

class WebViewActivityTest : AppTest() {
    @Test
    fun loadsPageShowsLoadingAndHandsTelLinksOn() {
        val url = backend.baseUrl + "terms"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url)).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The page is fetched over HTTP directly to show the backend serves it, since the check
        // above only covers the URL the WebView was asked to load.
        assertTrue(URL(url).readText().contains("<h1>terms</h1>"))
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.webLoadingView).visibility)
        client.onPageFinished(web, url)
        // Once the page finishes, the title bar shows the page URL.
        assertEquals(url, activity.findViewById<TextView>(R.id.tvWebTitle).text.toString())
        val pm = shadowOf(activity.packageManager)
        // With telephony present, a tel: link must start ACTION_DIAL. Without it, the same link
        // must show a dialog instead.
        pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        client.shouldOverrideUrlLoading(web, "tel:+4512")
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        client.shouldOverrideUrlLoading(web, "tel:+4512")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
