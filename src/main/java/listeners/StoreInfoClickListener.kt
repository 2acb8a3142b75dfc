package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.activities.itemview.modules.ItemAddressModule

/**
 * Shows the store information of the module's item: the store's name and the pickup address.
 */
class StoreInfoClickListener(private val addressModule: ItemAddressModule) : (View) -> Unit {
    override fun invoke(view: View) {
        val item = addressModule.item ?: return
        AlertDialog.Builder(addressModule.context)
            .setTitle(item.store.storeNameAndBranch)
            .setMessage(item.pickupLocation.address.streetAddress)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
