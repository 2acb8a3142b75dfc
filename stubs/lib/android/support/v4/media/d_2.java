// Stands in for the shrunk string-building helper the compiler outlined; hands on to java.lang.StringBuilder.
package android.support.v4.media;

public final class d_2 {
    private d_2() {
    }

    /** new StringBuilder(start). */
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
