package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obnedor.payment.ClickDispatcher
import app.settings.Settings
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The cookie consent sheet: only necessary, accept all, or close (opt out).
 */
class CookieConsentSheet : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_CODE = 0
        private const val DISMISSED = "cookieConsentDismissed"
    }

    /** Run when the sheet is closed with its close button. */
    @JvmField
    var onDismissAction: (() -> Unit)? = null

    fun getConsentStore(): ConsentStore = ConsentStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.cookie_consent_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.closeButton).setOnClickListener(ClickDispatcher(2, this))
    }

    /** Records that the user closed the sheet without choosing. */
    fun onDismissed() {
        Settings.appSettings.edit().putBoolean(DISMISSED, true).apply()
    }
}
