/*
 * A request item for one shop's delivery fee, giving its goods amount as text and its weight.
 */
package com.drareza.bdt.model.purchasing;

public class GetDeliveryFeeModel {

    public String id;
    public String shopId;
    public String goodsAmount;
    public int weight;
}
