/*
 * Full-screen checkout dialog with a single child container that starts on the item list and swaps
 * to an address form when the view model's address-form event fires. It listens to both child
 * fragments and closes itself through them, telling the payment fragment the outcome through
 * CheckoutCallback. While it is shown, the activity's status bar uses the light appearance, and
 * dismissing restores it. A progress overlay covers the dialog while an address is saved and is
 * hidden whenever either form is swapped in.
 */
package app.checkout

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.databinding.ContainerBinding
import app.obnedor.payment.BaseFragment
import app.util.AppUtils
import checkout.coroutines.updateUserAddress
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.launch

class CheckoutDialogFragment(payment: BaseFragment) : DialogFragment(),
    ItemListFragment.ItemListListener, AddressFragment.AddressListener {

    lateinit var binding: ContainerBinding
    /**
     * The payment fragment passed in receives the results, so BaseFragment must be a
     * CheckoutCallback for this assignment to compile.
     */
    private val callback: CheckoutCallback = payment
    /**
     * Scoped to the activity, so the instance outlives this dialog and is shared with anything
     * else in the activity that requests it.
     */
    val viewModel by activityViewModels<EmbeddedCheckoutViewModel>()
    /**
     * Created on first use because requireContext only works once the fragment is attached.
     */
    private val sheet by lazy { ProgressOverlay(requireContext()) }

    /**
     * Returns from the address form to the item list, sliding in from the left, with arguments
     * rebuilt from the view model's current item and address.
     */
    override fun openItemForm() {
        val transaction = childFragmentManager.beginTransaction()
        val listFragment = ItemListFragment()
        listFragment.arguments = Bundle().apply {
            putParcelable("item", viewModel.getItem())
            // The address key is written only when an address exists, so the list fragment must
            // handle it being absent.
            viewModel.userAddress?.let { putParcelable("userAddress", it) }
        }
        transaction.setCustomAnimations(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right, 0, 0)
        transaction.replace(R.id.fragment_container, listFragment, null)
        transaction.commit()
        // Clears any overlay that saveAddress left showing.
        sheet.hide()
    }

    override fun onCancelled() {
        dismiss()
        callback.onResult(false)
    }

    override fun onCompleted() {
        dismiss()
        // Success depends only on whether the view model holds an order result.
        callback.onResult(viewModel.orderResult != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast below requires the layout's root to be a FrameLayout, which the binding
        // receives as both root and container.
        val view = inflater.inflate(R.layout.checkout_order_parcel_container, container, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        binding = ContainerBinding(layout, layout)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            activity?.window?.decorView?.let {
                // Clears only the light-status-bar bit and leaves the other UI visibility flags as
                // they were.
                it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Reports onFinished before dismissing, the reverse of the order onClose uses.
     */
    override fun onError() {
        callback.onFinished()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                APPEARANCE_LIGHT_STATUS_BARS,
                APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity?.window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back and outside touches cannot close the dialog, so it closes only through the listener
        // methods that call dismiss.
        isCancelable = false
        val transaction = childFragmentManager.beginTransaction()
        val listFragment = ItemListFragment()
        listFragment.arguments = Bundle().apply {
            putParcelable("item", viewModel.getItem())
            viewModel.userAddress?.let { putParcelable("userAddress", it) }
        }
        // The first list appears without the custom slide animation that openItemForm uses.
        transaction.replace(R.id.fragment_container, listFragment, null)
        transaction.commit()
        // Tied to the view lifecycle so the observer stops with the view, and only a true event
        // opens the address form.
        viewModel.addressFormEvent.value.observeEvent(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // Requires an address to be set whenever the event is true, otherwise this throws.
                val address = viewModel.userAddress!!
                val addressTransaction = childFragmentManager.beginTransaction()
                val fragment = AddressFragment()
                fragment.arguments = bundleOf("userAddress" to address)
                addressTransaction.setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left, 0, 0)
                addressTransaction.replace(R.id.fragment_container, fragment, null)
                addressTransaction.commit()
                sheet.hide()
            }
        }
    }

    override fun onClose() {
        dismiss()
        callback.onFinished()
    }

    override fun saveAddress(userAddress: UserAddress) {
        // The overlay stays up until a form swap hides it, and the update runs in the coroutine
        // scope AppUtils returns for the view model.
        sheet.show(binding.root)
        val model = viewModel
        AppUtils.viewModelScope(model).launch { updateUserAddress(model, userAddress) }
    }

    companion object {
        const val STYLE = DialogFragment.STYLE_NORMAL
    }

    interface CheckoutCallback {
        fun onFinished()
        fun onResult(isSuccess: Boolean)
    }
}
