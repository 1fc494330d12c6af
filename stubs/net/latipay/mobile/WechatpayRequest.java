/*
 * Stand-in for Latipay's WechatpayRequest (net.latipay.mobile; a billing service, not served): a
 * WeChat Pay request through Latipay.
 */
package net.latipay.mobile;

import android.app.Activity;

public class WechatpayRequest {
    public String amount;
    public String merchantReference;
    public String productName;
    public String callbackUrl;

    final Activity activity;
    LatipayListener listener;

    public WechatpayRequest(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LatipayListener listener) {
        this.listener = listener;
    }
}
