package location

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.map.MapViewAdapter
import app.map2.LatLng2
import app.map2.MapController
import app.obnedor.payment.ClickHandler
import com.app.tgtg.model.remote.item.LatLngInfo
import marker.MapMarker

/**
 * Map for picking a location: the picked spot is the map's centre, marked with a radius; the
 * centre button brings the camera back to the mark, or to the user.
 */
class LocationFragment : Fragment() {

    companion object {
        const val REQUEST_CODE = 0

        /** Radius of the picked location, in metres. */
        const val PICK_RADIUS_METERS = 1000.0
    }

    @JvmField
    var userLocation: LatLng2? = null

    @JvmField
    var locationMarker: MapMarker? = null

    internal lateinit var mapController: MapController

    private lateinit var mapViewAdapter: MapViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapViewAdapter = MapViewAdapter(inflater.context)
        val centerButton = ImageButton(inflater.context).apply {
            setImageResource(android.R.drawable.ic_menu_mylocation)
            setOnClickListener(ClickHandler(3, this@LocationFragment))
        }
        return FrameLayout(inflater.context).apply {
            addView(mapViewAdapter.mapView)
            addView(centerButton, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewAdapter.onCreate(savedInstanceState)
        mapViewAdapter.getMapAsync2 { controller ->
            if (controller != null) {
                mapController = controller
                controller.initialize(requireContext())
                val location = controller.getLocation()
                userLocation = LatLng2(location.latitude, location.longitude)
                controller.setOnCameraMoveListener {
                    val center = controller.getCenterLatLng()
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
        mapViewAdapter.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapViewAdapter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapViewAdapter.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapViewAdapter.onLowMemory()
    }

    /** Animates the camera to [target]. */
    fun moveCamera(target: LatLng2) {
        mapController.animateToLocation(target, null, {}, {})
    }
}
