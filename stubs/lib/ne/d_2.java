// Stands in for Play services' OnFailureListener (shrunk name).
package ne;

public interface d_2 {
    void b(Exception exception);
}
