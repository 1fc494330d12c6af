/*
 * Stand-in for Latipay's LatipayAPI (net.latipay.mobile), a billing service that cannot be had
 * here: it answers unpaid. Every request ends, on the main thread, with no transaction and an
 * error; the listener never hears of a payment.
 */
package net.latipay.mobile;

import android.os.Handler;
import android.os.Looper;

public final class LatipayAPI {
    public static final int PAYMENT_FAILED = -1;

    private LatipayAPI() {
    }

    public static void sendRequest(final WechatpayRequest request) {
        if (request.listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                request.listener.onTransactionCompleted(null, new Error("Not paid: Latipay is not available"));
                request.listener.onPaymentCompleted(PAYMENT_FAILED);
            }
        });
    }
}
