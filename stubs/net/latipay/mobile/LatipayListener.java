/*
 * Stand-in for Latipay's LatipayListener (net.latipay.mobile; a billing service, not served): hears
 * how a payment request ended.
 */
package net.latipay.mobile;

import java.util.HashMap;

public interface LatipayListener {
    void onTransactionCompleted(HashMap<String, String> transaction, Error error);

    void onPaymentCompleted(int code);
}
