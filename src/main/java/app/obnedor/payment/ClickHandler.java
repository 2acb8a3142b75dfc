/*
 * Handles view clicks for several screens through one View.OnClickListener; kind selects the
 * target's type and the action. Simple branches page a fragment, close a dialog, refresh a
 * presenter or hand an item to a callback. The others move a map camera to a marker or to the
 * user's location, or record an onboarding event before finishing an activity. Another opens a
 * blog web view only when the device is online, and another requests an email change using the
 * address from the current email status. The two locals declared first are scratch values, used
 * only by the email and map branches.
 */
package app.obnedor.payment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel;
import com.app.tgtg.model.remote.user.response.EmailStatusResponse;

import app.email.EmailStatusResult;
import app.map.MyLatLng;
import app.map.MapController;
import app.manufacturer.ManufacturerPresenter;
import app.ui.morestuff.MoreStuffFragment;
import app.util.ItemHelper;

import analytics.Analytics;
import analytics.TrackingEvent;
import location.LocationFragment;
import marker.MapMarker;
import picker.ItemPickerFragment;
import screens.ManufacturerFragment;
import web.WebViewLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 7 falls into the item-picker
     * branch.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Filled only by kind 7 from the email status, and left null when no status or response is
        // present.
        Object currentEmail = null;
        // Set by kind 3 once the camera has been padded to the marker; still null afterwards means
        // no marker was present.
        kotlin.Unit unit = null;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Page 1, whereas ClickDispatcher's kind 0 sends the same fragment type to page 2.
                baseFragment.setPage(1);
                return;
            case 1:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // Loading is set to false in the view model before the back press is dispatched.
                itemViewActivity.getViewModel().loading.setValue(Boolean.FALSE);
                itemViewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 3:
                LocationFragment locationFragment = (LocationFragment) this.target;
                Intrinsics.checkNotNullParameter(locationFragment, "this$0");
                // Without a known user location the click does nothing at all, even when a marker
                // exists.
                if (locationFragment.userLocation == null) {
                    return;
                }
                MapMarker mapMarker = locationFragment.locationMarker;
                if (mapMarker != null) {
                    MapController mapController = locationFragment.mapController;
                    if (mapController == null) {
                        // An unset mapController throws UninitializedPropertyAccessException under
                        // the name "mapAdapter"; the throw null below is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                        throw null;
                    }
                    mapController.setCameraPadding(mapMarker, null, null);
                    unit = kotlin.Unit.INSTANCE;
                }
                // Without a marker, center the map on the user's location instead
                if (unit != null) {
                    return;
                }
                MyLatLng userLocation = locationFragment.userLocation;
                // userLocation was checked non-null on entry, and a new MyLatLng is built from its
                // coordinates.
                Intrinsics.checkNotNull(userLocation);
                double latitude = userLocation.getLatitude();
                MyLatLng userLocation2 = locationFragment.userLocation;
                Intrinsics.checkNotNull(userLocation2);
                double longitude = userLocation2.getLongitude();
                // Example: a user location of (52.5, 13.4) with no marker moves the camera to a
                // new MyLatLng(52.5, 13.4).
                locationFragment.moveCamera(new MyLatLng(latitude, longitude));
                return;
            case 4:
                ManufacturerFragment manufacturerFragment = (ManufacturerFragment) this.target;
                Intrinsics.checkNotNullParameter(manufacturerFragment, "this$0");
                ManufacturerPresenter manufacturerPresenter = manufacturerFragment.presenter;
                // A missing presenter makes the click a no-op rather than an error.
                if (manufacturerPresenter != null) {
                    manufacturerPresenter.onRefresh();
                    return;
                }
                return;
            case 5:
                ManufacturerAboutActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this.target;
                Intrinsics.checkNotNullParameter(manufacturerAboutActivity, "this$0");
                Analytics analytics = manufacturerAboutActivity.analytics;
                // If analytics is unset, the activity is not finished and
                // UninitializedPropertyAccessException is thrown under the name
                // "eventTrackingManager".
                if (analytics != null) {
                    // The event is tracked before finish() is called.
                    analytics.track(TrackingEvent.ACTION_ONBOARDING_COMPLETED, null);
                    manufacturerAboutActivity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventTrackingManager");
                throw null;
            case 6:
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
                Context requireContext = moreStuffFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Offline clicks skip both the SCREEN_BLOG event and the web view, and show a
                // connection error instead.
                if (ItemHelper.isOnline(requireContext)) {
                    FragmentMoreViewModel viewModel = moreStuffFragment.getViewModel();
                    viewModel.analytics.track(TrackingEvent.SCREEN_BLOG, null);
                    FragmentActivity requireActivity = moreStuffFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // settings.getValue() is dereferenced directly, so this relies on settings
                    // already holding a value.
                    WebViewLauncher.openWebView(requireActivity, "blog", moreStuffFragment.getViewModel().settings.getValue().getBlogUrl(), R.string.webview_blog_title, false);
                    return;
                }
                moreStuffFragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later);
                return;
            case 7:
                EditDataActivity editDataActivity = (EditDataActivity) this.target;
                Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                EditDataViewModel viewModel = editDataActivity.getViewModel();
                // Both the EmailStatusResult and its status may be absent; either case leaves
                // currentEmail null.
                EmailStatusResult emailStatusResult = (EmailStatusResult) editDataActivity.getViewModel().emailStatus.getValue();
                if (emailStatusResult != null) {
                    EmailStatusResponse emailStatusResponse = emailStatusResult.getStatus();
                    if (emailStatusResponse != null) {
                        currentEmail = emailStatusResponse.getCurrent_email();
                    }
                }
                // requestEmailChange receives the current address as text together with the fixed
                // value 3.
                viewModel.requestEmailChange(String.valueOf(currentEmail), 3);
                return;
            default:
                ItemPickerFragment itemPickerFragment = (ItemPickerFragment) this.target;
                Intrinsics.checkNotNullParameter(itemPickerFragment, "this$0");
                // Passes the fragment's current item to callback; ClickDispatcher's kind 6 does
                // the same through listener.
                itemPickerFragment.callback.accept(itemPickerFragment.item);
                return;
        }
    }
}
