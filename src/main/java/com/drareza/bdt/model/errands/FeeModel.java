/*
 * Plain holder for a fee, distance, duration and the start, beyond and maximum distance pricing
 * values.
 */
package com.drareza.bdt.model.errands;

public class FeeModel {
    public float fee;
    public float meters;
    public float seconds;
    public float paotuiStartDistance;
    public float paoTuiStartFreight;
    public float paotuiBeyondDistance;
    public float paotuiMaxDistance;
}
