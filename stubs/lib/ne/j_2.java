// Stands in for Play services' Tasks (shrunk name).
package ne;

public final class j_2 {
    private j_2() {
    }

    /** forResult. */
    public static g_2 e(Object result) {
        return new g_2(result, null);
    }
}
