/*
 * Sends a user feedback entry to the API, then records it locally and shows a confirmation on the
 * feedback sheet. invoke runs a prepare step and posts the request. On a 401 it retries once, but
 * only if the session refresh succeeds. After that it switches to the main thread to run
 * FeedbackSaveCoroutine. Any failure, including one from the retry or from the local save, ends in
 * an error shown with the sheet's context.
 */
package app.checkout

import android.os.Handler
import android.os.Looper
import app.api.ServiceLocator
import app.util.ItemHelper
import auth.AuthManager as RetryPolicy
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import app.views.CheckoutBinding
import errors.ErrorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.Settings as SettingsStore
import app.user.UserManager

class FeedbackSubmitCoroutine(
    private val sheetArg: UserFeedbackBottomSheet,
    private val kindArg: FeedbackContext,
    private val textArg: String,
    private val bindingArg: CheckoutBinding,
) {

    suspend operator fun invoke() {
        try {
            RetryPolicy.prepare()
            try {
                submitFeedback()
            } catch (ex: Exception) {
                // A 401 is retried once, if the session could be refreshed
                if (!ErrorUtils.hasStatusCode(401, ex)) {
                    throw ex
                }

                if (!RetryPolicy.refreshSession()) {
                    throw ex
                }
                // A failure here is not retried and goes to the outer handler.
                submitFeedback()
            }

            // The save step hides, shows and dismisses the sheet, so it must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                FeedbackSaveCoroutine(kindArg, textArg, sheetArg).invoke()
            }
        } catch (ex: Throwable) {
            ItemHelper.showError(sheetArg.context, ex)
        }

    }

    private suspend fun submitFeedback() {
        if (ServiceLocator.instance == null) {
            ServiceLocator.instance = ServiceLocator(true)
        }
        ServiceLocator.instance!!.api.sendFeedback(
            UserFeedbackRequest(
                UserManager.instance.currentUserId(),
                sheetArg.feedbackType.name,
                kindArg.name,
                textArg,
                bindingArg.feedbackInput.text.toString()))
    }

    class FeedbackSaveCoroutine(private val feedbackContext: FeedbackContext,
                                private val experiment: String,
                                private val sheetHolder: UserFeedbackBottomSheet) {
        fun invoke() {
            val userId = UserManager.instance.getUser().userId
            // Each entry is the context name and the given text joined by an underscore. Entries
            // are kept semicolon-separated under a per-user key.
            var feedbackItem = "${feedbackContext.name}_${experiment}"
            val feedbacks = SettingsStore.usersettings.getString("${userId}_sentFeedback", "").orEmpty()

            // Example: stored "A_x" plus new "B_y" gives "A_x;B_y". A repeat of "A_x" keeps the
            // stored value unchanged. An empty store saves just the new entry.
            if (feedbacks.isNotEmpty() && !feedbacks.split(";").contains(feedbackItem)) {
                feedbackItem = "$feedbacks;${feedbackItem}"
            } else if (feedbacks.isNotEmpty()) {
                feedbackItem = feedbacks
            }

            SettingsStore.usersettings.edit().putString("${userId}_sentFeedback", feedbackItem).apply()

            val onSent = FeedbackSentAction(sheetHolder.binding)
            sheetHolder.hide()
            onSent.invoke()

            // Both delays count from posting: the sheet reappears after 100 ms and is dismissed
            // 3000 ms after posting.
            Handler(Looper.getMainLooper()).postDelayed({ sheetHolder.show() }, 100)
            Handler(Looper.getMainLooper()).postDelayed({ sheetHolder.dismiss() }, 3000)
        }
    }
}
