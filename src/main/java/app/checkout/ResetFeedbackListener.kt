/*
 * One-shot layout listener that, on the view's next layout change, unregisters itself and resets
 * the feedback button to no rating.
 */
package app.checkout

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackRating

class ResetFeedbackListener(private val feedbackButton: UserFeedbackButton) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int
    ) {
        // Removing first stops later layout changes from resetting the button again.
        view.removeOnLayoutChangeListener(this)
        feedbackButton.setupViews(FeedbackRating.NONE)
    }
}
