/*
 * Holds the suspended state of PaymentViewModel.pollOrderStatus between its suspensions. When
 * resumed, invokeSuspend stores the result, marks the flags and calls pollOrderStatus again with
 * this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PollOrderStatusContinuation(
    val viewModel: PaymentViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    // state kept by PaymentViewModel.pollOrderStatus across its suspensions
    var savedViewModel: PaymentViewModel? = null
    var orderId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var attempt: Int = 0
    var result: Result<Any?> = Result.success(null)
    var resultFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the highest bit and keeps the other flag bits; pollOrderStatus is then re-entered
        // with a null order id, so the fields above are the order data this object carries.
        this.resultFlags = this.resultFlags or Integer.MIN_VALUE
        return PaymentViewModel.pollOrderStatus(this.viewModel, null, this)
    }
}
