// Stand-in for the Google Maps SDK's internal binder wrapper of GoogleMap.OnMapLoadedCallback, under the shrunk
// name the app uses; the map delegate calls it once the map is loaded.
package ce;

import com.google.android.gms.maps.GoogleMap;

public final class o_2 {
    private final GoogleMap.OnMapLoadedCallback callback;

    public o_2(GoogleMap.OnMapLoadedCallback callback) {
        this.callback = callback;
    }

    public void onMapLoaded() {
        callback.onMapLoaded();
    }
}
