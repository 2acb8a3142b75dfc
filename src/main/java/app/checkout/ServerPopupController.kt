package app.checkout

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.ServiceLocator
import app.util.ItemHelper
import app.dispatch.SharedClickListener
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the server picker popup state. selectedIndex counts the taps on the anchor that open the
 * popup.
 */
class ServerPopupController(val activity: Activity, val anchor: View) {
    var popup: PopupWindow? = null
    var dropdownView: View? = null
    var serverRadioGroup: RadioGroup? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var timestamp: Long = 0
    var selectedIndex = 0
    var servers: List<Server>? = null

    /**
     * The listener is set at construction, so tapping the anchor opens the popup as soon as the
     * controller exists.
     */
    init {
        anchor.setOnClickListener(SharedClickListener(14, this))
    }

    /**
     * Fills the popup with the servers of the environment list, the selected one checked. The
     * radio button ids are the servers' positions in the list. If the list cannot be had, the
     * error is shown and the popup stays empty.
     */
    suspend fun loadSelectedServer() {
        val list = try {
            withContext(Dispatchers.IO) {
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator(true)
                }
                ServiceLocator.instance!!.apiService.getEnvironmentList().servers
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ItemHelper.showError(activity, e)
            return
        }
        servers = list
        val group = serverRadioGroup ?: return
        group.removeAllViews()
        list.forEachIndexed { index, server ->
            group.addView(RadioButton(activity).apply {
                id = index
                text = server.name
            })
            if (server.url == ServiceLocator.baseUrl) group.check(index)
        }
    }
}
