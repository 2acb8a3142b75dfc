// Stand-in for the Google Maps SDK's internal binder wrapper of GoogleMap.OnMarkerClickListener, under the shrunk
// name the app uses; the map delegate calls it when a marker is tapped.
package ce;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class n_2 {
    private final GoogleMap.OnMarkerClickListener listener;

    public n_2(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }

    public boolean onMarkerClick(Marker marker) {
        return listener.onMarkerClick(marker);
    }
}
