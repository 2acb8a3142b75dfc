// Stand-in for an array hashing helper under its shrunk name (po.a_2), as app.map.tiles.GridKey calls it; hands on
// to java.util.Arrays.
package po;

import java.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static int g(short[][] array) {
        return Arrays.deepHashCode(array);
    }

    public static int f(short[] array) {
        return Arrays.hashCode(array);
    }
}
