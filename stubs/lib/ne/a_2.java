// Stands in for Play services' task Continuation (shrunk name).
package ne;

public interface a_2 {
    Object h(g_2 task);
}
