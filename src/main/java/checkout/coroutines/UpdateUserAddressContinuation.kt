/*
 * Saves a new address for the current user on the server, then mirrors it in the view model and
 * local store and flags the update.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import storage.UserAddressStore

internal suspend fun updateUserAddress(viewModel: EmbeddedCheckoutViewModel, newAddress: UserAddress) {
    try {
        val userId = viewModel.getUserId()
        // Without a user id, an empty exception is reported and nothing is sent.
        if (userId == null) {
            viewModel.getErrorEvent().value = Exception()
            return
        }
        viewModel.checkoutRepository.updateAddress(
            userId,
            newAddress
        )
        // The local copies change only after the server call returns without throwing.
        viewModel.userAddress = newAddress
        UserAddressStore.save(newAddress)
        viewModel.addressUpdated.value.value = true
    } catch (e: Exception) {
        viewModel.getErrorEvent().value = e
    }
}
