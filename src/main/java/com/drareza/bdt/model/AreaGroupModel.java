/*
 * Groups city entries under one alifName heading; toString prints the heading and each city's own
 * toString text.
 */
package com.drareza.bdt.model;

import java.util.List;

public class AreaGroupModel {
    public String alifName;
    public List<CityModel> cityModels;

    @Override
    public String toString() {
        return "AreaGroupModel{" +
                "alifName='" + alifName + '\'' +
                ", cityModels=" + cityModels +
                '}';
    }
}
