/*
 * Draws one rating choice of a feedback row, whose background and icon show whether this button's
 * own rating, feedbackRating, is the one passed in. The binding is built first, then the two
 * rating fields, then init applies the look once. Later choices come in through setupViews, which
 * sets the icon and then the background from the same comparison.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import databinding.UserFeedbackButtonBinding

class UserFeedbackButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Inflated without attaching so it can be added explicitly. The root must be a LinearLayout
     * holding R.id.icon, otherwise construction fails on the cast or with the
     * NullPointerException.
     */
    var binding: UserFeedbackButtonBinding =
        LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false).let { view ->
            addView(view)
            val root = view as LinearLayout
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.icon),
                )
            UserFeedbackButtonBinding(root, icon)
        }
    var feedbackContext: FeedbackContext = FeedbackContext.DEFAULT
    var feedbackRating: FeedbackRating = FeedbackRating.NONE

    init {
        // Before the first layout the styling is deferred, and the lambda reads feedbackRating
        // only when it runs, so a rating assigned right after construction is still used. Because
        // the view's own rating is passed, this first pass always matches and gives the green
        // background.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            doOnNextLayout { setupViews(feedbackRating) }
        } else setupViews(feedbackRating)
    }

    private fun setButton(rating: FeedbackRating) {
        binding.root.apply {
            // Green only when the passed rating equals this button's rating: a HAPPY button given
            // HAPPY turns green, and given SAD turns white.
            background = if (rating == feedbackRating)
                ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_green, null)
            else ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_white, null)
        }
    }

    private fun setIcon(rating: FeedbackRating) {
        binding.icon.apply {
            setImageResource(
                when (feedbackRating) {
                    FeedbackRating.HAPPY -> {
                        if (rating == feedbackRating) R.drawable.ic_user_feedback_happy_selected
                        else R.drawable.ic_user_feedback_happy_default
                    }

                    FeedbackRating.NEUTRAL -> {
                        if (rating == feedbackRating) R.drawable.ic_user_feedback_neutral_selected
                        else R.drawable.ic_user_feedback_neutral_default
                    }

                    FeedbackRating.SAD -> {
                        if (rating == feedbackRating) R.drawable.ic_user_feedback_sad_selected
                        else R.drawable.ic_user_feedback_sad_default
                    }

                    else -> R.drawable.ic_user_feedback_neutral_default
                },
            )
        }
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }
}
