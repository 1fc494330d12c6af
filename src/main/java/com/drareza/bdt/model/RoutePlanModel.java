/*
 * Route planning result: an untyped google payload plus freight figures, holding real and
 * should-pay amounts and a display flag for the should-pay amount.
 */
package com.drareza.bdt.model;

public class RoutePlanModel {



    public Object google;
    public Freight freight;

    public class Freight {


        public boolean isShowShouldPayFreight;
        public float realPayFreight;
        public float shouldPayFreight;

    }
}
