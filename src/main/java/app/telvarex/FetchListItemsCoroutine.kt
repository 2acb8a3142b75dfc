/*
 * Fetches TelvaRex data from paymentProcessor into telvaRex, or an error kind into errorResult,
 * then clears loading on either path.
 */
package app.telvarex

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel

import common.Resource

import errors.ResultFlow

import java.net.UnknownHostException

suspend fun MoneySavedViewModel.fetchListItems() {
    try {
        telvaRex.value = Resource(paymentProcessor.fetchTelvaRex())
    } catch (e: Throwable) {
        // Only a failed host lookup becomes NoInternet.
        errorResult.value = Resource(if (e is UnknownHostException) ResultFlow.NoInternet else ResultFlow.Error)
    } finally {
        loading.value = false
    }
}
