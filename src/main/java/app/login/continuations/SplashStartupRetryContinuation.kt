/*
 * Refreshes startup data from the splash screen with one recovery pass: an SSL failure installs
 * the security provider and retries once with enable set to false, so a second SSL failure is not
 * retried again. An HTTP 401 logs the user out, and any other failure is ignored.
 */
package app.login.continuations

import android.widget.Toast
import app.http.isHttpError
import app.user.StartupDataUpdater
import app.util.SessionManager
import com.app.tgtg.activities.login.SplashActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch

suspend fun SplashActivity.retryStartupData(enable: Boolean) {
    try {
        StartupDataUpdater().update()
    } catch (t: Throwable) {
        when {
            t is SSLException && enable -> {
                // Update the security provider, then try once more
                try {
                    ProviderInstaller.installIfNeeded(applicationContext)
                } catch (e: GooglePlayServicesRepairableException) {
                    // Play services problems are only reported to the user, and the retry below
                    // still runs.
                    GoogleApiAvailability.getInstance()
                        .showErrorNotification(applicationContext, e.connectionStatusCode)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    val message = GoogleApiAvailability.getInstance().getErrorString(e.errorCode)
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
                // Started as a new coroutine, not awaited, so this call returns before the retry
                // finishes.
                launch {
                    retryStartupData(false)
                }
            }
            isHttpError(401, t) -> {
                SessionManager.logout()
            }
        }
    }
}
