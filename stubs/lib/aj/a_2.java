// Stand-in for the marker-clustering library's cluster type (a group of items), under the shrunk name
// app.map.markers.MarkerListener names; no member of it is called.
package aj;

public interface a_2<T extends b_2> {
}
