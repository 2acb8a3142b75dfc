/*
 * Bottom sheet that asks for a card security code before a one-click payment. The constructor
 * inflates the layout, forces the sheet fully expanded, sets the pay button's label and fills the
 * prompt with the identifier. It then wires the back arrow, cancel and pay buttons to handlers
 * that notify the CvcCallback and dismiss the dialog. Every view lookup is asserted non-null, so
 * the layout must contain each of these ids.
 */
package app.checkout

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import app.checkout.CvcBottomSheetDialog.CvcCallback as CvcPaymentHandler
import errors.ErrorUtils
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CvcBottomSheetDialog(
    context: Context,
    identifier: String,
    buttonLabel: String,
    callback: CvcPaymentHandler
) : BottomSheetDialog(context, 0) {

    interface CvcCallback {
        fun onPay(cvc: String)
        fun onCancel()
    }

    init {
        val view = View.inflate(context, R.layout.cvc_bottom_sheet, null)
        setContentView(view)
        // setContentView wraps the view in the sheet container that carries the behavior, which is
        // why the parent is used.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(SheetStateCallback(this))
        findViewById<Button>(R.id.btnPay)!!.text = buttonLabel
        findViewById<TextView>(R.id.cvcHelperText)!!.text =
            String.format(context.getString(R.string.checkout_card_one_click_security_code_prompt), identifier)
        // The watcher, like the click handlers below, gets this dialog.
        findViewById<EditText>(R.id.cvcInputField)!!.addTextChangedListener(PaymentTextWatcher(this))
        val backButton = findViewById<ImageView>(R.id.btnBackArrow)!!
        ErrorUtils.setClickListener(backButton, DismissClickCallback(callback, this))
        val cancelButton = findViewById<Button>(R.id.btnCancel)!!
        ErrorUtils.setClickListener(cancelButton, CancelClickAction(callback, this))
        val payButton = findViewById<Button>(R.id.btnPay)!!
        ErrorUtils.setClickListener(payButton, PayClickAction(callback, this))
        // System back cancels the dialog; the cancel goes through this dispatcher, so it reports
        // onCancel rather than closing silently.
        val onBackPressedDispatcher = OnBackPressedDispatcher()
        // A fresh dispatcher with only this callback, so onBackPressed always reaches
        // BackPressedAction.
        onBackPressedDispatcher.addCallback(onBackPressed = BackPressedAction(callback, this))
        setOnCancelListener { onBackPressedDispatcher.onBackPressed() }
    }
}
