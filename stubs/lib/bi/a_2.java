// Stands in for Firebase components' Deferred (shrunk name): only its nested handler interface is used.
package bi;

public interface a_2 {
    /** Deferred.DeferredHandler: receives the provider once the deferred component is available. */
    interface a_3 {
        void f(b_2 provider);
    }
}
