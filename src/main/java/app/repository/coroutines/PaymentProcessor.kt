package app.repository.coroutines

import app.api.ApiService
import app.api.ServiceLocator
import auth.AuthManager
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import errors.ErrorUtils
import user.UserRepository

/**
 * The signed-in user's impact figures from the server: bags, money and CO2e saved.
 */
class PaymentProcessor {

    private val apiService: ApiService
        get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService

    private val userId: String
        get() = UserRepository.current().userId.orEmpty()

    suspend fun getImpact(): Impact = call { apiService.getImpact(userId) }

    /** The money saved, in total and per month. */
    suspend fun fetchTelvaRex(): MoneySavedResponse = call { apiService.getTelvaRex(userId) }

    // Waits for a running token renewal; after a 401 renews the token and tries once more.
    private suspend fun <T> call(block: suspend () -> T): T {
        AuthManager.ensureAuthenticated()
        return try {
            block()
        } catch (e: Exception) {
            if (ErrorUtils.hasStatusCode(401, e) && AuthManager.refreshAuthentication()) block() else throw e
        }
    }
}
