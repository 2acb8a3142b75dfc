// Stand-in for the Adyen Checkout QR code countdown value (com.adyen.checkout:qr-code 4.x).
package com.adyen.checkout.qrcode;

public final class TimerData {
    public final long millisUntilFinished;
    public final int progress;

    public TimerData(long millisUntilFinished, int progress) {
        this.millisUntilFinished = millisUntilFinished;
        this.progress = progress;
    }
}
