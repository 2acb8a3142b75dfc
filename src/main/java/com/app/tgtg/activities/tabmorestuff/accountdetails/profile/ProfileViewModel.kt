/*
 * Gives the profile screen a session manager, a processor held as userRepository, and user data
 * live data that is created on first access and then reused.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserData
import app.repository.coroutines.PaymentProcessor
import app.util.SessionManager

class ProfileViewModel(val sessionManager: SessionManager, var userRepository: PaymentProcessor) : ViewModel() {
    private val userDataLiveDataLazy: Lazy<MutableLiveData<UserData>> =
        lazy { MutableLiveData<UserData>() }
    val userData: MutableLiveData<UserData>
        get() {
            return userDataLiveDataLazy.value
        }

}
