package app.checkout

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.views.CheckoutBinding
import app.dispatch.SharedClickListener
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Asks for a mood (sad, neutral, happy) and an optional text, and sends them as the user's
 * feedback for [feedbackContext] and [experiment]. Picking the first mood grows the sheet to show
 * the text field and the send button.
 */
class UserFeedbackBottomSheet(
    private val activity: FragmentActivity,
    private val feedbackContext: FeedbackContext,
    private val experiment: String
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    val binding = CheckoutBinding.inflate(layoutInflater)
    var feedbackType = FeedbackRating.NONE

    /** The container's height once first laid out. */
    var sheetHeight = 0

    /** The container's height as the grow animation sets it. */
    var currentHeight = 0

    private val buttons = listOf(binding.sadButton, binding.neutralButton, binding.happyButton)

    init {
        setContentView(binding.root)
        buttons.zip(listOf(FeedbackRating.SAD, FeedbackRating.NEUTRAL, FeedbackRating.HAPPY)).forEach { (button, rating) ->
            button.feedbackContext = feedbackContext
            button.feedbackRating = rating
            button.addOnLayoutChangeListener(ResetFeedbackListener(button))
        }
        binding.sadButton.setOnClickListener { onRatingSelected(FeedbackRating.SAD) }
        binding.neutralButton.setOnClickListener(SharedClickListener(15, this))
        // Any ClickActionListener action id past the listed ones is the happy rating of a ListSheet.
        binding.happyButton.setOnClickListener(ClickActionListener(13, this))
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHeightListener(binding.container, this) { currentHeight = sheetHeight }
        )
        binding.actionButton.setOnClickListener { submit() }
    }

    fun onRatingSelected(rating: FeedbackRating) {
        val first = feedbackType == FeedbackRating.NONE
        feedbackType = rating
        buttons.forEach { it.setupViews(rating) }
        if (first) {
            binding.feedbackInput.visibility = View.VISIBLE
            binding.container.viewTreeObserver.addOnGlobalLayoutListener(
                AnimateHeightListener(binding.container, this, listOf(binding.feedbackInput), binding)
            )
        }
    }

    private fun submit() {
        binding.actionButton.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        activity.lifecycleScope.launch {
            FeedbackSubmitCoroutine(this@UserFeedbackBottomSheet, feedbackContext, experiment, binding).invoke()
            // Without the sent state the send failed (its error is shown): the user may send again.
            if (binding.resultView.visibility != View.VISIBLE) {
                binding.loadingView.visibility = View.GONE
                binding.actionButton.visibility = View.VISIBLE
            }
        }
    }
}
