/*
 * Represents one shop's group of cart items, stored in Realm under shopId and passed between
 * screens as a Parcelable. The stored fields hold the shop details, the SKUs, a cache time, the
 * amount, the item count and the weight. The @Ignore fields (delivery fee, base fee, free-shipping
 * amount, per-kg price and remarks) are not stored in Realm and exist only in memory and in
 * parcels. The formatting helpers turn amounts into dollar strings through
 * CommonMethods.parsePrice. deliveryFeeNzCn asks the server for the fees of several shops at once.
 */
package com.drareza.bdt.model.purchasing;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.utils.CommonMethods;

import io.realm.BuyCarItemModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyCarItemModel extends RealmObject implements Parcelable, BuyCarItemModelRealmProxyInterface {

    public boolean isChecked;
    /**
     * Realm primary key, so the store keeps at most one row per shop; the one-argument constructor
     * sets it.
     */
    @PrimaryKey
    public String shopId;
    public String shopLogo;
    public String shopName;
    public String shopPhone;
    public boolean shopIsSelf;
    public RealmList<SKUModel> skus;
    public long cacheTime;
    public double amount;
    public int number;
    public int weight;

    /**
     * The ignored fields are not saved; an object loaded from Realm has them at zero or null until
     * they are set again, for example from a delivery fee reply.
     */
    @Ignore
    public double deliveryFee;
    @Ignore
    public double baseFee;
    @Ignore
    public double freeAmount;
    @Ignore
    public float perKgPrice;
    @Ignore
    public String remarks;

    public BuyCarItemModel(String shopId) {
        this.shopId = shopId;
    }

    public BuyCarItemModel() {

    }

    /**
     * Sends all shop fee requests in one call on an IO thread and gives the per-shop fee list to
     * the subscriber on the main thread; the caller's subscriber handles success and error.
     */
    public static void deliveryFeeNzCn(List<GetDeliveryFeeModel> objects, Subscriber<HttpResult<List<DeliveryFeeNzCnModel>>> subscriber) {
        APIServiceV2.createPurchasingService().deliveryFeeNzCn(objects).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber);
    }

    public String getAmount() {
        String s = "$" + CommonMethods.parsePrice(this.amount);
        return s;
    }

    /**
     * Gives the same text as getAmount; both use the dollar sign.
     */
    public String getAmountForZH() {
        String s = "$" + CommonMethods.parsePrice(this.amount);
        return s;
    }

    public String getUnsignedAmount() {
        String s = CommonMethods.parsePrice(this.amount);
        return s;
    }

    public String getDeliveryFee() {
        String s = "$" + CommonMethods.parsePrice(this.deliveryFee);
        return s;
    }

    /**
     * Gives the same text as getDeliveryFee, formatted from the stored deliveryFee field.
     */
    public String getDeliveryFeeForZH() {
        String s = "$" + CommonMethods.parsePrice(this.deliveryFee);
        return s;
    }

    /**
     * 获取含有运费的金额
     *
     * @return
     */
    public String getAmountWithDeliveryFee(double deliveryFeeByAli) {
        // Adds the fee passed in, not the stored deliveryFee field: an amount of 20.5 and a fee of
        // 4.5 format parsePrice(25.0) after a dollar sign.
        String s = "$" + CommonMethods.parsePrice(this.amount + deliveryFeeByAli);
        return s;
    }

    public String getAmountWithDeliveryFeeForZH(double deliveryFeeByAli) {
        String s = "$" + CommonMethods.parsePrice(this.amount + deliveryFeeByAli);
        return s;
    }

    /**
     * Unlike the string versions, this adds the stored amount and deliveryFee, rounds to two
     * decimals through DecimalFormat and parses the text back to a Double: 10.126 plus 2 gives
     * 12.13.
     */
    public Double getAmountWithDeliveryFee() {
        //设置保留两位小数
        DecimalFormat df = new DecimalFormat();
        // US symbols make the decimal separator a dot; in a locale that uses a comma,
        // Double.parseDouble would throw on the formatted text.
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        String p = "#0.00";
        df.applyPattern(p);
        Double st = Double.parseDouble(df.format(amount +
                deliveryFee));
        return st;
    }

    public static String decimalFormat(double price) {
        String s = "$" + CommonMethods.parsePrice(price);
        return s;
    }

    public static String decimalFormatForZH(double price) {
        String s = "$" + CommonMethods.parsePrice(price);
        return s;
    }

    //计算提交的时候的人民币金额
    public static String submitPriceForZH(double price) {
        String s;
        // If the config, its rate or rate.NZ is missing or zero, the amount stays in dollars;
        // otherwise it is multiplied by rate.NZ and shown with the yuan sign: a price of 100 at a
        // rate of 5 formats parsePrice(500.0).
        if (BDTApplication.getInstance().getConfig() == null || BDTApplication.getInstance().getConfig().rate == null || BDTApplication.getInstance().getConfig().rate.NZ == 0.0) {
            s = "$" + CommonMethods.parsePrice(price);
        } else {
            s = "￥" + CommonMethods.parsePrice(BDTApplication.getInstance().getConfig().rate.NZ * price);
        }
        return s;
    }

    public String getNumber() {
        // Joining with an empty string turns the count into text, so 3 becomes "3".
        return "" + this.number;
    }

    @Override
    public String toString() {
        // weight and perKgPrice are left out of this text.
        return "BuyCarItemModel{" +
                "isChecked=" + isChecked +
                ", shopId='" + shopId + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopPhone='" + shopPhone + '\'' +
                ", shopIsSelf=" + shopIsSelf +
                ", skus=" + skus +
                ", cacheTime=" + cacheTime +
                ", amount=" + amount +
                ", number=" + number +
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
        // The fields must be written in the same order that the Parcel constructor reads them,
        // with the ignored fields last after weight.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeString(this.shopPhone);
        dest.writeByte((byte) (this.shopIsSelf ? 1 : 0));
        // Each SKU is written in its own Parcelable form, and the constructor reads them back
        // through SKUModel.CREATOR.
        dest.writeTypedList(this.skus);
        dest.writeLong(this.cacheTime);
        dest.writeDouble(this.amount);
        dest.writeInt(this.number);
        dest.writeInt(this.weight);
        dest.writeDouble(deliveryFee);
        dest.writeDouble(baseFee);
        dest.writeDouble(freeAmount);
        dest.writeFloat(perKgPrice);
        dest.writeString(remarks);
    }

    protected BuyCarItemModel(Parcel in) {
        this.isChecked = in.readByte() != 0;
        this.shopId = in.readString();
        this.shopLogo = in.readString();
        this.shopName = in.readString();
        this.shopPhone = in.readString();
        this.shopIsSelf = in.readByte() != 0;
        // A new unmanaged RealmList is built and filled, so the copy from the parcel is not tied
        // to any Realm; if a null list was written, createTypedArrayList returns null and the list
        // stays empty.
        this.skus = new RealmList<>();
        List<SKUModel> rmodels = in.createTypedArrayList(SKUModel.CREATOR);
        if (rmodels != null) this.skus.addAll(rmodels);
        this.cacheTime = in.readLong();
        this.amount = in.readDouble();
        this.number = in.readInt();
        this.weight = in.readInt();
        deliveryFee = in.readDouble();
        baseFee = in.readDouble();
        freeAmount = in.readDouble();
        perKgPrice = in.readFloat();
        remarks = in.readString();
    }

    public static final Creator<BuyCarItemModel> CREATOR = new Creator<BuyCarItemModel>() {
        @Override
        public BuyCarItemModel createFromParcel(Parcel source) {
            return new BuyCarItemModel(source);
        }

        @Override
        public BuyCarItemModel[] newArray(int size) {
            return new BuyCarItemModel[size];
        }
    };

    /**
     * These accessors read and write the plain fields directly; the ignored fields have no
     * accessor here.
     */
    @Override
    public String realmGet$shopId() {
        return shopId;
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
    public int realmGet$number() {
        return number;
    }

    @Override
    public int realmGet$weight() {
        return weight;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public long realmGet$cacheTime() {
        return cacheTime;
    }

    @Override
    public boolean realmGet$shopIsSelf() {
        return shopIsSelf;
    }

    @Override
    public boolean realmGet$isChecked() {
        return isChecked;
    }

    @Override
    public RealmList<SKUModel> realmGet$skus() {
        return skus;
    }

    @Override
    public void realmSet$shopId(String shopId) {
        this.shopId = shopId;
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
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$weight(int weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    @Override
    public void realmSet$shopIsSelf(boolean shopIsSelf) {
        this.shopIsSelf = shopIsSelf;
    }

    @Override
    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void realmSet$skus(RealmList<SKUModel> skus) {
        this.skus = skus;
    }
}
