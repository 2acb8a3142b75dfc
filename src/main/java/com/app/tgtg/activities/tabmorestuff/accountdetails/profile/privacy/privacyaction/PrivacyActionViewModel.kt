package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.api.ServiceLocator
import app.util.SessionManager
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import kotlinx.coroutines.launch
import user.UserRepository

/**
 * The user's privacy requests: deleting the account, or having their data sent to them.
 */
class PrivacyActionViewModel : ViewModel() {

    /** Whether the action asked for deletes the account (else it requests the data). */
    var isDeleteRequest = false

    val userState = UserRepository

    /** True once the data request is sent; the failure when a request fails. */
    val dataRequested = MutableLiveData<Boolean>()
    val requestError = MutableLiveData<Throwable>()

    private val apiService: ApiService
        get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService

    /** Deletes the account on the server, then ends the session. */
    fun deleteAccount() {
        viewModelScope.launch {
            try {
                apiService.deleteUser(userState.get().userId.orEmpty(), DeleteUserRequest())
                SessionManager.logout()
            } catch (e: Exception) {
                requestError.value = e
            }
        }
    }

    /** Asks the server to send the user's data to [email]. */
    fun requestData(email: String?) {
        viewModelScope.launch {
            try {
                apiService.exportUserData(userState.get().userId.orEmpty(), ExportUserRequest(email))
                dataRequested.value = true
            } catch (e: Exception) {
                requestError.value = e
            }
        }
    }
}
