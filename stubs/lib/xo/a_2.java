// Stand-in for a shrunk logging library facade (a Timber-like "Forest"): messages go to android.util.Log.
package xo;

import android.util.Log;

public final class a_2 {
    /** The logger that callers reach as a_2.a. */
    public static final Forest a = new Forest();

    private a_2() {
    }

    public static final class Forest {
        /** Logs a debug message. */
        public void c(String message) {
            Log.d("App", message);
        }
    }
}
