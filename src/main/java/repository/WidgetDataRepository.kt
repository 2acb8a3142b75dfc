package repository

import android.content.Context
import app.api.ServiceLocator
import app.repository.coroutines.SearchLocation
import app.storage.ImpactStore
import app.util.SessionManager
import auth.AuthManager
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import errors.ErrorUtils

/** What the favourites widgets show: the favourites, or why there are none to show. */
class WidgetData(val state: State, val items: List<Item> = emptyList()) {
    enum class State { FAVOURITES, LOGGED_OUT, BUSINESS_MODE, ERROR }
}

/**
 * Fetches the user's favourites for the home-screen widgets.
 */
object WidgetDataRepository {
    const val MAX_ITEMS = 3

    suspend fun fetch(context: Context): WidgetData {
        if (!SessionManager.isLoggedIn()) return WidgetData(WidgetData.State.LOGGED_OUT)
        // A business account in business mode has no customer favourites.
        if (ImpactStore.isBusinessMode()) return WidgetData(WidgetData.State.BUSINESS_MODE)
        return try {
            WidgetData(WidgetData.State.FAVOURITES, call().items)
        } catch (e: Exception) {
            WidgetData(WidgetData.State.ERROR)
        }
    }

    private suspend fun call() = try {
        AuthManager.ensureAuthenticated()
        request()
    } catch (e: Exception) {
        if (ErrorUtils.hasStatusCode(401, e) && AuthManager.refreshAuthentication()) request() else throw e
    }

    private suspend fun request() =
        (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
            .getFavouriteWidgets(FavouriteWidgetRequest(SearchLocation.latLngInfo(), MAX_ITEMS))
}
