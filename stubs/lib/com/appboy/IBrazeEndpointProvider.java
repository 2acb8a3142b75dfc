// Stand-in for the Braze (Appboy) SDK's custom endpoint provider interface.
package com.appboy;

import android.net.Uri;

public interface IBrazeEndpointProvider {
    Uri getApiEndpoint(Uri brazeEndpoint);
}
