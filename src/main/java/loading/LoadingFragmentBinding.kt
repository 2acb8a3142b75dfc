/*
 * Inflates the loading screen layout and holds its animation view and retry button.
 */
package loading

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** Views of R.layout.fragment_loading. */
class LoadingFragmentBinding(val root: LinearLayout, val animationView: LottieAnimationView, val btnRetry: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LoadingFragmentBinding {
            // The cast expects the layout's top view; with attach true and a parent given, inflate
            // returns the parent instead, and LoadingFragment passes false.
            val root = inflater.inflate(R.layout.fragment_loading, parent, attach) as LinearLayout
            return LoadingFragmentBinding(root, root.findViewById(R.id.animationView), root.findViewById(R.id.btnRetry))
        }
    }
}
