package com.app.tgtg.activities.checkout.viewmodels

import analytics.Analytics
import analytics.TrackingEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.coroutines.AuthorizePaymentContinuation
import checkout.coroutines.PayWithBiometricsContinuation
import checkout.coroutines.PayWithStoredBcmcCardContinuation
import checkout.coroutines.PollOrderStatusContinuation
import checkout.coroutines.RetrySendAdditionalAuthPayloadContinuation
import com.app.tgtg.activities.checkout.CheckoutRepository
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.KeyPair
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orders.ErrorEvent
import session.PaymentSessionStore

/**
 * The payment of an order (savedState "orderId"): pays it with what the user submitted, follows
 * the payment (savedState "paymentId") until the order is paid, and tells the payment screen the
 * outcome. The checkout session id (savedState "sessionId") is made once per checkout.
 */
class PaymentViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel() {

    val checkoutRepository = CheckoutRepository()

    /** Crash reports name the payment being made. */
    val tracker: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    val cipherHolder = CipherHolder()

    val paymentProcessor = PaymentProcessor()

    /** Whether the user asked to keep the card for later payments. */
    @JvmField
    var rememberPaymentMethod = false

    /** The payment under way. */
    @JvmField
    var job: Job? = null

    @JvmField
    var pendingJob: Job? = null

    @JvmField
    var timeoutJob: Job? = null

    /** Set when a stored card was paid: the server's biometrics data for it. */
    var biometricsResponse: BiometricsResponse? = null

    var sendingInProgress = false

    val errorEvents = MutableLiveData<ErrorEvent>()

    private val orderEvent = MutableLiveData<Any>()

    /** A payment the user must act on (go to redirectUrl, or see it failed): its id. */
    val paymentAction = MutableLiveData<String>()

    /** The paid order's id. */
    val completedOrder = MutableLiveData<String>()

    /** A stored card whose details could not be read after the biometric prompt. */
    val biometricsPaymentFailed = MutableLiveData<PaymentMethods>()

    val sessionId: String?
        get() = savedState[KEY_SESSION_ID]

    /** Where the user must go to finish the payment, if anywhere. */
    val redirectUrl: String?
        get() = savedState[KEY_REDIRECT_URL]

    init {
        if (savedState.get<String>(KEY_SESSION_ID) == null) {
            savedState[KEY_SESSION_ID] = UUID.randomUUID().toString()
        }
    }

    fun getOrderEvent(): MutableLiveData<Any> = orderEvent

    fun getOrderId(): String? = savedState[KEY_ORDER_ID]

    fun getPaymentSessionId(): String? = savedState[KEY_PAYMENT_ID]

    /** Checks the payment [paymentId] (null: the current one); true when it is paid. */
    suspend fun getPaymentStatus(paymentId: String?): Boolean =
        checkPaymentStatus(this, paymentId ?: getPaymentSessionId() ?: return false)

    /** After the user comes back to the payment: the order is completed once it is paid. */
    fun resumePayment() {
        val orderId = getOrderId() ?: return
        job = viewModelScope.launch {
            if (checkout.coroutines.fetchPaymentStatus(this@PaymentViewModel) && pollOrderStatus(this@PaymentViewModel, orderId)) {
                completeOrder(this@PaymentViewModel, orderId)
            }
        }
    }

    /**
     * Sends the further authorization (e.g. a 3DS result) of payment [paymentId] through
     * [provider]; a failed send is made once more after a pause.
     */
    fun submitPayment(payload: AuthorizationPayload, paymentId: String, provider: String) {
        val orderId = getOrderId() ?: return
        tracker.c("paymentProvider", provider)
        job = viewModelScope.launch {
            val response = try {
                checkoutRepository.sendAdditionalAuthPayload(orderId, paymentId, payload)
            } catch (e: Exception) {
                RetrySendAdditionalAuthPayloadContinuation(this@PaymentViewModel, orderId, paymentId, payload).invoke(this)
                return@launch
            }
            try {
                followPayment(response, payload)
            } catch (e: Exception) {
                errorEvents.value = ErrorEvent(e)
            }
        }
    }

    private suspend fun followPayment(response: PaymentResponse, payload: AuthorizationPayload) {
        if (!checkPaymentStatus(this, response.paymentId!!)) {
            return
        }
        if (payload.storePaymentCard) {
            biometricsResponse = checkoutRepository.fetchBiometrics(response.paymentId)
        }
        if (pollOrderStatus(this, response.orderId)) {
            completeOrder(this, response.orderId!!)
        }
    }

    /** Pays with a stored card whose details the biometric prompt's key pair reads. */
    fun payWithBiometrics(methods: PaymentMethods, keyPair: KeyPair?, paymentMethodType: String, orderId: String, timestamp: Long) {
        job = viewModelScope.launch(block = PayWithBiometricsContinuation(this, methods, keyPair, paymentMethodType, orderId, timestamp))
    }

    fun payWithStoredBcmcCard(methods: PaymentMethods, orderId: String, timestamp: Long) {
        job = viewModelScope.launch(block = PayWithStoredBcmcCardContinuation(methods, this, orderId, timestamp))
    }

    fun onBiometricsPaymentFailed(methods: PaymentMethods) {
        biometricsPaymentFailed.value = methods
    }

