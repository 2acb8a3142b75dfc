/*
 * Routes text changes from a card input field to one of two static CardView handlers, chosen by
 * the mode fixed at construction.
 */
package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class b_2 implements AdyenTextInputEditText.Listener {
    // selects which CardView handler this instance forwards to
    public final int b;
    public final CardView c;

    public b_2(CardView view, int mode) {
        this.b = mode;
        this.c = view;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (this.b) {
            default: {
                CardView.s(this.c, editable);
                return;
            }
            // Mode 0 falls out of the switch to CardView.d; every other value takes the default
            // branch to CardView.s.
            case 0: 
        }
        CardView.d(this.c, editable);
    }
}
