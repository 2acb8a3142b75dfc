/*
 * Fills the checkout dialog's first page from its arguments and attaches validation watchers to
 * the card, expiry and email fields. The validate methods set or clear the error on each field's
 * text input layout and return whether the field is valid. Confirm runs every check, opens the
 * address form when no street is stored, and otherwise creates the order in a coroutine tied to
 * the view's lifecycle. It then tells the parent whether an order result came back.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.ItemListBinding
import checkout.coroutines.pollCreateOrder
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.textfield.TextInputLayout
import extensions.setOnClick
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The checkout dialog's first page: the item ("item" argument), the delivery address
 * ("userAddress" argument, editable in the address form) and the card and email fields, each
 * checked as it is typed. Confirming creates the order through the view model and reports to
 * the parent (ItemListListener).
 */
class ItemListFragment : Fragment() {

    /**
     * The parent fragment must implement this, or the listener getter throws when a button is
     * pressed.
     */
    interface ItemListListener {
        fun onCancelled()
        fun onCompleted()
        fun onError()
        fun onClose()
    }

    lateinit var binding: ItemListBinding
    private val viewModel by activityViewModels<EmbeddedCheckoutViewModel>(ViewModelFactoryProvider(this))

    /**
     * Cast anew on each use, so it always reaches the current parent fragment.
     */
    private val listener: ItemListListener
        get() = parentFragment as ItemListListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        binding.tvItemName.text = arguments.getParcelable<Item>("item")?.information?.name
        // Joins the name, the street and a "postcode city" line with line breaks, dropping a null
        // name or street; postalCode "1000" with a null city gives "1000".
        arguments.getParcelable<UserAddress>("userAddress")?.let { address ->
            binding.tvDeliveryAddress.text =
                listOfNotNull(address.name, address.street, "${address.postalCode.orEmpty()} ${address.city.orEmpty()}".trim())
                    .joinToString("\n")
        }
        binding.btnEditAddress.setOnClick { openAddressForm() }
        binding.etCardNumber.addTextChangedListener(
            ValidationTextWatcher(true, this, false, binding.tilCardNumber, binding.etCardNumber, binding.etCardNumber)
        )
        // The expiry watcher gets true in the third flag position, where the card number watcher
        // gets it in the first.
        binding.etExpiry.addTextChangedListener(
            ValidationTextWatcher(false, this, true, binding.tilExpiry, binding.etExpiry, binding.etExpiry)
        )
        // One watcher instance is added to both email fields, so typing in either one rechecks the
        // confirmation field.
        val emailWatcher =
            ValidationTextWatcher(false, this, false, binding.tilEmailConfirm, binding.etEmail, binding.etEmailConfirm)
        binding.etEmail.addTextChangedListener(emailWatcher)
        binding.etEmailConfirm.addTextChangedListener(emailWatcher)
        binding.btnClose.setOnClick { listener.onClose() }
        binding.btnCancel.setOnClick { listener.onCancelled() }
        binding.btnConfirm.setOnClick { confirm() }
    }

    /** A card number of 12 to 19 digits that passes the Luhn check. */
    fun validateCardNumber(): Boolean {
        val number = binding.etCardNumber.text.toString()
        // Reversed, so index 0 is the last digit. Every second digit from the right is doubled,
        // and a doubled value over 9 loses 9 (8 becomes 16, then 7). The sum must be a multiple of
        // 10.
        val valid = number.length in 12..19 && number.all { it.isDigit() } &&
            number.reversed().mapIndexed { index, c ->
                val digit = c - '0'
                if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
            }.sum() % 10 == 0
        return binding.tilCardNumber.check(valid, R.string.checkout_invalid_card_number)
    }

    /** An expiry "MM/YY" whose month has not ended. */
    fun validateExpiry(): Boolean {
        // The whole text must match two digits, a slash and two digits, so "3/25" is rejected.
        val match = Regex("""(\d{2})/(\d{2})""").matchEntire(binding.etExpiry.text.toString())
        // The && short-circuits, so the date check runs only when the text matches and the month
        // is between 1 and 12.
        val valid = match != null && match.groupValues[1].toInt() in 1..12 && run {
            val now = Calendar.getInstance()
            val year = 2000 + match.groupValues[2].toInt()
            val month = match.groupValues[1].toInt()
            // Calendar.MONTH counts from 0, hence the + 1. If it is now month 5 of the current
            // year, a card expiring in month 5 of that year passes and one expiring in month 4
            // fails.
            year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1)
        }
        return binding.tilExpiry.check(valid, R.string.checkout_invalid_expiry)
    }

    /** A filled [input] that [confirmInput] repeats; the error shows on [layout]. */
    fun validateField(tag: String, layout: TextInputLayout, input: EditText, confirmInput: EditText): Boolean {
        val text = input.text.toString()
        // A blank first field fails as required before the two fields are compared.
        if (text.isBlank()) return layout.check(false, R.string.checkout_field_required)
        return layout.check(text == confirmInput.text.toString(), R.string.checkout_fields_differ)
    }

    /**
     * Returns valid unchanged, so each validator can return this call directly.
     */
    private fun TextInputLayout.check(valid: Boolean, message: Int): Boolean {
        error = if (valid) null else getString(message)
        return valid
    }

    private fun openAddressForm() {
        // Creates an empty address when none is held, so the form has something to edit.
        if (viewModel.userAddress == null) viewModel.userAddress = UserAddress()
        viewModel.addressFormEvent.value.setValue(true)
    }

    private fun confirm() {
        // The list is built first, so all three validators run and show their errors even when the
        // first one fails.
        val valid = listOf(
            validateCardNumber(),
            validateExpiry(),
            validateField("confirm", binding.tilEmailConfirm, binding.etEmail, binding.etEmailConfirm)
        ).all { it }
        if (!valid) return
        // A parcel needs a delivery address first.
        if (viewModel.userAddress?.street.isNullOrBlank()) {
            openAddressForm()
            return
        }
        // Disabled so a second tap cannot start another order while this one is being created.
        binding.btnConfirm.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // A failure is in the view model's error event, and no order is made.
            pollCreateOrder(viewModel)
            // A non-null orderResult after polling counts as success; anything else is reported as
            // an error.
            if (viewModel.orderResult != null) listener.onCompleted() else listener.onError()
        }
    }
}
