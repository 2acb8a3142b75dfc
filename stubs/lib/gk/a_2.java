// Stand-in for Hilt's DefaultViewModelFactories (shrunk name). Without generated view-model bindings, Hilt's
// fragment factory hands every request on to the fragment's own default factory, so that factory is returned.
package gk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 {
    private a_2() {
    }

    /** getFragmentFactory. */
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return delegateFactory;
    }
}
