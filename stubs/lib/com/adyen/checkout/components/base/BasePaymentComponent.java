// Stand-in for Adyen Checkout's BasePaymentComponent (components-core 4.x). The SDK's own input views are not
// rebuilt: whatever collects the shopper's input reports it with notifyStateChanged; observers get each state and
// each error, as with the SDK.
package com.adyen.checkout.components.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public class BasePaymentComponent<S extends PaymentComponentState<?>> {
    private final PaymentMethod paymentMethod;
    private final MutableLiveData<S> state = new MutableLiveData<>();
    private final MutableLiveData<ComponentError> errors = new MutableLiveData<>();

    public BasePaymentComponent(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void observe(LifecycleOwner owner, Observer<? super S> observer) {
        state.observe(owner, observer);
    }

    public void observeErrors(LifecycleOwner owner, Observer<? super ComponentError> observer) {
        errors.observe(owner, observer);
    }

    public void notifyStateChanged(S newState) {
        state.setValue(newState);
    }

    public void notifyException(ComponentError error) {
        errors.setValue(error);
    }
}
