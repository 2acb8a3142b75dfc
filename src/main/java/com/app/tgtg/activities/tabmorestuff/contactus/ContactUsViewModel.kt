package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import kotlinx.coroutines.launch

/**
 * Sends the user's message to support.
 */
class ContactUsViewModel : ViewModel() {

    /** Set once a sub-screen's result has closed this screen. */
    @JvmField
    var resultHandled = false

    /** True when the message was sent. */
    val sent = MutableLiveData<Boolean>()

    val error = MutableLiveData<Throwable>()

    fun send(request: ConsumerSupportRequest) {
        viewModelScope.launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.createConsumerSupport(request)
                sent.value = true
            } catch (e: Exception) {
                error.value = e
            }
        }
    }
}
