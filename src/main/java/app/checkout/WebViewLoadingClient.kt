/*
 * A WebViewClient for the custom WebView that shows its progressView and reports to
 * loadingCallback around each page load, and handles every link itself. A tel: link opens the
 * dialer when the device has telephony, and otherwise shows a support popup with the number. Any
 * other URL is loaded in the same view. Both shouldOverrideUrlLoading overloads share this logic.
 */
package app.checkout

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

class WebViewLoadingClient(private val webView: WebView) : WebViewClient() {

    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        webView.progressView?.visibility = View.GONE
        super.onPageFinished(view, url)
        webView.loadingCallback?.onLoadFinished()
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.progressView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
        webView.loadingCallback?.onLoadStarted()
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: android.webkit.WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url
        if (url.toString().startsWith("tel:")) {
            if (!webView.context.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            ) {
                // For example, "tel:555" gives "555".
                val phoneNumber = url.toString().substring(4) // remove tel:
                WebView.showSupportPopup(webView, phoneNumber)
            } else {
                val call = Intent(Intent.ACTION_DIAL, url)
                // webView.activity must be set, or the !! throws before the dialer opens.
                webView.activity!!.startActivity(call)
                view.reload()
            }
        } else {
            view.loadUrl(url.toString())
        }
        // Returning true every time means this client decides each navigation, and non-tel URLs go
        // through loadUrl above.
        return true
    }

    /**
     * Both error callbacks are empty, so load errors get no handling here.
     */
    override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
    }

    /**
     * Overload that takes a String and applies the same tel: handling. It uses Uri.parse to build
     * the dial intent.
     */
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                val phoneNumber = url.substring(4) // remove "tel:"
                WebView.showSupportPopup(webView, phoneNumber)
            } else {
                val call = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                webView.activity!!.startActivity(call)
                view.reload()
            }
        } else {
            view.loadUrl(url)
        }
        return true
    }
}
