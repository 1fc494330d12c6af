/*
 * Plain holder that pairs a display name, an order status and an id, optionally with the parent
 * order they belong to.
 */
package com.drareza.bdt.model.purchasing;

import com.drareza.bdt.model.Constant;

public class OrderListParcel {

    public String name;

    public Constant.OrderStatus status;

    public String id;

    public ParentOrderModel parentOrderModel;

    public OrderListParcel(String name, Constant.OrderStatus status, String id, ParentOrderModel parentOrderModel) {
        this.name = name;
        this.status = status;
        this.id = id;
        this.parentOrderModel = parentOrderModel;
    }

    public OrderListParcel() {
    }

    /**
     * Stores the first argument as name and leaves parentOrderModel null.
     */
    public OrderListParcel(String formatString, Constant.OrderStatus status, String id) {


        name = formatString;
        this.status = status;
        this.id = id;


    }
}
