package databinding

import android.widget.ImageView
import android.widget.LinearLayout

/** Views of R.layout.user_feedback_button. */
class UserFeedbackButtonBinding(val root: LinearLayout, val icon: ImageView)
