/*
 * Routes observer callbacks to one of several screens, chosen by the integer type given at
 * construction. Each delivery casts the target and the incoming value to the classes its case
 * expects, so a type paired with the wrong target or value throws ClassCastException. Case 0 hands
 * timer data to a QR code view, case 1 reacts to email login polling states, case 2 slides the
 * discover location bar and hides or shows its list, and case 3 shows or hides a listing loading
 * dialog. Every other type treats the target as an order screen and rebuilds it from the delivered
 * order's state. The order branch reads and writes fields on the activity (lastState, collectable,
 * the two timers), so each delivery depends on what the one before it left there.
 */
package app.dispatch;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.TrackingEvent;
import app.auth.LoginType;
import app.checkout.AlertDialogBuilder;
import app.checkout.LoadingDialog;
import app.discover.DiscoverFragment;
import errors.ErrorUtils;
import app.listing.ListingFragment;
import logging.Logger;
import app.order.CollectedClickListener;
import app.order.NotCollectedClickListener;
import app.order.OrderAdapter;
import app.order.OrderViewAction;
import app.order.OrderViewCallback;
import app.order.PickupCountDownTimer;
import app.order.RedeemCountDownTimer;
import app.order.RedeemListener;
import app.order.SheetAnimationEndAction;
import app.order.SheetAnimationStartAction;
import app.order.TapToCollectAction;
import app.ordersections.OrderActionsFragment;
import app.ordersections.OrderExtraFragment;
import app.ordersections.OrderSection;
import app.paging.PageState;
import app.review.RedeemTracker;
import app.settings.Settings;
import app.tasks.AnimationTask;
import app.ui.listeners.DeferredActionRunnable;
import app.user.UserManager;
import app.util.AppUtils;
import app.util.ItemHelper;
import app.util.PickupTimeFormatter;
import app.util.SimpleAnimationListener;
import app.util.SimpleAnimatorListener;
import app.viewtasks.ViewAnimationTask;
import app.work.PollingWorkInfo;

