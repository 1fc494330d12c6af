/*
 * Describes one business-hours time slot with its fees, support flag and display text, all as
 * plain Serializable fields.
 */
package com.drareza.bdt.model.localpurchase;

import java.io.Serializable;

public class Period implements Serializable {

    public String id;
    public String endTime;
    public String freeAmount;
    public String baseFee;
    public Long start;
    public boolean isSupport;
    public int useable;


    public Period() {

    }

    /**
     * Builds a slot from a start stamp, end text, id and label; the fees and flags keep their
     * default values.
     */
    public Period(Long start, String end, String id, String periodString) {
        this.start = start;
        this.end = end;
        this.id = id;
        this.periodString = periodString;

    }

    public String end;

    public String periodString;


}
