// Stand-in for the Google Maps SDK's internal IUiSettingsDelegate (play-services-maps). The app calls it through
// the shrunk, argument-less names below; which setting each name stood for cannot be read from the app, so the
// stand-in turns one UI setting on per name (see UiSettings.State).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IUiSettingsDelegate {
    void n() throws RemoteException;

    void A() throws RemoteException;

    void J() throws RemoteException;

    void E() throws RemoteException;

    void G() throws RemoteException;

    void p() throws RemoteException;

    void N() throws RemoteException;

    void s() throws RemoteException;
}
