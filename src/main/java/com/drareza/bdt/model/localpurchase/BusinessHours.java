/*
 * Holds one day's opening periods; Gson fills week from the JSON key "dayDesc" and fills periods
 * by its field name.
 */
package com.drareza.bdt.model.localpurchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessHours implements Serializable {

    @SerializedName("dayDesc")
    public String week;

    public List<Period> periods;

}
