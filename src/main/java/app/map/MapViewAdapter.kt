/*
 * Wraps a Maps MapView behind MapViewLifecycle, passing each lifecycle callback to the view's
 * method of the same name, which the host must call for the view to work. getMapAsync2 hands back
 * the ready map as a GoogleMapAdapter.
 */
package app.map

import android.content.Context
import android.os.Bundle

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView


class MapViewAdapter(context: Context) : MapViewLifecycle {

    val mapView = MapView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
    }

    /**
     * Each delivery builds a fresh adapter with its own circle, polygon and zoom state, and never
     * passes null.
     */
    override fun getMapAsync2(callback: (MapController?) -> Unit) {
        mapView.getMapAsync { value: GoogleMap ->
            val mapAdapter = GoogleMapAdapter(value)
            callback(mapAdapter)
        }
    }
}
