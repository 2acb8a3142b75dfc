/*
 * Builds typed handles to the favourites list screen: a swipe-to-refresh list, a result view, a
 * loading bar and a nested empty-state binding. inflate creates the layout once, looks up each
 * view by id in its tree and groups the four empty-state views into a FavoriteEmptyStateBinding,
 * so callers reach them through emptyState.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.ResultView

/** Views of R.layout.favorite_list. */
class FavoriteListBinding(
    val root: FrameLayout,
    val contentContainer: LinearLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recycler: RecyclerView,
    val resultView: ResultView,
    val emptyState: FavoriteEmptyStateBinding,
    val loadingView: ProgressBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FavoriteListBinding {
            // Inflating with attach false makes inflate return the layout's own top view, which is
            // what the FrameLayout cast expects; with attach true it would return the parent
            // instead.
            val root = inflater.inflate(R.layout.favorite_list, parent, false) as FrameLayout
            // Attaching is done here by hand so that root stays the layout's own view; with a null
            // parent nothing is attached.
            if (attachToParent) parent?.addView(root)
            return FavoriteListBinding(
                root,
                root.findViewById(R.id.contentContainer),
                root.findViewById(R.id.swipeRefresh),
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.resultView),
                FavoriteEmptyStateBinding(
                    root.findViewById(R.id.emptyState),
                    root.findViewById(R.id.gotoDiscoverBtn),
                    root.findViewById(R.id.emptyTitle),
                    root.findViewById(R.id.animationView)
                ),
                root.findViewById(R.id.loadingView)
            )
        }
    }
}

/** The empty state inside R.layout.favorite_list. */
class FavoriteEmptyStateBinding(
    val container: LinearLayout,
    val gotoDiscoverBtn: Button,
    val emptyTitle: TextView,
    val animationView: LottieAnimationView
)
