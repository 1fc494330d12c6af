/*
 * Wraps a route plan map and a Freight breakdown parsed from a response, and derives display
 * values from the freight. The three freight methods each return a neutral value when the freight
 * or the amount they need is missing, while getDistance has no such guard.
 */
package com.drareza.bdt.model.commonV2;

import java.text.DecimalFormat;
import java.util.Map;

public class RoutePlanModelV2 {



    /**
     * routePlan : {}
     * freight : {"beyondPrice":4,"shouldPayFreight":12,"realPayFreight":12,"startFare":8,"distance":1627.2,"startDistance":2}
     */

    private Map<String, Object> routePlan;
    private Freight freight;

    public String shouldPayFreight(){  //优惠前物流金额

        // Without freight or a shouldPayFreight value it returns "". Otherwise it formats with at
        // most two decimals and drops trailing zeros: 12.0 gives "12" and 12.5 gives "12.5".
        if (freight==null || freight.shouldPayFreight==null){
            return "";
        }else {
            DecimalFormat myformat =  new DecimalFormat("#.##");
            return myformat.format(freight.shouldPayFreight.floatValue());
        }
    }

    public double realPayFreight(){  //优惠后物流金额

        // Returns 0 when freight or realPayFreight is missing.
        if (freight==null ||freight.realPayFreight==null){
            return 0;
        }else {
            return freight.realPayFreight.doubleValue();
        }
    }

    /**
     * Gives the should-pay amount minus the real amount, e.g. 12 − 10 = 2. Only shouldPayFreight
     * is null-checked, so a null realPayFreight next to a set shouldPayFreight throws
     * NullPointerException on unboxing.
     */
    public float getDiscountFreight() {  //物流优惠金额
        if (freight==null || freight.shouldPayFreight==null){
            return 0f;
        }
        return (freight.shouldPayFreight.floatValue() - freight.realPayFreight.floatValue());
    }

    public Freight getFreight() {
        return freight;
    }

    /**
     * Unboxes freight.distance directly, so freight and distance must both be non-null or this
     * throws NullPointerException.
     */
    public double getDistance(){

        return freight.distance;
    }

    public class Freight {
        public Double beyondPrice;     //超过起始距离的每公里的价格
        public Double shouldPayFreight;//物流费用
        public Double realPayFreight;  //实际支付费用
        public Double startFare;       //起步价
        public Double distance;        //距离
        public Double startDistance;   //起始距离
    }
}
