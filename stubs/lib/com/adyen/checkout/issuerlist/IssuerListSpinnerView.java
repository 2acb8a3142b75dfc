// Stand-in for the Adyen Checkout issuer list spinner (com.adyen.checkout:issuer-list 4.x): shows the issuers it is
// given; observe registers the app's merged observer as the library registers its own.
package com.adyen.checkout.issuerlist;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

public class IssuerListSpinnerView extends LinearLayout {
    public final Spinner spinner;
    public final ArrayAdapter<Object> adapter;

    public IssuerListSpinnerView(Context context) {
        super(context);
        spinner = new Spinner(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);
        addView(spinner);
    }

    public void observe(LifecycleOwner owner, LiveData<List> issuers) {
        issuers.observe(owner, new TaggedObserver(0, this));
    }

    void onIssuersChanged(List issuers) {
        adapter.clear();
        adapter.addAll(issuers);
    }
}
