/*
 * Holds one dish of a takeout menu as decoded from JSON, where Gson @SerializedName maps server
 * keys onto these fields. Its getters turn the raw numbers and lists into display strings for data
 * binding. The price shown depends on hasSku, skuList, minPrice and maxPrice together, while count
 * and priceForNZ give the line total. Instances pass between Android components as a Parcelable,
 * so writeToParcel and the Parcel constructor must list fields in exactly the same order. The
 * nested SKU, spec and spec value lists are rebuilt through those types' own CREATORs.
 */
package com.drareza.bdt.model.takeout;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class FoodModel extends BaseObservable implements Parcelable {

    @SerializedName("shopId")
    public String merchantId;

    /**
     * Filled from the JSON key "id", or from "foodKeyID" when the payload uses that name instead.
     */
    @SerializedName(value = "id", alternate = "foodKeyID")
    public String id;
    public String categoryId;

    public String types;

    public String name;

    public String nameEng;
    @SerializedName("desc")
    public String description;//说明

    public String descriptionEng;

    @SerializedName("oprice")
    public double initPrice;//原价
    public int monthSales;//月销量

    public int buyNumber;//购买数量

    public int count;

    public List<String> images;

    @SerializedName("price")
    public double priceForNZ;

    /**
     * Despite its name, this flag is filled from the JSON key "isValid".
     */
    @SerializedName("isValid")
    public boolean isRecommended;

    //该菜品被推荐了多少次
    @SerializedName("userRecommandCount")
    public int recommendedNum;

    public String ver;//缓存菜品唯一性的校验码

    public boolean hasSku;

    public List<CateSKUModel> skuList;

    public List<CateSpecModel> dishesSpecList;

    public List<SpecValueModel> specValues;

    /**
     * minPrice and maxPrice are only read by getPriceRange when hasSku is true.
     */
    public double minPrice;
    public double maxPrice;

    /**
     * Written to and read from the parcel, but clone leaves it null.
     */
    public CateSKUModel cachedSKU;

    public int status;//菜品状态

    public boolean isExpired = false;
    /**
     * itemId and itemVer are not written to the parcel, so both come back null after unparcelling.
     */
    public String itemId;

    public FoodModel() {
    }


    public String getBuyAmount() {
        // Line total as count times unit price, for example 3 × 12.5 = 37.5, which is then
        // formatted by parsePriceChar.
        return CommonMethods.parsePriceChar(count * priceForNZ);
    }

    public enum ItemType {
        NORMAL_DISH, DISH_SKU
    }

    public String itemVer;

    public ItemType type;

    public String getPriceForNZChar() {
        return  getPriceRange();
    }




    public String getInitPriceChar() {


        // A zero or negative original price yields an empty string, so the view can show nothing
        // instead of a struck-out price.
        return initPrice <= 0?"":CommonMethods.parsePriceChar(initPrice);
    }

    public String getMonthSaleChar() {
        String res = BDTApplication.getInstance().getResources().getString(R.string.fresh_month_sale);
        // The count is passed as a String, so the resource's placeholder must accept a string
        // argument.
        String result = String.format(res,monthSales+"");
        return result;
    }

    public String getImages() {
        // A null or empty list gives "", otherwise the first URL; the result is the same as
        // getImage.
        if (images == null || images.size() == 0) return "";
        return images.get(0);
    }

    public String getTypes() {
        String s ;
        // Keeps only the text before the first ASCII comma, or else before the first full-width
        // comma. For example, "Noodles,Soup" gives "Noodles", and text with neither comma is
        // returned whole.
        if (types.contains(",")) {
            String[] split = types.split(",");
            s = split[0];
        }else if(types.contains("，")){
            String[] split = types.split("，");
            s = split[0];
        }else {
            s = types;
        }
        return s;

    }

    /**
     * Data binding calls this for the "foodImage" attribute on a SimpleDraweeView, passing the
     * bound URL on to CommonMethods.loadImage with the value 128.
     */
    @BindingAdapter("foodImage")
    public static void getFoodImage(SimpleDraweeView iv, String imageUrl) {

        CommonMethods.loadImage(iv, imageUrl, 128);
    }

    public String getThumbnail() {
        // Appends the "_400x400" suffix to the first image URL, for example "a.jpg" becomes
        // "a.jpg_400x400"; with no images it returns "".
        return images != null && images.size() > 0 ? images.get(0)+"_400x400" : "";
    }

    public String getImage() {
        return images != null && images.size() > 0 ? images.get(0) : "";
    }

    public String getPriceRange() {
        // A dish without SKUs shows its single price, priceForNZ.
        if (!hasSku) {
            return CommonMethods.parsePriceChar(priceForNZ);
        } else if (hasSku && (skuList == null || skuList.size() <= 0)) {
            return CommonMethods.parsePriceChar(minPrice);
        }else {
            if (minPrice == maxPrice) {
                return CommonMethods.parsePriceChar(minPrice);
            } else {
                // Different bounds are joined with "-", for example minPrice 8 and maxPrice 12
                // give the low price, a dash, then the high price.
                return CommonMethods.parsePriceChar(minPrice) + "-" + CommonMethods.parsePrice(maxPrice);

            }
        }
    }

    /**
     * Shallow copy: images, skuList, specValues and dishesSpecList are shared with the source.
     * Fields such as cachedSKU, type, types and names are left at their defaults.
     */
    @Override
    public FoodModel clone() {
        FoodModel model = new FoodModel();
        model.merchantId = merchantId;
        model.priceForNZ = priceForNZ;
        model.minPrice = minPrice;
        model.maxPrice = maxPrice;
        model.hasSku = hasSku;
        model.buyNumber = buyNumber;
        model.categoryId = categoryId;
        model.count = count;
        model.description = description;
        model.id = id;
        model.name = name;
        model.images = images;
        model.initPrice = initPrice;
        model.isRecommended = isRecommended;
        model.ver = ver;
        model.status = status;
        model.skuList = skuList;
        model.specValues = specValues;
        model.dishesSpecList = dishesSpecList;
        return model;
    }

    public String getSpecValues() {
        String s = "";
        if (specValues != null && specValues.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(s);
            // Joins value names with "/", for example names A, B and C give "A/B/C"; a null or
            // empty list gives "".
            for (int i = 0; i < specValues.size(); i++) {

                if (i == 0) {
                    builder.append(specValues.get(i).getName());
                } else {
                    builder.append("/" + specValues.get(i).getName());
                }
            }
            s = builder.toString();
        }
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantId);
        dest.writeString(this.id);
        dest.writeString(this.categoryId);
        dest.writeString(this.types);
        dest.writeString(this.name);
        dest.writeString(this.nameEng);
        dest.writeString(this.description);
        dest.writeString(this.descriptionEng);
        dest.writeDouble(this.initPrice);
        dest.writeInt(this.monthSales);
        dest.writeInt(this.buyNumber);
        dest.writeInt(this.count);
        dest.writeStringList(this.images);
        dest.writeDouble(this.priceForNZ);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPrice);
        dest.writeInt(this.recommendedNum);
        dest.writeByte(this.isRecommended ? (byte) 1 : (byte) 0);
        dest.writeString(this.ver);
        dest.writeByte(this.hasSku ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.skuList);
        dest.writeTypedList(this.dishesSpecList);
        dest.writeTypedList(this.specValues);
        dest.writeParcelable(this.cachedSKU, flags);
        // The enum is stored as its ordinal, with -1 marking null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value.
     */
    protected FoodModel(Parcel in) {
        this.merchantId = in.readString();
        this.id = in.readString();
        this.categoryId = in.readString();
        this.types = in.readString();
        this.name = in.readString();
        this.nameEng = in.readString();
        this.description = in.readString();
        this.descriptionEng = in.readString();
        this.initPrice = in.readDouble();
        this.monthSales = in.readInt();
        this.buyNumber = in.readInt();
        this.count = in.readInt();
        this.images = in.createStringArrayList();
        this.priceForNZ = in.readDouble();
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.recommendedNum = in.readInt();
        this.isRecommended = in.readByte() != 0;
        this.ver = in.readString();
        this.hasSku = in.readByte() != 0;
        this.skuList = in.createTypedArrayList(CateSKUModel.CREATOR);
        this.dishesSpecList = in.createTypedArrayList(CateSpecModel.CREATOR);
        this.specValues = in.createTypedArrayList(SpecValueModel.CREATOR);
        this.cachedSKU = in.readParcelable(CateSKUModel.class.getClassLoader());
        int tmpType = in.readInt();
        // -1 restores null, and any other value indexes ItemType.values().
        this.type = tmpType == -1 ? null : ItemType.values()[tmpType];
        this.isExpired = in.readByte() != 0;
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<FoodModel> CREATOR = new Parcelable.Creator<FoodModel>() {
        @Override
        public FoodModel createFromParcel(Parcel source) {
            return new FoodModel(source);
        }

        @Override
        public FoodModel[] newArray(int size) {
            return new FoodModel[size];
        }
    };
}
