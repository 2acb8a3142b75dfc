// Stands in for the shrunk name of androidx.core's ContextCompat; hands on to the real one.
package g0;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** ContextCompat.getColorStateList. */
    public static ColorStateList c(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /** ContextCompat.getColor. */
    public static int b(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
