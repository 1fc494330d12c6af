/*
 * Parcelable model of one dish specification, such as a spec name with its selectable values. Its
 * SpecValueModel list is written and read through SpecValueModel.CREATOR. The only constructor
 * shown is the Parcel one, which reads fields in the same order writeToParcel writes them.
 */
package com.drareza.bdt.model.takeout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CateSpecModel implements Parcelable {

    public String id;
    public String name;
    public String nameEng;
    public List<SpecValueModel> specValues; //规格值列表

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameEng);
        // The value list is written last, and the constructor reads it last through
        // SpecValueModel.CREATOR.
        dest.writeTypedList(this.specValues);
    }

    protected CateSpecModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nameEng = in.readString();
        this.specValues = in.createTypedArrayList(SpecValueModel.CREATOR);
    }

    public static final Creator<CateSpecModel> CREATOR = new Creator<CateSpecModel>() {
        @Override
        public CateSpecModel createFromParcel(Parcel in) {
            return new CateSpecModel(in);
        }

        @Override
        public CateSpecModel[] newArray(int size) {
            return new CateSpecModel[size];
        }
    };
}
