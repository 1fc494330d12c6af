/*
 * Holds a product as plain Serializable data, so a whole instance can be passed between
 * components. It carries text fields, image links, a sale window from startTime to endTime, a
 * current SKU beside the SKU list, and supported countries.
 */
package com.drareza.bdt.model;

import com.base.library.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsModel implements Serializable {

    public String id;
    public String name;
    public String image;
    public String banner;
    public String description;
    public String details;
    public String introduce;
    public List<String> images;

    public long startTime;
    public long endTime;

    public SKUModel sku;
    public List<SKUModel> skus;
    private List<AttributeModel> attributes;
    public List<Constant.Country> supportCountries;

    public String getTimeDiffer() {

        // Passes the current time in milliseconds and endTime to DateUtils.getDiffer, so the
        // returned text changes from call to call as time advances.
        return DateUtils.getDiffer(System.currentTimeMillis(), endTime);
    };
}
