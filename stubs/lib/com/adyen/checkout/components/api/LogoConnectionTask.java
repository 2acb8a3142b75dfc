// Stand-in for the Adyen Checkout logo download task (com.adyen.checkout:components-core 4.x). It downloads
// nothing: run hands the (absent) result to the main thread, where b reports the failure to the callback.
package com.adyen.checkout.components.api;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable;

public final class LogoConnectionTask implements Runnable {
    public interface LogoCallback {
        void onLogoReceived(Drawable drawable);

        void onReceiveFailed();
    }

    public final String logoUrl;
    public final LogoCallback callback;

    public LogoConnectionTask(String logoUrl, LogoCallback callback) {
        this.logoUrl = logoUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(4, this));
    }

    public static void b(LogoConnectionTask task) {
        task.callback.onReceiveFailed();
    }
}
