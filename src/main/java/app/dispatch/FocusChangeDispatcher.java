/*
 * Routes focus changes to one of three behaviours chosen by the mode given at construction. Mode 0
 * forwards to a static CardView handler. Mode 1 restyles the payment fragment's search field for
 * the focused and unfocused states. Any other mode records an analytics event when a browse search
 * view gains focus.
 */
package app.dispatch;

import analytics.Analytics;
import analytics.TrackingEvent;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import browse.BrowseSearchView;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import picker.PaymentFragmentBase;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    // selects which view's focus handling this instance runs
    public final int b;
    /**
     * The view whose focus handling runs; it is cast to BrowseSearchView, PaymentFragmentBase or
     * CardView to match the mode.
     */
    public final ViewGroup c;

    public FocusChangeDispatcher(ViewGroup viewGroup, int mode) {
        this.b = mode;
        this.c = viewGroup;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Mode 0 falls out of the switch to the CardView call at the end; mode 1 and the default
        // branch return before it.
        switch (this.b) {
            default: {
                BrowseSearchView browseSearchView = (BrowseSearchView)this.c;
                Intrinsics.checkNotNullParameter(browseSearchView, "this$0");
                // Losing focus does nothing here; gaining focus is tracked with the screen name as
                // its only property.
                if (!hasFocus) return;
                Analytics.INSTANCE.track(TrackingEvent.ACTION_SEARCH_CLICKED, MapsKt.mapOf(new Pair<>("Screen", "Screen_Browse")));
                return;
            }
            case 1: {
                PaymentFragmentBase paymentFragmentBase = (PaymentFragmentBase)this.c;
                Intrinsics.checkNotNullParameter(paymentFragmentBase, "this$0");
                // Gaining focus expands the field, aligns it to start and vertically centred,
                // indents the error text to the field's text start, shows the hint and uses the
                // active icon. Losing focus hides the hint, centres the text and restores the
                // plain icon.
                if (hasFocus) {
                    paymentFragmentBase.expandSearchField();
                    ((EditText)paymentFragmentBase.findCachedViewById(R.id.searchField)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    // getTotalPaddingLeft includes any left compound drawable, and it is read
                    // before the active icon below is applied.
                    paymentFragmentBase.findCachedViewById(R.id.searchFieldError).setPadding(((EditText)paymentFragmentBase.findCachedViewById(R.id.searchField)).getTotalPaddingLeft(), 0, 0, 0);
                    paymentFragmentBase.findCachedViewById(R.id.tvHintText).setVisibility(View.VISIBLE);
                    ((EditText)paymentFragmentBase.findCachedViewById(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(paymentFragmentBase.getContext(), R.drawable.ic_icons_loc_pick_search_active), null, null, null);
                    return;
                }
                paymentFragmentBase.findCachedViewById(R.id.tvHintText).setVisibility(View.GONE);
                ((EditText)paymentFragmentBase.findCachedViewById(R.id.searchField)).setGravity(Gravity.CENTER);
                ((EditText)paymentFragmentBase.findCachedViewById(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(paymentFragmentBase.getContext(), R.drawable.ic_icons_loc_pick_search), null, null, null);
                return;
            }
            case 0: 
        }
        // Reached only in mode 0; the view must be a CardView.
        CardView.r((CardView)this.c, view, hasFocus);
    }
}
