package app.render

import app.cluster.ClusterItem
import app.map.MapController

/**
 * Draws map items as markers on the map of [mapController], which shows nothing else: the items
 * of one place are clustered under one marker.
 */
internal class ClusterRenderer(private val mapController: MapController) {

    /** Replaces the markers with one per position that items have. */
    fun render(items: List<ClusterItem>) {
        mapController.clear()
        items.mapNotNull { it.position }.distinctBy { it.latitude to it.longitude }.forEach { mapController.addMarker(it, null) }
    }

    fun clear() {
        mapController.clear()
    }
}
