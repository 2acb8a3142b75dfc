// Stand-in for Adyen Checkout's BaseActionComponent (components-core 4.x): reports the details an action
// (redirect, 3DS2) produced, or its error.
package com.adyen.checkout.components.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.ComponentError;

/**
 * Unlike the SDK's abstract, generic ViewModel, this is a plain class with no Configuration and no
 * handleAction of its own.
 */
public class BaseActionComponent {
    private final MutableLiveData<ActionComponentData> results = new MutableLiveData<>();
    private final MutableLiveData<ComponentError> errors = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer<? super ActionComponentData> observer) {
        results.observe(owner, observer);
    }

    public void observeErrors(LifecycleOwner owner, Observer<? super ComponentError> observer) {
        errors.observe(owner, observer);
    }

    public void notifyDetails(ActionComponentData data) {
        results.setValue(data);
    }

    public void notifyException(ComponentError error) {
        errors.setValue(error);
    }
}
