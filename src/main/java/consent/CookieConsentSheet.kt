package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obnedor.payment.ClickDispatcher
import androidx.fragment.app.viewModels
import app.settings.Settings
import app.dispatch.SharedClickListener
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The cookie consent sheet: only necessary, accept all, or close (opt out).
 */
class CookieConsentSheet : BottomSheetDialogFragment() {

    companion object {
        private const val DISMISSED = "cookieConsentDismissed"
        private const val CONFIRMED = "cookieConsentConfirmed"

        /** Until the user answered the consent question or closed this sheet. */
        fun shouldShow(): Boolean =
            !ConsentManager.isSaved() && !Settings.appSettings.getBoolean(DISMISSED, false)
    }

    /** Run when the sheet is closed with its close button. */
    @JvmField
    var onDismissAction: (() -> Unit)? = null

    /** Run after the user accepted (all or only the necessary), then onClose or onDismiss. */
    var onAccept: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    private val viewModel by viewModels<CookieConsentViewModel>()

    fun getConsentStore(): ConsentStore = ConsentStore

    fun consentManager(): ConsentManager = ConsentManager

    fun viewModel(): CookieConsentViewModel = viewModel

    /** Keeps the consents as they are now. */
    fun saveConsent() = ConsentManager.saveConsent()

    /** Records that the user answered the sheet. */
    fun onConfirmed() {
        Settings.appSettings.edit().putBoolean(CONFIRMED, true).apply()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.cookie_consent_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.closeButton).setOnClickListener(ClickDispatcher(2, this))
        view.findViewById<View>(R.id.necessaryButton).setOnClickListener(SharedClickListener(3, this))
        view.findViewById<View>(R.id.acceptAllButton).setOnClickListener(ClickActionListener(2, this))
    }

    /** Records that the user closed the sheet without choosing. */
    fun onDismissed() {
        Settings.appSettings.edit().putBoolean(DISMISSED, true).apply()
    }
}
