/*
 * Describes a customer service account linked to a shop, with two admin flags, a language, a user
 * id and the user's account, and can be passed between screens as a Parcelable.
 */
package com.drareza.bdt.model.purchasing;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.model.AccountModel;

public class CustomerServiceModel implements Parcelable {
    public boolean admin;
    public boolean isAdmin;
    public String language;
    public int shopId;
    public AccountModel user;
    public int userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; each boolean goes as one byte, and
        // any nonzero byte reads back as true.
        dest.writeByte(this.admin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeString(this.language);
        dest.writeInt(this.shopId);
        // writeSerializable takes a Serializable, so AccountModel is one; readSerializable returns
        // Object, which is why the constructor casts it back.
        dest.writeSerializable(this.user);
        dest.writeInt(this.userId);
    }

    public CustomerServiceModel() {
    }

    protected CustomerServiceModel(Parcel in) {
        this.admin = in.readByte() != 0;
        this.isAdmin = in.readByte() != 0;
        this.language = in.readString();
        this.shopId = in.readInt();
        this.user = (AccountModel) in.readSerializable();
        this.userId = in.readInt();
    }

    public static final Parcelable.Creator<CustomerServiceModel> CREATOR = new Parcelable.Creator<CustomerServiceModel>() {
        @Override
        public CustomerServiceModel createFromParcel(Parcel source) {
            return new CustomerServiceModel(source);
        }

        @Override
        public CustomerServiceModel[] newArray(int size) {
            return new CustomerServiceModel[size];
        }
    };

}
