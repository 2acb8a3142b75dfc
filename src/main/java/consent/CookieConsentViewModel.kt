package consent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import trackingconsent.ConsentState

/** The consent the cookie sheet is about to save. */
class CookieConsentViewModel : ViewModel() {

    val consentState = MutableLiveData<ConsentState>()

    fun isConsentSet(): Boolean = consentState.value != null

    fun saveConsent() {
        consentState.value?.let(ConsentManager::accept)
        ConsentManager.saveConsent()
    }
}
