// Stand-in for the Adyen Checkout card form view (com.adyen.checkout:card 4.x). It holds five fields (card number,
// expiry date, security code, holder name, postal code), two brand logos and an installments list, wires the app's
// merged listener classes to them as the library wires its own lambdas, and keeps what they report. An attached
// CardComponent gets each change as its state, valid once number, expiry date and security code are filled; the
// SDK's own checks and encryption are not rebuilt.
package com.adyen.checkout.card;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dispatch.AdapterItemClickListener;
import app.dispatch.CallbackDispatcher;
import app.dispatch.ClickActionListener;
import app.dispatch.FocusChangeDispatcher;
import app.dispatch.SharedClickListener;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public class CardView extends LinearLayout {
    public final AdyenTextInputEditText[] fields = new AdyenTextInputEditText[5];
    public final String[] values = new String[5];
    public final ImageView[] brandLogos = new ImageView[2];
    public final AutoCompleteTextView installments;
    public int focusedField = -1;
    public int selectedBrand;
    public int installmentPosition = -1;

    public CardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new AdyenTextInputEditText(context);
            fields[i].setHint(KEYS[i]);
            addView(fields[i]);
        }
        for (int i = 0; i < brandLogos.length; i++) {
            brandLogos[i] = new ImageView(context);
            addView(brandLogos[i]);
        }
        installments = new AutoCompleteTextView(context);
        addView(installments);
        fields[0].setOnChangeListener(new b_2(this, 0));
        fields[0].setOnFocusChangeListener(new c_2(this, 0));
        fields[1].setOnChangeListener(new b_2(this, 1));
        fields[1].setOnFocusChangeListener(new c_2(this, 1));
        fields[2].setOnChangeListener(new e_2(this, 0));
        fields[2].setOnFocusChangeListener(new f_2(this, 0));
        fields[3].setOnChangeListener(new e_2(this, 1));
        fields[3].setOnFocusChangeListener(new f_2(this, 1));
        fields[4].setOnChangeListener(new CallbackDispatcher(0, this));
        fields[4].setOnFocusChangeListener(new FocusChangeDispatcher(this, 0));
        brandLogos[0].setOnClickListener(new SharedClickListener(0, this));
        brandLogos[1].setOnClickListener(new ClickActionListener(0, this));
        installments.setOnItemClickListener(new AdapterItemClickListener(this, 0));
    }

    private static final String[] KEYS = {"number", "expiryDate", "cvc", "holderName", "postalCode"};
    private CardComponent component;

    /**
     * Adyen's view is attached with a component and a lifecycle owner, but this one takes only the
     * component and observes nothing.
     */
    public void attach(CardComponent component) {
        this.component = component;
    }

    private static void changed(CardView view, int field, Editable editable) {
        view.values[field] = editable.toString();
        if (view.component == null) {
            return;
        }
        PaymentMethodDetails card = new PaymentMethodDetails("scheme");
        boolean valid = true;
        for (int i = 0; i < KEYS.length; i++) {
            String value = view.values[i] == null ? "" : view.values[i];
            card.fields.put(KEYS[i], value);
            valid &= i > 2 || !value.isEmpty();
        }
        // This view builds the state itself, with isReady always true, and pushes it to the
        // component; in Adyen's library the view passes its input data to the component, which
        // builds the state.
        view.component.notifyStateChanged(new CardComponentState(new PaymentComponentData<>(card), valid, true));
    }

    /**
     * A focus change here only moves focusedField, whereas Adyen's view also shows or clears a
     * field's error text as focus leaves or enters it.
     */
    private static void focused(CardView view, int field, boolean hasFocus) {
        if (hasFocus) {
            view.focusedField = field;
        } else if (view.focusedField == field) {
            view.focusedField = -1;
        }
    }

    public static void d(CardView view, Editable editable) {
        changed(view, 0, editable);
    }

    public static void s(CardView view, Editable editable) {
        changed(view, 1, editable);
    }

    public static void n(CardView view, Editable editable) {
        changed(view, 2, editable);
    }

    public static void g(CardView view, Editable editable) {
        changed(view, 3, editable);
    }

    public static void h(CardView view, Editable editable) {
        changed(view, 4, editable);
    }

    public static void j(CardView view, View field, boolean hasFocus) {
        focused(view, 0, hasFocus);
    }

    public static void o(CardView view, View field, boolean hasFocus) {
        focused(view, 1, hasFocus);
    }

    public static void a(CardView view, View field, boolean hasFocus) {
        focused(view, 2, hasFocus);
    }

    public static void c(CardView view, View field, boolean hasFocus) {
        focused(view, 3, hasFocus);
    }

    public static void r(CardView view, View field, boolean hasFocus) {
        focused(view, 4, hasFocus);
    }

    public static void k(CardView view, View logo) {
        view.selectedBrand = 0;
    }

    public static void p(CardView view, View logo) {
        view.selectedBrand = 1;
    }

    public static void e(CardView view, AdapterView<?> parent, View item, int position, long id) {
        view.installmentPosition = position;
    }
}
