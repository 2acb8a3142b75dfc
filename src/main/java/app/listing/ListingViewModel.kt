package app.listing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import app.paging.PageState
import app.repository.coroutines.SearchLocation
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/**
 * The listed items around the searched place, fetched page by page from the backend. The page
 * state is set before the loading flag, so an observer of the flag sees the state it belongs to.
 */
class ListingViewModel : ViewModel() {

    val items = MutableLiveData<List<Item>>(emptyList())
    val pageState = MutableLiveData<PageState>()
    val loading = MutableLiveData<Boolean>()

    /** True once a page came back short. */
    var lastPage = false
        private set

    fun loadPage(page: Int) {
        if (loading.value == true || lastPage) return
        pageState.value = PageState(page, PageState.LOADING)
        loading.value = true
        viewModelScope.launch {
            val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).api
            try {
                val newItems = api.listItems(
                    ListItemRequest(page = page, pageSize = PAGE_SIZE, origin = SearchLocation.latLngInfo(), radius = SearchLocation.radius())
                ).items
                lastPage = newItems.size < PAGE_SIZE
                items.value = (if (page == 0) emptyList() else items.value.orEmpty()) + newItems
                pageState.value = PageState(page, PageState.LOADED)
            } catch (e: Exception) {
                pageState.value = PageState(page, PageState.FAILED)
            }
            loading.value = false
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
