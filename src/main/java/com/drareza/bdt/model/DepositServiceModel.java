/*
 * Plain holder of one deposit record whose fields are filled from outside. Its one method formats
 * the booked time through CommonMethods.
 */
package com.drareza.bdt.model;

import com.drareza.bdt.utils.CommonMethods;

/**
 * One deposit (storage) service of the user: who deposits, the item type, its state and the
 * booked drop-in time.
 */
public class DepositServiceModel {

    public static class Depositor {
        public String name;
        public String phone;
    }

    public Depositor depositor;
    public String type;
    public Constant.LogisticsStatus status;
    /**
     * Booked time, in seconds.
     */
    public long appointTime;

    /**
     * The booked time as "MM-dd HH:mm".
     */
    public String getAppointTime() {
        // Passes the same pattern as both format arguments; the conversion of the seconds value
        // lives in CommonMethods.parseTime.
        return CommonMethods.parseTime(appointTime, "MM-dd HH:mm", "MM-dd HH:mm");
    }
}
