/*
 * One store opening-hours entry carried in a Parcel as three strings: week, beginTime and endTime.
 * The parcel constructor reads them back in the same order.
 */
package com.drareza.bdt.model.delicacyV2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One opening-hours entry of a store: the day(s) it covers and the hours it opens and closes.
 */
public class BusinessHours implements Parcelable {

    public String week;
    public String beginTime;
    public String endTime;

    public BusinessHours() {
    }

    /**
     * The read order must match writeToParcel exactly: week, beginTime, then endTime.
     */
    protected BusinessHours(Parcel in) {
        this.week = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.week);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
    }

    /**
     * The Creator rebuilds entries through the parcel constructor and sizes arrays for lists of
     * opening hours.
     */
    public static final Creator<BusinessHours> CREATOR = new Creator<BusinessHours>() {
        @Override
        public BusinessHours createFromParcel(Parcel source) {
            return new BusinessHours(source);
        }

        @Override
        public BusinessHours[] newArray(int size) {
            return new BusinessHours[size];
        }
    };
}
