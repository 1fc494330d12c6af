/*
 * Carries a single order status value.
 */
package com.drareza.bdt.model;

public class OrderStatusModel {
    public Constant.OrderStatus status;
}
