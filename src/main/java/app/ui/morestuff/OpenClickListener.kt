package app.ui.morestuff

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import web.WebViewLauncher

/**
 * More tab item clicks that open a screen: kind 0 the money saved screen, kind 1 the delivery
 * terms page.
 */
class OpenClickListener(private val fragment: MoreStuffFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.startActivity(Intent(activity, MoneySavedActivity::class.java))
            1 -> WebViewLauncher.openWebView(
                activity, "deliveryTerms", fragment.viewModel.settings.value?.deliveryTermsUrl,
                R.string.webview_delivery_terms_title, false
            )
        }
    }
}
