// Stand-in for the Google Maps SDK's GoogleMap (play-services-maps): the called members only, on the state kept
// by its delegate (field a, which the app also calls directly). Nothing is rendered.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.internal.CameraChange;
import com.google.android.gms.maps.internal.GoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONException;

public final class GoogleMap {
    public final GoogleMapDelegate a;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(View view) {
        a = new GoogleMapDelegate(view);
    }

    public CameraPosition getCameraPosition() {
        return a.camera;
    }

    public Projection getProjection() {
        return new Projection(a.camera, a.width(), a.height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, a.circles);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, a.polygons);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, a.markers);
    }

    /** Removes every circle, polygon and marker. */
    public void clear() {
        a.circles.clear();
        a.polygons.clear();
        a.markers.clear();
    }

    /** Applies the style; false (style unchanged) when it is not a JSON array of style rules. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            a.style = null;
            return true;
        }
        try {
            new JSONArray(style.json);
        } catch (JSONException e) {
            return false;
        }
        a.style = style.json;
        return true;
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        a.animate((CameraChange) update.a, callback);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
