package app.telvarex

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel

import common.Resource

import errors.ResultFlow

import java.net.UnknownHostException

suspend fun MoneySavedViewModel.fetchListItems() {
    try {
        // UnknownHostException maps to NoInternet. Any other throwable maps to Error.
        telvaRex.i(Resource(paymentProcessor.fetchTelvaRex()))
    } catch (e: Throwable) {
        errorResult.i(Resource(if (e is UnknownHostException) ResultFlow.NoInternet else ResultFlow.Error))
    } finally {
        // Loading is cleared on both success and failure.
        loading.i(false)
    }
}
