// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps); field a is the wrapped change the app
// hands to the map delegate directly.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    public final IObjectWrapper a;

    CameraUpdate(IObjectWrapper a) {
        this.a = a;
    }
}
