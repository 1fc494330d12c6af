/*
 * Holds the resale-specific fields of a life post; getPrice formats price the way LifeRentExt
 * does, so 99.999 gives "100" and -1 gives an empty string.
 */
package com.drareza.bdt.model.life;

import java.io.Serializable;
import java.text.NumberFormat;

public class LifeResaleExt implements Serializable {

    public double price;
    public String oldDegreeId;
    public String oldDegreeName;
    public String typeName;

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
