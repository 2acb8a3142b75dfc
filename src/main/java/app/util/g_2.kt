package app.util

/**
 * App helpers kept under this shrunk name by the build: element-wise array comparison and others.
 */
object g_2 {

    /** True when both 2-D arrays have the same rows, element by element (or both are null). */
    @JvmStatic
    fun D(a: Array<ShortArray>?, b: Array<ShortArray>?): Boolean = java.util.Arrays.deepEquals(a, b)

    /** True when both arrays hold the same elements (or both are null). */
    @JvmStatic
    fun C(a: ShortArray?, b: ShortArray?): Boolean = java.util.Arrays.equals(a, b)

    /** A map holding the one pair. */
    @JvmStatic
    fun <A, B> X(pair: bl.h_2<A, B>): Map<A, B> = mapOf(pair.pair)
}
