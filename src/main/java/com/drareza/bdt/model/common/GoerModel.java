/*
 * Serializable name and phone pair; both stay null after construction.
 */
package com.drareza.bdt.model.common;

import java.io.Serializable;

public class GoerModel implements Serializable{
    public String name;
    public String phone;

    public GoerModel(){

    }
}
