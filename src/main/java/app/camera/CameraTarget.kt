package app.camera

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Where to move the camera: [bounds] fitted into [width] x [height] pixels when a non-zero height
 * is given, else [target] at a zoom level.
 */
class CameraTarget(
    val target: LatLngInfo?,
    val width: Int? = null,
    val height: Int? = null,
    val bounds: CameraBounds? = null
)
