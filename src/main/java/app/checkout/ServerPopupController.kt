package app.checkout

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.app.tgtg.model.remote.Server

/**
 * Holds the server picker popup state. selectedIndex carries the last choice into the next time
 * the popup opens.
 */
class ServerPopupController(private val activity: Activity, private val anchor: View) {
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
        anchor.setOnClickListener { view ->
            showPopup(view, activity, selectedIndex)
        }
    }
}
