/*
 * Bundles five unrelated androidx observers behind one Observer; kind decides which type target is
 * cast to and how the emitted value is handled. Kind 0 reports a Throwable on a BaseFragment. Kind
 * 1 ties the pay button to a payment component's validity. Kind 2 subscribes a ProfileFragment to
 * its MainActivity's result stream, and kind 3 opens a chooser for an Intent. Any other kind turns
 * a payment-method error code into an alert. No state is shared between kinds: each call works
 * only on target and the value passed in.
 */
package app.obnedor.payment;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;

import app.checkout.AlertDialogBuilder;
import app.checkout.LoadingDialog;
import app.util.ItemHelper;

import callbacks.CallbackAdapter;
import databinding.PaymentBinding;
import com.app.tgtg.activities.main.MainActivity;
import profile.ProfileFragment;
import errors.ErrorUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.Locale;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeObserver implements Observer {

    /**
     * Selects the branch in onChanged; every value other than 0 to 3, negatives included, falls
     * into the error-code branch.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts it to, otherwise onChanged throws
     * ClassCastException.
     */
    public final Object target;

    public ChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Stays null when the error code is null, so neither alert comparison matches and the last
        // branch does nothing.
        String upperCaseCode = null;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Cancellation is not treated as an error: the UI is left untouched, including any
                // loading dialog.
                if (error instanceof CancellationException) {
                    return;
                }
                LoadingDialog loadingDialog = baseFragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
                baseFragment.setLoading(false);
                // The loading dialog, the loading flag and view state 1 are all set before the
                // error is displayed.
                baseFragment.setViewState(1);
                Context requireContext = baseFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                ItemHelper.showError(requireContext, error);
                return;
            case 1:
                EmbeddedPaymentFragment embeddedPaymentFragment = (EmbeddedPaymentFragment) this.target;
                GenericComponentState componentState = (GenericComponentState) value;
                Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
                // With no view there is nothing to update, and the binding is only read after this
                // check.
                if (embeddedPaymentFragment.getView() == null) {
                    return;
                }
                PaymentBinding binding = embeddedPaymentFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The button follows the component's validity on every emission. A new
                // PayClickAction built from this emission is installed, so a click acts on the
                // latest state.
                binding.btnPay.setEnabled(componentState.isValid());
                PaymentBinding binding2 = embeddedPaymentFragment.binding;
                Intrinsics.checkNotNull(binding2);
                Button button = binding2.btnPay;
                Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
                ErrorUtils.setSafeClickListener(button, new PayClickAction(embeddedPaymentFragment, componentState));
                return;
            case 2:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                MainActivity mainActivity = profileFragment.mainActivity;
                if (mainActivity == null) {
                    // mainActivity is late-initialised; reading it unset raises
                    // UninitializedPropertyAccessException, and the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                Observable resultFlow = mainActivity.getResultFlow();
                ProfileFragment.ResultCallback resultCallback = new ProfileFragment.ResultCallback(profileFragment);
                final CallbackAdapter adapter = new CallbackAdapter(3, resultCallback);
                // The LambdaObserver gets the adapter as its onNext and no error handler, so a
                // stream error goes to RxJava's missing-error-handler path.
                LambdaObserver observer = new LambdaObserver<>(adapter, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                resultFlow.subscribe(observer);
                // The observer is subscribed to the result stream first and then handed to
                // addResultObserver.
                mainActivity.addResultObserver(observer);
                return;
            case 3:
                final PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                Intent intent = (Intent) value;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                // The result comes back with REQUEST_CODE, which the activity's onActivityResult
                // checks.
                purchaseSuccessActivity.startActivityForResult(Intent.createChooser(intent, ""), PurchaseSuccessActivity.REQUEST_CODE);
                return;
            default:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
                String errorCode = (String) value;
                Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                if (errorCode != null) {
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "user_country_not_supported" becomes "USER_COUNTRY_NOT_SUPPORTED" on every
                    // device.
                    upperCaseCode = errorCode.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCaseCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                }
                // Only two codes produce a dialog, each with an OK button whose listener is a
                // PaymentDetailActivity callback; any other code is ignored.
                if (Intrinsics.areEqual(upperCaseCode, "USER_COUNTRY_NOT_SUPPORTED")) {
                    PaymentDetailActivity.PaymentDetailCountryListener paymentDetailCountryListener = new PaymentDetailActivity.PaymentDetailCountryListener(paymentDetailActivity);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(paymentDetailActivity);
                    alertDialogBuilder.setMessage(R.string.payment_methods_alert_dialog_country_not_supported_description);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok);
                    alertDialogBuilder.positiveListener = paymentDetailCountryListener;
                    alertDialogBuilder.show();
                    return;
                } else if (Intrinsics.areEqual(upperCaseCode, "NO_PAYMENT_METHODS_AVAILABLE")) {
                    PaymentDetailActivity.PaymentDetailNoMethodsListener paymentDetailNoMethodsListener = new PaymentDetailActivity.PaymentDetailNoMethodsListener(paymentDetailActivity);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(paymentDetailActivity);
                    alertDialogBuilder.setMessage(R.string.payment_methods_alert_dialog_no_payment_available);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok);
                    alertDialogBuilder.positiveListener = paymentDetailNoMethodsListener;
                    alertDialogBuilder.show();
                    return;
                } else {
                    return;
                }
        }
    }
}
