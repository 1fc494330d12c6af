/*
 * Header row for an order list: shop name, order status, a separate flag and an optional parent
 * order. The status is turned into a localized label through the application context.
 */
package com.drareza.bdt.model.purchasing;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;

/**
 * 订单列表标题实体
 */
public class OrderListTitle {

    public String shopName;

    public Constant.OrderStatus status;

    public boolean isSeparate;

    public ParentOrderModel parentOrderModel;

    public OrderListTitle(String shopName, Constant.OrderStatus status, boolean isSeparate) {

        this.shopName = shopName;

        this.status = status;

        this.isSeparate = isSeparate;

    }

    /**
     * Maps five statuses to string resources; any other status returns an empty string. status
     * must be set before calling, because a switch on a null enum throws NullPointerException.
     */
    public String getStatusText() {
        String statusText = "";
        switch (status) {
            case STATUS_WAIT_PAY:
                statusText = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_wait_pay);
                break;
            case STATUS_WAIT_SEND:
                statusText = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_wait_send);
                break;
            // STATUS_WAIT_RECEIVE is shown with the delivering label.
            case STATUS_WAIT_RECEIVE:
                statusText = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_delivering);
                break;
            case STATUS_COMPLETED:
                statusText = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_completed);
                break;
            case STATUS_CANCELED:
                statusText = BDTApplication.getAppContext().getString(R.string.purchasing_order_status_cancel);
                break;
        }
        return statusText;
    }



    public OrderListTitle() {
    }


    /**
     * Same as the three-argument constructor, but also attaches the parent order.
     */
    public OrderListTitle(String shopName, Constant.OrderStatus status, boolean is_Separate, ParentOrderModel parentOrderModel) {

        this.shopName = shopName;

        this.status = status;

        this.isSeparate = is_Separate;

        this.parentOrderModel = parentOrderModel;

    }

}
