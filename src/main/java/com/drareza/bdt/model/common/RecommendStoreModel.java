/*
 * Describes a recommended store entry: its recommend status, store type and a nested ShopInfo with
 * delivery fees and discount lists, mapped from JSON. The ShopInfo helpers read only the first
 * element of each list and return an empty string or NONE when a list is null or empty.
 */
package com.drareza.bdt.model.common;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.ShopDiscountModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class RecommendStoreModel {

    public String id;
    public String shopId;
    public ShopInfo shopInfo;
    public RecommendStatus status;
    public Constant.StoreType storeType;

    public static final class ShopInfo {
        public String brief;
        public List<DictModel> cateShopType;
        public int commentNumber;
        public boolean isRest;
        public List<DeliverFee> localDeliver;
        public String logo;
        public Constant.MallShopType mallShopType;
        public String name;
        public String perCapita;
        public String phone;
        /**
         * Gson fills this field from the JSON key shopDiscountList rather than from the field
         * name.
         */
        @SerializedName("shopDiscountList")
        public List<ShopDiscountModel> shopDiscounts;
        public double star;
        public double startDeliveryPrice;

        /**
         * Uses only the first DeliverFee entry. For example a freeAmount of 30 gives "$30.00", and
         * a null or empty list gives "".
         */
        public String getLocalFreeAmount(){
            if (localDeliver==null||localDeliver.size()<=0){
                return "";
            }else{
                return "$"+localDeliver.get(0).getFreeAmount();
            }
        }

        public static class DeliverFee implements Serializable{
            public float baseFee;
            public String beginTime;
            public String endTime;
            public String getFreeAmount(){
                // The pattern "#0.00" always gives two decimals and at least one integer digit, so
                // 0.5 becomes "0.50" and 5.5 becomes "5.50".
                DecimalFormat decimalFormat=new DecimalFormat("#0.00");
                return decimalFormat.format(freeAmount);
            }
            public float freeAmount;
            public String lastAddTime;
        }

        /**
         * Looks only at the first discount and checks overToDiscounts before overToReduces, so a
         * discount that has both yields OVER_DISCOUNT. The result is StoreModel.DiscountType, not
         * the nested enum declared below.
         */
        public StoreModel.DiscountType getDiscountType(){
            if (shopDiscounts==null||shopDiscounts.size()<=0){
                return StoreModel.DiscountType.NONE;
            }else{
                if (shopDiscounts.get(0).overToDiscounts!=null&&shopDiscounts.get(0).overToDiscounts.size()>0){
                    return StoreModel.DiscountType.OVER_DISCOUNT;
                }else if(shopDiscounts.get(0).overToReduces!=null&&shopDiscounts.get(0).overToReduces.size()>0){
                    return StoreModel.DiscountType.OVER_REDUCE;
                }else{
                    return StoreModel.DiscountType.NONE;
                }
            }
        }

        /**
         * Returns the first discount's title as stored, which may itself be null, or "" when there
         * are no discounts.
         */
        public String getDiscountTitle(){
            if (shopDiscounts==null||shopDiscounts.size()<=0){
                return "";
            }else{
                return shopDiscounts.get(0).title;
            }
        }

        public enum DiscountType{
            NONE,OVER_REDUCE,OVER_DISCOUNT
        }
    }

    public enum RecommendStatus {
        S_RECOMMEND,
        S_NORMAL
    }

}
