/*
 * Pairs a text entry with its time string, both set at construction.
 */
package com.drareza.bdt.model.common;

public class OrderTraceInfo {
    public String text;
    public String time;

    public OrderTraceInfo(String text, String time) {
        this.text = text;
        this.time = time;
    }
}
