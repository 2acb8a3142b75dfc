// Stand-in for the Adyen Checkout QR code view (com.adyen.checkout:qr-code 4.x): shows the countdown it is given;
// observeTimer registers the app's merged observer as the library registers its own.
package com.adyen.checkout.qrcode;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Locale;

import app.dispatch.ObserverDispatcher;

public class QRCodeView extends LinearLayout {
    public final TextView timerText;
    public final ProgressBar progressBar;

    public QRCodeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        timerText = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(timerText);
        addView(progressBar);
    }

    public void observeTimer(LifecycleOwner owner, LiveData<TimerData> timer) {
        timer.observe(owner, new ObserverDispatcher(0, this));
    }

    /** The timer tick: remaining time as m:ss and the progress. */
    public static void b(QRCodeView view, TimerData timerData) {
        long seconds = timerData.millisUntilFinished / 1000;
        view.timerText.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
        view.progressBar.setProgress(timerData.progress);
    }
}
