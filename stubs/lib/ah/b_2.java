// Stand-in for a shrunk string-building helper of the Kotlin/JDK runtime: appends two parts to a builder
// and returns its text.
package ah;

public final class b_2 {
    private b_2() {
    }

    public static String f(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
