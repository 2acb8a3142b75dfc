package app.obnedor.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout.CheckoutDialogFragment
import app.checkout.LoadingDialog
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.Price
import databinding.BaseBinding

/**
 * The checkout sheet: a summary page and a payment page, switched by their tabs; checkout errors
 * end the loading and show the error state.
 */
class BaseFragment : InjectableBottomSheet(), CheckoutDialogFragment.CheckoutCallback {

    companion object {
        const val REQUEST_CODE = 0

        /** View state: the pages are shown. */
        const val VIEW_STATE_CONTENT = 0

        /** View state: an error replaced the pages. */
        const val VIEW_STATE_ERROR = 1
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
        sheetBinding.summaryTab.setOnClickListener(ClickHandler(0, this))
        sheetBinding.paymentTab.setOnClickListener(ClickDispatcher(0, this))
        checkoutViewModel.getErrorEvent().observe(viewLifecycleOwner, ChangeObserver(0, this))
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
            if (orderId != null) showPayment(orderId) else checkoutViewModel.createOrder()
        }
    }

    private fun showPayment(orderId: String) {
        if (parentFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG) != null) return
        EmbeddedPaymentFragment.newInstance(orderId, checkoutViewModel.totalPrice() ?: Price())
            .show(parentFragmentManager, EmbeddedPaymentFragment.TAG)
    }

    /** Loads the item and the payment methods again. */
    fun refresh() {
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
}
