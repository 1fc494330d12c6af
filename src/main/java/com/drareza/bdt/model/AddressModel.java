/*
 * A deprecated shipping address model that also serves as a data-binding observable. The getters
 * for name, phone, location and address line are @Bindable, and their setters notify bound views
 * after storing the value. Four constructors fill the model in different ways, and getCountry
 * turns the country enum into a localized label read from app resources.
 */
package com.drareza.bdt.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;

import io.realm.annotations.Ignore;

import java.io.Serializable;

@Deprecated
public class AddressModel extends BaseObservable implements Serializable {

    // 收货地址
    public String addressLine;

    // 服务器返回的地址详细 省份
    public String city;

    // 服务器返回的地址编码
    public String id;

    // 身份证号
    public String idCard;

    // 所在国家地区
    @Ignore
    public Constant.Country country;

    // 是否默认地址
    public boolean  isDefault;

    // 个人名称
    public String  name;

    // 电话号码
    public String  phone;

    //固定电话
    public String  fixedPhone;

    //服务器返回的关联账号ID
    public String   userId;

    //身份证正面
    public String   frontUrl;

    //身份证背面
    public String   backUrl;

    //服务器返回的经纬度
    @SerializedName("longilati")
    @Ignore
    public String   latLng;


    /**
     * location is the bindable text shown through getLocation and setLocation; method is a plain
     * field with no accessor here.
     */
    @Ignore
    public String   location;

    @Ignore
    public String   method;


    /**
     * Prints only the address line, id, name, phone, id card, country and default flag; city,
     * contact extras and ID image URLs are left out.
     */
    @Override
    public String toString() {
        return "AddressModelV2{" +
                "addressLine='" + addressLine + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", idCard='" + idCard + '\'' +
                ", country='" + country + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }

    /**
     * Fills seven fields; city, userId and the other remaining fields stay null.
     */
    public AddressModel(String addressLine, Constant.Country country, String id, String idCard, boolean isDefault, String name, String phone) {
        this.addressLine = addressLine;
        this.country    = country;
        this.id         = id;
        this.idCard     = idCard;
        this.isDefault  = isDefault;
        this.name       = name;
        this.phone      = phone;
    }
    /**
     * Sets only the address line, city, name and phone; country stays null, which getCountry
     * reports as the New Zealand label.
     */
    public AddressModel(String addressLine, String city, String name, String phone) {
        this.addressLine = addressLine;
        this.city         = city;
        this.name         = name;
        this.phone        = phone;
    }

    /**
     * Every string that toString prints starts empty rather than null, with New Zealand as the
     * default country.
     */
    public AddressModel() {
        this.addressLine = "";
        this.country     = Constant.Country.NZ;
        this.id          = "";
        this.idCard      = "";
        this.isDefault   = false;
        this.name        = "";
        this.phone       = "";
    }

    /**
     * Same defaults as the no-argument constructor, but with a caller-chosen default flag.
     */
    public AddressModel(boolean isDefault) {
        this.isDefault = isDefault;
        this.addressLine = "";
        this.country     = Constant.Country.NZ;
        this.id          = "";
        this.idCard      = "";
        this.name        = "";
        this.phone       = "";
    }


    /**
     * Only CN maps to the Chinese-region label; NZ, null and any other country all return the New
     * Zealand label.
     */
    public String getCountry() {
        if (country == Constant.Country.CN) {
            return BDTApplication.getAppContext().getString(R.string.mine_home_address_country_ch);
        } else {
            return BDTApplication.getAppContext().getString(R.string.mine_home_address_country_nz);
        }
    }



    @Bindable
    public String getName() {
        return this.name;
    }

    /**
     * Each setter stores the value first and then calls notifyPropertyChanged, so bound views read
     * the new value when they refresh.
     */
    public void setName(String value) {
        this.name = value;
        notifyPropertyChanged(30);
    }

    @Bindable
    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String value) {
        this.phone = value;
        notifyPropertyChanged(38);
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyPropertyChanged(26);
    }

    @Bindable
    public String getAddressLine() {
        return this.addressLine;
    }

    public void setAddressLine(String value) {
        this.addressLine = value;
        notifyPropertyChanged(2);
    }
}
