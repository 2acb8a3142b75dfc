/*
 * Routes focus changes to one of two static CardView handlers, chosen by the mode fixed at
 * construction.
 */
package com.adyen.checkout.card;

import android.view.View;

public final class f_2 implements View.OnFocusChangeListener {
    // selects which CardView handler this instance forwards to
    public final int b;
    public final CardView c;

    public f_2(CardView view, int mode) {
        this.b = mode;
        this.c = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.b) {
            default: {
                CardView.c(this.c, view, hasFocus);
                return;
            }
            // Mode 0 falls out of the switch to CardView.a; every other value goes to CardView.c.
            case 0: 
        }
        CardView.a(this.c, view, hasFocus);
    }
}
