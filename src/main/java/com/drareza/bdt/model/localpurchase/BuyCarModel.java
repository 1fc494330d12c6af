/*
 * Groups one city's cart entries into a single Realm record keyed by cityId and lets that record
 * pass between Android components as a Parcelable. The city constructor copies the city's English
 * name and id and starts an empty item list. The Parcel constructor rebuilds the same four fields
 * that writeToParcel emits, in the same order. Fields are reached only through the
 * realmGet$/realmSet$ accessors, so a Realm proxy subclass can step in.
 */
package com.drareza.bdt.model.localpurchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.model.CityModel;

import io.realm.BuyCarModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

public class BuyCarModel extends RealmObject implements Parcelable, BuyCarModelRealmProxyInterface {
    /**
     * Primary key, so Realm keeps at most one record per city id.
     */
    @PrimaryKey
    public String cityId;
    public String city;
    public String mallShopType;
    public RealmList<LocalBuyCarItemModel> buyCarItems;

    public BuyCarModel() {
        // On a Realm proxy subclass this injects the object context before any setter runs; on a
        // plain instance the check is false and it is skipped.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public BuyCarModel(CityModel cityModel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$city(cityModel.realmGet$englishName());
        this.realmSet$cityId(cityModel.realmGet$id());
        // Starts with an empty unmanaged list, so items can be added before the object is stored.
        this.realmSet$buyCarItems(new RealmList<LocalBuyCarItemModel>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is city, cityId, mallShopType, then items, and it must match the reads
        // below; changing one side alone shifts every later field.
        dest.writeString(this.realmGet$city());
        dest.writeString(this.realmGet$cityId());
        dest.writeString(this.realmGet$mallShopType());
        dest.writeTypedList(this.realmGet$buyCarItems());
    }

    protected BuyCarModel(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$city(in.readString());
        this.realmSet$cityId(in.readString());
        this.realmSet$mallShopType(in.readString());
        this.realmSet$buyCarItems(new RealmList<LocalBuyCarItemModel>());
        ArrayList<LocalBuyCarItemModel> buyCarItems = in.createTypedArrayList(LocalBuyCarItemModel.CREATOR);

        // createTypedArrayList returns null when a null list was written, and then the fresh empty
        // list from the line above is kept.
        if (buyCarItems != null) {
            this.realmGet$buyCarItems().addAll(buyCarItems);
        }
    }

    public static final Parcelable.Creator<BuyCarModel> CREATOR = new Parcelable.Creator<BuyCarModel>() {
        @Override
        public BuyCarModel createFromParcel(Parcel source) {
            return new BuyCarModel(source);
        }

        @Override
        public BuyCarModel[] newArray(int size) {
            return new BuyCarModel[size];
        }
    };

    @Override
    public RealmList<LocalBuyCarItemModel> realmGet$buyCarItems() {
        return buyCarItems;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$mallShopType() {
        return mallShopType;
    }

    @Override
    public void realmSet$buyCarItems(RealmList<LocalBuyCarItemModel> buyCarItems) {
        this.buyCarItems = buyCarItems;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$mallShopType(String mallShopType) {
        this.mallShopType = mallShopType;
    }
}
