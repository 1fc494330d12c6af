/*
 * Holds one local purchase order as delivered by the server and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form one fixed sequence:
 * each field is written and read at the same position. Nested objects go through their own
 * Parcelable or Serializable forms, and enums travel as ordinals. Gson fills the fields by name
 * and accepts shop under either of two JSON keys.
 */
package com.drareza.bdt.model.localpurchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.List;

public class OrderModel implements Parcelable {

    public String id;
    public double dueFee;
    public double realFee;
    public double discountAmount;
    public double dueCharge;
    public double realCharge;
    public double rate;
    public Constant.PurchaseOrderStatus status;
    public Constant.CommentStatusV2 commentStatus;
    public int totalCount;
    public long addAt;
    public long actualAt;
    public DictModel payType;
    public String shopId;
    public String addressId;
    public int addressVer;
    public AddressModelV2 address;
    /**
     * Gson reads this from either a "shop" or a "store" key and writes it back as "shop".
     */
    @SerializedName(value = "shop", alternate = "store")
    public StoreModel shop;
    public String deliverId;
    public String appointmentAt;
    /**
     * Boxed so it can be absent; it is parcelled with writeValue, which keeps a null intact where
     * writeLong could not.
     */
    public Long appointmentStamp;
    public Constant.PurchasingOrderType type;
    public List<SKUModel> skus;
    public String remark;
    public long yxTime;
    public Constant.ChannelType channelType;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-arg one.
     */
    public OrderModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.dueFee);
        dest.writeDouble(this.realFee);
        dest.writeDouble(this.discountAmount);
        dest.writeDouble(this.dueCharge);
        dest.writeDouble(this.realCharge);
        dest.writeDouble(this.rate);
        // Enums go out as their ordinal, with -1 standing for null. For example, a status at
        // ordinal 2 is written as 2 and read back as values()[2], so reordering the constants
        // changes what an existing parcel decodes to.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // totalCount sits between the two enum fields here, so the reads follow this sequence
        // rather than the declaration order.
        dest.writeInt(this.totalCount);
        dest.writeInt(this.commentStatus == null ? -1 : this.commentStatus.ordinal());
        dest.writeLong(this.addAt);
        dest.writeLong(this.actualAt);
        dest.writeParcelable(this.payType, flags);
        dest.writeString(this.shopId);
        dest.writeString(this.addressId);
        dest.writeInt(this.addressVer);
        // Written as Serializable and cast back on read, so AddressModelV2 must stay Serializable.
        dest.writeSerializable(this.address);
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.deliverId);
        dest.writeString(this.appointmentAt);
        dest.writeValue(appointmentStamp);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // Each SKU goes through its own Parcelable form; a null list reads back as null.
        dest.writeTypedList(this.skus);
        dest.writeString(this.remark);
        dest.writeLong(this.yxTime);
        dest.writeInt(channelType != null ? channelType.ordinal() : -1);
    }

    protected OrderModel(Parcel in) {
        this.id = in.readString();
        this.dueFee = in.readDouble();
        this.realFee = in.readDouble();
        this.discountAmount = in.readDouble();
        this.dueCharge = in.readDouble();
        this.realCharge = in.readDouble();
        this.rate = in.readDouble();
        // -1 maps back to null; any other value indexes values(), so it must be a valid ordinal of
        // the current enum or the lookup throws ArrayIndexOutOfBoundsException.
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Constant.PurchaseOrderStatus.values()[tmpStatus];
        this.totalCount = in.readInt();
        int tmpCommentStatus = in.readInt();
        this.commentStatus = tmpCommentStatus == -1 ? null : Constant.CommentStatusV2.values()[tmpCommentStatus];
        this.addAt = in.readLong();
        this.actualAt = in.readLong();
        this.payType = in.readParcelable(DictModel.class.getClassLoader());
        this.shopId = in.readString();
        this.addressId = in.readString();
        this.addressVer = in.readInt();
        this.address = (AddressModelV2) in.readSerializable();
        this.shop = in.readParcelable(StoreModel.class.getClassLoader());
        this.deliverId = in.readString();
        this.appointmentAt = in.readString();
        // readValue returns null for a null written by writeValue, so an absent stamp stays null
        // after the cast.
        this.appointmentStamp = (Long) in.readValue(Long.class.getClassLoader());
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Constant.PurchasingOrderType.values()[tmpType];
        this.skus = in.createTypedArrayList(SKUModel.CREATOR);
        this.remark = in.readString();
        this.yxTime = in.readLong();
        int tmpChannelType = in.readInt();
        this.channelType = tmpChannelType == -1 ? null : Constant.ChannelType.values()[tmpChannelType];
    }

    public static final Parcelable.Creator<OrderModel> CREATOR = new Parcelable.Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
