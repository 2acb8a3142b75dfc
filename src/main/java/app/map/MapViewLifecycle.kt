/*
 * Forwards the host's map view lifecycle callbacks and asynchronously hands back a MapController
 * that may be null.
 */
package app.map

import android.os.Bundle

internal interface MapViewLifecycle {
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onLowMemory()

    fun onStop()

    fun onDestroy()

    fun onSaveInstanceState(outState: Bundle)

    fun getMapAsync2(onMapReady: (map: MapController?) -> Unit)

}
