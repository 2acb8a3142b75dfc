// Stand-in for the Braze UI full-screen in-app message view: c (shrunk name) is its close-button click.
package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.dispatch.SharedClickListener;

public class InAppMessageFullView extends FrameLayout {
    public InAppMessageFullView(Context context) {
        super(context);
        setOnClickListener(new SharedClickListener(16, this));
    }

    public static void c(InAppMessageFullView messageView, View clicked) {
        messageView.setVisibility(View.GONE);
    }
}
