package app.render

import app.cluster.ClusterItem
import app.map2.MapController

/**
 * Draws map items as markers on the map of [mapController].
 */
internal class ClusterRenderer(private val mapController: MapController) {

    /** Replaces the markers with one per item that has a position. */
    fun render(items: List<ClusterItem>) {
        mapController.removeAllMarkers()
        items.forEach { item -> item.position?.let { mapController.addMarker(it, null) } }
    }

    fun clear() {
        mapController.removeAllMarkers()
    }
}
