// Stand-in for Adyen Checkout's component Configuration (components-core 4.x).
package com.adyen.checkout.components.base;

public abstract class Configuration {
}
