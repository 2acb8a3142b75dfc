// Stands in for Play services' Preconditions (shrunk name).
package dd;

public final class o_2 {
    private o_2() {
    }

    /** checkNotNull. */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty: the text must be neither null nor empty. */
    public static String g(String string, Object errorMessage) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }
}
