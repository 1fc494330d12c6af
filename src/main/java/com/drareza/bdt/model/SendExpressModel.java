/*
 * Holds the inputs of a delivery request: a receiver with contact, ID number and ID-photo paths
 * and URLs, a sender address, a time window in epoch milliseconds and a type string.
 * getAppointTime turns the window into display text, and the nested ReceiverModel defaults its
 * country to NZ when built without arguments.
 */
package com.drareza.bdt.model;

import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * describe:送货
 */

public class SendExpressModel implements Serializable {
    public ReceiverModel receiver;
    public AddressModelV2 sender;
    public long startTime, endTime;
    public String type;
    public boolean isInsured = false;

    public SendExpressModel() {
    }

    public SendExpressModel(ReceiverModel receiver, AddressModelV2 sender, long startTime, long endTime, String type) {
        this.receiver = receiver;
        this.sender = sender;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    /**
     * Formats startTime in full, then appends "~" and characters 10 to 15 of the formatted
     * endTime, which under this pattern are a space and HH:mm; both values use the default time
     * zone, and format accepts the long as milliseconds.
     */
    public String getAppointTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = sdf.format(startTime);
        String end = sdf.format(endTime);
        String result = start + "~" + end.substring(10, 16);
        return result;
    }

    public static class ReceiverModel implements Serializable {
        public String id;
        public String backPath;
        public String frontPath;
        public String backUrl;
        public String frontUrl;
        public String fixedPhone;
        public Constant.Country country;
        public String addressLine;
        public String idCard;
        public String name;
        public String phone;

        public ReceiverModel() {
            country = Constant.Country.NZ;
        }


        public ReceiverModel(String addressLine, Constant.Country country, String idCard, String name, String phone) {
            this.addressLine = addressLine;
            this.country = country;
            this.idCard = idCard;
            this.name = name;
            this.phone = phone;
        }
    }
}
