/*
 * Serves two unrelated callback roles, depending on which interface method is invoked. Through a,
 * first and second must be the EmbeddedPaymentFragment and the payload. An exception is then shown
 * as a short toast, and a non-null result is handed on with the activity, the payload and a new
 * callback, but only if the fragment has a PayPal client. Through f, both fields must implement
 * bi.a_2.a_3, and each receives the same value, first then second.
 */
package app.obnedor.payment;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.h3_2;
import com.braintreepayments.api.i3_2;
import com.braintreepayments.api.j3_2;
import com.braintreepayments.api.o3_2;
import com.braintreepayments.api.p3_2;
import com.braintreepayments.api.q3_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Either handles a PayPal result for a fragment and payload, or forwards a value to two listeners.
 */
public final class PaymentCallbackHandler implements q3_2, za.v_2.d_2, bi.a_2.a_3 {

    public final Object first;

    public final Object second;

    public PaymentCallbackHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(p3_2 result, Exception exc) {
        EmbeddedPaymentFragment embeddedPaymentFragment = (EmbeddedPaymentFragment) this.first;
        o3_2 payload = (o3_2) this.second;
        Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
        Intrinsics.checkNotNullParameter(payload, "$payload");
        // The toast does not stop processing: a result that arrives together with an exception is
        // still passed on.
        if (exc != null) {
            Toast.makeText(embeddedPaymentFragment.requireContext(), exc.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (result != null) {
            j3_2 payPalClient = embeddedPaymentFragment.payPalClient;
            if (payPalClient != null) {
                FragmentActivity activity = embeddedPaymentFragment.requireActivity();
                h3_2 callback = new h3_2(payPalClient);
                payPalClient.b.c(new i3_2(payPalClient, activity, payload, result, callback));
            }
        }
    }

    @Override
    public final void f(bi.b_2 value) {
        ((bi.a_2.a_3) this.first).f(value);
        ((bi.a_2.a_3) this.second).f(value);
    }
}
