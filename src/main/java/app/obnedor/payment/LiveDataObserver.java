/*
 * Routes LiveData emissions to one of four screens, chosen by the kind passed at construction,
 * with target cast to that screen's type. Kind 0 takes a ComponentError for
 * EmbeddedPaymentFragment and recovers from a failed redirect to an app. Kind 1 takes a page of
 * map items for MapFragment, collects the pages and keeps loading while pages come back full. Kind
 * 2 takes an Order for ManufacturerOrderActivity and redraws the order screen for its state. Any
 * other kind takes UserData for ProfileActivity and fills the profile rows.
 */
package app.obnedor.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.TrackingEvent;
import app.checkout.AlertDialogBuilder;
import app.cluster.ClusterItem;
import app.cluster.ClusterManagerAdapter;
import app.databinding.ManufacturerOrderBinding;
import app.dispatch.DelayedActionRunnable;
import databinding.ProfileViewBinding;
import app.filter.ItemFilter;
import app.map.MyLatLng;
import app.map.MapController;
import app.mapview.MapFragment;
import app.mapview.MapFragment.FetchItemsJob;
import app.mapview.MapFragment.LoadState;
import app.notification.OrderNotifier;
import app.order.OnCollectedListener;
import app.order.OnNotCollectedListener;
import app.orderlist.OrderRow;
import app.render.ClusterRenderer;
import errors.ResultFlow;
import app.session.SessionStatus;
import app.util.AppUtils;
import app.util.ItemHelper;
import app.util.PickupTimeFormatter;

import com.adyen.checkout.components.ComponentError;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.UserData;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.order.OrderState;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Observer shared by several screens; {@code kind} selects which target is updated.
 */
