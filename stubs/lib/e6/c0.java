// Stands in for an unidentified shrunk library class whose deferred step DispatchRunnable kind 15 runs; the
// stand-in holds no state, so its step has nothing to do.
package e6;

public final class c0 {
    public static void a(c0 target) {
    }
}
