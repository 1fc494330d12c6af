/*
 * Holds a purchase order with its shop, amounts, delivery address, goods and sub-orders, mapped
 * from JSON by Gson, and turns its raw numbers, enums and timestamp into display strings. The
 * getters only read the public fields. Pay type text comes from the application config and status
 * text from string resources, both reached through the BDTApplication singleton, so these getters
 * need the application to be running. Money getters format to two decimals behind a yuan sign, and
 * express fee and customs duties show a free label when zero.
 */
package com.drareza.bdt.model.purchasing;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.AddressModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.PayTypeModel;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class ParentOrderModel implements Serializable {

    public String shopId;
    public String shopName;
    public String id;
    /**
     * The JSON key "addAt" fills this field, which getAddTime formats for display.
     */
    @SerializedName("addAt")
    public Long addTime;
    public Integer payTime;
    public Float totalAmount;
    public Float dueCharge;
    public Float realCharge;
    public Integer totalCount;
    public String expressNumber;
    public String expressType;
    public Float customsDuties;
    public Float expressFee;
    public AddressModel address;
    public Boolean isComment;
    public String batchNumber;
    public List<GoodsModel> goods;
    public List<OrderModel> subOrders;

    public Constant.PurchasingOrderType type;
    public Constant.PayType payType;
    public Constant.OrderStatus status;
    public String deliverStatus;

    public String getAddTime(){
        // A null addTime is passed as 0 instead of failing when the Long is unboxed.
        return CommonMethods.parseTime(addTime==null?0:addTime);
    }

    public String getPayTypeText() {
        String ret = "";
        if (payType != null) {
            // Linear search of the configured errand pay types; the first entry whose payType
            // equals this order's supplies the name, and no match or a null payType leaves the
            // empty string.
            for (PayTypeModel s : BDTApplication.getInstance().getConfig().errandsPayTypes) {
                if (s.payType.equals(payType)) {
                    ret = s.name;
                    break;
                }
            }
        }
        return ret;
    }

    public String getTotalAmount() {
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 12.5 becomes
        // "￥12.50" and 0.5 becomes "￥0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        String ret = "￥" + df.format(totalAmount);
        return ret;
    }

    public String getDueCharge() {
        DecimalFormat df = new DecimalFormat("#0.00");
        String ret = "￥" + df.format(dueCharge);
        return ret;
    }

    public String getRealCharge() {
        DecimalFormat df = new DecimalFormat("#0.00");
        String ret = "￥" + df.format(realCharge);
        return ret;
    }

    public String getExpressFee() {
        String ret = "";
        // The Float is unboxed for the comparison, and exactly zero shows the free-freight string
        // in place of "￥0.00".
        if (expressFee == 0) {
            ret = BDTApplication.getAppContext().getString(R.string.order_free_freight);
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            ret = "￥" + df.format(expressFee);
        }
        return ret;
    }

    public String getCustomsDuties() {
        String ret = "";
        // As with the express fee, zero shows the duty-free string rather than an amount.
        if (customsDuties == 0) {
            ret = BDTApplication.getAppContext().getString(R.string.order_duty_free);
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            ret = "￥" + df.format(customsDuties);
        }
        return ret;
    }

    public String getStatusText() {
        String ret = "";
        // Only the five listed statuses get text; any other StatusOrder constant falls through and
        // returns the empty string.
        switch (status) {
            case STATUS_WAIT_PAY:
                ret = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_wait_pay);
                break;
            case STATUS_WAIT_SEND:
                ret = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_wait_send);
                break;
            case STATUS_WAIT_RECEIVE:
                ret = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_delivering);
                break;
            case STATUS_COMPLETED:
                ret = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_completed);
                break;
            case STATUS_CANCELED:
                ret = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_cancel);
                break;
        }
        return ret;
    }
}
