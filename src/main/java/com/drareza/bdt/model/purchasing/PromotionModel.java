/*
 * Gson model of a named promotion group, with the JSON array "promotionList" filling list with
 * Promotions entries that each carry an image, time range, type and sale-channel map.
 */
package com.drareza.bdt.model.purchasing;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PromotionModel implements Serializable {

    /**
     * Holds the literal "id" until JSON or code assigns a real value.
     */
    public String id = "id";
    public String name;

    @SerializedName("promotionList")
    public List<Promotions> list;

    public static class Promotions implements Serializable{
        public String id;
        public String name;
        public String image;
        public long beginTime;
        public long endTime;
        public long addAt;
        public String type;
        public Map<String,String> mallSaleChannel;


        public String getCover(){
            // Returns "" for both a null and an empty image, so callers never get null.
            if (!TextUtils.isEmpty(image)){

                return image;
            }
            return "";
        }


    }
}
