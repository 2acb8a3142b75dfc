/*
 * Holds the money-saved screen's state: a loading flag plus the data and error as one-shot
 * Resources. load sets the flag, then runs fetchListItems in viewModelScope, so the fetch is
 * cancelled when the ViewModel is cleared.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.coroutines.PaymentProcessor
import app.telvarex.fetchListItems
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import common.Resource
import errors.ResultFlow
import kotlinx.coroutines.launch

/**
 * The user's money saved, fetched from the server for the money-saved screen.
 */
class MoneySavedViewModel : ViewModel() {

    val telvaRex = MutableLiveData<Resource<MoneySavedResponse>>()
    val errorResult = MutableLiveData<Resource<ResultFlow>>()
    val loading = MutableLiveData<Boolean>()
    val paymentProcessor = PaymentProcessor()
    val analytics = Analytics

    fun load() {
        // Set synchronously, before the coroutine starts, so the observer shows loading at once.
        loading.value = true
        viewModelScope.launch { fetchListItems() }
    }
}
