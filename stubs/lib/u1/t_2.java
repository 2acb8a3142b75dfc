// Stands in for an unidentified shrunk library class that DispatchRunnable kind 2 only checks its target against.
package u1;

public final class t_2 {
}
