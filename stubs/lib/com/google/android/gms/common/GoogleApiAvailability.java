// Stand-in for Google Play services' GoogleApiAvailability: this device has no Play services, so
// an error can only be described; no Play notification is posted.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public String getErrorString(int errorCode) {
        return "Google Play services unavailable (" + errorCode + ")";
    }

    public void showErrorNotification(Context context, int errorCode) {
        android.util.Log.w("GoogleApiAvailability", getErrorString(errorCode));
    }
}
