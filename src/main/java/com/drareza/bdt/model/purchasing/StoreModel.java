/*
 * Describes a shop: identity, rating, status, pay types, delivery fees, goods, address and shop
 * discounts, mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must move every field in the same order. Enums travel
 * as ordinals with -1 for null. The getters derive display values, and several of them, such as
 * discount type, promotion flag and discount title, read only the first shop discount.
 */
package com.drareza.bdt.model.purchasing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.ShopDiscountModel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreModel implements Parcelable {

    /**
     * getDiscountType returns one of these, derived from the first entry of shopDiscounts.
     */
    public enum DiscountType {
        NONE, OVER_REDUCE, OVER_DISCOUNT
    }

    public com.drareza.bdt.model.CityModel city;
    public String merchantId;
    public String id;
    public String logo;
    public String name;
    public String nameEng;
    public String phone;
    public Constant.StoreStatus status;
    public float star;
    public String number;
    public boolean isSelf;
    public boolean isPromotion;
    public boolean isOnline;
    public String brief;
    public MallSaleChannelModel mallSaleChannel;
    @SerializedName("shopDiscountList")
    public List<ShopDiscountModel> shopDiscounts;
    public List<DictModel> payType;
    public List<CustomerServiceModel> customerServiceList;
    @SerializedName("commentNumber")
    public int commentCount;

    /**
     * Starts as TYPE_MARKET unless JSON or a parcel overrides it; a parcel that carries -1 sets it
     * to null.
     */
    public Constant.MallShopType mallShopType = Constant.MallShopType.TYPE_MARKET;

    public String amount;
    public List<DeliverFee> localDeliver;
    public DeliverFee overBuyDeliver;

    @SerializedName("goodsList")
    public List<GoodsModel> goods;
    public AddressModelV2 address;

    public String notice;

    public StoreModel(String id) {
        this.id = id;
    }

    public StoreModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor; a
        // field added in only one of the two places shifts every value after it.
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.merchantId);
        dest.writeString(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.nameEng);
        dest.writeString(this.phone);
        // The reader turns this number back into a constant with StoreStatus.values(), so both
        // sides rely on the same constant order, and -1 stands for null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeFloat(this.star);
        dest.writeString(this.number);
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPromotion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeString(this.brief);
        dest.writeString(this.amount);
        dest.writeTypedList(this.goods);
        // DeliverFee is Serializable, not Parcelable, so writeList stores each item through
        // Parcel's generic value path.
        dest.writeList(this.localDeliver);
        dest.writeTypedList(this.payType);
        dest.writeSerializable(this.overBuyDeliver);
        dest.writeSerializable(this.address);
        dest.writeParcelable(this.mallSaleChannel, flags);
        dest.writeInt(this.commentCount);
        dest.writeTypedList(this.customerServiceList);
        // Same ordinal scheme as status, with -1 written for a null shop type.
        dest.writeInt(mallShopType != null ? mallShopType.ordinal():-1);
        dest.writeTypedList(this.shopDiscounts);
        dest.writeString(this.notice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected StoreModel(Parcel in) {
        this.city = in.readParcelable(com.drareza.bdt.model.CityModel.class.getClassLoader());
        this.merchantId = in.readString();
        this.id = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.nameEng = in.readString();
        this.phone = in.readString();
        int tmpStatus = in.readInt();
        // A stored 2 becomes values()[2], and -1 becomes null.
        this.status = tmpStatus == -1 ? null : Constant.StoreStatus.values()[tmpStatus];
        this.star = in.readFloat();
        this.number = in.readString();
        this.isSelf = in.readByte() != 0;
        this.isPromotion = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
        this.brief = in.readString();
        this.amount = in.readString();
        this.goods = in.createTypedArrayList(GoodsModel.CREATOR);
        // readList fills an existing list, so a new ArrayList is made first, and localDeliver is
        // never null after unparceling.
        this.localDeliver = new ArrayList<>();
        in.readList(this.localDeliver, DeliverFee.class.getClassLoader());
        this.payType = in.createTypedArrayList(DictModel.CREATOR);
        this.overBuyDeliver = (DeliverFee) in.readSerializable();
        this.address = (AddressModelV2) in.readSerializable();
        this.mallSaleChannel = in.readParcelable(MallSaleChannelModel.class.getClassLoader());
        this.commentCount = in.readInt();
        this.customerServiceList = in.createTypedArrayList(CustomerServiceModel.CREATOR);
        int tmpMallShopType = in.readInt();
        // Restores the shop type with the same -1 rule used for status.
        this.mallShopType = tmpMallShopType == -1 ? null : Constant.MallShopType.values()[tmpMallShopType];
        this.shopDiscounts = in.createTypedArrayList(ShopDiscountModel.CREATOR);
        this.notice = in.readString();
    }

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

    /**
     * Rounds down to the whole star, then adds a half star for any fraction: 3.7 gives 3 + 0.5 =
     * 3.5, 3.2 also gives 3.5, and 4.0 stays 4.0.
     */
    public float getStar() {
        float s = (int) star;
        if (star % 1 != 0) {
            s += 0.5f;
        }
        return s;
    }

    public String getCustomerServiceId(){
        // Returns "" when there is no customer service entry; otherwise the first entry's userId,
        // turned into a string by appending "".
        if (customerServiceList == null || customerServiceList.size() == 0){
            return "";
        }
        return customerServiceList.get(0).userId + "";
    }

    public String getLocalFreeAmount() {
        if (localDeliver == null || localDeliver.size() <= 0) {
            return "";
        }
        // Uses only the first local delivery rule, for example a freeAmount of 50 gives "$50.00".
        return "$" + localDeliver.get(0).getFreeAmount();
    }

    /**
     * Only the first shop discount is checked, and a non-empty over-to-discount list wins over an
     * over-to-reduce list when both are present.
     */
    public DiscountType getDiscountType() {
        if (shopDiscounts != null && shopDiscounts.size() > 0) {
            if (shopDiscounts.get(0).overToDiscounts != null && shopDiscounts.get(0).overToDiscounts.size() > 0) {
                return DiscountType.OVER_DISCOUNT;
            } else if (shopDiscounts.get(0).overToReduces != null && shopDiscounts.get(0).overToReduces.size() > 0) {
                return DiscountType.OVER_REDUCE;
            }
        }
        return DiscountType.NONE;
    }

    /**
     * Takes the flag from the first shop discount, or false when there are none.
     */
    public boolean isPromotionJoin() {
        if (shopDiscounts != null && shopDiscounts.size() > 0) {
            return shopDiscounts.get(0).isPromotionJoin;
        }
        return false;
    }

    /**
     * Title of the first shop discount, or "" when the list is null or empty.
     */
    public String getDiscountTitle(){
        if (shopDiscounts != null && shopDiscounts.size() > 0) {
            return shopDiscounts.get(0).title;
        }
        return "";
    }

    @Override
    public String toString() {
        // Prints only id, name and nameEng.
        return "StoreModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameEng='" + nameEng + '\'' +
                '}';
    }

    /**
     * Pairs the two sale-channel dictionary entries read from the JSON keys "nz_Local" and
     * "nz_cn", and parcels them as nzLocal then nzCn.
     */
    public static class MallSaleChannelModel implements Parcelable {

        @SerializedName("nz_Local")
        public DictModel nzLocal;
        @SerializedName("nz_cn")
        public DictModel nzCn;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor below.
            dest.writeParcelable(this.nzLocal, flags);
            dest.writeParcelable(this.nzCn, flags);
        }

        public MallSaleChannelModel() {
        }

        protected MallSaleChannelModel(Parcel in) {
            this.nzLocal = in.readParcelable(DictModel.class.getClassLoader());
            this.nzCn = in.readParcelable(DictModel.class.getClassLoader());
        }

        public static final Creator<MallSaleChannelModel> CREATOR = new Creator<MallSaleChannelModel>() {
            @Override
            public MallSaleChannelModel createFromParcel(Parcel source) {
                return new MallSaleChannelModel(source);
            }

            @Override
            public MallSaleChannelModel[] newArray(int size) {
                return new MallSaleChannelModel[size];
            }
        };
    }

    /**
     * A delivery fee rule with a free threshold, base fee and time strings; being Serializable,
     * StoreModel parcels it through writeList and writeSerializable.
     */
    public static class DeliverFee implements Serializable {

        public float freeAmount;
        public float baseFee;
        public String beginTime;
        public String endTime;
        public String lastAddTime;

        public String getFreeAmount() {
            // Two decimals with no currency sign; getLocalFreeAmount adds the "$".
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(freeAmount);
        }
    }
}
