/*
 * Handles the Adyen availability check for Google Pay on behalf of EmbeddedPaymentFragment. When
 * Google Pay is unavailable or no Google Pay configuration came back, it dismisses the fragment's
 * loading dialog and shows a card-not-supported dialog. Otherwise it creates a GooglePayComponent,
 * stores it on the fragment and starts the Google Pay screen. Any exception while creating or
 * starting the component is logged. If the fragment still has a context, it is also reported with
 * a short generic error toast.
 */
package app.obnedor.payment;

import android.os.Bundle;
import android.widget.Toast;

import app.checkout.CardNotSupportedDialog;
import app.checkout.LoadingDialog;
import app.util.ItemHelper;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayComponent;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.R;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback {

    public final EmbeddedPaymentFragment fragment;

    public GooglePayAvailabilityCallback(EmbeddedPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, Configuration configuration) {
        EmbeddedPaymentFragment embeddedPaymentFragment = this.fragment;
        // The cast yields null when no configuration is passed, and that null is treated like
        // unavailability below.
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        if (!isAvailable || googlePayConfiguration == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.payment_error_title_card_not_supported);
            bundle.putInt("message", R.string.payment_error_description_card_not_supported);
            // The fragment's loading dialog can be null; it is dismissed only when present.
            LoadingDialog loadingDialog = embeddedPaymentFragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CardNotSupportedDialog cardNotSupportedDialog = new CardNotSupportedDialog();
            cardNotSupportedDialog.setArguments(bundle);
            // The dialog is shown through the child fragment manager under the tag error_view, and
            // the method then returns without creating a component.
            cardNotSupportedDialog.show(embeddedPaymentFragment.getChildFragmentManager(), "error_view");
            return;
        }
        try {
            // REQUEST_CODE identifies this result when it returns to the activity. The
            // component is kept on the fragment.
            GooglePayComponent googlePayComponent = GooglePayComponent.PROVIDER.get(embeddedPaymentFragment.requireActivity(), paymentMethod, googlePayConfiguration);
            embeddedPaymentFragment.googlePayComponent = googlePayComponent;
            // A null from the provider throws here and is handled by the catch below like any
            // other failure.
            Intrinsics.checkNotNull(googlePayComponent);
            googlePayComponent.startGooglePayScreen(embeddedPaymentFragment.requireActivity(), EmbeddedPaymentFragment.REQUEST_CODE);
        } catch (Exception e) {
            ItemHelper.logError(e);
            // requireContext() throws once the fragment is detached, so the toast is skipped when
            // getContext() returns null.
            if (embeddedPaymentFragment.getContext() != null) {
                Toast.makeText(embeddedPaymentFragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
