/*
 * Plain holder of a warehouse's contact details, hours and nullable boxed coordinates.
 */
package com.drareza.bdt.model;

/**
 * describe:仓库
 */

public class WareHousesModel  {
    public String id;
    public String name;
    public String phone;
    public String workTime;
    public String addressLine;
    public Double latitude;
    public Double longitude;
}
