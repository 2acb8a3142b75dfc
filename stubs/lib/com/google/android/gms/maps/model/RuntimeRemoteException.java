// Stand-in for the Google Maps SDK's RuntimeRemoteException (play-services-maps): an unchecked RemoteException.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