public final class LiveDataObserver implements Observer {
    /**
     * 0, 1 and 2 select the payment, map and manufacturer-order branches; every other value,
     * negative ones included, selects the profile branch.
     */
    public final int kind;
    /**
     * Must be an instance of the screen class that matches kind, since each branch casts it
     * without checking.
     */
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case returns or breaks after its own work, so no case falls into the next.
        switch (this.kind) {
            case 0:
                EmbeddedPaymentFragment embeddedPaymentFragment = (EmbeddedPaymentFragment) this.target;
                ComponentError componentError = (ComponentError) value;
                Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
                // Recovery runs only for this exact error message while a redirect is pending; any
                // other component error returns with nothing changed.
                if (embeddedPaymentFragment.redirectPending && Intrinsics.areEqual(componentError.getErrorMessage(), "Redirect to app failed.")) {
                    // Processing is switched off before the jobs are cancelled, so the screen
                    // leaves its busy state even when neither job exists.
                    embeddedPaymentFragment.setProcessing(false);
                    PaymentViewModel viewModel = embeddedPaymentFragment.getViewModel();
                    // Either job may be absent. Each one is cancelled only when it is non-null.
                    Job pendingJob = viewModel.pendingJob;
                    if (pendingJob != null) {
                        pendingJob.cancel(null);
                    }
                    Job timeoutJob = viewModel.timeoutJob;
                    if (timeoutJob != null) {
                        timeoutJob.cancel(null);
                    }
                    // The follow-up action is posted to the main looper with a 100 ms delay rather
                    // than run inline, so it runs after this observer call has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(5, embeddedPaymentFragment), 100L);
                    return;
                }
                return;
            case 1:
                MapFragment mapFragment = (MapFragment) this.target;
                ArrayList page = (ArrayList) value;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                try {
                    // A FetchItemsJob coroutine is launched for every page; a throw while
                    // launching is caught, so the page below is still processed.
                    BuildersKt.launch(mapFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchItemsJob(mapFragment));
                } catch (Throwable throwable) {
                    xo.a_2.a.c(ErrorMessages.append(throwable, new StringBuilder("Exception Ignored: ")));
                }
                // An empty page counts as an empty result only when nothing was loaded before; an
                // empty later page goes to the else branch and just ends paging.
                if (mapFragment.items.isEmpty() && page.isEmpty()) {
                    // Logged-in and guest users get an error state carrying LoadState.EMPTY;
                    // anyone else gets the plain empty state.
                    if (SessionStatus.INSTANCE.isLoggedIn() || SessionStatus.INSTANCE.isGuest()) {
                        mapFragment.setState(new ResultFlow.Error(LoadState.EMPTY));
                    } else {
                        mapFragment.setState(ResultFlow.Empty.INSTANCE);
                    }
                    mapFragment.getViewModel().loadingState.setValue(Boolean.FALSE);
                    // An unset renderer or map adapter throws UninitializedPropertyAccessException
                    // instead of being skipped.
                    ClusterRenderer clusterRenderer = mapFragment.clusterRenderer;
                    if (clusterRenderer != null) {
                        clusterRenderer.clear();
                        MapController mapAdapter = mapFragment.mapAdapter;
                        if (mapAdapter != null) {
                            mapAdapter.clear();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("clusterRenderer");
                        throw null;
                    }
                } else {
                    if (mapFragment.needsRefresh) {
                        mapFragment.resetClusters();
                    }
                    if (mapFragment.needsClusterReset) {
                        // The flag is cleared before use, so the cluster items are replaced and
                        // refreshed once for each reset request.
                        mapFragment.needsClusterReset = false;
                        ClusterManagerAdapter<ClusterItem> clusterManagerAdapter = mapFragment.clusterManagerAdapter;
                        if (clusterManagerAdapter != null) {
                            // setItems receives only the current page; items still holds the
                            // earlier pages until the addAll below.
                            clusterManagerAdapter.setItems(page);
                            ClusterManagerAdapter<ClusterItem> clusterManagerAdapter2 = mapFragment.clusterManagerAdapter;
                            if (clusterManagerAdapter2 != null) {
                                clusterManagerAdapter2.refresh();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("clusterManagerAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("clusterManagerAdapter");
                            throw null;
                        }
                    }
                    // Pages accumulate in items, and the whole list, not just this page, is
                    // rendered on every emission.
                    mapFragment.items.addAll(page);
                    mapFragment.renderItems(mapFragment.items);
                    // A full page means more may follow, so pageIndex is incremented before
                    // loadPage. For example, with a page size of 50, pages of 50, 50 and 12 items
                    // trigger two further loads and then stop, leaving 112 items.
                    if (page.size() == MapFragment.PAGE_SIZE) {
                        mapFragment.loadPage(++mapFragment.pageIndex);
                    } else if (!mapFragment.items.isEmpty() && mapFragment.itemFilter != null) {
                        // Move to the user only when none of the loaded items passes the filter
                        boolean anyMatch = false;
                        // anyMatch becomes true when at least one item's position passes the
                        // filter; the filter is read again for each item, and a null filter counts
                        // as no match.
                        for (Item item : mapFragment.items) {
                            ItemFilter itemFilter = mapFragment.itemFilter;
                            if (itemFilter != null && itemFilter.matches(item.getPosition())) {
                                anyMatch = true;
                            }
                        }
                        if (!anyMatch) {
                            MyLatLng userLocation = mapFragment.userLocation;
                            // Without a known user location the camera stays where it is.
                            if (userLocation != null) {
                                mapFragment.moveCamera(userLocation);
                            }
                        }
                    }
                    // The loading flag is cleared only on a short page, which is the last one;
                    // while pages are full it is left unchanged here.
                    if (page.size() < MapFragment.PAGE_SIZE) {
                        mapFragment.getViewModel().loadingState.setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                }
            case 2:
                ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this.target;
                Order order = (Order) value;
                Intrinsics.checkNotNullParameter(manufacturerOrderActivity, "this$0");
                // The loading dialog is dismissed on every emission, a null order included.
                manufacturerOrderActivity.getLoadingDialog().dismiss();
                OrderState state = order != null ? order.getState() : null;
                // A null order or an order without a state is treated as an error: a long toast is
                // shown, then the activity finishes.
                if (state == null) {
                    Toast.makeText(manufacturerOrderActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show();
                    manufacturerOrderActivity.finishAfterTransition();
                } else {
                    // The adapter's order is replaced before any branch sets rows.
                    manufacturerOrderActivity.orderAdapter.order = order;
                    OrderState state2 = order.getState();
                    Intrinsics.checkNotNull(state2);
                    // stateName is the enum constant name upper-cased with Locale.ROOT, so it does
                    // not depend on the device language; showStatus displays it after the switch.
                    String upperCase = state2.name().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    manufacturerOrderActivity.stateName = upperCase;
                    // stateChanged is false while lastOrderState is still null, so the first order
                    // seen never counts as a change. For example, RESERVED then REDEEMED gives
                    // true on the second emission, while REDEEMED twice gives false.
                    boolean stateChanged = manufacturerOrderActivity.lastOrderState != null && order.getState() != manufacturerOrderActivity.lastOrderState;
                    // lastOrderState is updated before the switch, so the next emission compares
                    // against this order's state.
                    manufacturerOrderActivity.lastOrderState = order.getState();
                    OrderState state3 = order.getState();
                    // The state was checked non-null above; a state without a branch of its own
                    // falls to default.
                    switch (state3) {
                        // RESERVED and states without a case of their own both show the initial
                        // state.
                        case RESERVED:
                            manufacturerOrderActivity.showInitialState();
                            break;
                        case REDEEMED:
                            // The shared OrderNotifier is created on first use and updated with
                            // this order, only on a change into REDEEMED; an existing instance is
                            // reused whatever context it was built with.
                            if (stateChanged) {
                                if (OrderNotifier.instance == null) {
                                    OrderNotifier.instance = new OrderNotifier(manufacturerOrderActivity);
                                }
                                OrderNotifier orderNotifier = OrderNotifier.instance;
                                Intrinsics.checkNotNull(orderNotifier);
                                orderNotifier.update(order);
                            }
                            // When neither the collection time nor the collection state changed,
                            // the list is scrolled to the top and given 16 dp side padding.
                            boolean collectionChanged = order.getHasCollectionTimeChanged() || order.getHasCollectionStateChanged();
                            // The list is reset to the single row from getOrderRow.
                            manufacturerOrderActivity.orderAdapter.setItems(AppUtils.arrayListOf(new OrderRow[]{manufacturerOrderActivity.getOrderRow()}));
                            if (!collectionChanged) {
                                ManufacturerOrderBinding manufacturerOrderBinding = manufacturerOrderActivity.binding;
                                if (manufacturerOrderBinding != null) {
                                    manufacturerOrderBinding.recyclerView.scrollToPosition(0);
                                    ManufacturerOrderBinding manufacturerOrderBinding2 = manufacturerOrderActivity.binding;
                                    if (manufacturerOrderBinding2 != null) {
                                        manufacturerOrderBinding2.recyclerView.setPadding(ItemHelper.dpToPx(16), 0, ItemHelper.dpToPx(16), 0);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Result code 130 with the order id and REDEEMED is set only on an
                            // actual state change; an unset orderId throws.
                            if (stateChanged) {
                                Intent intent = new Intent();
                                String redeemedOrderId = manufacturerOrderActivity.orderId;
                                if (redeemedOrderId != null) {
                                    intent.putExtra("orderId", redeemedOrderId);
                                    intent.putExtra("orderState", OrderState.REDEEMED);
                                    manufacturerOrderActivity.setResult(130, intent);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                    throw null;
                                }
                            }
                            break;
                        case REFUNDED_OR_CANCELLED:
                            // Refunded or cancelled orders set result 123 only on a state change,
                            // but they scroll to the top, pad the list and clear shouldRefresh on
                            // every emission.
                            manufacturerOrderActivity.orderAdapter.setItems(AppUtils.arrayListOf(new OrderRow[]{manufacturerOrderActivity.getOrderRow()}));
                            if (stateChanged) {
                                Intent intent = new Intent();
                                String cancelledOrderId = manufacturerOrderActivity.orderId;
                                if (cancelledOrderId != null) {
                                    intent.putExtra("orderId", cancelledOrderId);
                                    intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
                                    manufacturerOrderActivity.setResult(123, intent);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                    throw null;
                                }
                            }
                            ManufacturerOrderBinding manufacturerOrderBinding3 = manufacturerOrderActivity.binding;
                            if (manufacturerOrderBinding3 != null) {
                                manufacturerOrderBinding3.recyclerView.scrollToPosition(0);
                                ManufacturerOrderBinding manufacturerOrderBinding4 = manufacturerOrderActivity.binding;
                                if (manufacturerOrderBinding4 != null) {
                                    manufacturerOrderBinding4.recyclerView.setPadding(ItemHelper.dpToPx(16), 0, ItemHelper.dpToPx(16), 0);
                                    manufacturerOrderActivity.shouldRefresh = false;
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        case UNREDEEMED:
                            manufacturerOrderActivity.orderAdapter.setItems(AppUtils.arrayListOf(new OrderRow[]{manufacturerOrderActivity.getOrderRow()}));
                            // The unredeemed prompt cannot be cancelled, so the user has to answer
                            // either collected or not collected.
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(manufacturerOrderActivity);
                            alertDialogBuilder.setTitle(R.string.order_status_unredeemed_popup_title);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(manufacturerOrderActivity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n");
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            // Bold runs from the end of the intro text to the end of the
                            // store-and-pickup line, so neither the intro nor the question after
                            // it is bold. For example, an intro of "Not picked up" plus " \n\n"
                            // starts bold at offset 16.
                            int boldStart = spannableStringBuilder.length();
                            StringBuilder storeLine = new StringBuilder().append(order.getStoreName()).append("\n ");
                            PickupInterval pickupInterval = order.getPickupInterval();
                            // A missing pickup interval passes null to PickupTimeFormatter.format.
                            spannableStringBuilder.append(storeLine.append(PickupTimeFormatter.format(manufacturerOrderActivity, pickupInterval != null ? pickupInterval.getIntervalStart() : null)).toString());
                            // SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over text appended
                            // at its end, so the question appended next stays plain.
                            spannableStringBuilder.setSpan(styleSpan, boldStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append("\n\n" + manufacturerOrderActivity.getString(R.string.order_status_unredeemed_popup_question));
                            alertDialogBuilder.message = new SpannedString(spannableStringBuilder);
                            alertDialogBuilder.setPositiveText(R.string.order_status_unredeemed_popup_collected_positive);
                            alertDialogBuilder.setPositiveListener(new OnCollectedListener(manufacturerOrderActivity));
                            alertDialogBuilder.setNegativeText(R.string.order_status_unredeemed_popup_collected_negative);
                            alertDialogBuilder.negativeListener = new OnNotCollectedListener(manufacturerOrderActivity);
                            alertDialogBuilder.cancelable = false;
                            alertDialogBuilder.show();
                            // The prompt screen is tracked every time it is shown, so repeated
                            // UNREDEEMED emissions are tracked again.
                            Analytics.instance.track(TrackingEvent.SCREEN_UNREDEEMED_PROMPT, null);
                            break;
                        case NOT_COLLECTED:
                            // Unlike the REDEEMED and cancelled branches, NOT_COLLECTED sets
                            // result 131 on every emission, not only on a state change.
                            manufacturerOrderActivity.orderAdapter.setItems(AppUtils.arrayListOf(new OrderRow[]{manufacturerOrderActivity.getOrderRow()}));
                            Intent intent = new Intent();
                            String notCollectedOrderId = manufacturerOrderActivity.orderId;
                            if (notCollectedOrderId != null) {
                                intent.putExtra("orderId", notCollectedOrderId);
                                intent.putExtra("orderState", OrderState.NOT_COLLECTED);
                                manufacturerOrderActivity.setResult(131, intent);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                throw null;
                            }
                        case AUTHORIZED:
                        case CAPTURED:
                            // Authorized and captured orders share the collecting view.
                            manufacturerOrderActivity.showCollectingState();
                            break;
                        default:
                            manufacturerOrderActivity.showInitialState();
                            break;
                    }
                    // After any branch, the status text is shown and the list gets a new vertical
                    // LinearLayoutManager and the order adapter; a missing binding throws.
                    manufacturerOrderActivity.showStatus(manufacturerOrderActivity.stateName);
                    ManufacturerOrderBinding manufacturerOrderBinding5 = manufacturerOrderActivity.binding;
                    if (manufacturerOrderBinding5 != null) {
                        RecyclerView recyclerView = manufacturerOrderBinding5.recyclerView;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(manufacturerOrderActivity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(manufacturerOrderActivity.orderAdapter);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                UserData userData = (UserData) value;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // A null UserData emission leaves the profile untouched.
                if (userData != null) {
                    ProfileViewBinding profileBinding = profileActivity.binding;
                    if (profileBinding != null) {
                        TextView textView = profileBinding.tvVersion;
                        // The version row gets a fixed label that does not depend on the user
                        // data.
                        profileActivity.getViewModel().getClass();
                        textView.setText("22.11.2 (6398)");
                        MenuItemView nameItem = profileBinding.miName;
                        // The subtitles read the view model's current user data, not the emitted
                        // value. Every read is null-checked on its own.
                        UserData userData2 = profileActivity.getViewModel().getUserData().getValue();
                        String name = userData2 != null ? userData2.getName() : null;
                        String nameSubtitle;
                        // When the name is null or blank, the optional-name hint is
                        // shown lower-cased in the default locale and wrapped in parentheses. For
                        // example, a hint of "Optional" gives "(optional)".
                        if (name == null || StringsKt.isBlank(name)) {
                            String optionalHint = profileActivity.getResources().getString(R.string.profile_edit_name_optional);
                            Intrinsics.checkNotNullExpressionValue(optionalHint, "resources.getString(\n   \u2026nal\n                    )");

                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

                            String lowerCase = optionalHint.toLowerCase(locale);

                            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");

                            nameSubtitle = "(" + lowerCase + ")";

                        } else {
                            // The name is read from the view model again here instead of reusing
                            // the local name.
                            UserData userData3 = profileActivity.getViewModel().getUserData().getValue();
                            nameSubtitle = userData3 != null ? userData3.getName() : null;
                        }
                        nameItem.setSubTitle(nameSubtitle);

                        MenuItemView emailItem = profileBinding.miEmail;

                        UserData userData4 = profileActivity.getViewModel().getUserData().getValue();
                        // A missing user or email gives a null subtitle.
                        emailItem.setSubTitle(userData4 != null ? userData4.getEmail() : null);
                        MenuItemView phoneItem = profileBinding.miPhoneNumber;
                        ProfileViewModel viewModel2 = profileActivity.getViewModel();

                        UserData userData5 = viewModel2.getUserData().getValue();
                        String phoneSubtitle;
                        // Without a phone number, the row shows an empty string rather than null.
                        if ((userData5 != null ? userData5.getPhoneNumber() : null) != null) {
                            UserData userData6 = viewModel2.getUserData().getValue();
                            String phoneCountryCode;
                            // The user's own country code is used first and the session's
                            // suggested code is the fallback; a null code adds no digits after the
                            // '+'.
                            if ((userData6 != null ? userData6.getPhoneCountryCode() : null) != null) {
                                UserData userData7 = viewModel2.getUserData().getValue();
                                phoneCountryCode = userData7 != null ? userData7.getPhoneCountryCode() : null;
                            } else {
                                phoneCountryCode = viewModel2.getSessionManager().getSession().getPhoneCountryCodeSuggestion();
                            }
                            UserData userData8 = viewModel2.getUserData().getValue();
                            String phoneNumber = userData8 != null ? userData8.getPhoneNumber() : null;
                            Intrinsics.checkNotNull(phoneNumber);
                            // Every "+" is removed from the number and the country
                            // code before both follow a single leading '+'.
                            String strippedNumber = StringsKt.replace(phoneNumber, "+", "", false);
                            // For example, the number "12345678" with country code "+45" becomes
                            // "+4512345678".
                            String fullNumber = new StringBuilder().append('+')
                                    .append(phoneCountryCode != null ? StringsKt.replace(phoneCountryCode, "+", "", false) : "").append(strippedNumber).toString();
                            UserData userData9 = viewModel2.getUserData().getValue();
                            // PhoneNumberUtils.formatNumber formats for the user's country ISO
                            // code and returns null when the number cannot be formatted, so the
                            // subtitle can be null.
                            phoneSubtitle = PhoneNumberUtils.formatNumber(fullNumber, userData9 != null ? userData9.getCountryCode() : null);
                        } else {
                            phoneSubtitle = "";
                        }
                        phoneItem.setSubTitle(phoneSubtitle);
                        MenuItemView countryItem = profileBinding.miCountry;
                        ProfileViewModel viewModel3 = profileActivity.getViewModel();
                        viewModel3.getClass();
                        String displayCountry;
                        try {
                            // A Locale with an empty language and the ISO code as its country
                            // gives that country's name in the default locale; any exception
                            // during the lookup shows the unknown-country string instead.
                            displayCountry = new Locale("", viewModel3.getSessionManager().getCountry().getCountryIso()).getDisplayCountry();
                        } catch (Exception e) {
                            displayCountry = profileActivity.getString(R.string.country_unknown);
                        }
                        countryItem.setSubTitle(displayCountry);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
