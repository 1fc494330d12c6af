/*
 * Wraps a BDLocation fix and turns it into an AddressModelV2 holding latitude, longitude and a
 * one-line address text.
 */
package com.drareza.bdt.model.common;

import com.baidu.location.BDLocation;
import com.drareza.bdt.model.commonV2.AddressModelV2;

/**
 *
 * 定位实体
 */
public class Location {

    BDLocation location;


    public Location(BDLocation location) {
        this.location = location;
    }


    public AddressModelV2 getAddressModel() {
        AddressModelV2 addressModelV2 = new AddressModelV2();
        addressModelV2.realmSet$lat(location.getLatitude());
        addressModelV2.realmSet$lng(location.getLongitude());
        addressModelV2.realmSet$location(getAddress());
        return addressModelV2;
    }


    /**
     * Returns "" when the location or its country is null. When the country equals 中国, city,
     * district, street and number are joined with no separator. Otherwise they are joined with
     * commas, starting from the street number, and the local named city holds the district. For
     * example number 5, street A, district B and city C give "5,A,B,C".
     */
    public String getAddress() {
        String result="";
        if (location!=null&&location.getCountry()!=null){
            if (location.getCountry().equals("中国")){
                result=location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNumber();
            }else{
                String streetNum=location.getStreetNumber();
                String street=location.getStreet();
                String city=location.getDistrict();
                result=streetNum+","+street+","+city+","+location.getCity();
            }
        }
        return result;
    }
}
