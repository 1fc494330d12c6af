/*
 * Pairs a display name with its PayType constant.
 */
package com.drareza.bdt.model;

public class PayTypeModel {

    public String name;
    public Constant.PayType payType;
}
