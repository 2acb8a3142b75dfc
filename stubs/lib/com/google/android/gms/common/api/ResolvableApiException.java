// Stand-in for Play services' ResolvableApiException: b is its Status (shrunk field name).
package com.google.android.gms.common.api;

public class ResolvableApiException extends Exception {
    public final Status b;

    public ResolvableApiException(Status status) {
        super(String.valueOf(status.a));
        this.b = status;
    }
}
