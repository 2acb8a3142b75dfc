// Stand-in for the Adyen Checkout text field (com.adyen.checkout:ui-core 4.x): reports each change to its Listener.
package com.adyen.checkout.components.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public class AdyenTextInputEditText extends TextInputEditText {
    public interface Listener {
        void onTextChanged(Editable editable);
    }

    private Listener listener;

    /**
     * Only the Context constructor exists here, so unlike the SDK's view this one cannot be
     * inflated from an XML layout.
     */
    public AdyenTextInputEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    listener.onTextChanged(editable);
                }
            }
        });
    }

    public void setOnChangeListener(Listener listener) {
        this.listener = listener;
    }
}
