package app.checkout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.obnedor.payment.ClickHandler

/**
 * Tells that a payment method cannot be used; the arguments "title" and "message" hold string
 * resource ids.
 */
class CardNotSupportedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("title"))
            .setMessage(args.getInt("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        val alert = dialog as AlertDialog
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickHandler(2, alert))
    }
}
