package app.obnedor.payment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.checkout.CvcBottomSheetDialog
import app.checkout.LoadingDialog
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.issuerlist.TaggedObserver
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.f1_2
import com.braintreepayments.api.j3_2
import com.braintreepayments.api.o3_2
import com.braintreepayments.api.p_2
import databinding.EmbeddedPaymentBinding
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey

/**
 * The payment sheet of an order: shows the chosen payment method's component, sends its
 * authorization, and follows a redirect to approve it.
 */
class EmbeddedPaymentFragment : InjectableBottomSheetFragment() {

    companion object {
        /** Request code of the Google Pay screen. */
        const val REQUEST_CODE = 1245
        const val TAG = "EmbeddedPaymentFragment"

        /** A sheet paying [orderId] for [price]. */
        @JvmStatic
        fun newInstance(orderId: String, price: Price): EmbeddedPaymentFragment = EmbeddedPaymentFragment().apply {
            arguments = bundleOf(
                "orderId" to orderId,
                "minorUnits" to price.minorUnits,
                "decimals" to price.decimals,
                "currency" to price.currency
            )
        }
    }

    /** Gets the fragment arguments ("orderId") as its saved state. */
    val viewModel: PaymentViewModel by viewModels()

    /** The host activity's checkout state (payment methods, Braintree token), given by [FragmentInjector]. */
    lateinit var dataSource: EmbeddedCheckoutViewModel

    @JvmField
    var binding: EmbeddedPaymentBinding? = null

    @JvmField
    var loadingDialog: LoadingDialog? = null

    @JvmField
    var googlePayComponent: GooglePayComponent? = null

    @JvmField
    var payPalClient: j3_2? = null

    /** Set while the shopper is sent to another app to approve the payment. */
    @JvmField
    var redirectPending = false

    private val redirectComponent = RedirectComponent()
    private val googlePayStateListener = StateChangeListener(this, 0)
    private val errorListener = LiveDataObserver(0, this)

