package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.AddressFormBinding
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import extensions.setOnClick

/**
 * The checkout dialog's delivery address form, filled from the "userAddress" argument. Saving
 * hands the address to the parent (AddressListener); once the view model reports it stored, the
 * item form is opened again and shows the stored address. A failed save ends the checkout dialog.
 */
class AddressFragment : Fragment() {

    interface AddressListener {
        fun openItemForm()

        /** "Order overview" goes back to the item list. */
        fun onOverviewClick() = openItemForm()

        fun saveAddress(userAddress: UserAddress)
        fun onClose()
        fun onError()
    }

    lateinit var binding: AddressFormBinding
    private val viewModel by activityViewModels<EmbeddedCheckoutViewModel>(ViewModelFactoryProvider(this))
    private var saving = false

    private val listener: AddressListener
        get() = parentFragment as AddressListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressFormBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().getParcelable<UserAddress>("userAddress")?.let { address ->
            binding.etName.setText(address.name)
            binding.etStreet.setText(address.street)
            binding.etPostalCode.setText(address.postalCode)
            binding.etCity.setText(address.city)
        }
        ICONS.forEach { binding.iconContainer.addView(IconView(requireActivity(), it)) }
        // Icons that do not fit are laid out again with equal weights.
        binding.iconContainer.viewTreeObserver.addOnGlobalLayoutListener(
            IconLayoutListener(binding.iconContainer, this, ICONS)
        )
        binding.tvOrderOverview.setOnClick(OrderOverviewClick(this))
        binding.btnClose.setOnClick { listener.onClose() }
        binding.btnSave.setOnClick { save() }
        viewModel.addressUpdated.value.observe(viewLifecycleOwner) { updated ->
            if (updated == true && saving) {
                saving = false
                listener.openItemForm()
            }
        }
        viewModel.getErrorEvent().observe(viewLifecycleOwner) {
            if (saving) {
                saving = false
                listener.onError()
            }
        }
    }

    private fun save() {
        val fields = listOf(binding.etName, binding.etStreet, binding.etPostalCode, binding.etCity)
        fields.forEach { it.error = if (it.text.isNullOrBlank()) getString(R.string.checkout_field_required) else null }
        if (fields.any { it.error != null }) return
        saving = true
        listener.saveAddress(
            UserAddress(binding.etName.value(), binding.etStreet.value(), binding.etPostalCode.value(), binding.etCity.value())
        )
    }

    private fun EditText.value() = text.toString().trim()

    companion object {
        /** The steps of a parcel delivery: the order, the shipping, the address. */
        private val ICONS = linkedSetOf(
            android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_send,
            android.R.drawable.ic_menu_mylocation
        )
    }
}
