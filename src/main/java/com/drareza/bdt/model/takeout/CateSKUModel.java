/*
 * Parcelable model of one option (SKU) of a dish. It carries the option's price, version, status
 * and the list of spec values that define it. BuyCarModel uses id, ver, price, count and isExpired
 * to match and total cart entries. The helper getters build a price string, the list of spec ids
 * and a "/"-joined display name.
 */
package com.drareza.bdt.model.takeout;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class CateSKUModel implements Parcelable {

    public String id;       //sku id
    /**
     * An int, so BuyCarModel compares it with == when matching options.
     */
    public int ver;         //sku ver
    public String name;

    public String nameEng;
    public double price;
    public String dishId;
    public String dishVer;
    public double oprice;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel starts with count 0.
     */
    public int count;
    public Constant.SkuStatus status; // sku状态
    public List<SpecValueModel> specValueList; // 规格列表


    public boolean isExpired= false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.ver);
        dest.writeString(this.name);
        dest.writeString(this.nameEng);
        dest.writeDouble(this.price);
        dest.writeString(this.dishId);
        dest.writeString(this.dishVer);
        dest.writeDouble(this.oprice);
        // Status is stored as its ordinal, or -1 for null. The reader indexes SkuStatus.values()
        // with it, so the enum's order must match on both sides.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeTypedList(this.specValueList);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
    }

    public CateSKUModel() {
    }

    protected CateSKUModel(Parcel in) {
        this.id = in.readString();
        this.ver = in.readInt();
        this.name = in.readString();
        this.nameEng = in.readString();
        this.price = in.readDouble();
        this.dishId = in.readString();
        this.dishVer = in.readString();
        this.oprice = in.readDouble();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Constant.SkuStatus.values()[tmpStatus];
        this.specValueList = in.createTypedArrayList(SpecValueModel.CREATOR);
        this.isExpired = in.readByte() != 0;
    }

    public static final Creator<CateSKUModel> CREATOR = new Creator<CateSKUModel>() {
        @Override
        public CateSKUModel createFromParcel(Parcel in) {
            return new CateSKUModel(in);
        }

        @Override
        public CateSKUModel[] newArray(int size) {
            return new CateSKUModel[size];
        }
    };

    public String getPrice() {
        // Formatting is left to CommonMethods.parsePriceChar.
        return CommonMethods.parsePriceChar(price);
    }

    /**
     * Returns spec ids in list order, or an empty list when specValueList is null.
     */
    public List<String> getSpecIds(){
        List<String> speIds = new ArrayList<>();
        if(specValueList!=null){
            for(SpecValueModel model : specValueList){
                speIds.add(model.id);
            }
        }
        return speIds;
    }

    //获得sku的名字（规格名以"/"连接）
    public String getSKUName(){
        String skuName = "";
        String value = "";
        if (specValueList != null && specValueList.size() > 0)
        {
            for(SpecValueModel spec : specValueList){
                // Each name is followed by "/", so the names "Large" and "Spicy" build
                // "Large/Spicy/" before the trailing slash is cut off. A null or empty list
                // returns "".
                value += String.format("%s/", spec.name);
            }
            skuName = value.substring(0, value.length() - 1);
        }
        return skuName;
    }
}
