// Stands in for the Facebook SDK's suggested-events click listener (facebook-core, shrunk). The SDK would report
// the taps to Facebook; the stand-in only keeps which views of which screen it is attached to.
package mb;

import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class g_2 {
    private g_2() {
    }

    public static final class a_2 {
        /** Attached views and the screen each belongs to. */
        public static final Map<View, String> attached = Collections.synchronizedMap(new WeakHashMap<View, String>());

        private a_2() {
        }

        public static void b(View host, View rootView, String activityName) {
            attached.put(host, activityName);
        }
    }
}
