// Stand-in for Adyen Checkout's ComponentAvailableCallback (components-core 4.x).
package com.adyen.checkout.components;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public interface ComponentAvailableCallback<T extends Configuration> {
    void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, T config);
}
