/*
 * Result of placing orders: the created orders, the total paid amount and the server time.
 */
package com.drareza.bdt.model.purchasing;

import java.util.List;

/**
 * 下单完成返回的实体
 */

public class OrderSubmittedModel {

    public List<OrderModel> orders;

    /**
     * 订单实付金额
     */
    public float realCharge;

    /**
     * 系统时间
     */
    public long yxTime;
}
