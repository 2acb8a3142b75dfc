// Stands in for the shrunk androidx.core.app.ActivityRecreator (androidx core's activity recreation on old
// platforms): the reflective members ActivityCompat.recreate reaches; each is null where this platform lacks it.
package f0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f_2 {
    /** The main thread's handler the relaunch steps are posted to. */
    public static final Handler g = new Handler(Looper.getMainLooper());
    /** Activity.mMainThread. */
    public static final Field b = field("mMainThread");
    /** Activity.mToken. */
    public static final Field c = field("mToken");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method d = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method e = method("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity (API 26/27 form). */
    public static final Method f = method("requestRelaunchActivity", IBinder.class, java.util.List.class, java.util.List.class,
            int.class, boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class,
            boolean.class, boolean.class);

    private f_2() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Follows the activity being recreated, and the token of the relaunch. */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public Object token;
        public Activity activity;
        public boolean destroyed;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
        }

        /**
         * Empty in this stub, unlike androidx's ActivityRecreator, whose callbacks mark here that
         * the followed activity has started.
         */
        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        /**
         * Empty in this stub, unlike androidx, whose callbacks here may queue a stop for the old
         * activity once it is destroyed and a new one has not started.
         */
        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity = null;
                destroyed = true;
            }
        }
    }
}
