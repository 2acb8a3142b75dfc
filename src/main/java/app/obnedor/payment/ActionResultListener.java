/*
 * Observes action results from a payment component, each an ActionComponentData carrying details
 * and paymentData, on behalf of an EmbeddedPaymentFragment. It resubmits them to PaymentViewModel
 * as an additional authorization payload under the provider "ADYEN". Kind 0 can recover a missing
 * payment session from PaymentSessionStore before submitting, marks the payment as submitted and
 * cancels the view model's pending job. Any other kind requires an existing session id and logs a
 * 3DS debug event instead. Both variants hide the loading dialog and show a generic error toast
 * when they give up.
 */
package app.obnedor.payment;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ActionComponentData;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.order.AuthorizationPayload;

import app.checkout.LoadingDialog;

import analytics.TrackingEvent;
import model.PaymentSession;
import session.PaymentSessionStore;
import kotlinx.coroutines.Job;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionResultListener implements Observer {

    /**
     * 0 selects the session-recovery path in onChanged; every other value selects the 3DS path.
     */
    public final int kind;
    public final EmbeddedPaymentFragment owner;

    public ActionResultListener(EmbeddedPaymentFragment embeddedPaymentFragment, int kind) {
        this.kind = kind;
        this.owner = embeddedPaymentFragment;
    }

    @Override
    public void onChanged(final Object value) {
        switch (this.kind) {
            case 0:
                EmbeddedPaymentFragment embeddedPaymentFragment = this.owner;
                ActionComponentData actionComponentData = (ActionComponentData) value;
                Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
                // Kind 0 only consults the stored session when the view model has no session id;
                // with an id already set it goes straight to submission.
                if (embeddedPaymentFragment.getPaymentViewModel().getPaymentSessionId() == null) {
                    // A stored session only counts within 12 minutes of its timestamp
                    PaymentSession storedSession = PaymentSessionStore.getInstance();
                    boolean sessionValid = true;
                    // A zero timestamp means no session was stored. Example: a session stored at t
                    // and checked at t + 11 min has an elapsed time under 720000 ms, so it is
                    // kept; at exactly t + 12 min the >= test rejects it.
                    if (storedSession.timestamp == 0 || System.currentTimeMillis() - PaymentSessionStore.getInstance().timestamp >= TimeUnit.MINUTES.toMillis(12L)) {
                        sessionValid = false;
                    }
                    if (!sessionValid) {
                        LoadingDialog loadingDialog = embeddedPaymentFragment.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                        // The dialog is hidden before the toast is shown, and nothing is submitted
                        // on this path.
                        Toast.makeText(embeddedPaymentFragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PaymentSession paymentSession = PaymentSessionStore.getInstance();
                    PaymentViewModel paymentViewModel = embeddedPaymentFragment.getPaymentViewModel();
                    String paymentId = paymentSession.paymentId;
                    paymentViewModel.getClass();
                    Intrinsics.checkNotNullParameter(paymentId, "id");
                    // The stored paymentId is written into the view model's saved state under the
                    // "paymentId" key before submission continues.
                    paymentViewModel.savedState.set("paymentId", paymentId);
                }
                embeddedPaymentFragment.onPaymentSubmitted();
                Job job = embeddedPaymentFragment.getPaymentViewModel().job;
                if (job != null) {
                    // Any earlier job held by the view model is cancelled before submitPayment
                    // runs.
                    job.cancel(null);
                }
                PaymentViewModel paymentViewModel = embeddedPaymentFragment.getPaymentViewModel();
                String paymentSessionId = embeddedPaymentFragment.getPaymentViewModel().getPaymentSessionId();
                // checkNotNull throws NullPointerException if no session id is available at this
                // point.
                Intrinsics.checkNotNull(paymentSessionId);
                String details = String.valueOf(actionComponentData.getDetails());
                String paymentData = actionComponentData.getPaymentData();
                boolean rememberPaymentMethod = embeddedPaymentFragment.getPaymentViewModel().rememberPaymentMethod;
                // Only rememberPaymentMethod, the payload type name, details and paymentData are
                // set; the other constructor slots stay null. The session id and the "ADYEN"
                // provider name are passed beside the payload.
                paymentViewModel.submitPayment(new AuthorizationPayload(null, null, rememberPaymentMethod, null, "adyenAdditionalAuthorizationPayload", null, details, paymentData, null, null, null), paymentSessionId, "ADYEN");
                return;
            default:
                EmbeddedPaymentFragment fragment = this.owner;
                ActionComponentData actionData = (ActionComponentData) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike kind 0, this path has no fallback to the stored session: with no session
                // id it gives up at once.
                if (fragment.getPaymentViewModel().getPaymentSessionId() == null) {
                    LoadingDialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The DEBUG_3DS_SENT event is tracked before submitting, so it is recorded even if
                // submitPayment later fails.
                fragment.getDataSource().trackEvent(TrackingEvent.DEBUG_3DS_SENT, null);
                PaymentViewModel viewModel = fragment.getPaymentViewModel();
                String sessionId = fragment.getPaymentViewModel().getPaymentSessionId();
                Intrinsics.checkNotNull(sessionId);
                String actionDetails = String.valueOf(actionData.getDetails());
                String actionPaymentData = actionData.getPaymentData();
                boolean rememberMethod = fragment.getPaymentViewModel().rememberPaymentMethod;
                // Same payload shape as kind 0, but this path neither calls onPaymentSubmitted nor
                // cancels the view model's job.
                viewModel.submitPayment(new AuthorizationPayload(null, null, rememberMethod, null, "adyenAdditionalAuthorizationPayload", null, actionDetails, actionPaymentData, null, null, null), sessionId, "ADYEN");
                return;
        }
    }
}
