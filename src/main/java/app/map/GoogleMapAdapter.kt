/*
 * Adapts a GoogleMap to MapController, mostly by forwarding each call to the map's public API, its
 * a object or the IUiSettingsDelegate behind uiSettings.b, and converting between MyLatLng,
 * LatLngInfo, MapBounds and Maps types. Three pieces of state are shared across calls. The first
 * is the circles from formatDistance, keyed by id, which getMarkerZIndex reads and setMapStyle
 * removes. The second is the last polygon from drawMarkers. The third is a zoom cache that camera
 * callbacks and main-thread reads refresh, so getZoomLevel can answer from any thread. Only
 * getCenter reads per-user bounds from the settings store instead of from the map.
 */
package app.map

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.os.RemoteException

import ce.n_2
import ce.o_2
import ce.p_2

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import kotlin.math.ln


import app.camera.CameraBounds as MapBounds
import app.camera.CameraTarget as MapCameraUpdate

import maputil.createBitmap
import maputil.toInfo
import maputil.toLatLng

import app.markers.MarkerClickListener

import app.settings.Settings as SettingsStore

import app.user.UserManager

class GoogleMapAdapter(val delegate: GoogleMap) : MapController {

    /**
     * Filled by formatDistance under the id it returns; an id absent here makes getMarkerZIndex
     * fall back to the camera zoom and makes setMapStyle do nothing.
     */
    private val circles = mutableMapOf<String, Circle>()
    /**
     * Kept so drawMarkers can remove its previous polygon before adding a new one, which leaves at
     * most one of its polygons on the map.
     */
    private var polyline: Polygon? = null

    /**
     * Overwritten by the lambdas passed to U in init and in setOnCameraMoveListener, and by
     * getZoomLevel calls made on the main thread.
     */
    private var cachedZoom: Float = delegate.cameraPosition.zoom

    init {
        try {
            // RemoteException is rethrown as the unchecked RuntimeRemoteException, as every try
            // block in this class does.
            delegate.a.U(p_2 { cachedZoom = delegate.cameraPosition.zoom })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getCenter(): MapBounds {
        // Each corner is stored as a double's raw bits in a Long setting keyed by the current
        // user's id; a missing key decodes to 0.0.
        val userId = UserManager.instance.currentUser().userId
        val northEastLat = Double.fromBits(
            SettingsStore.usersettings.getLong("${userId}_browseMapNorthEastLat", 0.0.toBits())
        )
        val northEastLng = Double.fromBits(
            SettingsStore.usersettings.getLong("${userId}_browseMapNorthEastLng", 0.0.toBits())
        )
        val southWestLat = Double.fromBits(
            SettingsStore.usersettings.getLong("${userId}_browseMapSouthWestLat", 0.0.toBits())
        )
        val southWestLng = Double.fromBits(
            SettingsStore.usersettings.getLong("${userId}_browseMapSouthWestLng", 0.0.toBits())
        )
        val northEast = LatLngInfo(northEastLat, northEastLng)
        val southWest = LatLngInfo(southWestLat, southWestLng)
        // The builder sorts the stored points into a southwest and northeast pair; with nothing
        // stored both points are (0, 0) and the bounds collapse to that single point.
        val oldBounds = LatLngBounds.Builder()
            .include(southWest.toLatLng())
            .include(northEast.toLatLng())
            .build()
        return MapBounds(oldBounds.southwest.toInfo(), oldBounds.northeast.toInfo())
    }

    override fun refreshMarkers() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).n()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun resetCamera() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).A()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun clear() {
        delegate.clear()
    }

