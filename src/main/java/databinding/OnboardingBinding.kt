/*
 * Inflates the onboarding layout and holds its ViewPager2 of pages and its restart button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R

/**
 * Binding of layout fragment_onboarding: the pages and the restart button.
 */
class OnboardingBinding private constructor(
    @JvmField val root: View,
    @JvmField val onboardingViewPager: ViewPager2,
    @JvmField val restartButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardingBinding {
            // When attachToParent is true and parent is given, inflate returns parent, so root is
            // then the parent and both lookups search its tree.
            val root = inflater.inflate(R.layout.fragment_onboarding, parent, attachToParent)
            return OnboardingBinding(root, root.findViewById(R.id.onboardingViewPager), root.findViewById(R.id.restartButton))
        }
    }
}
