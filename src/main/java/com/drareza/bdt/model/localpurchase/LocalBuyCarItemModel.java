/*
 * Represents one shop's share of the local cart: a Realm record keyed by shopId that holds the
 * chosen SKUs, a stored total and a cached item count, plus fee fields kept only in memory.
 * Instances come from a StoreModel, from a Parcel or from Realm itself. The formatting getters
 * turn amounts into dollar strings through CommonMethods.parsePrice. number() and getNumber()
 * recompute the count from the SKUs inside a write transaction on the default Realm.
 * deliveryFeeNzCn is a static helper that sends the fee request and hands the result to the
 * caller's subscriber.
 */
package com.drareza.bdt.model.localpurchase;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.DeliveryFeeNzCnModel;
import com.drareza.bdt.model.purchasing.GetDeliveryFeeModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

import io.realm.LocalBuyCarItemModelRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalBuyCarItemModel extends RealmObject implements Parcelable, LocalBuyCarItemModelRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one record per shop id.
     */
    @PrimaryKey
    public String shopId;
    public String cityId;
    public String shopLogo;
    public String shopName;
    public String shopPhone;
    public boolean shopIsSelf;
    public String mallShopType;
    public RealmList<SKUModel> skus;
    /**
     * Stored total read by every amount getter below; nothing in this class computes it from skus.
     */
    public double amount;
    public double amountOrginal;
    /**
     * Cached count, refreshed only by number() and getNumber() from the SKUs' count fields;
     * otherwise it keeps whatever was last stored or parcelled.
     */
    public int number;
    @Ignore
    public double deliveryFee;
    @Ignore
    public double baseFee;
    @Ignore
    public boolean isDiscountCode;
    @Ignore
    public double freeAmount;
    @Ignore
    public String remarks;

    public LocalBuyCarItemModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // skus is never null on a freshly built instance, so callers can add SKUs right away.
        this.realmSet$skus(new RealmList<SKUModel>());
    }

    public LocalBuyCarItemModel(@NonNull StoreModel store) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$shopId(store.id);
        this.realmSet$shopIsSelf(store.isSelf);
        this.realmSet$shopLogo(store.logo);
        this.realmSet$shopName(store.name);
        this.realmSet$shopPhone(store.phone);
        // Falls back to the app's current city when the store has none; for example, a store whose
        // city is null gets the city id from BDTApplication.
        this.realmSet$cityId(store.city != null ? store.city.realmGet$id() : BDTApplication.getInstance().getCity().realmGet$id());
        this.realmSet$skus(new RealmList<SKUModel>());
    }

    /**
     * The request runs on the io scheduler, and its result or error reaches subscriber on the
     * Android main thread, so the subscriber may touch views. The returned Subscription is not
     * kept, so only unsubscribing the passed subscriber cancels the request.
     */
    public static void deliveryFeeNzCn(List<GetDeliveryFeeModel> objects, Subscriber<HttpResult<List<DeliveryFeeNzCnModel>>> subscriber) {
        APIServiceV2.createPurchasingService().deliveryFeeNzCn(objects)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public String getAmount() {
        String price = "$" + CommonMethods.parsePrice(realmGet$amount());
        return price;
    }

    /**
     * Same formatting as getAmount but without the "$" prefix.
     */
    public String getUnsignedAmount() {
        String price = CommonMethods.parsePrice(realmGet$amount());
        return price;
    }

    /**
     * Formats the in-memory deliveryFee field, which is 0 unless it was set or read from a parcel.
     */
    public String getDeliveryFee() {
        String price = "$" + CommonMethods.parsePrice(deliveryFee);
        return price;
    }

    /**
     * Uses the argument, not the deliveryFee field; for example, amount 12.5 and an argument of 3
     * format 15.5 with a "$" in front.
     */
    public String getAmountWithDeliveryFee(double deliveryFeeNzCn) {
        String price = "$" + CommonMethods.parsePrice(realmGet$amount() + deliveryFeeNzCn);
        return price;
    }

    /**
     * Goes through text: the sum is formatted by parsePrice and then parsed back. parsePrice must
     * therefore return a plain number with no "$" or any other character that Double.parseDouble
     * rejects, or this throws NumberFormatException.
     */
    public double getAmountWithDeliveryFee() {
        return Double.parseDouble(CommonMethods.parsePrice(realmGet$amount() + deliveryFee));
    }

    /**
     * Static form of the getters for any value, with the same "$" prefix.
     */
    public static String decimalFormat(double decimal) {
        String price = "$" + CommonMethods.parsePrice(decimal);
        return price;
    }


    /**
     * Sums the count field over all skus, truncates the sum to int, stores it in number and
     * returns it. The write sits inside a transaction on the default Realm, which Realm requires
     * when this object is managed by that instance.
     */
    public int number() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.realmSet$number(realmGet$skus().sum("count").intValue());
        realm.commitTransaction();
        return realmGet$number();
    }

    /**
     * Same recount and transaction as number(), with the result returned as a decimal string.
     */
    public String getNumber() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.realmSet$number(realmGet$skus().sum("count").intValue());
        realm.commitTransaction();
        return "" + realmGet$number();
    }

    @Override
    public String toString() {
        // Lists both stored and ignored fields, so it shows values that a Realm round trip would
        // not keep.
        return "BuyCarItemModel{" +
                ", shopId='" + realmGet$shopId() + '\'' +
                ", shopLogo='" + realmGet$shopLogo() + '\'' +
                ", shopName='" + realmGet$shopName() + '\'' +
                ", shopPhone='" + realmGet$shopPhone() + '\'' +
                ", shopIsSelf=" + realmGet$shopIsSelf() +
                ", skus=" + realmGet$skus() +
                ", amount=" + realmGet$amount() +
                ", number=" + realmGet$number() +
                ", deliveryFee=" + deliveryFee +
                ", baseFee=" + baseFee +
                ", freeAmount=" + freeAmount +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field by field;
        // amountOrginal and isDiscountCode are not written, so they come back as 0 and false.
        dest.writeString(this.realmGet$shopId());
        dest.writeString(this.realmGet$cityId());
        dest.writeString(this.realmGet$shopLogo());
        dest.writeString(this.realmGet$shopName());
        dest.writeString(this.realmGet$shopPhone());
        // shopIsSelf travels as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.realmGet$shopIsSelf() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$mallShopType());
        dest.writeTypedList(this.realmGet$skus());
        dest.writeDouble(this.realmGet$amount());
        dest.writeInt(this.realmGet$number());
        dest.writeDouble(this.deliveryFee);
        dest.writeDouble(this.baseFee);
        dest.writeDouble(this.freeAmount);
        dest.writeString(this.remarks);
    }

    protected LocalBuyCarItemModel(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$shopId(in.readString());
        this.realmSet$cityId(in.readString());
        this.realmSet$shopLogo(in.readString());
        this.realmSet$shopName(in.readString());
        this.realmSet$shopPhone(in.readString());
        this.realmSet$shopIsSelf(in.readByte() != 0);
        this.realmSet$mallShopType(in.readString());
        // A fresh list is set before reading, so skus is non-null even when a null list was
        // parcelled; in that case createTypedArrayList returns null and the list stays empty.
        this.realmSet$skus(new RealmList<SKUModel>());
        List<SKUModel> skus = in.createTypedArrayList(SKUModel.CREATOR);
        if (skus != null) {
            this.realmGet$skus().addAll(skus);
        }
        this.realmSet$amount(in.readDouble());
        this.realmSet$number(in.readInt());
        this.deliveryFee = in.readDouble();
        this.baseFee = in.readDouble();
        this.freeAmount = in.readDouble();
        this.remarks = in.readString();
    }

    /**
     * BuyCarModel's Parcel code reads its item list through this CREATOR, so the two classes'
     * formats are linked.
     */
    public static final Parcelable.Creator<LocalBuyCarItemModel> CREATOR = new Parcelable.Creator<LocalBuyCarItemModel>() {
        @Override
        public LocalBuyCarItemModel createFromParcel(Parcel source) {
            return new LocalBuyCarItemModel(source);
        }

        @Override
        public LocalBuyCarItemModel[] newArray(int size) {
            return new LocalBuyCarItemModel[size];
        }
    };

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$amountOrginal() {
        return amountOrginal;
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
    public int realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$shopId() {
        return shopId;
    }

    @Override
    public boolean realmGet$shopIsSelf() {
        return shopIsSelf;
    }

    @Override
    public String realmGet$shopLogo() {
        return shopLogo;
    }

    @Override
    public String realmGet$shopName() {
        return shopName;
    }

    @Override
    public String realmGet$shopPhone() {
        return shopPhone;
    }

    @Override
    public RealmList<SKUModel> realmGet$skus() {
        return skus;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$amountOrginal(double amountOrginal) {
        this.amountOrginal = amountOrginal;
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$mallShopType(String mallShopType) {
        this.mallShopType = mallShopType;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$shopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void realmSet$shopIsSelf(boolean shopIsSelf) {
        this.shopIsSelf = shopIsSelf;
    }

    @Override
    public void realmSet$shopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    @Override
    public void realmSet$shopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void realmSet$shopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    @Override
    public void realmSet$skus(RealmList<SKUModel> skus) {
        this.skus = skus;
    }
}
