/*
 * Pay-button handler that reads the CVC field as typed, passes the text to onPay, then dismisses
 * the dialog.
 */
package app.checkout

import android.view.View
import android.widget.EditText
import com.app.tgtg.R

class PayClickAction(private val callback: CvcBottomSheetDialog.CvcCallback, private val dialog:  CvcBottomSheetDialog): (View) -> Unit{

    override fun invoke(p1: View) {
        val cvc = dialog.findViewById<EditText>(R.id.cvcInputField)!!.text.toString()
        callback.onPay(cvc)
        dialog.dismiss()
    }
}
