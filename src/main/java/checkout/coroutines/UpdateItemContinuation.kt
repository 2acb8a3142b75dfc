/*
 * Fetches an item by id and stores it in the view model's saved state under the key item. Any
 * failure is posted as an error event.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateItem(viewModel: EmbeddedCheckoutViewModel, itemId: String) {
    try {
        // The repository call runs on Dispatchers.IO, so the calling thread is not blocked.
        val item: Item = withContext(Dispatchers.IO) {
            viewModel.checkoutRepository.getItem(
                itemId
            )
        }
        viewModel.stateHandle.set("item", item)
        viewModel.stateHandle.set("item", viewModel.getCurrentItem())
    } catch (e: Exception) {
        viewModel.getErrorEvent().postValue(e)
    }
}
