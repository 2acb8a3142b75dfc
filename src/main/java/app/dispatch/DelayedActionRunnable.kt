package app.dispatch

import androidx.lifecycle.viewModelScope
import app.obnedor.payment.EmbeddedPaymentFragment
import app.ui.listeners.HelpDialog
import app.obnedor.share.ShareInstagramFeedCoroutine
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A deferred action picked by [kind] for [target]:
 * 5, on an EmbeddedPaymentFragment: the redirect to approve the payment failed, so the payment fails;
 * 6, on a HelpDialog that has closed: runs its callback;
 * 11, on a MoreStuffFragment: hides the loading dialog of the mode switch;
 * 12, on a PurchaseSuccessActivity: shares the purchase to the Instagram feed.
 */
class DelayedActionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as EmbeddedPaymentFragment).showFailure()
            6 -> (target as HelpDialog).callback?.run()
            11 -> (target as MoreStuffFragment).dialog.hide()
            12 -> {
                val model = (target as PurchaseSuccessActivity).viewModel
                // Marked as in progress before the share coroutine is handed off, as for the story.
                model.sharingInProgress.value = true
                model.viewModelScope.launch(Dispatchers.IO, block = ShareInstagramFeedCoroutine(model))
                model.trackShare("Instagram")
            }
        }
    }
}
