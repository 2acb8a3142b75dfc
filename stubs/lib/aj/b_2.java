// Stand-in for the marker-clustering library's item type (a ClusterItem-like interface), under the shrunk name
// app.map.markers.MarkerListener names; no member of it is called.
package aj;

public interface b_2 {
}
