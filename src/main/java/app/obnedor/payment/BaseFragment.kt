package app.obnedor.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout.LoadingDialog
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import databinding.BaseBinding

/**
 * The checkout sheet: a summary page and a payment page, switched by their tabs; checkout errors
 * end the loading and show the error state.
 */
class BaseFragment : InjectableBottomSheet() {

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
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        binding = null
        super.onDestroyView()
    }

    /** Shows page 1 (summary) or page 2 (payment). */
    fun setPage(page: Int) {
        binding?.pages?.displayedChild = page - 1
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
}
