// Stand-in for Play services' Status: e is the resolution PendingIntent (shrunk field name).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int a;
    public final PendingIntent e;

    public Status(int statusCode, PendingIntent resolution) {
        this.a = statusCode;
        this.e = resolution;
    }
}
