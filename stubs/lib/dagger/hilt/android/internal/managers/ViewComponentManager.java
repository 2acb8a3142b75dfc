// Stand-in for Hilt's ViewComponentManager: only its FragmentContextWrapper, a context wrapper that ties a
// fragment to the context its views are inflated with.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class ViewComponentManager {
    private ViewComponentManager() {
    }

    public static final class FragmentContextWrapper extends ContextWrapper {
        private final Fragment fragment;
        private LayoutInflater inflater;

        public FragmentContextWrapper(Context base, Fragment fragment) {
            super(base);
            this.fragment = fragment;
        }

        public FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
            super(baseInflater.getContext());
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            // Inflaters asked of this context inflate with it, as the fragment's views expect.
            if (LAYOUT_INFLATER_SERVICE.equals(name)) {
                if (inflater == null) {
                    inflater = ((LayoutInflater) getBaseContext().getSystemService(name)).cloneInContext(this);
                }
                return inflater;
            }
            return getBaseContext().getSystemService(name);
        }
    }
}
