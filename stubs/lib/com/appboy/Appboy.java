// Stand-in for the Braze (Appboy) SDK entry class: only the custom-endpoint rewrite (shrunk name k) is called.
package com.appboy;

import android.net.Uri;

public final class Appboy {
    private Appboy() {
    }

    /** Points the SDK's endpoint at the custom host. */
    public static Uri k(Uri brazeEndpoint, String customEndpoint) {
        return brazeEndpoint.buildUpon().encodedAuthority(customEndpoint).build();
    }
}
