/*
 * Runs as WorkManager coroutine work. It builds one request from the input email, the polling id
 * and this device's id, then asks the server up to 120 times, 5 s apart. A 200 with both tokens
 * starts the session through SessionManager; any other code but 202, a thrown error or running out
 * of polls fails the work.
 */
package app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.api.ServiceLocator
import app.util.DeviceUtils
import app.util.SessionManager
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import kotlinx.coroutines.delay

/**
 * Polls an email login until its link is opened. authByRequestPollingId answers 202 while the
 * link is unopened and 200 with the session's tokens once it was; each state goes out as
 * "PollingState": KeepPolling as progress, LoginSuccess or PollingError as the result.
 */
class EmailPollingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Both input keys must be set, because a missing one makes !! throw before any request is
     * sent.
     */
    override suspend fun doWork(): Result {
        val request = AuthByRequestPollingIdRequest(
            inputData.getString(KEY_EMAIL)!!,
            DeviceUtils.getId(),
            inputData.getString(KEY_POLLING_ID)!!
        )
        // Creates and stores the shared ServiceLocator when none exists yet, as AuthManager and
        // CheckoutRepository do.
        val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
        repeat(MAX_POLLS) {
            val response = try {
                api.authByRequestPollingId(request)
            } catch (e: Exception) {
                return Result.failure(state(POLLING_ERROR))
            }
            val body = response.body()
            when {
                // A 200 that lacks either token is not a success; its code is not 202, so it fails
                // in the next branch.
                response.code() == 200 && body?.accessToken != null && body.refreshToken != null -> {
                    SessionManager.startSession(body)
                    return Result.success(state(LOGIN_SUCCESS))
                }
                response.code() != 202 -> return Result.failure(state(POLLING_ERROR))
            }
            setProgress(state(KEEP_POLLING))
            delay(POLL_INTERVAL_MS)
        }
        return Result.failure(state(POLLING_ERROR))
    }

    private fun state(value: String): Data = Data.Builder().putString(KEY_STATE, value).build()

    companion object {
        const val KEY_EMAIL = "email"
        const val KEY_POLLING_ID = "pollingId"
        const val KEY_STATE = "PollingState"
        const val KEEP_POLLING = "KeepPolling"
        const val LOGIN_SUCCESS = "LoginSuccess"
        const val POLLING_ERROR = "PollingError"
        // 120 polls at 5000 ms mean at least ten minutes of waiting before the final failure.
        private const val MAX_POLLS = 120
        private const val POLL_INTERVAL_MS = 5000L
    }
}
