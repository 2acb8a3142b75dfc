/*
 * Routes change notifications to one of five screens, chosen by an integer kind fixed at
 * construction. Kind 0 hands an issuer list to a spinner view, kind 1 shows a generic error dialog
 * when the value is true, kind 2 reacts to a payment id by offering biometrics or falling back to
 * redirect or error, kind 3 shows or hides a map loading dialog, and every other kind builds a
 * country list adapter. The target must be the type that the chosen kind casts it to. Only the two
 * final fields are kept between calls.
 */
package com.adyen.checkout.issuerlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.checkout.AlertDialogBuilder;
import checkout.CountryAdapter;
import app.checkout.LoadingDialog;

import com.app.tgtg.R;
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment;
import com.app.tgtg.model.remote.Country;

import app.obnedor.payment.BaseFragment;
import app.obnedor.payment.EmbeddedPaymentFragment;
import payment.EnableBiometricsCancelListener;
import payment.EnableBiometricsListener;

import errors.ErrorUtils;

import app.mapview.MapFragment;

import databinding.BaseBinding;
import databinding.EmbeddedPaymentBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Observer whose behaviour is selected by kind; target is the view or fragment it reports to.
public final class TaggedObserver implements Observer {

    /**
     * Selects the branch in onChanged; values other than 0 to 3 all reach the country-list branch,
     * so kind 4 and kind 9 behave the same.
     */
    public final int kind;
    /**
     * Cast in onChanged to whatever type kind requires; a mismatch shows up as a
     * ClassCastException only when the first value arrives, not at construction.
     */
    public final Object target;

