/*
 * Holds the rent-specific fields of a life post; getPrice gives an empty string for a negative
 * price and otherwise a number with no grouping and at most two decimals, so 850.5 gives "850.5".
 */
package com.drareza.bdt.model.life;

import java.io.Serializable;
import java.text.NumberFormat;

public class LifeRentExt implements Serializable {

    public double price;
    public String address;
    public String roomTypeId;
    public String rentTypeName;
    public String roomTypeName;
    public String roomLayout;

    public String getPrice() {

        if (price < 0) {
            return "";
        } else {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            return nf.format(price);
        }
    }
}
