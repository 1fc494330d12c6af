/*
 * Serializable request body for a food order, with shop and shop-discount ids, the address id and
 * version as strings, the pay type, dishes as a list of string maps, appointment values, remarks,
 * a period id and a discount code.
 */
package com.drareza.bdt.model.commonV2;

import com.drareza.bdt.model.common.DiscountCodeModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SubmitFoodModelV2<T> implements Serializable {
    public String shopId;
    public String shopDiscountId;
    public String addressId;
    public String addressVer;
    public String payType;
    public List<Map<String, String>> dishes;
    public String appointmentAt;
    public String appointmentStamp;
    public String remarks;
    public String periodId;
    public DiscountCodeModel discount;

}
