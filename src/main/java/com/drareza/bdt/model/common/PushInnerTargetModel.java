/*
 * Plain holder of a promotion id and name and a shop id.
 */
package com.drareza.bdt.model.common;

public class PushInnerTargetModel {
    public String promotionId;
    public String promotionName;
    public String shopId;
}
