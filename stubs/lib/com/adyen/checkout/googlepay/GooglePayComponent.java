// Stand-in for Adyen Checkout's GooglePayComponent (googlepay 4.x). Google Pay needs Play services' wallet, which
// is not here: the availability check answers "not available", and a Google Pay screen that is asked for anyway
// reports an error, so no Google Pay payment is ever made. Only a test's own call may set [available]: the wallet's
// sheet then answers at once with a valid state holding a new token.
package com.adyen.checkout.googlepay;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

import java.util.UUID;

public class GooglePayComponent extends BasePaymentComponent<GooglePayComponentState> {
    public static final Provider PROVIDER = new Provider();
    public static boolean available = false;

    public GooglePayComponent(PaymentMethod paymentMethod) {
        super(paymentMethod);
    }

    public void startGooglePayScreen(Activity activity, int requestCode) {
        if (!available) {
            notifyException(new ComponentError("Google Pay is not available."));
            return;
        }
        PaymentMethodDetails details = new PaymentMethodDetails("googlepay");
        details.fields.put("googlePayToken", UUID.randomUUID().toString());
        notifyStateChanged(new GooglePayComponentState(new PaymentComponentData<>(details), true, true));
    }

    public static final class Provider {
        public GooglePayComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, GooglePayConfiguration configuration) {
            return new GooglePayComponent(paymentMethod);
        }

        public void isAvailable(Application application, PaymentMethod paymentMethod, GooglePayConfiguration configuration,
                @SuppressWarnings("rawtypes") ComponentAvailableCallback callback) {
            @SuppressWarnings("unchecked") ComponentAvailableCallback<GooglePayConfiguration> typed = callback;
            typed.onAvailabilityResult(available, paymentMethod, configuration);
        }
    }
}
