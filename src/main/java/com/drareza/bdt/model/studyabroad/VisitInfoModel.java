/*
 * Parcelable record of a school visit appointment with the visitor's contact data, a school id and
 * a long appointAt value. telephoneCode starts as "+86" for new instances. writeToParcel uses its
 * own field order, and the Parcel constructor must match it.
 */
package com.drareza.bdt.model.studyabroad;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitInfoModel implements Parcelable {

    public String id;
    public String userId;
    public String name;
    public String phone;
    public String shopId;
    public String code;
    /**
     * Applies only through the no-arg constructor. The Parcel constructor replaces it with the
     * parceled value.
     */
    public String telephoneCode = "+86";

    public String schoolId;
    public long appointAt;

    public VisitInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, userId, code, shopId, schoolId, appointAt, name, phone,
        // telephoneCode) differs from the declaration order. The reader below follows this write
        // order.
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.code);
        dest.writeString(this.shopId);
        dest.writeString(this.schoolId);
        dest.writeLong(this.appointAt);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.telephoneCode);
    }

    protected VisitInfoModel(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.code = in.readString();
        this.shopId = in.readString();
        this.schoolId = in.readString();
        this.appointAt = in.readLong();
        this.name = in.readString();
        this.phone = in.readString();
        this.telephoneCode = in.readString();
    }

    public static final Parcelable.Creator<VisitInfoModel> CREATOR = new Parcelable.Creator<VisitInfoModel>() {
        @Override
        public VisitInfoModel createFromParcel(Parcel source) {
            return new VisitInfoModel(source);
        }

        @Override
        public VisitInfoModel[] newArray(int size) {
            return new VisitInfoModel[size];
        }
    };
}
