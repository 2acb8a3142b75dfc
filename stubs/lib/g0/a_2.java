// Stands in for the shrunk name of androidx.core's ContextCompat; hands on to the real one.
package g0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** ContextCompat.getColor. */
    public static int b(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
