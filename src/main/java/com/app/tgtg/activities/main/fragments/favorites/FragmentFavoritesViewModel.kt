package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.api.ServiceLocator
import app.favorites.FavoriteRow
import app.favorites.FavoritesAdapter
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import errors.ResultFlow
import kotlinx.coroutines.launch
import logging.Logger
import java.net.UnknownHostException

/**
 * The user's favourites, loaded page by page from the server into the favourites list.
 */
class FragmentFavoritesViewModel : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /** Rows left below the last visible one when the next page is asked for. */
    val visibleThreshold = 5

    /** The next page to ask for, from 0. */
    var page = 0

    /** The last page there is; known once a page comes back short. */
    var maxPage = Int.MAX_VALUE
    var isLastPage = false
    var isLoading = false

    /** The rows loaded so far, after each page. */
    val items = MutableLiveData<List<FavoriteRow>>()

    /** How many of the loaded favourites have something for sale. */
    val favoriteCount = MutableLiveData<Int>()

    /** Why a page could not be loaded. */
    val result = MutableLiveData<ResultFlow>()

    /** The kind of favourites shown; null for all. Each change reloads the list. */
    val filterType = MutableLiveData<String>()

    /** How many favourites are loaded. */
    val itemCount = MutableLiveData<Int>()

    private fun api(): ApiService =
        (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService

    /** Loads one page (from 0) and adds its rows to the adapter; page 0 starts the list again. */
    fun loadPage(page: Int, adapter: FavoritesAdapter) {
        viewModelScope.launch {
            try {
                val response = api().listItems(
                    ListItemRequest(favoritesOnly = true, page = page, pageSize = PAGE_SIZE, filter = filterType.value)
                )
                val rows = adapter.items!!
                if (page == 0) {
                    rows.clear()
                    maxPage = Int.MAX_VALUE
                }
                if (response.items.size < PAGE_SIZE) {
                    maxPage = page
                    isLastPage = true
                }
                rows.addAll(response.items.map { FavoriteRow(it) })
                adapter.notifyDataSetChanged()
                val loaded = rows.mapNotNull { it.item }
                favoriteCount.value = loaded.count { it.itemsAvailable > 0 }
                itemCount.value = loaded.size
                items.value = rows.toList()
            } catch (e: Exception) {
                result.value = if (e is UnknownHostException) ResultFlow.NoInternet else ResultFlow.Error
            }
        }
    }

    /** Takes the item off the user's favourites on the server. */
    fun removeItem(item: Item) {
        val itemId = item.information.itemId ?: return
        viewModelScope.launch {
            try {
                api().setItemFavorite(itemId, SetFavoriteRequest(false))
            } catch (e: Exception) {
                Logger.log("Exception Ignored: " + e.message)
            }
        }
    }
}
