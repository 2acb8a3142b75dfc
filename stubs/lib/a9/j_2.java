// Stands in for Firebase Crashlytics' Logger (shrunk name); hands on to android.util.Log.
package a9;

import android.util.Log;

public final class j_2 {
    public static final j_2 h = new j_2();

    /** d(message). */
    public void o(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    /** w(message, throwable). */
    public void X(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
