/*
 * Declares the map operations callers rely on, with camera state exchanged as CameraBounds or
 * CameraTarget. Callers learn of events only through registered callbacks for map readiness,
 * camera movement and marker clicks. Markers are added from LatLngInfo with an optional Drawable.
 */
package app.map

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import app.camera.CameraBounds
import app.camera.CameraTarget
import app.markers.MarkerClickListener
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Map operations used by callers; positions are passed as MyLatLng.
 */
interface MapController {

    fun initialize(context: Context)
    /**
     * ids and info are both lists of MyLatLng, not identifiers, and size is a plain Int.
     */
    fun drawMarkers(center: MyLatLng, size: Int, ids: ArrayList<MyLatLng>, info: ArrayList<MyLatLng>)
    /**
     * The result is nullable, so callers must handle null bounds.
     */
    fun createCameraBounds(width: Int, height: Int): CameraBounds?
    fun getCameraPosition(): CameraBounds?

    fun getCenter(): CameraBounds
    fun getCenterLatLng(): MyLatLng

    /**
     * The callback itself is nullable, so null may be passed.
     */
    fun addOnMapReadyCallback(function: (() -> Unit)?)

    /**
     * A null style is allowed by the signature.
     */
    fun setMapStyle(style: String?)
    fun setOnCameraMoveListener(function: () -> Unit)
    fun setOnMarkerClickListener(function: MarkerClickListener)
    fun addMarker(latLngInfo: LatLngInfo, drawable: Drawable?)
    fun removeAllMarkers()
    fun getMarkerZIndex(id: String): Float

    fun zoomToFitMarkers()
    fun getZoomLevel(): Float

    fun getLocation(): Location
    fun setMyLocationEnabled(value: Boolean)
    /**
     * top and bottom may each be null.
     */
    fun setCameraPadding(bounds: CameraBounds, top: Int?, bottom: Int?)
    fun formatDistance(itemLocation: MyLatLng, distance: Double, distanceUnit: Int): String
    fun clear()
    /**
     * zoomLevel may be null.
     */
    fun animateToLocation(latLng: MyLatLng, zoomLevel: Float?, callback: () -> Unit, onCancel: () -> Unit)
    fun resetCamera()
    fun selectMarker()
    fun hideInfoWindow()
    fun stopClustering()
    fun refreshMarkers()

    fun requestLocation()
    fun showUserLocation()

    fun resetZoom()
    /**
     * Returns null when the point yields no position, so callers must check it.
     */
    fun getLatLngFromPoint(point: Point): MyLatLng?
    fun enableMyLocation()

    /**
     * zoomLevel defaults to 15; implementations cannot change this, since Kotlin forbids default
     * values on overriding members.
     */
    fun animateCamera(target: CameraTarget, zoomLevel: Float = 15f, padding: Int)
}
