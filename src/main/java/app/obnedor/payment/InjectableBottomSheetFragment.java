/*
 * Sets up Hilt injection for a bottom sheet dialog fragment that must be an
 * EmbeddedPaymentFragment. On attach it builds a wrapped Context, lazily creates a component
 * manager under a lock, and passes this fragment once to FragmentInjector.injectFragment. The
 * wrapped context is returned from getContext and used to clone the layout inflater, and the
 * default ViewModel factory is routed through gk.a_2.b. Apart from the injector type and the cast
 * target, the code matches InjectableBottomSheet.
 */
package app.obnedor.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import errors.ErrorUtils;

/**
 * A bottom sheet fragment that wires itself up with Hilt's injected dependencies.
 */
public abstract class InjectableBottomSheetFragment extends BottomSheetDialogFragment implements jk.b_2 {

    /**
     * Set before injecting, so neither onAttach overload injects a second time even though both
     * may run for one attachment.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAttached;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    /**
     * Guards only the creation of componentManager; reads after creation take no lock.
     */
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // With no base context and contextAttached still false, no wrapper is created and null is
        // returned.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object j() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) { // Inject dependencies only once
            injected = true;
            // j() must return an object implementing FragmentInjector, and this must be an
            // EmbeddedPaymentFragment, or the casts throw ClassCastException.
            FragmentInjector injector = (FragmentInjector) j();
            EmbeddedPaymentFragment fragment = (EmbeddedPaymentFragment) this;
            injector.injectFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater request gets a new wrapper around the inflater, separate from the
        // contextWrapper field.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextAttached = ek.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach whose activity does not match f_2.b of the stored wrapper; with
        // no wrapper yet the check passes.
        ErrorUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");
        initContext();
        if (!injected) { // Inject dependencies only once
            injected = true;
            FragmentInjector injector = (FragmentInjector) j();
            EmbeddedPaymentFragment fragment = (EmbeddedPaymentFragment) this;
            injector.injectFragment(fragment);
        }
    }
}
