/*
 * Routes view clicks for several unrelated screens through one View.OnClickListener; kind decides
 * how target is cast and what the click does. Most branches make a single call on the target, such
 * as paging, dismissing, going back or passing an item to a listener. The longer ones save a
 * declined cookie consent and run the sheet's dismiss hooks in order, or show a loading dialog and
 * schedule two delayed actions on the main thread, or clear a text field before a follow-up call.
 */
package app.obnedor.payment;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity;

import app.checkout.LoadingDialog;
import app.checkout.PurchaseShareSheet;
import app.ui.listeners.DeferredActionRunnable;
import app.ui.morestuff.MoreStuffFragment;
import app.util.AppUtils;
import app.util.ItemHelper;

import analytics.Analytics;
import analytics.TrackingEvent;
import app.dispatch.DelayedActionRunnable;
import consent.CookieConsentSheet;
import databinding.OnboardingBinding;
import onboarding.OnboardingFragment;
import picker.ItemPickerFragment;
import presets.ConsentDefaults;
import trackingconsent.ConsentItem;
import trackingconsent.ConsentOption;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 9 falls into the text-clearing
     * branch.
     */
    public final int kind;
    /**
     * Cast to the type the chosen kind expects; a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Page 2 here, whereas ClickHandler's kind 0 sends the same fragment type to page
                // 1.
                baseFragment.setPage(2);
                return;
            case 1:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                itemViewActivity.dismissView();
                return;
            case 2:
                CookieConsentSheet cookieConsentSheet = (CookieConsentSheet) this.target;
                Intrinsics.checkNotNullParameter(cookieConsentSheet, "this$0");
                // The consent store is updated in a fixed order: opt-in off, save, commit, sync,
                // and persist only when isChanged reports a change.
                cookieConsentSheet.getConsentStore().setOptIn(false);
                cookieConsentSheet.getConsentStore().save();
                cookieConsentSheet.getConsentStore().commit();
                cookieConsentSheet.getConsentStore().sync();
                if (cookieConsentSheet.getConsentStore().isChanged()) {
                    cookieConsentSheet.getConsentStore().persist();
                }
                // Once the store is written, the sheet's onDismissed hook runs, the dismissal is
                // tracked, the optional onDismissAction fires, and only then is the sheet
                // dismissed.
                cookieConsentSheet.onDismissed();
                Analytics.instance.track(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed");
                // onDismissAction is optional; a null value simply skips the callback.
                kotlin.jvm.functions.Function0<kotlin.Unit> endAction = cookieConsentSheet.onDismissAction;
                if (endAction != null) {
                    endAction.invoke();
                }
                cookieConsentSheet.dismiss();
                return;
            case 3:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                OnboardingBinding binding = onboardingFragment.binding;
                // checkNotNull throws if the binding is null, so this click relies on the
                // onboarding view still existing.
                Intrinsics.checkNotNull(binding);
                ViewPager2 viewPager2 = binding.onboardingViewPager;
                Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.onboardingViewPager");
                ItemHelper.resetPager(viewPager2);
                return;
            case 4:
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
                // The dialog is created on the first click and reused on later ones.
                if (moreStuffFragment.dialog == null) {
                    moreStuffFragment.dialog = new LoadingDialog(moreStuffFragment.getContext());
                }
                LoadingDialog loadingDialog = moreStuffFragment.dialog;
                if (loadingDialog != null) {
                    loadingDialog.show(moreStuffFragment.getView());
                }
                // Both follow-ups run on the main thread: the first is due 500 ms after the click
                // and the second 1 s after it.
                AndroidSchedulers.mainThread().scheduleDirect(new DeferredActionRunnable(3, moreStuffFragment), 500L, TimeUnit.MILLISECONDS);
                AndroidSchedulers.mainThread().scheduleDirect(new DelayedActionRunnable(11, moreStuffFragment), 1L, TimeUnit.SECONDS);
                return;
            case 5:
                PopupWindow popupWindow = (PopupWindow) this.target;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            case 6:
                ItemPickerFragment itemPickerFragment = (ItemPickerFragment) this.target;
                Intrinsics.checkNotNullParameter(itemPickerFragment, "this$0");
                // Passes the fragment's current item to its listener; ClickHandler's last branch
                // does the same through a callback field.
                itemPickerFragment.listener.accept(itemPickerFragment.item);
                return;
            case 7:
                TrackingConsentActivity trackingConsentActivity = (TrackingConsentActivity) this.target;
                Intrinsics.checkNotNullParameter(trackingConsentActivity, "this$0");
                // Adds a consent section keyed "BASIC_DATA_COLLECTION" with two options from
                // ConsentDefaults, basic data then technical.
                trackingConsentActivity.addSection(new ConsentItem("BASIC_DATA_COLLECTION", R.string.privacy_tracking_consent_technically_necessary_header, R.string.privacy_tracking_consent_technically_necessary_detail_description, AppUtils.arrayListOf(new ConsentOption[]{ConsentDefaults.createBasicData(), ConsentDefaults.createTechnical()})));
                return;
            case 8:
                Co2eSavedActivity co2eSavedActivity = (Co2eSavedActivity) this.target;
                Intrinsics.checkNotNullParameter(co2eSavedActivity, "this$0");
                // Going through the back-press dispatcher lets any registered back callbacks
                // handle the press before the activity's default behaviour.
                co2eSavedActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 9:
                PurchaseShareSheet purchaseShareSheet = (PurchaseShareSheet) this.target;
                Intrinsics.checkNotNullParameter(purchaseShareSheet, "this$0");
                // The sheet is dismissed before dismissAction runs.
                purchaseShareSheet.dismiss();
                purchaseShareSheet.dismissAction.run();
                return;
            default:
                wf.c_2 delegate = (wf.c_2) this.target;
                EditText editText = delegate.e;
                // With no EditText in e there is nothing to clear, and q() is skipped too.
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                delegate.q();
                return;
        }
    }
}
