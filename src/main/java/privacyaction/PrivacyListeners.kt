package privacyaction

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.view.View
import app.util.ItemHelper
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity

// The actions of the privacy screen's dialogs and its email popup.

/** Deletes the account, once the user confirmed it. */
class DeleteAccountListener(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.deleteAccount()
}

/** Requests the user's data, sent to their stored email address. */
class RequestDataListener(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.requestData(activity.viewModel.userState.get().email)
}

/** The email popup's state: [INVALID] once an entered address was refused. */
class EmailPopupState(var state: Int) {
    companion object {
        const val EDITING = 0
        const val INVALID = 1
    }
}

/**
 * Requests the user's data to the address entered in the popup, then closes it; an invalid
 * address shows the error instead.
 */
class EmailConfirmListener(
    private val activity: PrivacyActionActivity,
    private val emailField: EditText,
    private val popupState: EmailPopupState,
    private val errorView: TextView,
    private val popup: PopupWindow
) : () -> Unit {
    override fun invoke() {
        val email = emailField.text.toString().trim()
        if (ItemHelper.isValidEmail(email)) {
            popupState.state = EmailPopupState.EDITING
            errorView.visibility = View.GONE
            activity.viewModel.requestData(email)
            popup.dismiss()
        } else {
            popupState.state = EmailPopupState.INVALID
            errorView.visibility = View.VISIBLE
        }
    }
}

/** Hides the keyboard the email popup opened. */
class EmailPopupDismissListener(private val activity: PrivacyActionActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.binding.rootLayout.windowToken, 0)
    }
}
