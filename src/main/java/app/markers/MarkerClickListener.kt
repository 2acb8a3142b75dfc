package app.markers

import com.google.android.gms.maps.model.Marker

/**
 * Told when a map marker is tapped; returns true when it handled the tap.
 */
fun interface MarkerClickListener {
    fun onMarkerClick(marker: Marker): Boolean
}
