/*
 * Holds one store's data, read from JSON under Gson field names and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, so the two must always change together. The takeoutEnable, bookingEnable,
 * pickUpEnable and mealEnable methods set private flags from the support list, and those flags
 * also travel through the parcel and clone. The other methods derive display values: star ratings
 * rounded to half steps, the number of dishes past the first three, and the kind and title of the
 * first shop discount.
 */
package com.drareza.bdt.model.delicacyV2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.ShopDiscountModel;
import com.drareza.bdt.model.takeout.FoodModel;

import java.util.List;

public class StoreModel implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, so the read order there decides
     * what this creator restores.
     */
    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @Override
        public StoreModel createFromParcel(Parcel source) {
            return new StoreModel(source);
        }

        @Override
        public StoreModel[] newArray(int size) {
            return new StoreModel[size];
        }
    };

    public String id;
    public Integer merchantId;
    public String name;
    public Integer number;
    public String phone;
    public int peopleNum;
    /**
     * Kept private so callers get the half-step value from getStar; null means no rating and reads
     * as 0.
     */
    private Float star;
    public double perCapita;
    public String logo;
    /**
     * Parceled as its ordinal, with -1 for null.
     */
    public Constant.StoreStatus status;
    public String brief;
    public List<DictModel> support;
    public AddressModelV2 address;
    public List<DictModel> service;
    public List<BusinessHours> businessHours;
    public List<String> images;
    @SerializedName("count")
    public int sellCount;
    /**
     * Defaults to true for objects made by either public constructor; the Parcel constructor
     * replaces it with whatever was written, which may be null.
     */
    public Boolean isOnline = true;
    public boolean isRoom;
    public Float deliciousStar;
    public String commentNum;
    public String styleOfCook;
    public double distance;
    public List<DictModel> payTypes;
    /**
     * Filled from the JSON key shopDiscountList; getDiscountType and getDiscountTitle only look at
     * its first entry.
     */
    @SerializedName("shopDiscountList")
    public List<ShopDiscountModel> shopDiscounts;
    public String notice;
    /**
     * These start false and only become true through the matching capability methods; once true
     * they stay true, and clone and the parcel carry them over.
     */
    private Boolean takeoutEnable = false;
    private Boolean bookingEnable = false;
    private Boolean mealEnable = false;
    private Boolean pickUpEnable = false;
    public boolean isRest;
    public double deliveryDistance;
    public double startDeliveryPrice;
    public List<FoodModel> dishesList;
    public boolean showMoreFood;

    public StoreModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * on one side shifts every later read and corrupts the rest of the object.
     */
    protected StoreModel(Parcel in) {
        id = in.readString();
        merchantId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        number = (Integer) in.readValue(Integer.class.getClassLoader());
        phone = in.readString();
        peopleNum = in.readInt();
        star = (Float) in.readValue(Float.class.getClassLoader());
        perCapita = in.readDouble();
        logo = in.readString();
        int tmpStatus = in.readInt();
        // -1 restores null; any other value indexes StoreStatus.values(), so the enum's constant
        // order must match between writer and reader.
        status = tmpStatus == -1 ? null : Constant.StoreStatus.values()[tmpStatus];
        brief = in.readString();
        support = in.createTypedArrayList(DictModel.CREATOR);
        address = (AddressModelV2) in.readSerializable();
        service = in.createTypedArrayList(DictModel.CREATOR);
        businessHours = in.createTypedArrayList(BusinessHours.CREATOR);
        images = in.createStringArrayList();
        sellCount = in.readInt();
        isOnline = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Reads the boxed value from writeValue(isRoom) and unboxes it into the primitive field;
        // the byte read at the very end then sets the field again.
        isRoom = (Boolean) in.readValue(Boolean.class.getClassLoader());
        deliciousStar = (Float) in.readValue(Float.class.getClassLoader());
        commentNum = in.readString();
        styleOfCook = in.readString();
        distance = in.readDouble();
        payTypes = in.createTypedArrayList(DictModel.CREATOR);
        shopDiscounts = in.createTypedArrayList(ShopDiscountModel.CREATOR);
        notice = in.readString();
        takeoutEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bookingEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mealEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pickUpEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isRest = in.readByte() != 0;
        dishesList = in.createTypedArrayList(FoodModel.CREATOR);
        deliveryDistance = in.readDouble();
        startDeliveryPrice = in.readDouble();
        isRoom=in.readByte()!=0;
    }

    public StoreModel(String id) {
        this.id = id;
    }

    /**
     * True only with four or more dishes; a null list or three dishes or fewer gives false.
     */
    public boolean hasMoreFoods() {
        return dishesList != null && dishesList.size() > 3;
    }

    /**
     * Counts the dishes beyond the first three as a string: five dishes give "2", while three or
     * fewer, or a null list, give "0".
     */
    public String getRemainFoods() {
        return hasMoreFoods() ? "" + (dishesList.size() - 3) : "0";
    }

    /**
     * Scans support for an entry whose key equals takeOut, case-sensitively, and sets the flag on
     * the first match. It returns the stored flag, so a true set earlier by a previous call, a
     * parcel or clone is kept even when nothing matches now; a null support list returns false and
     * leaves the flag alone.
     */
    public boolean takeoutEnable() {
        if (this.support != null) {
            for (DictModel dict : this.support) {
                if (dict.realmGet$key().equals("takeOut")) {
                    takeoutEnable = true;
                    break;
                }
            }
            return takeoutEnable;
        } else {
            return false;
        }

    }

    /**
     * Same scan as takeoutEnable, for the key booking.
     */
    public boolean bookingEnable() {
        if (this.support != null) {
            for (DictModel dict : this.support) {
                if (dict.realmGet$key().equals("booking")) {
                    bookingEnable = true;
                    break;
                }
            }
            return bookingEnable;
        } else {
            return false;
        }
    }

    /**
     * Same scan as takeoutEnable, for the key pickup in lower case.
     */
    public boolean pickUpEnable() {
        if (this.support != null) {
            for (DictModel dict : this.support) {
                if (dict.realmGet$key().equals("pickup")) {
                    pickUpEnable = true;
                    break;
                }
            }
            return pickUpEnable;
        } else {
            return false;
        }
    }

    /**
     * Same scan as takeoutEnable, for the key meal.
     */
    public boolean mealEnable() {
        if (this.support != null) {
            for (DictModel dict : this.support) {
                if (dict.realmGet$key().equals("meal")) {
                    mealEnable = true;
                    break;
                }
            }
            return mealEnable;
        } else {
            return false;
        }
    }

    /**
     * Rounds to half steps by keeping the integer part and adding 0.5 when any fraction remains.
     * So 3.0 gives 3.0, while both 3.2 and 3.9 give 3.5, and null gives 0.
     */
    public float getStar() {
        float startResult;
        if (star == null) {
            startResult = 0;
        } else {
            startResult = star.intValue();
            float yushu = star % 1;
            if (yushu != 0) {
                startResult = (float) (startResult + 0.5);
            }
        }
        return startResult;
    }

    /**
     * Applies getStar's half-step rule to deliciousStar, for example 4.1 to 4.5, with null giving
     * 0.
     */
    public float getDeliciousStar() {
        float startResult;
        if (deliciousStar == null) {
            startResult = 0;
        } else {
            startResult = deliciousStar.intValue();
            float yushu = deliciousStar % 1;
            if (yushu != 0) {
                startResult = (float) (startResult + 0.5);
            }
        }
        return startResult;
    }

    public enum DiscountType {
        NONE, OVER_REDUCE, OVER_DISCOUNT
    }

    /**
     * Decides from the first shop discount only. A non-empty overToDiscounts wins over a non-empty
     * overToReduces, and an empty or null shopDiscounts, or a first entry with neither list, gives
     * NONE.
     */
    public DiscountType getDiscountType() {
        if (shopDiscounts != null && shopDiscounts.size() > 0) {
            if (shopDiscounts.get(0).overToDiscounts != null && shopDiscounts.get(0).overToDiscounts.size() > 0) {
                return DiscountType.OVER_DISCOUNT;
            } else if (shopDiscounts.get(0).overToReduces != null && shopDiscounts.get(0).overToReduces.size() > 0) {
                return DiscountType.OVER_REDUCE;
            } else {
                return DiscountType.NONE;
            }
        } else {
            return DiscountType.NONE;
        }
    }

    /**
     * Title of the first shop discount, or an empty string when the list is null or empty.
     */
    public String getDiscountTitle() {
        return shopDiscounts != null && shopDiscounts.size() > 0 ? shopDiscounts.get(0).title : "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Boxed fields go through
     * writeValue so their nulls survive, and each list writer matches the reader's create call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(merchantId);
        dest.writeString(name);
        dest.writeValue(number);
        dest.writeString(phone);
        dest.writeInt(peopleNum);
        dest.writeValue(star);
        dest.writeDouble(perCapita);
        dest.writeString(logo);
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeString(brief);
        dest.writeTypedList(support);
        dest.writeSerializable(address);
        dest.writeTypedList(service);
        dest.writeTypedList(businessHours);
        dest.writeStringList(images);
        dest.writeInt(sellCount);
        dest.writeValue(isOnline);
        // isRoom is written here as a boxed value and again as a byte at the end; the constructor
        // reads both at the same positions.
        dest.writeValue(isRoom);
        dest.writeValue(deliciousStar);
        dest.writeString(commentNum);
        dest.writeString(styleOfCook);
        dest.writeDouble(distance);
        dest.writeTypedList(payTypes);
        dest.writeTypedList(shopDiscounts);
        dest.writeString(notice);
        dest.writeValue(takeoutEnable);
        dest.writeValue(bookingEnable);
        dest.writeValue(mealEnable);
        dest.writeValue(pickUpEnable);
        dest.writeByte(isRest ? (byte) 1 : (byte) 0);
        dest.writeTypedList(dishesList);
        dest.writeDouble(deliveryDistance);
        dest.writeDouble(startDeliveryPrice);
        dest.writeByte((byte) (isRoom ? 1 : 0));
    }

    /**
     * Copies the listed fields from model into this object and returns this. Lists, the address
     * and other objects are assigned by reference, so both stores share them afterwards and a
     * change to one list shows in both.
     */
    public StoreModel clone(StoreModel model){
        this.id=model.id;
        this.merchantId=model.merchantId;
        this.name=model.name;
        this.number=model.number;
        this.phone=model.phone;
        this.peopleNum=model.peopleNum;
        this.star=model.star;
        this.perCapita=model.perCapita;
        this.logo=model.logo;
        this.status=model.status;
        this.brief=model.brief;
        this.support=model.support;
        this.address=model.address;
        this.service=model.service;
        this.businessHours=model.businessHours;
        this.images=model.images;
        this.sellCount=model.sellCount;
        this.isOnline=model.isOnline;
        this.deliciousStar=model.deliciousStar;
        this.commentNum=model.commentNum;
        this.styleOfCook=model.styleOfCook;
        this.distance=model.distance;
        this.payTypes=model.payTypes;
        this.shopDiscounts=model.shopDiscounts;
        this.notice=model.notice;
        this.takeoutEnable=model.takeoutEnable;
        this.bookingEnable=model.bookingEnable;
        this.mealEnable=model.mealEnable;
        this.pickUpEnable=model.pickUpEnable;
        this.isRest=model.isRest;
        this.dishesList=model.dishesList;
        this.deliveryDistance=model.deliveryDistance;
        this.startDeliveryPrice=model.startDeliveryPrice;
        this.isRoom=model.isRoom;
        return this;
    }
}
