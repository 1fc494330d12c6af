/*
 * A payment option that Gson fills from "value" and "key" JSON keys and that travels as a
 * Parcelable. The display name, the PayTypeV2 constant and the online flag are written in that
 * order and read back in the same order.
 */
package com.drareza.bdt.model.commonV2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;

public class PayTypeModelV2 implements Parcelable {

    /**
     * value : 货到付款
     * key : COD
     */
    @SerializedName("value")
    public String name;
    @SerializedName("key")
    public Constant.PayTypeV2 payType;
    public boolean online;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The enum is sent as its ordinal, with −1 standing for null.
        dest.writeInt(this.payType == null ? -1 : this.payType.ordinal());
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
    }

    public PayTypeModelV2() {
    }

    /**
     * Reads name, then the ordinal, then the online byte, in the order writeToParcel uses.
     */
    protected PayTypeModelV2(Parcel in) {
        this.name = in.readString();
        int tmpPayType = in.readInt();
        // Indexes values() with the stored ordinal, so both sides must share the same PayTypeV2
        // constant order; an ordinal outside the range throws ArrayIndexOutOfBoundsException.
        this.payType = tmpPayType == -1 ? null : Constant.PayTypeV2.values()[tmpPayType];
        this.online = in.readByte() != 0;
    }

    public static final Creator<PayTypeModelV2> CREATOR = new Creator<PayTypeModelV2>() {
        @Override
        public PayTypeModelV2 createFromParcel(Parcel source) {
            return new PayTypeModelV2(source);
        }

        @Override
        public PayTypeModelV2[] newArray(int size) {
            return new PayTypeModelV2[size];
        }
    };
}
