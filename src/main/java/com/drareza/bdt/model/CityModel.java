/*
 * Represents a city that Realm stores, that can be passed between Android components as a
 * Parcelable, and that can be cloned or copied field by field. Both constructors set New Zealand
 * as the country code and empty names before any other value is applied. getName returns the
 * Chinese or English name depending on the app language. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order; initial is not carried in the parcel, while copy
 * does transfer it.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;

import io.realm.CityModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CityModel extends RealmObject implements Parcelable, Cloneable, CityModelRealmProxyInterface {

    //名称（英文）
    @SerializedName("nameEng")
    public String  englishName;

    public String countryCode;

    //名称（中文）
    @SerializedName("name")
    public String  chineseName;

    public String id;
    /**
     * Coordinates are stored as plain doubles and default to 0 when never set.
     */
    public double latitude;
    public double longitude;

    //首字母
    public String  initial;

    public CityModel() {
        // Only a Realm proxy subclass needs its object context injected before the setters run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$countryCode(Constant.Country.NZ.name());
        realmSet$chineseName("");
        realmSet$englishName("");
    }

    /**
     * When the app reports Chinese, the Chinese name is returned; otherwise the English one, which
     * starts as "" if never set.
     */
    public String getName() {
        return BDTApplication.getInstance().isZH() ? realmGet$chineseName() : realmGet$englishName();
    }

    //仅用于下拉列表展示
    @Override
    public String toString() {
        return realmGet$englishName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, country code, Chinese name, English name, longitude, latitude; the
        // Parcel constructor reads the values back in exactly this order.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$countryCode());
        dest.writeString(realmGet$chineseName());
        dest.writeString(realmGet$englishName());
        dest.writeDouble(realmGet$longitude());
        dest.writeDouble(realmGet$latitude());
    }

    protected CityModel(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are set first and then replaced by parcel values, so a null written into the
        // parcel comes back as null, not as the default.
        realmSet$countryCode(Constant.Country.NZ.name());
        realmSet$chineseName("");
        realmSet$englishName("");
        realmSet$id(in.readString());
        realmSet$countryCode(in.readString());
        realmSet$chineseName(in.readString());
        realmSet$englishName(in.readString());
        realmSet$longitude(in.readDouble());
        realmSet$latitude(in.readDouble());
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel source) {
            return new CityModel(source);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    /**
     * Object.clone makes a shallow field copy; this works because the class implements Cloneable.
     */
    @Override
    public CityModel clone() throws CloneNotSupportedException {
        return (CityModel) super.clone();
    }

    /**
     * Copies all seven persisted values from the argument through the setters, including initial;
     * the argument must not be null.
     */
    public void copy(CityModel cityModel) {
        realmSet$countryCode(cityModel.realmGet$countryCode());
        realmSet$chineseName(cityModel.realmGet$chineseName());
        realmSet$englishName(cityModel.realmGet$englishName());
        realmSet$id(cityModel.realmGet$id());
        realmSet$latitude(cityModel.realmGet$latitude());
        realmSet$longitude(cityModel.realmGet$longitude());
        realmSet$initial(cityModel.realmGet$initial());
    }

    /**
     * Accessors read or write the plain fields; this class calls them instead of the fields,
     * because a Realm proxy subclass overrides them.
     */
    @Override
    public String realmGet$chineseName() {
        return chineseName;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$englishName() {
        return englishName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$initial() {
        return initial;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$chineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$englishName(String englishName) {
        this.englishName = englishName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$initial(String initial) {
        this.initial = initial;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }
}
