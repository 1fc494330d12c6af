/*
 * Stand-in for Latipay's LatipayAPI (net.latipay.mobile), a billing service that cannot be had
 * here: it answers unpaid. Every request ends, on the main thread, with no transaction and an
 * error; the listener never hears of a payment. Only a test's own call (payNextRequest) makes the
 * next request complete.
 */
package net.latipay.mobile;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class LatipayAPI {
    public static final int PAYMENT_SUCCESS = 0;
    public static final int PAYMENT_FAILED = -1;

    private static boolean payNext;

    private LatipayAPI() {
    }

    /** For tests only: the next request completes as paid. */
    public static void payNextRequest() {
        payNext = true;
    }

    public static void sendRequest(final WechatpayRequest request) {
        if (request.listener == null) return;
        final boolean paid = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    request.listener.onTransactionCompleted(new HashMap<String, String>(), null);
                    request.listener.onPaymentCompleted(PAYMENT_SUCCESS);
                    return;
                }
                request.listener.onTransactionCompleted(null, new Error("Not paid: Latipay is not available"));
                request.listener.onPaymentCompleted(PAYMENT_FAILED);
            }
        });
    }
}
