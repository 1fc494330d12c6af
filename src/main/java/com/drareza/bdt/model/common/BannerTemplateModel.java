/*
 * Groups banner items under an area id, a name with an English variant, and a template type.
 */
package com.drareza.bdt.model.common;

import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;

import java.util.List;

public class BannerTemplateModel {

    public String areaId;
    public String name;
    public String nameEng;
    public Constant.TemplateType templateType;
    public List<BannerModel> bannerItemList;
}
