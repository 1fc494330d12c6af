/*
 * Maps one place search result from JSON, renaming snake_case keys through SerializedName, and
 * converts it into the app's AddressModelV2 through getAddress.
 */
package com.drareza.bdt.model;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.util.List;

public class GooglePlaceModel {



    public String id;
    public Geometry geometry;
    public String name;
    @SerializedName("place_id")
    public String placeId;
    public List<String> types;
    public String vicinity;
    @SerializedName("formatted_address")
    public String formattedAddress;


    /**
     * Copies formattedAddress and the geometry.location coordinates into a new AddressModelV2
     * through its realmSet$ accessors. geometry and its location must both be non-null, or this
     * throws NullPointerException.
     */
    public AddressModelV2 getAddress(){
        AddressModelV2 addressModelV2=new AddressModelV2();
        addressModelV2.realmSet$location(formattedAddress);
        addressModelV2.realmSet$lat(geometry.location.lat);
        addressModelV2.realmSet$lng(geometry.location.lng);

        return  addressModelV2;


    }

    public class Geometry {


        public Location location;


    }

    public class Location{

        public double lat;
        public double lng;
    }







}
