package events

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel

/**
 * Receives whether something finished successfully; [kind] tells what [target] is:
 * 6, a PurchaseSuccessViewModel whose share ended.
 */
class CallbackDispatcher(private val kind: Int, private val target: Any) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (kind) {
            6 -> (target as PurchaseSuccessViewModel).onShareFinished()
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
