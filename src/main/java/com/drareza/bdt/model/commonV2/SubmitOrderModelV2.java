/*
 * Serializable request body for a purchasing order: shop, shop discount, address with an int
 * version, SKU list, appointment time and stamp, order type, pay type, deliverer id, remark and
 * discount code.
 */
package com.drareza.bdt.model.commonV2;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.common.DiscountCodeModel;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderModelV2<T> implements Serializable {
    public String shopId;
    public String shopDiscountId;
    public String addressId;
    public List<SKUModel> skus;
    public Long appointmentStamp;
    public String appointmentAt;
    public Constant.PurchasingOrderType type;//order 种类
    public String payType;
    public String deliverId;
    public String remark;
    public int addressVer;
    public DiscountCodeModel discount;


}
