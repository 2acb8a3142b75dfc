package app.camera

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * A map area given by its south-west and north-east corners. Open, so a map marker can stand for
 * the area it covers.
 */
open class CameraBounds(
    val southWest: LatLngInfo,
    val northEast: LatLngInfo
)
