// Stand-in for Braintree's ManifestValidator (shrunk name); the app code reads the manifest itself.
package com.braintreepayments.api;

public final class w1_2 {
}
