/*
 * Handles a tap on a list item in one of two ways, fixed by the mode given at construction. Mode 0
 * hands the event to a static CardView handler. Any other mode treats the container as a payment
 * fragment that owns a picker fragment. It looks up the tapped suggestion and resets the search
 * UI. When the map is ready it moves the map to the suggestion's centre with a radius overlay, and
 * in every case it then marks the location as picked.
 */
package app.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import app.util.ViewVisibility;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.R;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.mapService.Locations;

import java.util.List;

import app.map.MyLatLng;
import app.map.MapController;

import kotlin.jvm.internal.Intrinsics;

import picker.AnimationCancelledCallback;
import picker.AnimationFinishedCallback;
import picker.LocationPickerFragment;
import picker.MarkerClickCallback;
import picker.PaymentFragmentBase;

public final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    // selects which view's item click handling this instance runs
    public final int b;
    /**
     * The container the event acts on; each branch casts it, so its runtime type must match the
     * mode: a CardView for mode 0, a PaymentFragmentBase otherwise.
     */
    public final ViewGroup c;

    public AdapterItemClickListener(ViewGroup viewGroup, int mode) {
        this.b = mode;
        this.c = viewGroup;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Mode 0 skips the default block and falls out of the switch to the CardView call at the
        // end; every other value runs the default block, which returns before that call.
        switch (this.b) {
            default: {
                PaymentFragmentBase paymentFragmentBase = (PaymentFragmentBase)this.c;
                Intrinsics.checkNotNullParameter(paymentFragmentBase, "this$0");
                PaymentFragmentBase.SuggestionsAdapter suggestionsAdapter = paymentFragmentBase.suggestionsAdapter;
                List<Locations> items;
                // position indexes the adapter's items list; with no adapter or no list the
                // selection is null, and the UI is still reset below but the map is not moved.
                Locations locations = suggestionsAdapter != null && (items = suggestionsAdapter.items) != null ? items.get(position) : null;
                LocationPickerFragment viewFragment = paymentFragmentBase.viewFragment;
                // If the throwUninitializedPropertyAccessException call returns, "throw null" still ends the handler with a
                // NullPointerException.
                if (viewFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                // A null suggestion, or one without a map centre, leaves latLngInfo null, which
                // skips the whole map update further down.
                LatLngInfo latLngInfo = locations != null ? locations.getMapCenter() : null;
                if (locations != null) {
                    locations.getDisplayName();
                }
                // The view field is re-read and null-checked before every call instead of being
                // cached, so each step sees its current value and throws if it is unset.
                PaymentFragmentBase pickerView = viewFragment.view;
                if (pickerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // This reset runs whether or not a location was found: focus, suggestion
                // visibility, error text, adapter contents, list visibility and field text.
                pickerView.clearSearchFocus();
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.setSuggestionsVisible(false);
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.setSearchErrorVisible(false);
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                ArrayAdapter adapter = pickerView.suggestionsAdapter;
                if (adapter != null) {
                    adapter.clear();
                }
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                ViewVisibility.setGone(pickerView.suggestionsList);
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.resetSearchField();
                if (latLngInfo != null) {
                    if ((pickerView = viewFragment.view) == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    // Map work runs only once the map is ready; otherwise the marked location is
                    // still updated below without moving the map.
                    if (pickerView.mapReady) {
                        // Any earlier overlay key is passed to setMapStyle before a new overlay is
                        // drawn, and the field is then replaced by the key formatDistance returns.
                        String overlayKey = pickerView.overlayKey;
                        if (overlayKey != null) {
                            MapController mapController = pickerView.mapAdapter;
                            if (mapController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                                throw null;
                            }
                            mapController.setMapStyle(overlayKey);
                        }
                        Double radiusKm = pickerView.radiusKm;
                        // When the map is ready and a centre exists, radiusKm must be set or
                        // checkNotNull throws here.
                        Intrinsics.checkNotNull(radiusKm);
                        // The radius is held in kilometres and converted to metres for the
                        // overlay, e.g. 2.5 km gives 2500.0.
                        double radiusMetres = radiusKm * 1000;
                        MapController mapController = pickerView.mapAdapter;
                        if (mapController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                        // The overlay is centred on the suggestion and drawn with a transparent
                        // colour.
                        String newOverlayKey = mapController.formatDistance(new MyLatLng(latLngInfo.getLatitude(), latLngInfo.getLongitude()), radiusMetres, ContextCompat.getColor(pickerView.getContext(), android.R.color.transparent));
                        pickerView.overlayKey = newOverlayKey;
                        if ((mapController = pickerView.mapAdapter) == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                        Intrinsics.checkNotNull(newOverlayKey);
                        // The z-index looked up for the new overlay key goes with the target
                        // position into the camera animation, whose callbacks are given the picker
                        // view.
                        float zIndex = mapController.getMarkerZIndex(newOverlayKey);
                        if ((mapController = pickerView.mapAdapter) == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                        mapController.animateToLocation(new MyLatLng(latLngInfo.getLatitude(), latLngInfo.getLongitude()), zIndex, new AnimationFinishedCallback(pickerView), new AnimationCancelledCallback(pickerView));
                        ViewVisibility.setGone(pickerView.suggestionsList);
                        ArrayAdapter suggestions = pickerView.suggestionsAdapter;
                        if (suggestions != null) {
                            suggestions.clear();
                        }
                        if ((mapController = pickerView.mapAdapter) == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                        mapController.setOnMarkerClickListener(new MarkerClickCallback(pickerView));
                    }
                }
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                MapController mapController = pickerView.mapAdapter;
                if (mapController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                    throw null;
                }
                // These last steps run on every pick, with or without map movement: a null
                // ready-callback is registered, the marked location is refreshed, the button is
                // made unclickable and relabelled, and the fragment records the pick.
                mapController.addOnMapReadyCallback(null);
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.updateMarkedLocation();
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.setMarkedLocationBtnClickable(false);
                if ((pickerView = viewFragment.view) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                pickerView.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location);
                viewFragment.locationPicked = true;
                return;
            }
            case 0: 
        }
        // Reached only in mode 0; the container must be a CardView.
        CardView.e((CardView)this.c, adapterView, view, position, id);
    }
}
