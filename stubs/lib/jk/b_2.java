// Stand-in for Hilt's GeneratedComponentManager (shrunk name): the holder of a generated component.
package jk;

public interface b_2 {
    /** generatedComponent. */
    Object j();
}
