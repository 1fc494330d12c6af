package com.drareza.bdt.model.purchasing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Categories nest: subTypes holds child categories of the same type, read from the operateTypeList
 * key. taxRate is a boxed Double because the server may send null.
 */
public class OperationCategoryModel implements Serializable {

    /**
     * name : 文具
     * remarks : 无
     * pId : 0
     * taxRate : 5.5
     * nameEng : ""
     * id : 75006
     * shopId : 2524480
     * operateTypeList : [{"name":"笔","remarks":"无","pId":"75006","taxRate":5.5,"nameEng":"","id":"75036","shopId":"2524480"},{"name":"纸","remarks":"无","pId":"75006","taxRate":null,"nameEng":"","id":"75037","shopId":"2524480"}]
     */

    public String name;
    public String remarks;
    public String pId;
    public Double taxRate;
    public String nameEng;
    public String id;
    public String shopId;
    public String remark;
    public String desc;
    public String icon;

    /**
     * 是否为自定义分类
     */
    public boolean isCustom;

    /**
     * name : 笔
     * remarks : 无
     * pId : 75006
     * taxRate : 5.5
     * nameEng :
     * id : 75036
     * shopId : 2524480
     */
    @SerializedName("operateTypeList")
    public List<OperationCategoryModel> subTypes;


}
