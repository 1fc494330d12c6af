/*
 * Parcelable form for a study application, made of plain string fields carried between Android
 * components. telephoneCode defaults to "+86" for newly created instances. writeToParcel and the
 * Parcel constructor handle the twelve fields in the same sequence.
 */
package com.drareza.bdt.model.studyabroad;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyApplyModel implements Parcelable {
    public String id;
    public String educationId;
    public String applyEducationId;
    public String applyMajorId;
    public String email;

    public String remark;
    public String code;
    public String shopId;
    public String userId;
    public String name;
    public String phone;
    /**
     * This default applies only to instances made with the no-arg constructor. The Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    public String telephoneCode = "+86";

    public StudyApplyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the field declaration order. The Parcel constructor must read back in
        // this same sequence.
        dest.writeString(this.id);
        dest.writeString(this.educationId);
        dest.writeString(this.applyEducationId);
        dest.writeString(this.applyMajorId);
        dest.writeString(this.email);
        dest.writeString(this.remark);
        dest.writeString(this.code);
        dest.writeString(this.shopId);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.telephoneCode);
    }

    /**
     * Every field, telephoneCode included, is taken from the parcel, so the "+86" default is
     * replaced by the parceled value.
     */
    protected StudyApplyModel(Parcel in) {
        this.id = in.readString();
        this.educationId = in.readString();
        this.applyEducationId = in.readString();
        this.applyMajorId = in.readString();
        this.email = in.readString();
        this.remark = in.readString();
        this.code = in.readString();
        this.shopId = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.telephoneCode = in.readString();
    }

    public static final Parcelable.Creator<StudyApplyModel> CREATOR = new Parcelable.Creator<StudyApplyModel>() {
        @Override
        public StudyApplyModel createFromParcel(Parcel source) {
            return new StudyApplyModel(source);
        }

        @Override
        public StudyApplyModel[] newArray(int size) {
            return new StudyApplyModel[size];
        }
    };
}
