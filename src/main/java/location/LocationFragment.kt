/*
 * Builds the location-picking screen as a FrameLayout that stacks the map view, the picker view
 * and a centre button. Once the map reports ready, it hands the controller to the picker view and
 * records the user's location. From then on, every camera move rebuilds locationMarker around the
 * map centre. The map view gets the fragment's lifecycle calls forwarded, and typed text goes
 * through search into the picker's suggestion list. mapController is set only when the map is
 * ready, so moveCamera must not run before that.
 */
package location

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.map.MapViewAdapter
import app.map.MyLatLng
import app.map.MapController
import app.obnedor.payment.ClickHandler
import app.repository.coroutines.SearchLocation
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.launch
import marker.MapMarker
import picker.LocationPickerFragment
import picker.PaymentFragmentBase

/**
 * Map for picking a location: the picked spot is the map's centre, marked with a radius; the
 * centre button brings the camera back to the mark, or to the user. Over the map, the picker view
 * searches places on the backend as the user types; a picked one is where the map goes.
 */
class LocationFragment : Fragment() {

    companion object {
        /** Radius of the picked location, in metres. */
        const val PICK_RADIUS_METERS = 1000.0
    }

    @JvmField
    var userLocation: MyLatLng? = null

    @JvmField
    var locationMarker: MapMarker? = null

    internal lateinit var mapController: MapController

    lateinit var picker: LocationPickerFragment

    private lateinit var mapViewAdapter: MapViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new adapter is made with each view, and onViewCreated feeds it savedInstanceState
        // before any other lifecycle call reaches it.
        mapViewAdapter = MapViewAdapter(inflater.context)
        val centerButton = ImageButton(inflater.context).apply {
            setImageResource(android.R.drawable.ic_menu_mylocation)
            // Clicks go to ClickHandler with this fragment, so what a click does is decided there,
            // not here.
            setOnClickListener(ClickHandler(3, this@LocationFragment))
        }
        val pickerView = PaymentFragmentBase(inflater.context)
        // The LocationPickerFragment constructor stores itself in pickerView.viewFragment, which
        // links picker and view both ways.
        picker = LocationPickerFragment(pickerView)
        (pickerView.findCachedViewById(R.id.searchField) as EditText).doAfterTextChanged { search(it.toString()) }
        // Views added later draw on top, so the picker lies over the map and the button over both,
        // at the bottom end corner.
        return FrameLayout(inflater.context).apply {
            addView(mapViewAdapter.mapView)
            addView(pickerView)
            addView(centerButton, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewAdapter.onCreate(savedInstanceState)
        // The callback may pass null; then mapController stays uninitialized and the picker's
        // mapReady stays false.
        mapViewAdapter.getMapAsync2 { controller ->
            if (controller != null) {
                mapController = controller
                controller.initialize(requireContext())
                val location = controller.getLocation()
                userLocation = MyLatLng(location.latitude, location.longitude)
                // mapAdapter is set before mapReady turns true, so code that checks mapReady finds
                // the controller present.
                picker.view.mapAdapter = controller
                picker.view.radiusKm = SearchLocation.radius()
                picker.view.mapReady = true
                controller.setOnCameraMoveListener {
                    val center = controller.getCenterLatLng()
                    // Each move replaces the marker with a 1000 m circle at the centre. At
                    // latitude 60, for example, its bounds span ±0.00898° of latitude and
                    // ±0.01797° of longitude.
                    locationMarker = MapMarker(LatLngInfo(center.latitude, center.longitude), PICK_RADIUS_METERS)
                }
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
        // The teardown calls reach the map before super, mirroring the setup calls that follow
        // super.
        mapViewAdapter.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapViewAdapter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map view belongs to the fragment's view, so it is destroyed with the view, not with
        // the fragment.
        mapViewAdapter.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapViewAdapter.onLowMemory()
    }

    /** Lists the places matching [text] under the search field; a failed search shows the error. */
    private fun search(text: String) {
        // Blank text changes nothing, so any earlier suggestions stay shown.
        if (text.isBlank()) return
        val view = picker.view
        // The search runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // If no ServiceLocator exists yet, one is created and stored as the shared
                // instance.
                val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).api
                // With no suggestions adapter the list is skipped, but it is still made visible.
                view.suggestionsAdapter?.setLocations(api.searchLocation(LocationRequest(text)).locations)
                view.setSuggestionsVisible(true)
                view.setSearchErrorVisible(false)
            } catch (e: Exception) {
                // Any failure only shows the error, and the suggestions stay as they were.
                view.setSearchErrorVisible(true)
            }
        }
    }

    /** Animates the camera to [target]. */
    fun moveCamera(target: MyLatLng) {
        // mapController is lateinit, so calling this before the map is ready throws.
        mapController.animateToLocation(target, null, {}, {})
    }
}
