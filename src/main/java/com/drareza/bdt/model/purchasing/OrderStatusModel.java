/*
 * Pairs an order status with its display text; the two-argument constructor sets both fields
 * directly.
 */
package com.drareza.bdt.model.purchasing;

import com.drareza.bdt.model.Constant;

public class OrderStatusModel {

    public Constant.OrderStatus status;

    public String statusText;

    public OrderStatusModel(Constant.OrderStatus mStatus, String mStatusText) {
        status = mStatus;
        statusText = mStatusText;
    }

    public OrderStatusModel() {
    }
}
