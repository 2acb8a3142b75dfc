// Stands in for an unidentified shrunk library class that DispatchRunnable kind 3 only checks its target against.
package u1;

public final class v_2 {
}
