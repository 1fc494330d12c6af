/*
 * A discount rule that holds an amount threshold and a discount rate and can cross process
 * boundaries as a Parcelable. Each Double is written as a presence byte and, if present, its
 * value. getDiscountRateText turns the stored rate into a display number whose scale depends on
 * the app's current language.
 */
package com.drareza.bdt.model.commonV2;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.DoubleArith;

public class OverToDiscountModel implements Parcelable {
    public Double overMoney;
    private Double discountRate;
    /**
     * Not written to or read from the parcel, so after unparcelling this is always false.
     */
    public boolean isPromotionJoin = false;

    /**
     * Reads must follow writeToParcel's order exactly, discountRate first and then overMoney; a
     * presence byte of 0 restores null, and any other value reads a double.
     */
    protected OverToDiscountModel(Parcel in) {
        if (in.readByte() == 0) {
            discountRate = null;
        } else {
            discountRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            overMoney = null;
        } else {
            overMoney = in.readDouble();
        }
    }

    /**
     * For English it shows the percentage off, otherwise the rate times ten: a rate of 0.85 gives
     * (1 − 0.85) × 100 = 15 in English and 0.85 × 10 = 8.5 in other languages.
     */
    public Double getDiscountRateText() {
        if (Constant.Language.en.toString().equals(BDTApplication.getInstance().getLanguage())) {
            return DoubleArith.mul(DoubleArith.sub(1, discountRate), 100);
        } else {
            return DoubleArith.mul(discountRate, 10);
        }
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public static final Creator<OverToDiscountModel> CREATOR = new Creator<OverToDiscountModel>() {
        @Override
        public OverToDiscountModel createFromParcel(Parcel in) {
            return new OverToDiscountModel(in);
        }

        @Override
        public OverToDiscountModel[] newArray(int size) {
            return new OverToDiscountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes discountRate before overMoney to match the constructor; changing either order alone
     * makes the two values swap on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (discountRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountRate);
        }
        if (overMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(overMoney);
        }
    }
}
