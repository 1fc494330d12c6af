/*
 * Serializable record of one cancellation reason and its refund flag.
 */
package com.drareza.bdt.model.errands;

import java.io.Serializable;

public class CancelReason implements Serializable {
    public String id;
    public String reason;
    public String explanation;
    public boolean refund;
}
