/*
 * Holds one billing record read by Gson; the JSON keys remark and dpsBillingId fill the
 * differently named fields remarks and billingId.
 */
package com.drareza.bdt.model.mine;

import com.google.gson.annotations.SerializedName;

public class DPSBillingModel {

    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "remark")
    public String remarks;
    @SerializedName(value = "dpsBillingId")
    public String billingId;
    @SerializedName(value = "cardNumber")
    public String cardNumber;
}
