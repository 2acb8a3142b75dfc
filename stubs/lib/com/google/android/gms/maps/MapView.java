// Stand-in for the Google Maps SDK's MapView (play-services-maps): a plain, empty FrameLayout holding one
// GoogleMap (no tiles are drawn). The camera survives onSaveInstanceState/onCreate; onDestroy drops the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "MapViewBundleKey";

    private GoogleMap map;
    /** The last lifecycle call forwarded by the host, e.g. "onResume". */
    public String lifecycleState = "";

    public MapView(Context context) {
        super(context);
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map());
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleState = "onCreate";
        Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        if (state != null) {
            map().a.camera = new CameraPosition(
                    new LatLng(state.getDouble("lat"), state.getDouble("lng")), state.getFloat("zoom"));
        }
    }

    /**
     * onStart through onStop only record their name; the SDK's MapView starts, resumes, pauses and
     * stops the map with them.
     */
    public void onStart() {
        lifecycleState = "onStart";
    }

    public void onResume() {
        lifecycleState = "onResume";
    }

    public void onPause() {
        lifecycleState = "onPause";
    }

    public void onStop() {
        lifecycleState = "onStop";
    }

    public void onDestroy() {
        lifecycleState = "onDestroy";
        map = null;
    }

    /**
     * Empty here; the SDK's MapView passes this on so the map frees memory.
     */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            Bundle state = new Bundle();
            state.putDouble("lat", map.a.camera.target.latitude);
            state.putDouble("lng", map.a.camera.target.longitude);
            state.putFloat("zoom", map.a.camera.zoom);
            outState.putBundle(STATE_KEY, state);
        }
    }
}
