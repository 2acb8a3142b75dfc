// Stand-in for Braintree's Configuration (shrunk name): the gateway's settings for this merchant.
package com.braintreepayments.api;

public final class p3_2 {
}
