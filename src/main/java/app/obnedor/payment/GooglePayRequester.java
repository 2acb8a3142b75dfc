/*
 * Builds and submits a Google Pay payment request through the Braintree client once a readiness
 * answer arrives. With isReadyToPay true, it fills a transaction-info object from the shared value
 * holder and the price's currency, and dismisses the fragment's loading dialog. It then checks
 * that GooglePayActivity is declared in the manifest with the bt_transparent_activity theme before
 * handing the request on. With false, it only shows the fragment's failure state. The holder,
 * price, fragment and client are captured at construction, and value.element is read when
 * requestPayment runs, not when the requester was built.
 */
package app.obnedor.payment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import app.checkout.LoadingDialog;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.Price;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.GooglePayActivity;
import com.braintreepayments.api.c1_2;
import com.braintreepayments.api.e1_2;
import com.braintreepayments.api.f1_2;
import com.braintreepayments.api.l1_2;
import com.braintreepayments.api.w1_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GooglePayRequester {

    /**
     * Holder whose element becomes the total price string; only the reference is stored, so a
     * change to element made before requestPayment runs is what ends up in the request.
     */
    public final Ref.ObjectRef value;
    public final Price price;
    public final EmbeddedPaymentFragment fragment;
    public final f1_2 braintreeClient;

    public GooglePayRequester(Ref.ObjectRef value, Price price, EmbeddedPaymentFragment fragment, f1_2 braintreeClient) {
        this.value = value;
        this.price = price;
        this.fragment = fragment;
        this.braintreeClient = braintreeClient;
    }

    public final void requestPayment(boolean isReadyToPay, Exception exc) {
        Ref.ObjectRef value = this.value;
        Price price = this.price;
        EmbeddedPaymentFragment embeddedPaymentFragment = this.fragment;
        f1_2 braintreeClient = this.braintreeClient;
        Intrinsics.checkNotNullParameter(value, "$value");
        Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
        Intrinsics.checkNotNullParameter(braintreeClient, "$it");
        if (isReadyToPay) {
            l1_2 request = new l1_2();
            oe.o_2 transactionInfo = new oe.o_2();
            // The total is value.element as a string. Status 3 is the one whose check requires a final
            // total, so c must be set.
            transactionInfo.c = String.valueOf(value.element);
            transactionInfo.b = 3;
            String currency = price.getCurrency();
            // A null currency throws here, before any dialog is dismissed, so the caller gets an
            // exception rather than the failure state.
            Intrinsics.checkNotNull(currency);
            transactionInfo.d = currency;
            dd.o_2.g(currency, "currencyCode must be set!");
            int totalPriceStatus = transactionInfo.b;
            if (!(totalPriceStatus == 1 || totalPriceStatus == 2)) {
                if (totalPriceStatus != 3) {
                    throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
                }
            }
            if (transactionInfo.b == 2) {
                dd.o_2.g(transactionInfo.c, "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
            }
            if (transactionInfo.b == 3) {
                dd.o_2.g(transactionInfo.c, "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            request.b = transactionInfo;
            // The loading dialog is dismissed before the manifest check, so it is gone whether the
            // request is submitted or reported as failed.
            LoadingDialog loadingDialog = embeddedPaymentFragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            FragmentActivity activity = embeddedPaymentFragment.requireActivity();
            c1_2 resultCallback = new c1_2(braintreeClient);
            braintreeClient.a.d("google-payment.selected");
            com.braintreepayments.api.p_2 client = braintreeClient.a;
            w1_2 manifestValidator = client.h;
            Context context = client.g;
            manifestValidator.getClass();
            // Look up GooglePayActivity among the activities declared in the manifest
            ActivityInfo activityInfo;
            lookup:
            {
                try {
                    // GET_ACTIVITIES lists the declared activities. If the package lookup fails or
                    // no declared activity matches, activityInfo ends up null.
                    ActivityInfo[] activityInfoArr = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                    if (activityInfoArr != null) {
                        int length = activityInfoArr.length;
                        for (int index = 0; index < length; index++) {
                            // activityInfo is assigned on every pass; breaking out of the labelled
                            // block keeps the matching entry and skips the reset to null below.
                            activityInfo = activityInfoArr[index];
                            if (activityInfo.name.equals(GooglePayActivity.class.getName())) {
                                break lookup;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Reached when the activity list is null, no entry matches, or the package lookup
                // threw.
                activityInfo = null;
            }
            // A matching activity with any other theme resource counts as not found and gets the
            // same error as a missing declaration.
            boolean themeValid = activityInfo != null && activityInfo.getThemeResource() == R.style.bt_transparent_activity;
            if (!themeValid) {
                BraintreeException error = new BraintreeException("GooglePayActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity");
                resultCallback.a.c.z(error);
                braintreeClient.a.d("google-payment.failed");
            } else if (request.b == null) {
                BraintreeException error = new BraintreeException("Cannot pass null TransactionInfo to requestPayment");
                resultCallback.a.c.z(error);
                braintreeClient.a.d("google-payment.failed");
            } else {
                braintreeClient.a.b(new e1_2(braintreeClient, resultCallback, request, activity));
            }
            // exc is checked only after the request has been built and, if the checks passed,
            // submitted, so an error that arrives together with a positive readiness answer still
            // shows the failure state.
            if (exc != null) {
                embeddedPaymentFragment.showFailure();
            }
        } else {
            // Not ready to pay: no request is built and the loading dialog is left as it is before
            // showing the failure.
            embeddedPaymentFragment.showFailure();
        }
    }
}
