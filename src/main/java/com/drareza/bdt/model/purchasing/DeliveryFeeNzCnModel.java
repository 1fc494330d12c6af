/*
 * A per-shop delivery fee reply; Gson fills freeAmount from either the FreeAmount or the
 * freeAmount key in the JSON.
 */
package com.drareza.bdt.model.purchasing;

import com.google.gson.annotations.SerializedName;

public class DeliveryFeeNzCnModel {
    public String shopId;
    public double baseFee;
    @SerializedName(value = "FreeAmount", alternate = {"freeAmount"})
    public double freeAmount;
    public float perKgPrice;
    public double shouldPayFreight;
    public double realPayFreight;
}
