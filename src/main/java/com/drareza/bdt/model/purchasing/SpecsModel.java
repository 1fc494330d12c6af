/*
 * A spec name and value pair that Realm can store and Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the two strings in the same
 * order, spec then specValue.
 */
package com.drareza.bdt.model.purchasing;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SpecsModel extends RealmObject implements Parcelable{

    public String spec;
    public String specValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads spec first and then specValue.
        dest.writeString(spec);
        dest.writeString(specValue);
    }

    public SpecsModel() {
    }

    protected SpecsModel(Parcel in) {
        spec = in.readString();
        specValue = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild SpecsModel instances and arrays from a Parcel.
     */
    public static final Creator<SpecsModel> CREATOR = new Creator<SpecsModel>() {
        @Override
        public SpecsModel createFromParcel(Parcel source) {
            return new SpecsModel(source);
        }

        @Override
        public SpecsModel[] newArray(int size) {
            return new SpecsModel[size];
        }
    };

    /**
     * Getters in Realm's proxy naming that return the fields directly.
     */
    public String realmGet$spec() {
        return spec;
    }

    public String realmGet$specValue() {
        return specValue;
    }
}
