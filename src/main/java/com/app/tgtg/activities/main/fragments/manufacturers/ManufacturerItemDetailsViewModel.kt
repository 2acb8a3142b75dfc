package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.callItemApi
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/**
 * State of the manufacturer item screen: the item named by the screen's
 * [ManufacturerItemDetailsActivity.EXTRA_ITEM_ID] extra, fetched from the backend. When the
 * screen was opened from a QR code (a "deeplink_id" extra), [openedFromDeeplink] turns true once
 * the item is there.
 */
class ManufacturerItemDetailsViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    val item = MutableLiveData<Item>()
    val loading = MutableLiveData(false)
    val openedFromDeeplink = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()

    /** Set once the shown item could be bought. */
    var shouldUpdateItemState = false

    /** Whether the checkout opens by itself; off once the user opened it. */
    var autoOpenCheckout = false

    /** The item, under the name the screen's binder uses. */
    val data: LiveData<Item>
        get() = item

    /** The screen's arguments, under the name the deeplink handler uses. */
    val deeplinkData: SavedStateHandle
        get() = savedStateHandle

    fun loadItem() {
        val itemId = savedStateHandle.get<String>(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID) ?: return
        loading.value = true
        viewModelScope.launch {
            try {
                item.value = callItemApi { it.getItem(itemId, ItemRequest()) }
                if (savedStateHandle.contains("deeplink_id")) {
                    openedFromDeeplink.value = true
                }
            } catch (e: Exception) {
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }
}
