package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.NavigationRequest

/**
 * State of the unlocked-stores screen: whether its explanation is shown (1) or not (0), and the
 * screen it asks to open.
 */
class HiddenStoresViewModel : ViewModel() {

    private val visibility = MutableLiveData(0)

    val navigationEvent = MutableLiveData<NavigationRequest>()

    fun visibilityState(): MutableLiveData<Int> = visibility
}
