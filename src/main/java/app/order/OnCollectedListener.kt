/*
 * Redeems the manufacturer order in a coroutine tied to the activity's lifecycle and shows any
 * failure through ItemHelper. It then reloads the order in every outcome.
 */
package app.order

import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.util.ItemHelper
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import kotlinx.coroutines.launch

/**
 * "Collected" answer to the unredeemed-order prompt: the order is redeemed, then reloaded.
 */
class OnCollectedListener(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.redeemOrder(activity.orderId)
            } catch (e: Exception) {
                ItemHelper.showError(activity, e)
            }
            // This runs after a caught failure too, so the screen reloads even when redeeming
            // failed.
            activity.loadOrder()
        }
    }
}
