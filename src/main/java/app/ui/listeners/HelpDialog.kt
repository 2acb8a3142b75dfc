package app.ui.listeners

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import errors.ErrorUtils

/**
 * A help text in a dialog: a title, a message, a close button and up to two more buttons.
 * The primary button closes the dialog and runs [dismissAction], at once or, with
 * [delayDismissAction], 100 ms later; the secondary one runs [callback], leaving the dialog open
 * or, with [closeBeforeCallback], closing it first and running the callback 300 ms later.
 */
class HelpDialog(context: Context) : Dialog(context) {

    var titleText: CharSequence? = null
    var messageText: CharSequence? = null
    var primaryText: CharSequence? = null
    var secondaryText: CharSequence? = null

    var dismissAction: Runnable? = null
    var callback: Runnable? = null

    /** Whether the primary button's action waits until the dialog has gone (e.g. to open another screen). */
    var delayDismissAction = false

    /** Whether the secondary button closes the dialog before its callback. */
    var closeBeforeCallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_dialog)
        findViewById<TextView>(R.id.tvHelpTitle).text = titleText
        findViewById<TextView>(R.id.tvHelpMessage).text = messageText
        ErrorUtils.setClickListener(findViewById(R.id.btnHelpClose), DismissClickListener(this))

        val primary = findViewById<TextView>(R.id.btnHelpPrimary)
        primary.text = primaryText
        primary.visibility = if (primaryText != null) View.VISIBLE else View.GONE
        ErrorUtils.setClickListener(primary, if (delayDismissAction) DismissDelayedListener(this) else DismissRunListener(this))

        val secondary = findViewById<TextView>(R.id.btnHelpSecondary)
        secondary.text = secondaryText
        secondary.visibility = if (secondaryText != null) View.VISIBLE else View.GONE
        ErrorUtils.setClickListener(secondary, if (closeBeforeCallback) DelayedDismissListener(this) else CallbackClickListener(this))
    }
}
