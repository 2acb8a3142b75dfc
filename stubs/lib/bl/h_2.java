// Stands in for the shrunk name of kotlin.Pair, for Java callers; hands on to the real Pair.
package bl;

public final class h_2<A, B> {
    public final kotlin.Pair<A, B> pair;

    public h_2(A first, B second) {
        this.pair = new kotlin.Pair<>(first, second);
    }
}
