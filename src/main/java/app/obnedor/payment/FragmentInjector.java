package app.obnedor.payment;

/**
 * Injects the dependencies of an {@link EmbeddedPaymentFragment}.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, from onAttach, guarded by the injected flag.
     */
    void injectFragment(EmbeddedPaymentFragment fragment);
}
