// Stand-in for the marker-clustering library's cluster manager, under the shrunk name app.map.markers.MarkerListener
// names, with the two nested listener types it uses; no member of them is called.
package aj;

public final class c_2 {
    private c_2() {
    }

    public interface b_2<T extends aj.b_2> {
    }

    public interface e_2<T extends aj.b_2> {
    }
}
