package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the main screen; holds the customer/business mode last chosen on the More tab.
 */
class MainViewModel : ViewModel() {

    val businessMode = MutableLiveData<Boolean>()

    fun onBusinessModeChanged(isBusinessMode: Boolean) {
        businessMode.value = isBusinessMode
    }
}
