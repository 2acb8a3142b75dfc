package app.filter

import app.camera.CameraBounds
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Whether a position lies in [bounds], e.g. the map's visible area.
 */
class ItemFilter(private val bounds: CameraBounds) {
    fun matches(position: LatLngInfo?): Boolean = position != null &&
        position.latitude in bounds.southWest.latitude..bounds.northEast.latitude &&
        position.longitude in bounds.southWest.longitude..bounds.northEast.longitude
}
