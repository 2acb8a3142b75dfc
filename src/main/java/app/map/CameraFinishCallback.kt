/*
 * Routes a map camera animation's end to onFinished when it completes and to onCancelled when it
 * is interrupted.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class CameraFinishCallback(
    private val onFinished: () -> Unit,
    private val onCancelled: () -> Unit
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        onFinished()
    }

    override fun onCancel() {
        onCancelled()
    }
}
