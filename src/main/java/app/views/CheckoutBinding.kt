/*
 * Inflates the user-feedback bottom sheet and finds its views by id once, so callers can reach
 * each view as a field; inflate is the only way shown to build it.
 */
package app.views

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.UserFeedbackButton

/**
 * Views of R.layout.user_feedback_bottom_sheet; the root is the container.
 */
class CheckoutBinding(
    val container: LinearLayout,
    val sadButton: UserFeedbackButton,
    val neutralButton: UserFeedbackButton,
    val happyButton: UserFeedbackButton,
    val feedbackInput: EditText,
    val actionButton: Button,
    val loadingView: ProgressBar,
    val resultView: TextView
) {
    /**
     * Another name for container, for code that expects a binding's root.
     */
    val root: LinearLayout get() = container

    companion object {
        fun inflate(inflater: LayoutInflater): CheckoutBinding {
            // Inflated with no parent and not attached, so the caller decides where it goes; the
            // cast throws if the layout's top view is not a LinearLayout.
            val root = inflater.inflate(R.layout.user_feedback_bottom_sheet, null, false) as LinearLayout
            return CheckoutBinding(
                root,
                root.findViewById(R.id.sadButton),
                root.findViewById(R.id.neutralButton),
                root.findViewById(R.id.happyButton),
                root.findViewById(R.id.feedbackInput),
                root.findViewById(R.id.actionButton),
                root.findViewById(R.id.loadingView),
                root.findViewById(R.id.resultView)
            )
        }
    }
}
