// Stands in for a shrunk helper the compiler outlined: reads a boolean preference whose key is prefix + suffix;
// hands on to SharedPreferences.
package androidx.appcompat.widget;

import android.content.SharedPreferences;

public final class z1_2 {
    private z1_2() {
    }

    /** preferences.getBoolean(prefix + suffix, defaultValue). */
    public static boolean f(String prefix, String suffix, SharedPreferences preferences, boolean defaultValue) {
        return preferences.getBoolean(prefix + suffix, defaultValue);
    }
}
