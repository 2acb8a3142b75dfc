// Stands in for the Facebook SDK's crash shield (facebook-core, shrunk): a class that failed once is skipped.
package tb;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(new HashSet<>());

    private a_2() {
    }

    /** True when o has failed before. */
    public static boolean b(Object o) {
        return crashed.contains(o);
    }

    /** Records that o failed with t. */
    public static void a(Object o, Throwable t) {
        crashed.add(o);
        Log.w("FacebookStandIn", "disabled " + o, t);
    }
}
