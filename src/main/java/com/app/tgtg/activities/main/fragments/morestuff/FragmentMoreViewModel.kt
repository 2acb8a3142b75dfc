package com.app.tgtg.activities.main.fragments.morestuff

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.coroutines.PaymentProcessor
import app.storage.ImpactStore
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.user.response.Impact
import config.SettingsManager
import user.UserRepository

/**
 * View model of the More tab: the user, the app's settings and the user's impact.
 */
class FragmentMoreViewModel : ViewModel() {

    val userState = UserRepository.instance

    @JvmField
    val analytics = Analytics.instance
    val trackingEvents = analytics

    @JvmField
    val settings: LiveData<AppSettings> = SettingsManager.instance.settings

    val paymentProcessor = PaymentProcessor()

    /** A fetched impact set here is also stored, so the screen shows it again on return. */
    val mutableImpactLiveData = object : MutableLiveData<Impact>() {
        override fun setValue(value: Impact?) {
            value?.let { ImpactStore.saveImpact(it) }
            super.setValue(value)
        }
    }
    val impactLiveData: LiveData<Impact> = mutableImpactLiveData
}
