/*
 * A shop's promotion, with an id, a title, a join flag and two lists of rules, threshold
 * reductions and threshold discounts, that Gson fills and that can be passed as a Parcelable.
 * Parcelling writes the scalars and then each list, with every element handled by its own class's
 * parcel code, and reading follows the same order.
 */
package com.drareza.bdt.model.commonV2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopDiscountModel implements Parcelable {
    public String id;
    public String title;
    public boolean isPromotionJoin;
    /**
     * Gson fills these two lists from the JSON keys "overToReduceList" and "overToDiscountList".
     */
    @SerializedName("overToReduceList")
    public List<OverToReduceModel> overToReduces;
    @SerializedName("overToDiscountList")
    public List<OverToDiscountModel> overToDiscounts;

    /**
     * Reads id, title, the flag byte, the reduction list and then the discount list, mirroring
     * writeToParcel; each list is rebuilt with the element class's CREATOR.
     */
    protected ShopDiscountModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        isPromotionJoin = in.readByte() != 0;
        overToReduces = in.createTypedArrayList(OverToReduceModel.CREATOR);
        overToDiscounts = in.createTypedArrayList(OverToDiscountModel.CREATOR);
    }

    public static final Creator<ShopDiscountModel> CREATOR = new Creator<ShopDiscountModel>() {
        @Override
        public ShopDiscountModel createFromParcel(Parcel in) {
            return new ShopDiscountModel(in);
        }

        @Override
        public ShopDiscountModel[] newArray(int size) {
            return new ShopDiscountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (isPromotionJoin ? 1 : 0));
        // Each element writes itself through its own writeToParcel, so an OverToDiscountModel's
        // isPromotionJoin is not carried and reads back as false.
        dest.writeTypedList(overToReduces);
        dest.writeTypedList(overToDiscounts);
    }
}
