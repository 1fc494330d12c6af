/*
 * Serializable payload for submitting a food order to a merchant, generic in the item type T held
 * in foods.
 */
package com.drareza.bdt.model;

import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.io.Serializable;
import java.util.List;

public class SubmitFoodModel<T> implements Serializable {
    public String merchantId;
    public Constant.OrderType type;
    public boolean isThirdShipping;
    public List<T> foods;
    public String remark;
    public String payCurrency;
    public Constant.PayType payType;
    public String method;
    public String discountCode;
    public AddressModelV2 address;
    public long date;
    public Period period;

    public SubmitFoodModel() {
    }

    /**
     * Sets the four core values; remark, payment, discount code, address, date and period stay
     * null or zero until assigned.
     */
    public SubmitFoodModel(String merchantId, Constant.OrderType type, boolean isThirdShipping, List<T> foods) {
        this.merchantId = merchantId;
        this.type = type;
        this.isThirdShipping = isThirdShipping;
        this.foods = foods;
    }
}
