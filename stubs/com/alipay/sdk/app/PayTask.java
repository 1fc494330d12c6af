/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: the served SDK
 * would reach Alipay's servers, which cannot be had here. The stand-in answers unpaid: every
 * payment ends as cancelled (result status 6001), in the SDK's "resultStatus={..};memo={..};result={..}"
 * form. Like the SDK it answers on the calling thread (the app calls it off the main thread).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        // This ignores orderInfo and showLoading and shows no payment page, unlike the SDK.
        return "resultStatus={" + STATUS_CANCELLED + "};memo={Alipay is not available: not paid};result={}";
    }
}
