/*
 * A spend-threshold reduction rule made of an overMoney amount and a reduceMoney amount, both
 * nullable, passed between Android components as a Parcelable. Each value is sent as a presence
 * byte, then the double only when the byte is 1.
 */
package com.drareza.bdt.model.commonV2;

import android.os.Parcel;
import android.os.Parcelable;

public class OverToReduceModel implements Parcelable {
    public Double overMoney;
    public Double reduceMoney;

    /**
     * Reads overMoney and then reduceMoney, matching writeToParcel; a 0 byte means the value was
     * null and no double follows.
     */
    protected OverToReduceModel(Parcel in) {
        if (in.readByte() == 0) {
            overMoney = null;
        } else {
            overMoney = in.readDouble();
        }
        if (in.readByte() == 0) {
            reduceMoney = null;
        } else {
            reduceMoney = in.readDouble();
        }
    }

    public static final Creator<OverToReduceModel> CREATOR = new Creator<OverToReduceModel>() {
        @Override
        public OverToReduceModel createFromParcel(Parcel in) {
            return new OverToReduceModel(in);
        }

        @Override
        public OverToReduceModel[] newArray(int size) {
            return new OverToReduceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the constructor's read order, or the two amounts are swapped
     * or misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (overMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(overMoney);
        }
        if (reduceMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(reduceMoney);
        }
    }
}
