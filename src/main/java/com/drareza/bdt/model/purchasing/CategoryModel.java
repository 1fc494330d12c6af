/*
 * A goods category read from JSON; the goodsTypeList key fills subTypes with child categories of
 * the same type, so categories can nest to any depth.
 */
package com.drareza.bdt.model.purchasing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryModel implements Serializable {
    public Double taxRate;
    @SerializedName(value = "goodsTypeList")
    public List<CategoryModel> subTypes;
    public String id;
    public String icon;
    public String name;
    public String nameEng;
    public String desc;
    public String remark;
    public String remarks;
    public String pId;
    public boolean isCustom;
    public String shopId;
}
