// Stand-in for the Kotlin runtime's string helpers (kotlin.text.StringsKt) under their shrunk names;
// each method hands on to the real StringsKt.
package ul;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    /** isBlank. */
    public static boolean O(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace(text, oldValue, newValue), case-sensitive. */
    public static String S(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
