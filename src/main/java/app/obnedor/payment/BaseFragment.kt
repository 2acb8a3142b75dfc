package app.obnedor.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout.CheckoutDialogFragment
import app.checkout.LoadingDialog
import app.checkout.ReservationAlertView
import com.app.tgtg.R
import app.dispatch.DispatchRunnable
import androidx.core.os.bundleOf
import app.util.AppHelpers
import androidx.lifecycle.LiveData
import app.dispatch.SharedClickListener
import app.dispatch.ClickActionListener
import com.adyen.checkout.issuerlist.TaggedObserver
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.Price
import databinding.BaseBinding

/**
 * The checkout sheet: a summary page and a payment page, switched by their tabs; checkout errors
 * end the loading and show the error state.
 */
class BaseFragment : InjectableBottomSheet(), CheckoutDialogFragment.CheckoutCallback {

    companion object {
        /** View state: the pages are shown. */
        const val VIEW_STATE_CONTENT = 0

        /** View state: an error replaced the pages. */
        const val VIEW_STATE_ERROR = 1

        /**
         * A sheet buying [item], opened from [enterFrom]; a payment's redirect comes back to
         * [returnUrl]; [orderId] is an order already made for it, if any.
         */
        @JvmStatic
        fun newInstance(item: Item, enterFrom: String?, returnUrl: String, orderId: String?): BaseFragment =
            BaseFragment().apply {
                arguments = bundleOf("item" to item, "enter_from" to enterFrom, "returnUrl" to returnUrl, "orderId" to orderId)
            }
    }

    /** The host activity's checkout state, given by [FragmentComponent]. */
    lateinit var checkoutViewModel: EmbeddedCheckoutViewModel

    @JvmField
    var binding: BaseBinding? = null

    @JvmField
    var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheetBinding = BaseBinding.inflate(inflater, container, false)
        binding = sheetBinding
        return sheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        val sheetBinding = binding!!
        // A tap on the error loads the checkout again.
        sheetBinding.errorText.setOnClickListener { it.post(DispatchRunnable(5, this)) }
        sheetBinding.summaryTab.setOnClickListener(ClickHandler(0, this))
        sheetBinding.paymentTab.setOnClickListener(ClickDispatcher(0, this))
        checkoutViewModel.getErrorEvent().observe(viewLifecycleOwner, ChangeObserver(0, this))
        arguments?.let { args ->
            args.getParcelable<Item>("item")?.let { checkoutViewModel.stateHandle["item"] = it }
            args.getString("returnUrl")?.let { checkoutViewModel.stateHandle["returnUrl"] = it }
            args.getString("orderId")?.let { checkoutViewModel.orderId.value = it }
        }
        // A manufacturer's parcel links to its allergen list.
        arguments?.getParcelable<Item>("item")?.information?.manufacturerInformation?.allergensUrl?.let {
            sheetBinding.summaryPage.addView(ReservationAlertView(requireActivity(), R.drawable.ic_allergens, getString(R.string.item_view_allergens_title), getString(R.string.item_view_allergens_text), 0, it, false))
        }
        sheetBinding.backButton.setOnClickListener(SharedClickListener(1, this))
        sheetBinding.plusButton.setOnClickListener(ClickActionListener(1, this))
        checkoutViewModel.undefinedError.observe(viewLifecycleOwner, TaggedObserver(1, this))
        checkoutViewModel.priceCalculations.observe(viewLifecycleOwner) { showPrice(it) }
        setAmount(currentAmount())
        // An order made while the payment page is shown goes straight to its payment.
        checkoutViewModel.orderId.observe(viewLifecycleOwner) { if (binding?.pages?.displayedChild == 1) showPayment(it) }
        if (checkoutViewModel.getPaymentMethods() == null) checkoutViewModel.loadPaymentMethods()
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        binding = null
        super.onDestroyView()
    }

    /** Shows page 1 (summary) or page 2 (payment); the payment page pays the order, made first if needed. */
    fun setPage(page: Int) {
        binding?.pages?.displayedChild = page - 1
        if (page == 2) {
            val orderId = checkoutViewModel.orderResult
            when {
                orderId != null -> showPayment(orderId)
                // A parcel's delivery address and order are taken in the checkout dialog.
                checkoutViewModel.getItem()?.store?.isManufacturer == true -> CheckoutDialogFragment(this).show(childFragmentManager, null)
                else -> checkoutViewModel.createOrder()
            }
        }
    }

    private fun showPayment(orderId: String) {
        if (parentFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG) != null) return
        EmbeddedPaymentFragment.newInstance(orderId, checkoutViewModel.totalPrice() ?: Price())
            .showNow(parentFragmentManager, EmbeddedPaymentFragment.TAG)
    }

    /** The item being bought, as it loads. */
    fun viewModel(): LiveData<Item?> = checkoutViewModel.stateHandle.getLiveData("item")

    /** The steps are the pages, from 1; going back from the first stays on it. */
    fun currentStep(): Int = (binding?.pages?.displayedChild ?: 0) + 1

    fun showStep(step: Int) = setPage(step.coerceAtLeast(1))

    fun currentAmount(): Int = checkoutViewModel.itemCount

    /** Buys [amount] of the item: it is shown and priced again. */
    fun setAmount(amount: Int) {
        checkoutViewModel.itemCount = amount
        binding?.amountText?.text = amount.toString()
        checkoutViewModel.updatePrice()
    }

    private fun showPrice(calculations: List<PriceCalculation>?) {
        val price = calculations?.firstOrNull { it.itemCount == currentAmount() }?.totalPrice
        binding?.priceText?.text = AppHelpers.formatPrice(price, 1)
    }

    /** Loads the item and the payment methods again. */
    fun refresh() {
        setViewState(VIEW_STATE_CONTENT)
        checkoutViewModel.reloadItem()
        checkoutViewModel.loadPaymentMethods()
    }

    fun setLoading(loading: Boolean) {
        if (loading) loadingDialog?.show(view) else loadingDialog?.hide()
    }

    /** [VIEW_STATE_CONTENT] shows the pages, [VIEW_STATE_ERROR] the error text instead. */
    fun setViewState(state: Int) {
        val sheetBinding = binding ?: return
        val error = state == VIEW_STATE_ERROR
        sheetBinding.pages.visibility = if (error) View.GONE else View.VISIBLE
        sheetBinding.errorText.visibility = if (error) View.VISIBLE else View.GONE
    }

    /** The checkout dialog's outcome: an order made goes on to the payment page; otherwise the checkout ends. */
    override fun onResult(isSuccess: Boolean) {
        if (isSuccess) setPage(2) else dismiss()
    }

    /** The checkout dialog was closed or failed: the checkout ends. */
    override fun onFinished() {
        dismiss()
    }

    /** OK on the undefined-error dialog: the checkout ends. */
    class ErrorDismissListener(private val fragment: BaseFragment) : () -> Unit {
        override fun invoke() = fragment.dismiss()
    }
}
