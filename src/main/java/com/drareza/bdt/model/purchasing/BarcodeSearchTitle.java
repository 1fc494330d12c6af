package com.drareza.bdt.model.purchasing;

import java.io.Serializable;

/**
 * Serializable so it can be passed whole, for example in an Intent or Bundle.
 */
public class BarcodeSearchTitle implements Serializable{

    public String barCode;
    public String hint;

    public BarcodeSearchTitle(String barCode, String hint) {
        this.barCode = barCode;
        this.hint = hint;
    }

    public BarcodeSearchTitle(){

    }

}
