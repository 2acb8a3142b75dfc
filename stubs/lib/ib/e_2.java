// Stands in for the Facebook SDK's app-event utility (facebook-core, shrunk): an activity's root view.
package ib;

import android.app.Activity;
import android.view.View;

public final class e_2 {
    private e_2() {
    }

    public static View b(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootView();
    }
}
