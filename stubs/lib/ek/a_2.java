// Stand-in for Hilt's FragmentGetContextFix (shrunk name). The fix is on unless the app turns it off, and this
// app does not, so the answer is always "not disabled".
package ek;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** isFragmentGetContextFixDisabled. */
    public static boolean a(Context context) {
        return false;
    }
}
