/*
 * Runs the click action picked by kind, casting the held target to the More tab fragment. A kind
 * with no branch does nothing.
 */
package app.bind

import android.view.View
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.R
import web.WebViewLauncher

/**
 * Click actions by kind: 5 opens the terms page from the More tab.
 */
class BindClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> {
                val fragment = target as MoreStuffFragment
                // The terms URL is read from the view model's current settings value, so it is
                // null while no settings are held.
                WebViewLauncher.openWebView(
                    fragment.requireActivity(), "terms", fragment.viewModel.settings.value?.termsUrl,
                    R.string.webview_terms_title, false
                )
            }
        }
    }
}
