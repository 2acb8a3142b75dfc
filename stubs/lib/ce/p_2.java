// Stand-in for the Google Maps SDK's internal binder wrapper of GoogleMap.OnCameraMoveListener, under the shrunk
// name the app uses; the map delegate calls it on each camera change.
package ce;

import com.google.android.gms.maps.GoogleMap;

public final class p_2 {
    private final GoogleMap.OnCameraMoveListener listener;

    public p_2(GoogleMap.OnCameraMoveListener listener) {
        this.listener = listener;
    }

    public void onCameraMove() {
        listener.onCameraMove();
    }
}
