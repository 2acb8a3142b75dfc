// Stand-in for the Google Maps SDK's internal map delegate (play-services-maps), reached by the app through
// GoogleMap.a and the shrunk method names below. It holds the map's state (camera, shapes, listeners, style);
// nothing is rendered. Animations end at once, and their callback runs on the next main-looper turn.
package com.google.android.gms.maps.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

import ce.n_2;
import ce.o_2;
import ce.p_2;

public final class GoogleMapDelegate {
    public static final float DEFAULT_ZOOM = 2f;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), DEFAULT_ZOOM);
    public final List<Circle> circles = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public String style;
    public boolean myLocationEnabled;
    public p_2 cameraMoveListener;
    public n_2 markerClickListener;
    public o_2 mapLoadedCallback;
    private GoogleMap.CancelableCallback animationCallback;
    private Runnable animationEnd;

    public GoogleMapDelegate(View view) {
        this.view = view;
    }

    /** The map's width in pixels; before layout, the screen's. */
    public int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sets the camera-move listener (null clears it). */
    public void U(p_2 listener) throws RemoteException {
        cameraMoveListener = listener;
    }

    /** Puts the zoom back to its initial level. */
    public void x() throws RemoteException {
        moveTo(new CameraPosition(camera.target, DEFAULT_ZOOM));
    }

    /** Hides every open info window. */
    public void I() throws RemoteException {
        for (Marker marker : markers) {
            marker.infoWindowShown = false;
        }
    }

    public void K(boolean enabled) throws RemoteException {
        myLocationEnabled = enabled;
    }

    /** Sets the marker-click listener (null clears it). */
    public void d1(n_2 listener) throws RemoteException {
        markerClickListener = listener;
    }

    /** Stops a running camera animation; its callback gets onCancel. */
    public void q() throws RemoteException {
        stopAnimation();
    }

    /** Sets the map-loaded callback (null clears it); the map counts as loaded, so it runs on the next turn. */
    public void r0(final o_2 callback) throws RemoteException {
        mapLoadedCallback = callback;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (mapLoadedCallback == callback) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    /** Moves the camera. */
    public void E0(IObjectWrapper update) throws RemoteException {
        stopAnimation();
        moveTo(((CameraChange) update).apply(camera, width(), height()));
    }

    /** Animates the camera. */
    public void s1(IObjectWrapper update) throws RemoteException {
        animate((CameraChange) update, null);
    }

    public void animate(CameraChange change, GoogleMap.CancelableCallback callback) {
        stopAnimation();
        moveTo(change.apply(camera, width(), height()));
        animationCallback = callback;
        animationEnd = new Runnable() {
            @Override
            public void run() {
                GoogleMap.CancelableCallback finished = animationCallback;
                animationEnd = null;
                animationCallback = null;
                if (finished != null) {
                    finished.onFinish();
                }
            }
        };
        main.post(animationEnd);
    }

    private void stopAnimation() {
        if (animationEnd != null) {
            main.removeCallbacks(animationEnd);
            GoogleMap.CancelableCallback cancelled = animationCallback;
            animationEnd = null;
            animationCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    private void moveTo(CameraPosition position) {
        camera = position;
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }
}
