/*
 * Routes text changes from a card input field to one of two static CardView handlers, chosen by
 * the mode fixed at construction.
 */
package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class e_2 implements AdyenTextInputEditText.Listener {
    // selects which CardView handler this instance forwards to
    public final int b;
    public final CardView c;

    public e_2(CardView view, int mode) {
        this.b = mode;
        this.c = view;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (this.b) {
            default: {
                CardView.g(this.c, editable);
                return;
            }
            // Mode 0 falls out of the switch to CardView.n; every other value takes the default
            // branch to CardView.g.
            case 0: 
        }
        CardView.n(this.c, editable);
    }
}
