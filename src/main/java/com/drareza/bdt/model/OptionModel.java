/*
 * Serializable id, name and value triple for one selectable option.
 */
package com.drareza.bdt.model;

import java.io.Serializable;

public class OptionModel implements Serializable {


    public String id;
    public String name;
    public String value;

}
