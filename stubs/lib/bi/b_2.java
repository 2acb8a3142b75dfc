// Stands in for Firebase components' Provider (shrunk name).
package bi;

public interface b_2<T> {
    T get();
}
