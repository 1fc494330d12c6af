/*
 * Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every Coupon read back is a new empty instance.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon attached to an old-style order; it travels inside OrderModel's parcel.
 */
public class Coupon implements Parcelable {

    public Coupon() {
    }

    /**
     * Reads no bytes, which matches writeToParcel, so the enclosing parcel's position is left
     * unchanged.
     */
    protected Coupon(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
