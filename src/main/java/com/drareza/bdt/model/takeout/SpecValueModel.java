/*
 * Holds one specification value of a dish, namely its id, parent spec id and names. It is
 * parcelled as four strings in the order id, dishSpecId, name, nameEng, and the Parcel constructor
 * reads them back in that same order.
 */
package com.drareza.bdt.model.takeout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规格值
 */

public class SpecValueModel implements Parcelable {

    public String id;
    public String dishSpecId;
    public String name;
    public String nameEng;

    protected SpecValueModel(Parcel in) {
        id = in.readString();
        dishSpecId = in.readString();
        name = in.readString();
        nameEng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dishSpecId);
        dest.writeString(name);
        dest.writeString(nameEng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecValueModel> CREATOR = new Creator<SpecValueModel>() {
        @Override
        public SpecValueModel createFromParcel(Parcel in) {
            return new SpecValueModel(in);
        }

        @Override
        public SpecValueModel[] newArray(int size) {
            return new SpecValueModel[size];
        }
    };

    /**
     * FoodModel.getSpecValues joins the names returned here with "/".
     */
    public String getName() {
        return name;
    }
}
