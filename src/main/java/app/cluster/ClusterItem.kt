package app.cluster

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Something drawn on the map at a position (none when unknown).
 */
interface ClusterItem {
    val position: LatLngInfo?
}
