/*
 * Forwards a map camera animation's completion to onFinished and its interruption to onCancelled.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class CameraCancelCallback(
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
