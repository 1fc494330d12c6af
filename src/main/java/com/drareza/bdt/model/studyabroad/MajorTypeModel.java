/*
 * Parcelable holder for degree and major lookup lists that can be passed between Android
 * components. The outer model holds a flat list of DictModel entries and a list of DictModelV2
 * groups. Each DictModelV2 group holds its own DictModel sub-list, so writing and reading a
 * MajorTypeModel flattens and rebuilds that two-level tree. Each writeToParcel and its matching
 * Parcel constructor must keep the same field order.
 */
package com.drareza.bdt.model.studyabroad;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.model.DictModel;

import java.util.List;

public class MajorTypeModel implements Parcelable {

    public List<DictModel> highestDegree;
    public List<DictModelV2> degreeList;

    public MajorTypeModel() {
    }

    /**
     * A grouped dictionary entry with an id, a name and its own list of DictModel children.
     */
    public static class DictModelV2 implements Parcelable{
        public long id;
        public String name;
        public List<DictModel> subList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
            // In Android's Parcel, a null list is written as length -1 and read back as null, so a
            // null subList survives the round trip as null.
            dest.writeTypedList(this.subList);
        }

        public DictModelV2() {
        }

        protected DictModelV2(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            // The reads must follow the write order exactly: id, then name, then subList.
            this.subList = in.createTypedArrayList(DictModel.CREATOR);
        }

        public static final Creator<DictModelV2> CREATOR = new Creator<DictModelV2>() {
            @Override
            public DictModelV2 createFromParcel(Parcel source) {
                return new DictModelV2(source);
            }

            @Override
            public DictModelV2[] newArray(int size) {
                return new DictModelV2[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer list is written first and the grouped list second, and the constructor below
        // reads them back in that same order.
        dest.writeTypedList(this.highestDegree);
        dest.writeTypedList(this.degreeList);
    }

    protected MajorTypeModel(Parcel in) {
        this.highestDegree = in.createTypedArrayList(DictModel.CREATOR);
        this.degreeList = in.createTypedArrayList(DictModelV2.CREATOR);
    }

    public static final Parcelable.Creator<MajorTypeModel> CREATOR = new Parcelable.Creator<MajorTypeModel>() {
        @Override
        public MajorTypeModel createFromParcel(Parcel source) {
            return new MajorTypeModel(source);
        }

        @Override
        public MajorTypeModel[] newArray(int size) {
            return new MajorTypeModel[size];
        }
    };
}
