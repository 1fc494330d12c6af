/*
 * A serializable product specification holding its id, name and the list of selectable option
 * values.
 */
package com.drareza.bdt.model;

import java.io.Serializable;
import java.util.List;

public class AttributeModel implements Serializable {
    public String          id;
    /**
     * 规格的名称
     */
    public String          name;
    /**
     * 规格的选项值
     */
    public List<OptionModel> options;

}
