/*
 * Review submission for an order: order type, order id, star score, text and image links. images
 * starts as an empty list, so callers can add to it without a null check.
 */
package com.drareza.bdt.model;

import java.util.ArrayList;
import java.util.List;

public class MerchantSubmitModel {
    public Constant.OrderType type;
    public String orderId;
    public float star;
    public String content;
    public List<String> images = new ArrayList<>();

}
