package com.app.tgtg.activities.itemview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/**
 * State of the item screen: the item named by the screen's [ItemViewActivity.EXTRA_ITEM_ID]
 * extra, fetched from the backend, and its favourite toggle.
 */
class ItemViewViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val item = MutableLiveData<Item>()

    @JvmField
    val loading = MutableLiveData(false)

    val error = MutableLiveData<Throwable>()

    /** Set once the shown item could be bought. */
    var isAvailable = false

    fun loadItem() {
        val itemId = savedStateHandle.get<String>(ItemViewActivity.EXTRA_ITEM_ID) ?: return
        loading.value = true
        viewModelScope.launch {
            try {
                item.value = callItemApi { it.getItem(itemId, ItemRequest()) }
            } catch (e: Exception) {
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /** Makes the item a favourite or no longer one; the item tells its listener once the server agreed. */
    fun toggleFavorite() {
        val current = item.value ?: return
        val itemId = current.information.itemId ?: return
        val favorite = !current.favorite
        viewModelScope.launch {
            try {
                callItemApi { it.setItemFavorite(itemId, SetFavoriteRequest(favorite)) }
                current.favorite = favorite
            } catch (e: Exception) {
                error.value = e
            }
        }
    }
}
