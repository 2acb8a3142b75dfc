/*
 * Turns a centre and a radius into camera bounds by offsetting the centre once toward negative and
 * once toward positive latitude and longitude.
 */
package marker

import app.camera.CameraBounds
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlin.math.cos

/**
 * A marked position with the radius around it; as camera bounds it covers that circle.
 */
class MapMarker(val position: LatLngInfo, val radiusMeters: Double) :
    CameraBounds(offset(position, radiusMeters, -1.0), offset(position, radiusMeters, 1.0)) {

    private companion object {
        /**
         * Metres in one degree of latitude, also used as the length of a longitude degree at the
         * equator.
         */
        const val METERS_PER_DEGREE = 111_320.0

        fun offset(center: LatLngInfo, meters: Double, sign: Double): LatLngInfo {
            val latitudeDelta = meters / METERS_PER_DEGREE
            // Longitude degrees shrink with cos(latitude). At latitude 60, 1000 m becomes
            // 1000/(111320×0.5) ≈ 0.01797°, twice the latitude offset.
            val longitudeDelta = meters / (METERS_PER_DEGREE * cos(Math.toRadians(center.latitude)))
            return LatLngInfo(center.latitude + sign * latitudeDelta, center.longitude + sign * longitudeDelta)
        }
    }
}
