// Stands in for a shrunk AppCompat delegate step run on a Context (the per-app locale sync of later AppCompat
// versions). AppCompat 1.3 keeps no per-app locale, so there is nothing to sync.
package h;

import android.content.Context;

public final class g_2 {
    private g_2() {
    }

    public static void G(Context context) {
    }
}