import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;
import com.app.tgtg.R;
import com.app.tgtg.activities.login.LoginViewModel;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.order.OrderState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Nothing here checks that type and target belong together, so a mismatch only shows up at the
 * first delivery.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Values 0 to 3 have their own cases; any other value, negative ones included, reaches the
     * order branch.
     */
    public final int type;
    /**
     * Cast again on each delivery to the class that the chosen branch needs.
     */
    public final Object target;

    public ObserverDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs once for each value the observed source publishes. The branches change views, which
     * Android allows only on the main thread.
     */
    @Override
    public final void onChanged(Object value) {
        // type selects which observed value and target this instance handles
        switch (this.type) {
            case 0:
                // Passes the view and the timer data straight to the static QRCodeView.b; this
                // type does nothing else.
                QRCodeView.b((QRCodeView) this.target, (TimerData) value);
                return;
            case 1:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                PollingWorkInfo workInfo = (PollingWorkInfo) value;
                // The state is logged before it is checked, so a missing key is logged as null and
                // the call then reaches the final return.
                Logger.log(new StringBuilder("Polling, State: ").append(workInfo.outputData.getString("PollingState")).toString());
                String pollingState = workInfo.outputData.getString("PollingState");
                // A null state ends the call with no action.
                if (pollingState != null) {
                    // The hash narrows the candidates and equals confirms the match, so a
                    // different string that shares a hash takes no branch. KeepPolling and any
                    // unknown state return without acting.
                    int hashCode = pollingState.hashCode();
                    if (hashCode != -2009873286) {
                        if (hashCode != -1667914715) {
                            if (hashCode == 1023309918) {
                                pollingState.equals("KeepPolling");
                            }
                        } else if (pollingState.equals("PollingError")) {
                            // A polling error shows the generic error message and leaves the
                            // session as it is.
                            loginViewModel.showError(R.string.generic_err_undefined_error);
                        }
                    } else if (pollingState.equals("LoginSuccess")) {
                        // The email is marked verified before either completion call, so both
                        // paths see a verified user.
                        loginViewModel.session.getUserData().setUserEmailVerified(true);
                        // The emailSignupOngoing flag in app settings picks signup completion over
                        // login completion. It defaults to false, so a missing flag counts as a
                        // login.
                        if (Settings.appSettings.getBoolean("emailSignupOngoing", false)) {
                            loginViewModel.onSignupCompleted(LoginType.EMAIL_USER, "Polling");
                            return;
                        } else {
                            loginViewModel.onLoginCompleted(LoginType.EMAIL_USER, "Polling");
                            return;
                        }
                    }
                }
                return;
            case 2:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                Boolean hidden = (Boolean) value;
                // Objects.equals is null-safe, so an unset locationHidden counts as a change. A
                // repeated value skips the work, so the same animation is not restarted.
                if (!Objects.equals(discoverFragment.locationHidden, hidden)) {
                    View locationLayout = discoverFragment.findCachedViewById(R.id.locationLayout);
                    float[] values = new float[1];
                    // Hiding moves the layout up by locationOffset and showing moves it back to
                    // its place. setAutoCancel stops an earlier translationY animation on
                    // this view from fighting the new one.
                    values[0] = hidden.booleanValue() ? -discoverFragment.locationOffset : 0.0f;
                    // For example, with locationOffset 120, hiding animates translationY to -120
                    // and showing animates it to 0, both over 500 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(locationLayout, "translationY", values);
                    animator.setAutoCancel(true);
                    animator.setDuration(500L);
                    animator.start();
                    // Hiding takes the item list away, showing brings it back.
                    if (hidden.booleanValue()) {
                        // The list changes at once, without animating alongside the layout; alpha
                        // and visibility are set together.
                        discoverFragment.findCachedViewById(R.id.itemList).setAlpha(0.0f);
                        discoverFragment.findCachedViewById(R.id.itemList).setVisibility(View.GONE);
                    } else {
                        discoverFragment.findCachedViewById(R.id.itemList).setAlpha(1.0f);
                        discoverFragment.findCachedViewById(R.id.itemList).setVisibility(View.VISIBLE);
                    }
                    // Stored only after the views change, so the next delivery compares against
                    // what is actually shown.
                    discoverFragment.locationHidden = hidden;
                    return;
                }
                return;
            case 3:
                ListingFragment listingFragment = (ListingFragment) this.target;
                Boolean loading = (Boolean) value;
                // The dialog shows only when loading is true, the fragment is visible and the page
                // state is LOADING. Every other case falls through to hide, including a null page
                // state or loading true while the state is not LOADING.
                if (loading.booleanValue() && listingFragment.isVisible()) {
                    PageState pageState = listingFragment.pageState;
                    if (pageState != null && pageState.status == PageState.LOADING) {
                        LoadingDialog loadingDialog = listingFragment.loadingDialog.getValue();
                        loadingDialog.show(listingFragment.listView);
                        return;
                    }
                }
                // Reached by every case that does not show the dialog, including when it was never
                // shown.
                listingFragment.loadingDialog.getValue().hide();
                return;
            default:
                OrderActivity orderActivity = (OrderActivity) this.target;
                Order order = (Order) value;
                // Hidden first so the dialog never stays up, whether or not the order below is
                // usable.
                orderActivity.getLoadingDialog().hide();
                // A null order, or one with no state, shows a generic error and closes the screen
                // with its exit transition; nothing further runs.
                if ((order != null ? order.getState() : null) == null) {
                    Toast.makeText(orderActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show();
                    orderActivity.finishAfterTransition();
                    return;
                }
                // The adapter receives the new order before the switch below sets its sections.
                orderActivity.adapter.order = order;
                OrderState state = order.getState();
                String name = state.name();
                Locale locale = Locale.getDefault();
                // The name is uppercased with the device's default locale and kept for the
                // tracking call after the switch.
                String upperCase = name.toUpperCase(locale);
                orderActivity.stateName = upperCase;
                TextView storeNameView = (TextView) orderActivity.findCachedViewById(R.id.storeNameBottomSheet);
                String storeNameAndBranch = order.getStoreNameAndBranch();
                TextView itemNameView = (TextView) orderActivity.findCachedViewById(R.id.tvBottomsheetItemName);
                String itemName = order.getItemName();
                Integer quantity = order.getQuantity();
                // Fills the bottom sheet's store and item text, including quantity, from the
                // order.
                ItemHelper.bindStoreAndItem(orderActivity, storeNameView, storeNameAndBranch, itemNameView, itemName, quantity);
                // True only when a previous state exists and differs from the new one. On the
                // first delivery lastState is null, so that delivery never counts as a change. The
                // one-off effects below (redeem tracking, result intents, the slide-out) therefore
                // run only for a transition seen while the screen is open.
                boolean stateChanged = orderActivity.lastState != null && order.getState() != orderActivity.lastState;
                // Updated before the switch, so the next delivery compares against this state.
                orderActivity.lastState = order.getState();
                OrderState currentState = order.getState();
                // A state without a case leaves sections and views as they were, but tracking and
                // the list setup after the switch still run.
                switch (currentState) {
                    case AUTHORIZED: case CAPTURED:
                        // Orders not yet collected show the actions and status sections.
                        orderActivity.adapter.setSections(AppUtils.arrayListOf(new OrderSection[]{orderActivity.getActionsSection(), orderActivity.statusSection.getValue()}));
                        ((TextView) orderActivity.findCachedViewById(R.id.tvBottomSheetQuantityLabel)).setText(String.format(orderActivity.getString(R.string.order_status_quantity), Arrays.copyOf(new Object[]{order.getQuantity()}, 1)));
                        // The sheet starts one full height below its resting place and slides up
                        // to it. For a 400 px sheet it moves from y 400 to 0.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, orderActivity.findCachedViewById(R.id.orderBottomSheet).getHeight(), 0.0f);
                        translateAnimation.setDuration(500L);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setInterpolator(new DecelerateInterpolator());
                        translateAnimation.setAnimationListener(new SimpleAnimationListener(new SheetAnimationStartAction(orderActivity), new SheetAnimationEndAction(orderActivity)));
                        // The slide starts after 500 ms and a further deferred action runs after
                        // 1000 ms. Both are posted to a Handler on the current thread's looper.
                        new Handler().postDelayed(new AnimationTask(orderActivity, 1, translateAnimation), 500L);
                        new Handler().postDelayed(new DeferredActionRunnable(4, orderActivity), 1000L);
                        long redeemDelay;
                        long pickupStart;
                        long now;
                        // When server time is enabled it replaces the device clock for both
                        // delays, so redeem and pickup are measured against the same clock.
                        if (ItemHelper.useServerTime(orderActivity)) {
                            // Milliseconds until the redeem window opens; the value is negative
                            // once the window is open.
                            redeemDelay = PickupTimeFormatter.toMillis(order.getRedeemInterval().getIntervalStart()) - PickupTimeFormatter.currentTime();
                            pickupStart = PickupTimeFormatter.toMillis(order.getPickupInterval().getIntervalStart());
                            now = PickupTimeFormatter.currentTime();
                        } else {
                            redeemDelay = PickupTimeFormatter.toMillis(order.getRedeemInterval().getIntervalStart()) - System.currentTimeMillis();
                            pickupStart = PickupTimeFormatter.toMillis(order.getPickupInterval().getIntervalStart());
                            now = System.currentTimeMillis();
                        }
                        // A pickup start 10 minutes ahead gives 600000 ms and pickupStarted false.
                        // A start already past gives a negative delay and pickupStarted true.
                        long pickupDelay = pickupStart - now;
                        orderActivity.pickupStarted = pickupDelay <= 0;
                        // The peek height is 92 dp converted to pixels.
                        orderActivity.bottomSheetBehavior.setPeekHeight(ItemHelper.dpToPx(92));
                        UserManager userManager = UserManager.INSTANCE;
                        String userId = userManager.getUser().getUserId();
                        // The tooltip shows once per user, keyed by the user id plus a fixed
                        // suffix. The flag is saved right after the animation is scheduled, so a
                        // later delivery skips the tooltip even if the animation has not run yet.
                        if (!Settings.userSettings.getBoolean(userId + "_orderViewTooltipSeen", false)) {
                            View tooltip = orderActivity.findCachedViewById(R.id.tooltip);
                            tooltip.setAlpha(0.0f);
                            tooltip.setVisibility(View.VISIBLE);
                            // Fades in and moves 16 dp down over 250 ms, starting after a 1500 ms
                            // delay; the listener's end action runs when the animation finishes.
                            ViewPropertyAnimator tooltipAnimator = tooltip.animate().alpha(1.0f).yBy(ItemHelper.dpToPx(16)).setDuration(250L);
                            SimpleAnimatorListener tooltipListener = new SimpleAnimatorListener();
                            tooltipListener.onEnd = new OrderViewAction(orderActivity, 1);
                            tooltipAnimator.setListener(tooltipListener).setStartDelay(1500L);
                            String userId2 = userManager.getUser().getUserId();
                            Settings.userSettings.edit().putBoolean(userId2 + "_orderViewTooltipSeen", true).apply();
                        }
                        // When pickup is more than 75 minutes away (4500000 ms) and the Google
                        // Play flag is set, the extra section goes into the section list at index
                        // 2, and the adapter is notified of an insert at position 3.
                        if (pickupDelay > TimeUnit.MINUTES.toMillis(75L)) {
                            if (Settings.appSettings.getBoolean("_googlePlayAvailable", false)) {
                                OrderAdapter adapter = orderActivity.adapter;
                                OrderExtraFragment extraSection = orderActivity.extraSection.getValue();
                                adapter.sections.add(2, extraSection);
                                adapter.notifyItemInserted(3);
                            }
                        }
                        boolean collectable;
                        // Once pickup has started, the tap-to-collect button is enabled and given
                        // its click action, cancel is hidden and help is shown.
                        if (orderActivity.pickupStarted) {
                            orderActivity.awaitingPickup = false;
                            orderActivity.getActionsSection().findCachedViewById(R.id.btnNeedHelp).setVisibility(View.VISIBLE);
                            orderActivity.getActionsSection().setCancelVisible(false);
                            orderActivity.findCachedViewById(R.id.tapToCollectBtn).setEnabled(true);
                            View button = orderActivity.findCachedViewById(R.id.tapToCollectBtn);
                            ErrorUtils.setOnClick(button, new TapToCollectAction(orderActivity));
                            ((Button) orderActivity.findCachedViewById(R.id.tapToCollectBtn)).setText(orderActivity.getString(R.string.order_bottom_sheet_collection_tap_to_collect));
                            collectable = true;
                        } else {
                            // Before pickup, cancel and help never show together: help appears
                            // only when the order cannot be cancelled.
                            orderActivity.getActionsSection().setCancelVisible(order.canCancel());
                            OrderActionsFragment actionsSection = orderActivity.getActionsSection();
                            boolean showNeedHelp = !order.canCancel();
                            actionsSection.findCachedViewById(R.id.btnNeedHelp).setVisibility(showNeedHelp ? View.VISIBLE : View.GONE);
                            // Both old timers are cancelled and cleared before new ones start, so
                            // a repeated delivery does not leave two countdowns running.
                            CountDownTimer countDownTimer = orderActivity.pickupTimer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            CountDownTimer countDownTimer2 = orderActivity.redeemTimer;
                            if (countDownTimer2 != null) {
                                countDownTimer2.cancel();
                            }
                            orderActivity.pickupTimer = null;
                            orderActivity.redeemTimer = null;
                            // start returns the timer itself, so the fields keep the running
                            // instances for the next cancel.
                            orderActivity.pickupTimer = new PickupCountDownTimer(pickupDelay, orderActivity).start();
                            orderActivity.redeemTimer = new RedeemCountDownTimer(redeemDelay, orderActivity).start();
                            collectable = false;
                        }
                        ((OrderRedeemer) orderActivity.findCachedViewById(R.id.orderRedeemer)).setRedeemListener(new RedeemListener(orderActivity));
                        // Kept for the tracking call after the switch.
                        orderActivity.collectable = collectable;
                        break;
                    case REDEEMED:
                        // Only a live transition to REDEEMED reaches the tracker. The tracker is a
                        // shared static instance, created with this activity the first time it is
                        // needed.
                        if (stateChanged) {
                            if (RedeemTracker.instance == null) {
                                RedeemTracker.instance = new RedeemTracker(orderActivity);
                            }
                            RedeemTracker.instance.onRedeemed(order);
                        }
                        // A changed collection time or collection state goes to
                        // onCollectionChanged instead of the scroll-and-fade path below.
                        boolean collectionChanged = order.getHasCollectionTimeChanged() || order.getHasCollectionStateChanged();
                        ArrayList sections = AppUtils.arrayListOf(new OrderSection[]{orderActivity.getActionsSection()});
                        // The rating section follows the actions section only when the order can
                        // be rated.
                        if (order.getCanBeRated()) {
                            sections.add(orderActivity.ratingSection.getValue());
                        }
                        orderActivity.adapter.setSections(sections);
                        if (collectionChanged) {
                            orderActivity.onCollectionChanged();
                        } else {
                            ((RecyclerView) orderActivity.findCachedViewById(R.id.rvOrder)).scrollToPosition(0);
                            // The redeemer fades out over 250 ms, and the callback runs when the
                            // fade ends.
                            ViewPropertyAnimator fadeAnimator = orderActivity.findCachedViewById(R.id.orderRedeemer).animate().alpha(0.0f).setDuration(250L);
                            SimpleAnimatorListener fadeListener = new SimpleAnimatorListener();
                            fadeListener.onEnd = new OrderViewCallback(orderActivity, 0);
                            fadeAnimator.setListener(fadeListener).start();
                            orderActivity.findCachedViewById(R.id.rvOrder).setPadding(ItemHelper.dpToPx(16), 0, ItemHelper.dpToPx(16), 0);
                        }
                        // Tells the caller which order reached REDEEMED, but only on a live
                        // transition, so reopening an already redeemed order sets no result.
                        if (stateChanged) {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderActivity.orderId);
                            intent.putExtra("orderState", OrderState.REDEEMED);
                            orderActivity.setResult(130, intent);
                        }
                        // A redeemed order is never collectable, whichever path ran above.
                        orderActivity.collectable = false;
                        break;
                    case REFUNDED_OR_CANCELLED:
                        orderActivity.adapter.setSections(AppUtils.arrayListOf(new OrderSection[]{orderActivity.getActionsSection()}));
                        if (stateChanged) {
                            // Slides the sheet down by 1.2 times its height, for example 480 px
                            // for a 400 px sheet, so it ends below its own height. The animation
                            // is posted to the sheet's message queue.
                            TranslateAnimation slideOutAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (orderActivity.findCachedViewById(R.id.orderBottomSheet).getHeight() * 1.2));
                            slideOutAnimation.setDuration(500L);
                            slideOutAnimation.setFillAfter(true);
                            orderActivity.findCachedViewById(R.id.orderBottomSheet).post(new ViewAnimationTask(orderActivity, 3, slideOutAnimation));
                            // A follow-up task is posted for when the 500 ms slide ends.
                            new Handler().postDelayed(new OrderSheetHiddenRunnable(7, orderActivity), 500L);
                            Intent intent2 = new Intent();
                            intent2.putExtra("orderId", orderActivity.orderId);
                            intent2.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
                            orderActivity.setResult(123, intent2);
                        } else {
                            // Without a live transition the sheet is simply hidden, with no
                            // animation and no result.
                            orderActivity.findCachedViewById(R.id.orderBottomSheet).setVisibility(View.GONE);
                        }
                        ((RecyclerView) orderActivity.findCachedViewById(R.id.rvOrder)).scrollToPosition(0);
                        orderActivity.findCachedViewById(R.id.rvOrder).setPadding(ItemHelper.dpToPx(16), 0, ItemHelper.dpToPx(16), 0);
                        break;
                    case UNREDEEMED:
                        orderActivity.adapter.setSections(AppUtils.arrayListOf(new OrderSection[]{orderActivity.getActionsSection()}));
                        // The sheet is hidden, and a dialog that cannot be dismissed without a
                        // choice asks whether the order was collected.
                        orderActivity.findCachedViewById(R.id.orderBottomSheet).setVisibility(View.GONE);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(orderActivity);
                        alertDialogBuilder.setTitle(R.string.order_status_unredeemed_popup_title);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(orderActivity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n");
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // Marks where the bold span starts, so only the store name and pickup time
                        // appear in bold.
                        int length = spannableStringBuilder.length();
                        String storeName = order.getStoreName();
                        PickupInterval pickupInterval = order.getPickupInterval();
                        // A missing pickup interval passes null to the formatter.
                        spannableStringBuilder.append(storeName + "\n " + PickupTimeFormatter.format(orderActivity, pickupInterval != null ? pickupInterval.getIntervalStart() : null));
                        // SPAN_INCLUSIVE_EXCLUSIVE does not grow to cover text appended at the
                        // end, so the question added next stays plain.
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append("\n\n" + orderActivity.getString(R.string.order_status_unredeemed_popup_question));
                        // Copied into an immutable SpannedString before the dialog receives it.
                        alertDialogBuilder.message = new SpannedString(spannableStringBuilder);
                        alertDialogBuilder.setPositiveButton(R.string.order_status_unredeemed_popup_collected_positive);
                        alertDialogBuilder.setPositiveAction(new CollectedClickListener(orderActivity));
                        alertDialogBuilder.setNegativeButton(R.string.order_status_unredeemed_popup_collected_negative);
                        alertDialogBuilder.negativeAction = new NotCollectedClickListener(orderActivity);
                        alertDialogBuilder.cancelable = false;
                        alertDialogBuilder.show();
                        // Tracked on every delivery of this state, not only on a transition.
                        Analytics.INSTANCE.track(TrackingEvent.SCREEN_UNREDEEMED_PROMPT, null);
                        break;
                    case NOT_COLLECTED:
                        // Unlike REDEEMED and REFUNDED_OR_CANCELLED, this result is set on every
                        // delivery of the state, not only on a change.
                        orderActivity.adapter.setSections(AppUtils.arrayListOf(new OrderSection[]{orderActivity.getActionsSection()}));
                        orderActivity.findCachedViewById(R.id.orderBottomSheet).setVisibility(View.GONE);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("orderId", orderActivity.orderId);
                        resultIntent.putExtra("orderState", OrderState.NOT_COLLECTED);
                        orderActivity.setResult(131, resultIntent);
                        break;
                }
                // Runs only while the activity is marked active, using the uppercased name and the
                // collectable flag. States that do not set collectable leave its previous value in
                // place.
                if (orderActivity.isActive) {
                    orderActivity.trackOrderState(orderActivity.stateName, orderActivity.collectable);
                }
                // A new vertical layout manager and the adapter are set on every delivery, after
                // the switch has updated the sections.
                RecyclerView recyclerView = (RecyclerView) orderActivity.findCachedViewById(R.id.rvOrder);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(orderActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(orderActivity.adapter);
                return;
        }
    }
}
