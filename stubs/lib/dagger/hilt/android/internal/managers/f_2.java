// Stand-in for Hilt's FragmentComponentManager (shrunk name). As in Hilt, a fragment's component comes from the
// application, which must be a component holder (jk.b_2); here the application's component serves fragments.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public final class f_2 {
    private final Fragment fragment;
    private Object component;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** generatedComponent: made once, from the host activity's application. */
    public Object j() {
        if (component == null) {
            Object application = fragment.requireActivity().getApplication();
            if (!(application instanceof jk.b_2)) {
                throw new IllegalStateException("Hilt Fragments must be attached to an application that holds a component, found: " + application);
            }
            component = ((jk.b_2) application).j();
        }
        return component;
    }

    /** findActivity: unwraps the context until an Activity is found. */
    public static Activity b(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalStateException("Could not find an Activity in the parent context chain for: " + context);
    }
}
