/*
 * Serializable data holder for one service category. Its public fields carry the category's own
 * data together with paging and search values such as pageStart, pageNum, searchKeyWords and
 * searchNum.
 */
package com.drareza.bdt.model.service;

import java.io.Serializable;

public class ServiceCategory implements Serializable
{
    public int isDelete;
    public String addTime;
    public String categoryName;
    public int pageStart;
    public int isEnable;
    public int pageNum;
    public String addTimePoint;
    public String keyID;
    public String searchKeyWords;
    public String parentId;
    public String remark;
    public String cityID;
    public int searchNum;
    public String cityName;
    public int sort;
    public String parentCategoryName;
    public String categoryPic;
}
