/*
 * Describes one logistics order as a Serializable record. It holds sender and receiver details,
 * status and cancellation data, a booked window from startTime to endTime, amounts, and tracking
 * entries. Its long time fields become display text only through CommonMethods.parseTime, so their
 * unit and layout follow that helper. SenderModel and ReceiverModel are static nested classes, so
 * they serialize without a reference to an outer instance.
 */
package com.drareza.bdt.model;

import com.drareza.bdt.utils.CommonMethods;

import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class LogisticsServiceModel implements Serializable {



    public long addTime;
    public long cancelTime;
    public String id;
    public SenderModel sender;
    public ReceiverModel receiver;
    public String memberId;
    public String memberName;
    public String memberTelephone;
    public String platform;
    public String pickupAddress;
    public Constant.LogisticsStatus status;
    public String cancelReason;
    public String cancelPlat;
    public long startTime;
    public long endTime;
    public String type;
    public String orderNumber;
    public String logisticsNumber;
    public String totalAmount;
    public long doneTime;
    public boolean insured;
    public List<ExpressQueryDetalsModel> flywayTrackData;



    public String getOrderTime() {
        return CommonMethods.parseTime(addTime);
    }

    public String getCancelTime() {
        return CommonMethods.parseTime(cancelTime);
    }

    /**
     * Formats startTime with a full date-and-time pattern and endTime with hours and minutes only,
     * then joins them with " ~" into one range string. The end's date never appears in the result.
     */
    public String getAppointTime() {
        String s = CommonMethods.parseTime(startTime, "yyyy-MM-dd HH:mm", "MMM d,yyyy HH:mm");
        String _s = CommonMethods.parseTime(endTime, "HH:mm", "HH:mm");
        String result = s + " ~" + _s;
        return result;
    }

    public String getDoneTime() {
        return CommonMethods.parseTime(doneTime);
    }


    public LogisticsServiceModel() {
    }

    /**
     * Every field not passed here keeps its default. Times stay zero, sender and the strings stay
     * null, and insured stays false, so getOrderTime, getCancelTime and getDoneTime get zero until
     * those fields are set.
     */
    public LogisticsServiceModel(String id, Constant.LogisticsStatus status, ReceiverModel receiver, String type, long startTime, long endTime) {
        this.id = id;
        this.status = status;
        this.receiver = receiver;



        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Prints every field, with sender and receiver shown through their own toString. The
        // string ends with a newline, so several records written to a log one after another each
        // start on a fresh line.
        return "LogisticsServiceModel{" +
                "addTime=" + addTime +
                ", id='" + id + '\'' +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberTelephone='" + memberTelephone + '\'' +
                ", platform='" + platform + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", status=" + status +
                ", cancelReason='" + cancelReason + '\'' +
                ", cancelPlat='" + cancelPlat + '\'' +
                ", cancelTime=" + cancelTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", type='" + type + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", doneTime=" + doneTime +
                ", insured=" + insured +
                ", flywayTrackData=" + flywayTrackData +
                '}'+"\n";
    }

    /**
     * Sender side of the shipment; its toString prints address, name, phone and city but not
     * userId.
     */
    public static class SenderModel implements Serializable {

        @PrimaryKey
        public String userId;
        public String addressLine;
        public String name;
        public String phone;
        public String city;

        @Override
        public String toString() {
            return "SenderModel{" +
                    "addressLine='" + addressLine + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }
    }

    public static class ReceiverModel implements Serializable {
        public String addressLine;
        public String name;
        public String phone;
        public String idCard;
        public Constant.Country country;
        public String fixedPhone;

        /**
         * Sets the five given fields and leaves fixedPhone null. There is no no-argument
         * constructor, so code that builds a receiver directly must supply these values.
         */
        public ReceiverModel(String phone, String addressLine, Constant.Country country, String idCard, String name) {

            this.phone = phone;
            this.addressLine = addressLine;
            this.country = country;
            this.idCard = idCard;
            this.name = name;
        }

        @Override
        public String toString() {
            // fixedPhone is left out of the printed form.
            return "ReceiverModel{" +
                    "addressLine='" + addressLine + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", country=" + country +
                    '}';
        }
    }
}
