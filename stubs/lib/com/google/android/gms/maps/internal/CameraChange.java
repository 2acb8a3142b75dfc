// Part of the Google Maps SDK stand-in (play-services-maps): the camera change a CameraUpdate wraps, worked out
// against the current camera and the map's size in pixels.
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraChange implements IObjectWrapper {
    public abstract CameraPosition apply(CameraPosition current, int width, int height);
}
