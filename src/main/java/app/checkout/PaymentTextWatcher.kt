/*
 * Keeps the owning CVC dialog's pay button enabled only while the entered text has at least three
 * characters.
 */
package app.checkout

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.app.tgtg.R

internal class PaymentTextWatcher(private val owner: CvcBottomSheetDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, "12" disables the button and "123" enables it.
        owner.findViewById<Button>(R.id.btnPay)!!.isEnabled = !(s == null || s.isEmpty()) &&
            s.count() >= 3
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
