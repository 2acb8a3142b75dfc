/*
 * Turns a view click into a PurchaseSuccessActivity.handleClick call on the held activity.
 */
package app.obnedor.share

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class PurchaseSuccessTapDispatcher(private val activity: PurchaseSuccessActivity) : (View) -> Unit {

  /**
   * The clicked view does not affect the call.
   */
  override fun invoke(view: View) {
    PurchaseSuccessActivity.handleClick(activity)
  }
}