    fun getPaymentViewModel(): PaymentViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheetBinding = EmbeddedPaymentBinding.inflate(inflater, container, false)
        binding = sheetBinding
        return sheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        redirectComponent.observe(viewLifecycleOwner, ActionResultListener(this, 0))
        redirectComponent.observeErrors(viewLifecycleOwner, errorListener)
        viewModel.paymentAction.observe(viewLifecycleOwner, TaggedObserver(2, this))
        viewModel.completedOrder.observe(viewLifecycleOwner) { onOrderPaid() }
        // A further authorization that failed also when sent again.
        viewModel.errorEvents.observe(viewLifecycleOwner) { showFailure() }
        // The stored details could not be read: the card's security code is asked for instead.
        viewModel.biometricsPaymentFailed.observe(viewLifecycleOwner) {
            setProcessing(false)
            askForCvc(it, it.cardIdentifier!!)
        }
        showPaymentMethod()
        // Made again (e.g. the app was ended while the user was at the bank): the payment under way is followed up.
        if (savedInstanceState != null && viewModel.job?.isActive != true) viewModel.resumePayment()
    }

    override fun onResume() {
        super.onResume()
        // Back from the Google Pay screen: its state is followed from now on.
        googlePayComponent?.let {
            it.observe(viewLifecycleOwner, googlePayStateListener)
            it.observeErrors(viewLifecycleOwner, errorListener)
        }
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        binding = null
        super.onDestroyView()
    }

    /** Mounts the component of the chosen payment method and observes it. */
    private fun showPaymentMethod() {
        val methods = dataSource.getPaymentMethods()
        val storedCard = methods?.cardIdentifier
        if (methods != null && storedCard != null) {
            binding?.btnPay?.isEnabled = true
            binding?.btnPay?.setOnClickListener { payWithStoredCard(methods, storedCard) }
            return
        }
        val braintreeToken = dataSource.brainTreeToken
        when (methods?.paymentType) {
            PaymentType.CREDITCARD -> {
                val cardComponent = CardComponent(PaymentMethod("scheme"))
                binding?.paymentContainer?.addView(CardView(requireContext()).apply { attach(cardComponent) })
                cardComponent.observe(viewLifecycleOwner, CardStateObserver(this, cardComponent, viewModel.rememberPaymentMethod))
                cardComponent.observeErrors(viewLifecycleOwner, errorListener)
            }
            PaymentType.GOOGLEPAY -> if (braintreeToken != null) {
                val client = f1_2(p_2(requireContext(), braintreeToken))
                client.c = GooglePayListener { showFailure() }
                val total = Ref.ObjectRef<String>()
                total.element = totalPrice().toPlainString()
                val requester = GooglePayRequester(total, price(), this, client)
                client.isReadyToPay(requireActivity()) { ready, error -> requester.requestPayment(ready, error) }
            } else {
                loadingDialog?.show(view)
                GooglePayComponent.PROVIDER.isAvailable(
                    requireActivity().application, PaymentMethod("googlepay"), GooglePayConfiguration(),
                    GooglePayAvailabilityCallback(this)
                )
            }
            PaymentType.PAYPAL -> {
                val client = j3_2(p_2(requireContext(), braintreeToken))
                client.listener = PayPalListener { showFailure() }
                payPalClient = client
                val request = o3_2(totalPrice().toPlainString(), price().currency)
                client.b.b(PaymentCallbackHandler(this, request))
            }
            PaymentType.BCMC -> {
                val component = BasePaymentComponent<GenericComponentState<PaymentMethodDetails>>(PaymentMethod("bcmc"))
                component.observe(viewLifecycleOwner, ChangeObserver(1, this))
                component.observeErrors(viewLifecycleOwner, errorListener)
            }
            else -> {
                val component = BasePaymentComponent<GenericComponentState<PaymentMethodDetails>>(
                    PaymentMethod(methods?.paymentType?.name?.lowercase() ?: "unknown")
                )
                component.observe(viewLifecycleOwner, StateChangeListener(this, 1))
                component.observeErrors(viewLifecycleOwner, errorListener)
            }
        }
    }

    /**
     * A stored bcmc card pays as it is; with the device's biometrics a stored card pays with its
     * stored details once the prompt is passed; else it asks for its security code first.
     */
    private fun payWithStoredCard(methods: PaymentMethods, cardIdentifier: String) {
        val orderId = viewModel.getOrderId() ?: return
        if (methods.paymentType == PaymentType.BCMC) {
            onPaymentSubmitted()
            viewModel.payWithStoredBcmcCard(methods, orderId, System.currentTimeMillis())
            return
        }
        if (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onPaymentSubmitted()
                    viewModel.payWithBiometrics(methods, biometricsKeyPair(), "scheme", orderId, System.currentTimeMillis())
                }
            }).authenticate(
                BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.checkout_pay))
                    .setNegativeButtonText(getString(android.R.string.cancel)).build()
            )
            return
        }
        askForCvc(methods, cardIdentifier)
    }

    /** The device's biometrics key pair in its key store, if there is one. */
    private fun biometricsKeyPair(): KeyPair? = runCatching {
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        KeyPair(store.getCertificate("biometrics").publicKey, store.getKey("biometrics", null) as PrivateKey)
    }.getOrNull()

    private fun askForCvc(methods: PaymentMethods, cardIdentifier: String) {
        CvcBottomSheetDialog(requireContext(), cardIdentifier, getString(R.string.checkout_pay), object : CvcBottomSheetDialog.CvcCallback {
            override fun onPay(cvc: String) {
                submitAuthorization(
                    AuthorizationPayload(
                        cvc, null, viewModel.rememberPaymentMethod, methods.paymentType?.name, "adyenAuthorizationPayload",
                        AdyenCustomPayload("scheme", cardIdentifier).toJson()
                    )
                )
                onPaymentSubmitted()
            }

            override fun onCancel() = Unit
        }).show()
    }

    private fun price(): Price {
        val args = requireArguments()
        return Price(args.getInt("minorUnits"), args.getInt("decimals", 2), args.getString("currency"))
    }

    private fun totalPrice(): BigDecimal = price().let { BigDecimal.valueOf(it.minorUnits.toLong(), it.decimals) }

    /** Sends the payment method's authorization for the order. */
    fun submitAuthorization(payload: AuthorizationPayload) {
        val methods = dataSource.getPaymentMethods() ?: return
        val orderId = viewModel.getOrderId() ?: return
        PaymentViewModel.payForOrder(viewModel, payload, methods, orderId, System.currentTimeMillis())
    }

    /** The payment is on its way: the sheet is busy until an answer arrives. */
    fun onPaymentSubmitted() {
        setProcessing(true)
    }

    /** The order is paid: the purchase success screen follows. */
    private fun onOrderPaid() {
        setProcessing(false)
        startActivity(Intent(requireContext(), PurchaseSuccessActivity::class.java)
            .putExtra(PurchaseSuccessActivity.EXTRA_SHARE_URL, dataSource.getCurrentItem()?.sharingUrl))
        dismiss()
    }

    /** Leaving the payment unpaid aborts its order. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.abortIfUnpaid()
    }

    /** Closes the payment sheet; with [abort] an order left unpaid is aborted. */
    fun close(abort: Boolean) {
        if (abort) viewModel.abortIfUnpaid()
        dismiss()
    }

    fun setLoading(loading: Boolean) = setProcessing(loading)

    /** While processing, the spinner shows and the pay button is off. */
    fun setProcessing(processing: Boolean) {
        if (processing) loadingDialog?.show(view) else loadingDialog?.hide()
        binding?.btnPay?.isEnabled = !processing
    }

    /** Sends the shopper to [url] to approve the payment. */
    fun handleRedirect(url: String) {
        redirectPending = true
        redirectComponent.handleAction(requireActivity(), url)
    }

    /** The shopper is back from the redirect: [intent] carries its result. */
    fun handleIntent(intent: Intent) = redirectComponent.handleIntent(intent)

    fun showPaymentError() = showFailure()

    /** The payment could not be made with this method. */
    fun showFailure() {
        redirectPending = false
        setProcessing(false)
        if (context != null) {
            Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        }
    }
}
