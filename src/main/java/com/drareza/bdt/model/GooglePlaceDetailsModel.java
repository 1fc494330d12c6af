/*
 * Maps a place-details JSON response through Gson: the address_components key fills a list of
 * AddressComponents, whose long_name and short_name values land in typeName and shortName.
 */
package com.drareza.bdt.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GooglePlaceDetailsModel {


    @SerializedName("address_components")
    public List<AddressComponents> components;

    public class AddressComponents {

        @SerializedName("long_name")
        public String typeName;
        @SerializedName("short_name")
        public String shortName;
        List<String> types;
    }


}
