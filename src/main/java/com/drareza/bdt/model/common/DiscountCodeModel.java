/*
 * Holds a discount code with its area, store type, timestamps and price rate, and carries it
 * between Android components as a Parcelable. getRateText turns the rate into display text whose
 * form depends on the app language. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.drareza.bdt.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.Constant;

import java.text.DecimalFormat;

public class DiscountCodeModel implements Parcelable {

    public long addAt;
    public long areaId;
    public String code;
    public long endAt;
    public String id;
    /**
     * Kept private, so callers read it only through getRate and getRateText; in the shown code
     * only the Parcel constructor assigns it.
     */
    private double rate;
    public Constant.StoreType storeType;

    /**
     * With rate 0.85, English shows "15.0%" (percent off) and other languages show "8.5" (the
     * tenths-of-price style).
     */
    public String getRateText(){
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        // The app language is compared as a string against the name of Constant.Language.en, so
        // any other value, null included, takes the tenths branch.
        if (Constant.Language.en.toString().equals(BDTApplication.getInstance().getLanguage())){
            return decimalFormat.format((1-this.rate)*100)+"%";
        }else{
            return decimalFormat.format(this.rate*10);
        }
    }

    public double getRate() {
        return rate;
    }

    public DiscountCodeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.addAt);
        dest.writeLong(this.areaId);
        dest.writeString(this.code);
        dest.writeLong(this.endAt);
        dest.writeString(this.id);
        dest.writeDouble(this.rate);
        // A null storeType is written as -1, otherwise as its ordinal. The reader indexes values()
        // with it, so both sides rely on the enum's declaration order.
        dest.writeInt(this.storeType == null ? -1 : this.storeType.ordinal());
    }

    protected DiscountCodeModel(Parcel in) {
        this.addAt = in.readLong();
        this.areaId = in.readLong();
        this.code = in.readString();
        this.endAt = in.readLong();
        this.id = in.readString();
        this.rate = in.readDouble();
        int tmpStoreType = in.readInt();
        this.storeType = tmpStoreType == -1 ? null : Constant.StoreType.values()[tmpStoreType];
    }

    public static final Creator<DiscountCodeModel> CREATOR = new Creator<DiscountCodeModel>() {
        @Override
        public DiscountCodeModel createFromParcel(Parcel source) {
            return new DiscountCodeModel(source);
        }

        @Override
        public DiscountCodeModel[] newArray(int size) {
            return new DiscountCodeModel[size];
        }
    };
}
