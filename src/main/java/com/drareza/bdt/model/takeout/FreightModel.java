/*
 * Carries delivery charges as whole numbers and formats each as a dollar string with two decimals,
 * for example fee 5 gives "$5.00".
 */
package com.drareza.bdt.model.takeout;

import com.drareza.bdt.model.Constant;

import java.text.DecimalFormat;

/**
 * freight model
 */

public class FreightModel {

    public int fee  ;//配送费

    public int initFee;//起送费

    public int maxFee;//最大免费


    public Constant.FreightType type;

    public float freight;

    /**
     * Copies fee, initFee, maxFee and type; freight is not copied, and a null model leaves this
     * object unchanged.
     */
    public void copy(FreightModel model) {
        if (model != null) {
            this.fee = model.fee;
            this.initFee = model.initFee;
            this.maxFee = model.maxFee;
            this.type = model.type;
        }
    }

    public String getFee(){
        DecimalFormat format = new DecimalFormat("#0.00");
        return "$" + format.format(fee);
    }

    public String getInitFee(){
        DecimalFormat format = new DecimalFormat("#0.00");
        return "$" + format.format(initFee);
    }

    public String getMaxFee(){
        DecimalFormat format = new DecimalFormat("#0.00");
        return "$" + format.format(maxFee);
    }
}
