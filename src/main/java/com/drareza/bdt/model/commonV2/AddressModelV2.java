/*
 * A persisted delivery address that Realm stores and that also serves as a Gson-mapped network
 * model, plus three static helpers that send purchasing-order requests. The plain fields hold both
 * the stored data and the values read by the realmGet$/realmSet$ pairs, which implement the
 * imported Realm proxy interface by reading and writing those fields directly. Fields marked
 * @Ignore are kept out of Realm storage and exist only in memory or JSON. Each order helper builds
 * its request from APIServiceV2.createPurchasingService(), runs it on the io scheduler, delivers
 * results on the Android main thread and returns the Subscription, so the caller can unsubscribe
 * when its screen goes away.
 */
package com.drareza.bdt.model.commonV2;

import com.base.library.model.HttpResult;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.OrderModel;

import io.realm.AddressModelV2RealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RealmClass
public class AddressModelV2 implements Serializable, RealmModel, AddressModelV2RealmProxyInterface {

    public String id;
    public String location;
    public String idCard;
    public Double lng;
    public String region;
    public String address;
    public String city;
    public String addressLine;
    public Double lat;
    public String name;
    public String phone;
    public String areaName;
    public String userId;
    /**
     * Defaults to false, so an address built with the no-arg or four-argument constructor is not
     * the default until set.
     */
    public boolean isDefault = false;
    public int ver;
    public Integer areaId;
    public String oldId;

    @Ignore
    public Constant.AddressType type;//类型
    @Ignore
    public String method ;//配送方式
    @Ignore
    public Constant.Country country ;//城市
    /**
     * Gson fills this from the JSON key "longilati" instead of the field name; it is kept apart
     * from the numeric lat and lng fields.
     */
    @Ignore
    @SerializedName("longilati")
    public String latlng ;//经纬度

    public AddressModelV2() {
    }

    /**
     * Sets only the four given fields; every other reference field stays null and isDefault stays
     * false.
     */
    public AddressModelV2(String addressLine, String city, String name, String phone) {
        this.addressLine = addressLine;
        this.city = city;
        this.name = name;
        this.phone = phone;
    }

    public AddressModelV2(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Never returns null: a missing id becomes "", so callers can compare or concatenate without a
     * null check.
     */
    public String getId() {
        return id == null ? "" : id.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Plain concatenation, so a null part prints as "null": name "Li" with a null phone gives "Li
     * null".
     */
    public String getUserInfo() {
        return name + " " + phone;
    }

    /**
     * Joins location and addressLine with one space; as in getUserInfo, a null part appears as the
     * text "null".
     */
    public String getAddressDetails() {
        return location + " " + addressLine;
    }

    /**
     * Uses no address state; orderId and tag are passed unchanged to nzcnOrderCancel, and
     * subscriber callbacks arrive on the main thread.
     */
    public static Subscription cancel(String orderId, final Object tag, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createPurchasingService().nzcnOrderCancel(orderId,tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same thread path as cancel, but calls nzcnOrderComplete with the given orderId and tag.
     */
    public static Subscription complete(String orderId, final Object tag, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createPurchasingService().nzcnOrderComplete(orderId,tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Always passes the fixed string "desc" first, followed by page and size, and delivers the
     * list of OrderModel wrapped in HttpResult.
     */
    public static Subscription orderList(int page, int size, Subscriber<HttpResult<List<OrderModel>>> subscriber) {
        return APIServiceV2.createPurchasingService().nzcnOrderList("desc", page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Each getter below returns its field as is, with no null-to-empty handling, unlike getId.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$idCard() {
        return idCard;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public String realmGet$oldId() {
        return oldId;
    }

    @Override
    public int realmGet$ver() {
        return ver;
    }

    @Override
    public Integer realmGet$areaId() {
        return areaId;
    }

    @Override
    public String realmGet$areaName() {
        return areaName;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$addressLine() {
        return addressLine;
    }

    @Override
    public Double realmGet$lng() {
        return lng;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    /**
     * Each setter below writes straight to its field with no checks.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$idCard(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$isDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void realmSet$oldId(String oldId) {
        this.oldId = oldId;
    }

    @Override
    public void realmSet$ver(int ver) {
        this.ver = ver;
    }

    @Override
    public void realmSet$areaId(Integer areaId) {
        this.areaId = areaId;
    }

    @Override
    public void realmSet$areaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$addressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    @Override
    public void realmSet$lng(Double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }
}
