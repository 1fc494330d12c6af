/*
 * Holds totals for a whole cart, its amount and item count, and formats them as dollar strings
 * through CommonMethods.parsePrice.
 */
package com.drareza.bdt.model.purchasing;

import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class BuyCarModel {

    public float amount;
    public List<BuyCarItemModel> buyCarItems;
    public int number;
    /**
     * Stays at -1 until getTotalAmountChar or getRatedAmount runs; both set it to amount, without
     * postage or rate.
     */
    private float totalAmount = -1.0f;
    public boolean hasExpired = false;


    public String getAmountChar() {
        return "$" + CommonMethods.parsePrice(amount);
    }

    public String getAmountCharFZH() {
        return getAmountChar();
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountChar(float postage) {
        totalAmount = amount;
        return "$" + CommonMethods.parsePrice(totalAmount + postage);
    }

    public String getRatedAmount(float rate, float postage) {
        totalAmount = amount;
        // The rate scales only the amount, and postage is added after: amount 10, rate 2 and
        // postage 3 format parsePrice(23).
        return "$" + CommonMethods.parsePrice(totalAmount * rate + postage);
    }

}
