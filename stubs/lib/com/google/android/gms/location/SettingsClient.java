// Stand-in for Play services' location SettingsClient: without Play services, it checks the device's own location
// setting. While location is off the task fails with a resolvable error (RESOLUTION_REQUIRED, 6) whose resolution
// opens the system's location settings.
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import ne.g_2;
import ne.j_2;

public final class SettingsClient {
    private final Activity activity;

    public SettingsClient(Activity activity) {
        this.activity = activity;
    }

    public g_2 checkLocationSettings() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (LocationManagerCompat.isLocationEnabled(manager)) {
            return j_2.e(null);
        }
        PendingIntent resolution = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new g_2(null, new ResolvableApiException(new Status(6, resolution)));
    }
}
