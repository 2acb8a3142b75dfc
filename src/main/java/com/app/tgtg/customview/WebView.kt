/*
 * Sets up a WebView with DOM storage, JavaScript, file access and wide-viewport scaling, and
 * routes page events to a WebViewLoadingClient built around this view, which can read the listener
 * stored through setLoadingCallback.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.checkout.AlertDialogBuilder
import app.checkout.PageLoadListener
import app.checkout.WebViewLoadingClient

class WebView(context: Context?, attrs: AttributeSet?) :
    android.webkit.WebView(context!!, attrs) {
    var activity: Activity? = null
    var progressView: TGTGLoadingView? = null
    var loadingCallback: PageLoadListener? = null
        private set

    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        webViewClient = WebViewLoadingClient(this)
    }

    fun setLoadingCallback(webViewLoadingCallback: PageLoadListener) {
        loadingCallback = webViewLoadingCallback
    }

    companion object {
        @JvmStatic
        fun showSupportPopup(view: WebView, number: String?) {
            AlertDialogBuilder(view.activity ?: view.context).apply {
                setTitle(R.string.mystore_support_popup_header)
                message = String.format(view.resources.getString(R.string.mystore_support_popup_content), number)
                iconRes = R.drawable.ic_call_24px
            }.also {
                // The dialog is built either way, but it is shown only when an activity is
                // attached and not finishing, so a view whose activity field is unset never shows
                // it.
                if (view.activity != null && !view.activity!!.isFinishing) it.show()
            }
        }
    }
}