    /** Leaving the payment: an order that is not paid is aborted. */
    fun abortIfUnpaid() {
        val orderId = getOrderId() ?: return
        // Not in viewModelScope: the abort must outlive the screen being left.
        MainScope().launch {
            val complete = Ref.BooleanRef()
            checkout.coroutines.isPurchaseComplete(this@PaymentViewModel, complete)
            if (!complete.element) {
                checkout.coroutines.cancelOrder(this@PaymentViewModel, orderId)
            }
        }
    }

    /** Tracks a payment the server took, with the time since the user submitted it. */
    fun trackPayment(submittedAt: Long, methods: PaymentMethods, orderId: String, paymentId: String?, isAdditionalAuthorization: Boolean) {
        Analytics.track(
            TrackingEvent.DEBUG_PAYMENT_SENT,
            mapOf(
                "Order_Id" to orderId,
                "Payment_Id" to paymentId,
                "Payment_Type" to methods.paymentType?.name,
                "Duration_Ms" to System.currentTimeMillis() - submittedAt,
                "Additional_Authorization" to isAdditionalAuthorization
            )
        )
    }

    /** Pays the payment set up last (payForOrder). */
    class PaymentProcessor {
        var payment: AuthorizePaymentContinuation? = null

        suspend fun process() {
            coroutineScope { payment?.invoke(this) }
        }
    }

    companion object {
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_PAYMENT_ID = "paymentId"
        private const val KEY_SESSION_ID = "sessionId"
        private const val KEY_REDIRECT_URL = "redirectUrl"
        private const val POLL_INTERVAL_MS = 2_000L
        private const val POLL_WINDOW_MS = 60_000L
        private const val STEP_REQUEST = 0
        private const val STEP_ANSWER = 1
        private val PAID = setOf(OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.REDEEMED)

        /** Pays order [orderId] with [payload] for [methods], submitted by the user at [timestamp]. */
        fun payForOrder(viewModel: PaymentViewModel, payload: AuthorizationPayload, methods: PaymentMethods, orderId: String, timestamp: Long) {
            viewModel.savedState[KEY_ORDER_ID] = orderId
            viewModel.paymentProcessor.payment = AuthorizePaymentContinuation(viewModel, orderId, payload, methods, timestamp)
            viewModel.job = viewModel.viewModelScope.launch { checkout.coroutines.payForOrder(viewModel) }
        }

        fun completeOrder(viewModel: PaymentViewModel, orderId: String) {
            PaymentSessionStore.clear()
            viewModel.completedOrder.value = orderId
        }

        /**
         * Reads payment [paymentId]: true when it is paid. Otherwise the payment is kept for the
         * user's return and handed to the screen (paymentAction), and the answer is false.
         */
        suspend fun checkPaymentStatus(viewModel: PaymentViewModel, paymentId: String): Boolean {
            val payment = viewModel.checkoutRepository.fetchPayment(paymentId)
            viewModel.savedState[KEY_PAYMENT_ID] = paymentId
            viewModel.savedState[KEY_REDIRECT_URL] = payment.redirectUrl
            if (payment.state in PAID) {
                return true
            }
            PaymentSessionStore.save(paymentId)
            viewModel.paymentAction.value = paymentId
            return false
        }

        /** Asks for the order's state every 2 s for at most 60 s: true once it is paid. */
        suspend fun pollOrderStatus(viewModel: PaymentViewModel, orderId: String?): Boolean =
            suspendCoroutineUninterceptedOrReturn {
                @Suppress("UNCHECKED_CAST")
                pollOrderStatus(viewModel, orderId, it as Continuation<Any?>)
            }

        /**
         * The polling's steps. [continuation] is the caller's for a new poll, or the poll's own
         * frame (PollOrderStatusContinuation) when it resumes after a request or a pause; the
         * frame's resultFlags hold the next step.
         */
        @JvmName("pollOrderStatusSteps")
        fun pollOrderStatus(viewModel: PaymentViewModel, orderId: String?, continuation: Continuation<Any?>): Any? {
            val frame = if (continuation is PollOrderStatusContinuation && continuation.resultFlags < 0) {
                continuation.resultFlags = continuation.resultFlags and Int.MAX_VALUE
                continuation
            } else {
                PollOrderStatusContinuation(viewModel, continuation).apply {
                    savedViewModel = viewModel
                    this.orderId = orderId
                    startTime = System.currentTimeMillis()
                    endTime = startTime + POLL_WINDOW_MS
                }
            }
            val model = frame.savedViewModel!!
            val id = frame.orderId ?: return false
            while (true) {
                when (frame.resultFlags) {
                    STEP_REQUEST -> {
                        if (System.currentTimeMillis() > frame.endTime) {
                            return false
                        }
                        frame.attempt++
                        frame.resultFlags = STEP_ANSWER
                        val answer = suspend { model.checkoutRepository.getPayment(id) }
                            .startCoroutineUninterceptedOrReturn(frame)
                        if (answer === COROUTINE_SUSPENDED) {
                            return answer
                        }
                        frame.result = Result.success(answer)
                    }
                    STEP_ANSWER -> {
                        if ((frame.result.getOrThrow() as OrderInfo).state in PAID) {
                            return true
                        }
                        frame.resultFlags = STEP_REQUEST
                        val paused = suspend { delay(POLL_INTERVAL_MS) }.startCoroutineUninterceptedOrReturn(frame)
                        if (paused === COROUTINE_SUSPENDED) {
                            return paused
                        }
                    }
                }
            }
        }
    }
}
