/*
 * Text watcher that reruns one validation on ItemListFragment after every edit. Card number comes
 * first, then expiry, and otherwise a generic check of the given layout, input and confirmation
 * input.
 */
package app.checkout

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class ValidationTextWatcher(
    private val isCardNumber: Boolean,
    private val validator: ItemListFragment,
    private val isExpiry: Boolean,
    private val layout: TextInputLayout,
    private val input: EditText,
    private val confirmInput: EditText
) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}

    override fun afterTextChanged(p1: Editable?) {
        // If both flags are set, only the card number is validated.
        if (isCardNumber) validator.validateCardNumber()
        else if (isExpiry) validator.validateExpiry()
        else validator.validateField("listener", layout, input, confirmInput)
    }
}
