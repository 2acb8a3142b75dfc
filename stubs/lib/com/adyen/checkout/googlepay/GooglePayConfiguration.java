// Stand-in for Adyen Checkout's GooglePayConfiguration (googlepay 4.x).
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.base.Configuration;

public class GooglePayConfiguration extends Configuration {
}
