// Stand-in for the Google Maps SDK's UiSettings (play-services-maps); field b is the settings delegate the app
// calls directly.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IUiSettingsDelegate;

public final class UiSettings {
    public final IUiSettingsDelegate b = new State();

    /** The UI settings of one map; each delegate call turns one of them on. */
    public static final class State implements IUiSettingsDelegate {
        public boolean mapToolbarEnabled;
        public boolean compassEnabled;
        public boolean indoorLevelPickerEnabled;
        public boolean myLocationButtonEnabled;
        public boolean zoomControlsEnabled;
        public boolean scrollGesturesEnabled;
        public boolean zoomGesturesEnabled;
        public boolean rotateGesturesEnabled;

        @Override
        public void n() {
            mapToolbarEnabled = true;
        }

        @Override
        public void A() {
            compassEnabled = true;
        }

        @Override
        public void J() {
            indoorLevelPickerEnabled = true;
        }

        @Override
        public void E() {
            myLocationButtonEnabled = true;
        }

        @Override
        public void G() {
            zoomControlsEnabled = true;
        }

        @Override
        public void p() {
            scrollGesturesEnabled = true;
        }

        @Override
        public void N() {
            zoomGesturesEnabled = true;
        }

        @Override
        public void s() {
            rotateGesturesEnabled = true;
        }
    }
}
