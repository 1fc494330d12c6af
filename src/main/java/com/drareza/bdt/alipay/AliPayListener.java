/*
 * Callback interface handed the parsed result once a payment finishes.
 */
package com.drareza.bdt.alipay;

/**
 * Receives the outcome of an Alipay payment.
 */
public interface AliPayListener {
    void onComplete(PayResult payResult);
}