    override fun resetZoom() {
        try {
            delegate.a.x()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun selectMarker() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).J()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Only the camera target's latitude and longitude are set; the other Location fields keep
     * their defaults.
     */
    override fun getLocation(): Location = Location("").apply {
        longitude = delegate.cameraPosition.target.longitude
        latitude = delegate.cameraPosition.target.latitude
    }

    override fun enableMyLocation() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).E()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun showUserLocation() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).G()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun hideInfoWindow() {
        try {
            delegate.a.I()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        try {
            delegate.a.K(enabled)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    // Off the main thread the last zoom read on it is returned
    override fun getZoomLevel(): Float {
        // GoogleMap may be read only on the main thread, so cameraPosition is read only there, and
        // each such read also refreshes the cache.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            cachedZoom = delegate.cameraPosition.zoom
            cachedZoom
        } else {
            cachedZoom
        }
    }

    override fun requestLocation() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).p()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun setOnMarkerClickListener(listener: MarkerClickListener) {
        try {
            delegate.a.d1(n_2 { listener.onMarkerClick(it) })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun stopClustering() {
        try {
            delegate.a.q()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun drawMarkers(
        currentLocation: MyLatLng,
        radius: Int,
        arrayListOfService: ArrayList<MyLatLng>,
        arrayPolyLatLng: ArrayList<MyLatLng>
    ) {
        // The fill color comes from radius, the outer ring from arrayListOfService and a single
        // hole from arrayPolyLatLng; a stroke width of 0 draws no outline.
        val r = PolygonOptions()
        r.apply {
            fillColor(radius)
            addAll(arrayListOfService.map { LatLng(it.latitude, it.longitude) })
            addHole(arrayPolyLatLng.map { LatLng(it.latitude, it.longitude) })
            strokeWidth(0f)
        }
        polyline?.remove()
        polyline = delegate.addPolygon(r)
    }

    override fun addOnMapReadyCallback(callback: (() -> Unit)?) {
        try {
            // A null callback reaches r0 as null rather than wrapped in an o_2.
            delegate.a.r0(callback?.let { o_2 { it() } })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun zoomToFitMarkers() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).N()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun formatDistance(center: MyLatLng, distance: Double, viewSize: Int): String {
        // The radius is in meters and viewSize becomes the stroke color; the returned id is the
        // key that getMarkerZIndex and setMapStyle look up.
        val circleOptions = CircleOptions()
            .center(LatLng(center.latitude, center.longitude))
            .radius(distance)
            .strokeColor(viewSize)

        val circle = delegate.addCircle(circleOptions)
        circles[circle.id] = circle
        return circle.id
    }

    companion object {
        fun MapBounds.toLatLngBounds(): LatLngBounds = LatLngBounds.Builder()
            .include(this.southWest.toLatLng())
            .include(this.northEast.toLatLng())
            .build()
    }

    override fun setCameraPadding(bounds: MapBounds, paddingBottom: Int?, paddingRight: Int?) {
        // With both paddings set, the four-argument newLatLngBounds reads paddingBottom as the
        // width and paddingRight as the height, in pixels, with zero padding. Otherwise the bounds
        // are fitted to the map view, which fails if the map has not been laid out yet.
        val update = if (paddingBottom != null && paddingRight != null) {
            val latLngBounds = bounds.toLatLngBounds()
            val middlePadding = paddingBottom
            val topPadding = paddingRight
            CameraUpdateFactory.newLatLngBounds(latLngBounds, middlePadding, topPadding, 0)
        } else {
            val latLngBounds = bounds.toLatLngBounds()
            CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
        }
        try {
            delegate.a.E0(update.a as IObjectWrapper)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun animateToLocation(
        center: MyLatLng,
        zoomLevel: Float?,
        finishCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        // A null zoomLevel uses newLatLng, which keeps the current zoom. Both callback classes
        // route finish to finishCallback and cancel to cancelCallback, so either branch reports
        // the outcome the same way.
        if (zoomLevel != null) {
            delegate.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(center.latitude, center.longitude),
                    zoomLevel
                ),
                CameraFinishCallback(finishCallback, cancelCallback)
            )
        } else {
            delegate.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(center.latitude, center.longitude)
                ),
                CameraCancelCallback(finishCallback, cancelCallback)
            )
        }
    }

    override fun initialize(context: Context) {
        delegate.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
    }

    // Zoom level at which the circle's diameter spans about 500 units
    override fun getMarkerZIndex(id: String): Float {
        // An unknown id returns the camera zoom. A 1000 m radius gives 2000 / 500 = 4 and log2 4 =
        // 2, so the result is 14. A 250 m radius gives 16, each doubling of the radius lowers the
        // result by 1, and a radius of 0 gives positive infinity.
        var zIndex = delegate.cameraPosition.zoom
        circles[id]?.let {
            val radius = it.radius
            zIndex = (16 - ln(radius * 2 / 500) / ln(2.0)).toFloat()
        }
        return zIndex
    }

    override fun setOnCameraMoveListener(callback: () -> Unit) {
        try {
            // Repeating init's cachedZoom refresh keeps the cache current whichever of the two
            // lambdas U ends up calling.
            delegate.a.U(p_2 { cachedZoom = delegate.cameraPosition.zoom; callback() })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getCameraPosition(): MapBounds {
        // Unlike getCenter, these bounds come from the live visible region and so follow the
        // camera.
        val southWest = delegate.projection.visibleRegion.latLngBounds.southwest.toInfo()
        val northEast = delegate.projection.visibleRegion.latLngBounds.northeast.toInfo()
        return MapBounds(southWest, northEast)
    }

    override fun setMapStyle(mapId: String?) {
        // A null or unknown id changes nothing.
        circles[mapId]?.remove()
        circles.remove(mapId)
    }

    override fun getLatLngFromPoint(point: Point): MyLatLng {
        // Pixels are measured from the map view's top-left corner and converted through the
        // current camera, so the result for a given point changes as the camera moves.
        val latLng = delegate.projection.fromScreenLocation(point)
        return MyLatLng(latLng.latitude, latLng.longitude)
    }

    override fun getCenterLatLng(): MyLatLng {
        val latLng = delegate.cameraPosition.target
        return MyLatLng(latLng.latitude, latLng.longitude)
    }

    override fun createCameraBounds(width: Int, height: Int): MapBounds {
        // The builder turns a top-left of (10, 20) and a bottom-right of (9, 21) into southwest
        // (9, 20) and northeast (10, 21); with a rotated or tilted camera these two corners need
        // not bound the whole view.
        val topLat = getLatLngFromPoint(Point(0, 0))
        val bottomLat =
            getLatLngFromPoint(Point(width, height))
        val bounds = LatLngBounds.Builder()
            .include(LatLng(topLat.latitude, topLat.longitude))
            .include(LatLng(bottomLat.latitude, bottomLat.longitude))
            .build()
        return MapBounds(bounds.southwest.toInfo(), bounds.northeast.toInfo())
    }

    override fun removeAllMarkers() {
        try {
            (delegate.uiSettings.b as IUiSettingsDelegate).s()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun animateCamera(update: MapCameraUpdate, zoomLevel: Float, duration: Int) {
        // A null target does nothing. A non-zero height selects the bounds branch, whose !! throws
        // NullPointerException unless bounds and width are set; a null or 0 height moves to target
        // at zoomLevel instead.
        update.target?.let { target ->
            val cameraUpdate = if (update.height != null && update.height != 0) {
                val latLngBounds = update.bounds!!.toLatLngBounds()
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    update.width!!,
                    update.height!!,
                    duration
                )
            } else {
                CameraUpdateFactory.newLatLngZoom(
                    target.toLatLng(),
                    zoomLevel
                )
            }
            try {
                delegate.a.s1(cameraUpdate.a as IObjectWrapper)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun addMarker(point: LatLngInfo, icon: Drawable?) {
        // The returned Marker is not kept, so this class holds no handle to it.
        delegate.addMarker(
            MarkerOptions()
                .icon(icon.createBitmap())
                .position(point.toLatLng())
        )
    }
}
