// Stands in for the Facebook SDK's suggested-events view observer (facebook-core, shrunk): started for an
// activity, it has the app's merged runnable (DeferredActionRunnable type 11) walk the activity's views.
package mb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.ui.listeners.DeferredActionRunnable;

public final class e_2 {
    public final WeakReference<Activity> b;

    public e_2(Activity activity) {
        this.b = new WeakReference<>(activity);
    }

    /** Attaches the click listeners once the activity's views are laid out. */
    public void startTracking() {
        new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(11, this));
    }
}
