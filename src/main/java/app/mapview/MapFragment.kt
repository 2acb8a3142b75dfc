package app.mapview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.checkout.LoadingDialog
import app.cluster.ClusterItem
import app.cluster.ClusterManagerAdapter
import app.filter.ItemFilter
import app.map.MapViewAdapter
import app.map.MyLatLng
import app.map.MapController
import app.obnedor.payment.LiveDataObserver
import app.render.ClusterRenderer
import app.repository.coroutines.SearchLocation
import com.adyen.checkout.issuerlist.TaggedObserver
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import errors.ResultFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The items around the searched place on a map: loaded page by page ([PAGE_SIZE] items), clustered and drawn; with none to
 * show, the map is cleared and an empty state is set.
 */
class MapFragment : Fragment(), CoroutineScope {

    companion object {
        const val PAGE_SIZE = 400

        /** [mapState] once the map is shown. */
        const val MAP_STATE_READY = 1
    }

    /** Why the map shows no items. */
    enum class LoadState { EMPTY }

    /** Finds which part of the map is in view, for the item filter. */
    class FetchItemsJob(private val fragment: MapFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.mapAdapter.getCameraPosition()?.let { fragment.itemFilter = ItemFilter(it) }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = viewLifecycleOwner.lifecycleScope.coroutineContext

    val viewModel: MapViewModel by viewModels()

    /** Every item loaded so far, all pages. */
    @JvmField
    val items = ArrayList<Item>()

    @JvmField
    var pageIndex = 0

    @JvmField
    var needsRefresh = false

    @JvmField
    var needsClusterReset = true

    /** Items outside it make the camera go to the user; null until the map's view is known. */
    @JvmField
    var itemFilter: ItemFilter? = null

    @JvmField
    var userLocation: MyLatLng? = null

    @JvmField
    var mapState = 0

    @JvmField
    val loadingDialogLazy: Lazy<LoadingDialog> = lazy { LoadingDialog(requireContext()) }

    /** What is shown instead of items, if anything. */
    val state = MutableLiveData<ResultFlow?>()

    lateinit var mapView: View
    internal lateinit var mapAdapter: MapController
    internal lateinit var clusterRenderer: ClusterRenderer
    internal lateinit var clusterManagerAdapter: ClusterManagerAdapter<ClusterItem>

    private lateinit var mapViewAdapter: MapViewAdapter
    private val pages = MutableLiveData<ArrayList<Item>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapViewAdapter = MapViewAdapter(inflater.context)
        mapView = mapViewAdapter.mapView
        return mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewAdapter.onCreate(savedInstanceState)
        viewModel.loadingState.observe(viewLifecycleOwner, TaggedObserver(3, this))
        mapViewAdapter.getMapAsync2 { controller ->
            if (controller != null) {
                mapAdapter = controller
                controller.initialize(requireContext())
                clusterRenderer = ClusterRenderer(controller)
                clusterManagerAdapter = ClusterManagerAdapter(clusterRenderer)
                val location = controller.getLocation()
                userLocation = MyLatLng(location.latitude, location.longitude)
                mapState = MAP_STATE_READY
                pages.observe(viewLifecycleOwner, LiveDataObserver(1, this))
                // A new view loads every page again
                items.clear()
                pageIndex = 0
                loadPage(0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mapViewAdapter.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapViewAdapter.onResume()
    }

    override fun onPause() {
        mapViewAdapter.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapViewAdapter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        if (loadingDialogLazy.isInitialized()) loadingDialogLazy.value.dismiss()
        mapViewAdapter.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapViewAdapter.onLowMemory()
    }

    fun setState(newState: ResultFlow?) {
        state.value = newState
    }

    /** Fetches page [page]; a failed fetch ends the loading with what is already shown. */
    fun loadPage(page: Int) {
        viewModel.loadingState.value = true
        launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                val response = locator.api.listItems(
                    ListItemRequest(page = page, pageSize = PAGE_SIZE, origin = SearchLocation.latLngInfo(), radius = SearchLocation.radius())
                )
                pages.value = ArrayList(response.items)
            } catch (e: Exception) {
                viewModel.loadingState.value = false
            }
        }
    }

    /** Starts the clustering again from the next page. */
    fun resetClusters() {
        needsRefresh = false
        needsClusterReset = true
        clusterRenderer.clear()
    }

    fun renderItems(items: List<Item>) {
        clusterRenderer.render(items)
    }

    fun moveCamera(target: MyLatLng) {
        mapAdapter.animateToLocation(target, null, {}, {})
    }
}
