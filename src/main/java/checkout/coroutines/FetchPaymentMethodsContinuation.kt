/*
 * Loads the payment methods for the current item and stores them, with the Braintree token and the
 * response state, on the view model. The session is prepared before the request, and a 401 gets
 * one retry after a refresh. Any failure is posted as an error event.
 */
package checkout.coroutines

import app.api.ServiceLocator as ApiClient
import app.util.AppHelpers
import auth.AuthManager
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import errors.ErrorUtils

internal suspend fun fetchPaymentMethods(viewModel: EmbeddedCheckoutViewModel) {
    // Without a current item nothing is requested.
    viewModel.getCurrentItem() ?: return

    try {
        AuthManager.prepareSession()
        val response = try {
            requestPaymentMethods(viewModel)
        } catch (e: Exception) {
            // On 401 the request is sent once more if the session could be refreshed
            if (ErrorUtils.hasStatusCode(401, e) && AuthManager.refreshSession()) {
                requestPaymentMethods(viewModel)
            } else {
                throw e
            }
        }

        viewModel.paymentMethodsResponse = response
        // Only the first provider entry named BRAINTREE supplies the token; if there is none, the
        // token is null.
        viewModel.brainTreeToken = viewModel.paymentMethodsResponse?.providerResponse?.firstOrNull { it.provider == "BRAINTREE" }?.brainTreeToken?.token
        viewModel.paymentMethodsResponse?.let {
            viewModel.paymentMethods.value.value = it.paymentMethods
        }
        viewModel.paymentMethodsState.value.postValue(viewModel.paymentMethodsResponse?.state)
    } catch (t: Throwable) {
        viewModel.getErrorEvent().postValue(t)
    }
}

private suspend fun requestPaymentMethods(viewModel: EmbeddedCheckoutViewModel): PaymentMethodsResponse {
    // The shared client is created on first use and reused afterwards.
    if (ApiClient.instance == null) {
        ApiClient.instance = ApiClient(true)
    }
    val apiClient = ApiClient.instance!!
    val itemId = viewModel.getCurrentItem()?.information?.itemId
    // If the item has no id, itemId!! throws and the outer catch posts that as an error.
    return apiClient.service.getItemPaymentMethods(itemId!!, AppHelpers.paymentMethodsRequest())
}
