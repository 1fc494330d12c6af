/*
 * Carries an item type's id and name, and passes it between components as a Parcelable by writing
 * two strings in the order id then name. toString gives a readable dump of both fields.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class itemTypeModel implements Parcelable {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "itemTypeModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, id then name; swapping either side
        // swaps the values.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public itemTypeModel() {
    }

    protected itemTypeModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<itemTypeModel> CREATOR = new Parcelable.Creator<itemTypeModel>() {
        @Override
        public itemTypeModel createFromParcel(Parcel source) {
            return new itemTypeModel(source);
        }

        @Override
        public itemTypeModel[] newArray(int size) {
            return new itemTypeModel[size];
        }
    };
}
