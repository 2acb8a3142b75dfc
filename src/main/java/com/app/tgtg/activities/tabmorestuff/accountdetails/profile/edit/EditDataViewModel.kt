package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import app.email.EmailStatusApiSource
import app.email.EmailStatusResult
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import kotlinx.coroutines.launch

/**
 * The profile data being edited; for the email, its status and change requests.
 */
class EditDataViewModel : ViewModel() {

    /** The email status last fetched, with the call it came from. */
    @JvmField
    val emailStatus = MutableLiveData<EmailStatusResult>()

    /** Set when a change request failed on every attempt. */
    val emailChangeError = MutableLiveData<Throwable>()

    private val api get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).api

    fun loadEmailStatus() {
        viewModelScope.launch {
            try {
                emailStatus.value = EmailStatusResult(api.getEmailStatus(), EmailStatusApiSource.GET_STATUS)
            } catch (e: Exception) {
                emailChangeError.value = e
            }
        }
    }

    /** Asks to change the email to [email], trying up to [attempts] times; the new status follows. */
    fun requestEmailChange(email: String, attempts: Int) {
        viewModelScope.launch {
            var failure: Exception? = null
            for (attempt in 1..attempts) {
                try {
                    api.requestEmailChange(EmailChangeRequest(email))
                    emailStatus.value = EmailStatusResult(api.getEmailStatus(), EmailStatusApiSource.CHANGE_REQUEST)
                    return@launch
                } catch (e: Exception) {
                    failure = e
                }
            }
            emailChangeError.value = failure
        }
    }
}