    public TaggedObserver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment parentFragment;
        switch (this.kind) {
            case 0:
                // The value is cast to a raw List without checking its element type.
                IssuerListSpinnerView spinnerView = (IssuerListSpinnerView) this.target;
                spinnerView.onIssuersChanged((List) value);
                return;
            case 1:

                BaseFragment hostFragment = (BaseFragment) this.target;
                // Unboxing throws NullPointerException on a null value; false does nothing at all.
                Boolean showError = (Boolean) value;
                if (showError.booleanValue()) {
                    // requireActivity and requireView throw IllegalStateException if the fragment
                    // is detached or has no view, so this branch relies on values arriving only
                    // while the view exists.
                    FragmentActivity activity = hostFragment.requireActivity();
                    final AlertDialogBuilder alertBuilder = new AlertDialogBuilder(activity);

                    alertBuilder.setMessage(R.string.generic_err_undefined_error);
                    alertBuilder.setPositiveButton(android.R.string.ok);
                    // Touching outside the dialog does not dismiss it, but because cancelable is
                    // true it can still be cancelled another way.
                    alertBuilder.canceledOnTouchOutside = false;
                    alertBuilder.cancelable = true;
                    View requireView = hostFragment.requireView();
                    alertBuilder.anchorView = requireView;
                    alertBuilder.setPositiveListener(
                            new BaseFragment.ErrorDismissListener(hostFragment));

                    alertBuilder.show();
                }
                return;
            case 2:
                final EmbeddedPaymentFragment embeddedPaymentFragment =
                        (EmbeddedPaymentFragment) this.target;
                final String paymentId = (String) value;
                // Loading is cleared before the branch, so the spinner stops on both the biometric
                // path and the redirect or error path.
                embeddedPaymentFragment.setLoading(false);
                // Only BIOMETRIC_SUCCESS for strong authenticators leads to the prompt; any other
                // status goes to the redirect or error path.
                if (BiometricManager.from(embeddedPaymentFragment.requireContext())
                                        .canAuthenticate(
                                                BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        == BiometricManager.BIOMETRIC_SUCCESS) {
                    FragmentActivity activity2 = embeddedPaymentFragment.requireActivity();
                    AlertDialogBuilder alertBuilder2 = new AlertDialogBuilder(activity2);
                    alertBuilder2.title =
                            embeddedPaymentFragment.getString(
                                    R.string.checkout_enble_biometrics_title);
                    alertBuilder2.message =
                            embeddedPaymentFragment.getString(
                                    R.string.checkout_enble_biometrics_description);
                    alertBuilder2.setPositiveButton(R.string.checkout_enble_biometrics_btn_yes);
                    // Both the yes and no listeners get the same paymentId, so either answer
                    // continues with this payment.
                    alertBuilder2.setPositiveListener(
                            new EnableBiometricsListener(embeddedPaymentFragment, paymentId));
                    alertBuilder2.setNegativeButton(R.string.checkout_enble_biometrics_btn_no);
                    alertBuilder2.negativeListener =
                            new EnableBiometricsCancelListener(embeddedPaymentFragment, paymentId);
                    // Unlike the error dialog above, cancelable is not set on this builder here.
                    alertBuilder2.canceledOnTouchOutside = false;
                    View requireView2 = embeddedPaymentFragment.requireView();
                    alertBuilder2.anchorView = requireView2;
                    alertBuilder2.show();
                    EmbeddedPaymentBinding embeddedPaymentBinding =
                            embeddedPaymentFragment.binding;
                    // checkNotNull throws NullPointerException if the binding has already been
                    // cleared.
                    Intrinsics.checkNotNull(embeddedPaymentBinding);
                    // The pay and secondary buttons and the overlay stop taking input while the
                    // dialog is up; nothing in this method turns them back on.
                    embeddedPaymentBinding.payButton.setEnabled(false);
                    EmbeddedPaymentBinding embeddedPaymentBinding2 =
                            embeddedPaymentFragment.binding;
                    Intrinsics.checkNotNull(embeddedPaymentBinding2);
                    embeddedPaymentBinding2.secondaryButton.setEnabled(false);
                    EmbeddedPaymentBinding embeddedPaymentBinding3 =
                            embeddedPaymentFragment.binding;
                    Intrinsics.checkNotNull(embeddedPaymentBinding3);
                    embeddedPaymentBinding3.overlay.setClickable(false);
                    EmbeddedPaymentBinding embeddedPaymentBinding4 =
                            embeddedPaymentFragment.binding;
                    Intrinsics.checkNotNull(embeddedPaymentBinding4);
                    // The extra cover is added only when the payment container already holds child
                    // views.
                    if (embeddedPaymentBinding4.paymentContainer.getChildCount() > 0) {
                        // The lookup uses the parent fragment manager and the tag "CHECKOUT"; a
                        // found fragment that is not a BaseFragment makes the cast throw.
                        parentFragment =
                                embeddedPaymentFragment
                                        .getParentFragmentManager()
                                        .findFragmentByTag("CHECKOUT");
                        if (parentFragment != null) {
                            // Transparent clickable view on top of the checkout container
                            BaseFragment baseFragment = (BaseFragment) parentFragment;
                            BaseBinding baseBinding = baseFragment.binding;
                            Intrinsics.checkNotNull(baseBinding);
                            ViewGroup viewGroup = baseBinding.container;
                            Context requireContext = baseFragment.requireContext();
                            // A full-size transparent ImageView that is clickable takes touches
                            // meant for the views under it in the checkout container.
                            ImageView imageView = new ImageView(requireContext);
                            imageView.setLayoutParams(
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setBackgroundColor(
                                    ContextCompat.getColor(
                                            baseFragment.requireContext(),
                                            android.R.color.transparent));
                            imageView.setClickable(true);
                            viewGroup.addView(imageView);
                        }
                        EmbeddedPaymentBinding embeddedPaymentBinding5 =
                                embeddedPaymentFragment.binding;
                        Intrinsics.checkNotNull(embeddedPaymentBinding5);
                        // Asks the payment container to lay itself out again after the changes
                        // above.
                        embeddedPaymentBinding5.paymentContainer.requestLayout();
                    }
                } else {
                    // Without strong biometrics the flow goes on by redirect if the view model has
                    // a URL, and shows a payment error if it has none.
                    String redirectUrl = embeddedPaymentFragment.getViewModel().getRedirectUrl();
                    if (redirectUrl != null) {
                        embeddedPaymentFragment.handleRedirect(redirectUrl);
                    } else {
                        embeddedPaymentFragment.showPaymentError();
                    }
                }
                return;
            case 3:
                MapFragment mapFragment = (MapFragment) this.target;
                Boolean loading = (Boolean) value;
                boolean isVisible = mapFragment.isVisible();
                // The dialog is shown only when all three hold: loading is true, the fragment is
                // visible and the map state is ready. Loading true while the map is not ready
                // falls through to hide.
                if (loading.booleanValue() && isVisible && mapFragment.mapState == MapFragment.MAP_STATE_READY) {
                    LoadingDialog loadingDialog = mapFragment.loadingDialogLazy.getValue();
                    View view = mapFragment.mapView;
                    if (view != null) {
                        loadingDialog.show(view);
                        return;
                    } else {
                        // mapView being null throws UninitializedPropertyAccessException naming
                        // mapView, so the throw below it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                }
                // hide runs on every other combination, including when the dialog was never shown;
                // getValue creates the dialog on first use.
                mapFragment.loadingDialogLazy.getValue().hide();
                return;
            default:
                StoreSignupCountryFragment storeSignupCountryFragment =
                        (StoreSignupCountryFragment) this.target;
                // The value must be an ArrayList of Country; getContext returns null while the
                // fragment is not attached, and that null goes into the adapter.
                ArrayList<Country> countries = (ArrayList<Country>) value;
                Context context = storeSignupCountryFragment.getContext();
                // Each emission replaces the fragment's adapter with a new one built from the
                // latest list.
                storeSignupCountryFragment.countryAdapter =
                        new CountryAdapter(
                                context,
                                countries,
                                new StoreSignupCountryFragment.CountrySelectListener(
                                        storeSignupCountryFragment));
                TextView textView = storeSignupCountryFragment.countryView;
                if (textView != null) {
                    // The click listener is attached only when the country view exists.
                    ErrorUtils.setSafeClickListener(
                            textView,
                            new StoreSignupCountryFragment.CountryClickListener(
                                    storeSignupCountryFragment));
                }
                // A country already chosen in the view model is shown by its display name; with
                // none chosen, the label is left unchanged.
                Country country = storeSignupCountryFragment.getViewModel().selectedCountry;
                TextView textView2;
                if (country != null && (textView2 = storeSignupCountryFragment.countryView) != null) {
                    textView2.setText(country.getDisplayName());
                    return;
                }
                return;
        }
    }
}
