/*
 * Represents a takeout order with its totals, merchant, address, status enums, timestamps,
 * delivery person and list of FoodModel items. Getters format money as "$" plus two decimals and
 * pass each long timestamp to CommonMethods.parseTime. It is Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order. Enums travel as ordinals with -1 for null,
 * nested models as Serializable, and foods through FoodModel.CREATOR.
 */
package com.drareza.bdt.model.takeout;

import android.os.Parcel;
import android.os.Parcelable;

import com.drareza.bdt.model.AddressModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.MerchantModel;
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.common.GoerModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

import java.text.DecimalFormat;
import java.util.List;

public class OrderModel implements Parcelable {

    public String id;
    public String number;
    public float orderAmount;
    public float foodsNumber;
    public float foodsAmount;
    public MerchantModel merchant;
    public AddressModel address;
    public String phone;
    public float freight;

    public double priceForRMB;
    public double priceForNZ;
    public double initPrice;

    /**
     * store is not written to the parcel, so it is null after unparcelling.
     */
    public StoreModel store;
    public String remark;
    public String shipperPhone;
    public Constant.OrderStatus status;
    public boolean isComment;
    public boolean isRefund;
    public long addTime;
    public long updateTime;
    public String appointTime;
    public long deliveryTime;
    public boolean isThirdShipping;
    public Constant.PayType payType;

    public long receiveTime;
    public long cancelTime;
    public long completedTime;
    public long sendTime;
    public long ugoReceiveTime;

    public Constant.UgoStatus ugoStatus;
    public GoerModel goer;
    /**
     * Package-private, and parcelled as a Serializable.
     */
    Period period;
    public List<FoodModel> foods;

    public String getOrderAmount() {
        // "#0.00" always keeps two decimals and at least one integer digit, for example 12.5f
        // gives "$12.50" and 0.5f gives "$0.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        String result = "$" + format.format(orderAmount);
        return result;
    }

    public String getFreight() {


        // applyPattern produces the same "#0.00" format that getOrderAmount builds through its
        // constructor.
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#0.00");

        return "$" + format.format(freight);
    }

    public static void onceMore() {

    }

    public String getOrderFoodsAmount() {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#0.00");

        return "$" + format.format(foodsAmount);}

    public String getAddTime() {
        return getTime(addTime);
    }
    public String getSendTime() {
        return getTime(sendTime);
    }

    public String getReceiveTime() {
        return getTime(receiveTime);
    }
    public String getCompleteTime() {
        return getTime(completedTime);
    }

    public String getCancelTime() {
        return getTime(cancelTime);
    }

    public String getUgoReceiveTime() {
        return getTime(ugoReceiveTime);
    }
    /**
     * Every timestamp getter routes through here, so changing the display format in one place
     * affects all of them.
     */
    public String getTime(long time) {
        return CommonMethods.parseTime(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeFloat(this.orderAmount);
        dest.writeFloat(this.foodsNumber);
        dest.writeFloat(this.foodsAmount);
        // merchant, address, period and goer go through Java serialization rather than Parcelable.
        dest.writeSerializable(this.merchant);
        dest.writeSerializable(this.address);
        dest.writeString(this.phone);
        dest.writeFloat(this.freight);
        dest.writeDouble(this.priceForRMB);
        dest.writeDouble(this.priceForNZ);
        dest.writeDouble(this.initPrice);
        dest.writeString(this.remark);
        dest.writeString(this.shipperPhone);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeByte(this.isComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeLong(this.addTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.appointTime);
        dest.writeLong(this.deliveryTime);
        dest.writeByte(this.isThirdShipping ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payType == null ? -1 : this.payType.ordinal());
        dest.writeLong(this.receiveTime);
        dest.writeLong(this.cancelTime);
        dest.writeLong(this.completedTime);
        dest.writeLong(this.sendTime);
        dest.writeLong(this.ugoReceiveTime);
        dest.writeSerializable(this.period);
        dest.writeTypedList(this.foods);
        // ugoStatus is written after foods rather than with the other enums, and the constructor
        // reads it in that same position.
        dest.writeInt(this.ugoStatus != null ? this.ugoStatus.ordinal() : -1);
        dest.writeSerializable(this.goer);
    }

    public OrderModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field must be inserted
     * at the same point in both methods.
     */
    protected OrderModel(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.orderAmount = in.readFloat();
        this.foodsNumber = in.readFloat();
        this.foodsAmount = in.readFloat();
        this.merchant = (MerchantModel) in.readSerializable();
        this.address = (AddressModel) in.readSerializable();
        this.phone = in.readString();
        this.freight = in.readFloat();
        this.priceForRMB = in.readDouble();
        this.priceForNZ = in.readDouble();
        this.initPrice = in.readDouble();
        this.remark = in.readString();
        this.shipperPhone = in.readString();
        int tmpStatus = in.readInt();
        // -1 restores null, and any other value indexes OrderStatus.values(); payType and
        // ugoStatus are decoded the same way.
        this.status = tmpStatus == -1 ? null : Constant.OrderStatus.values()[tmpStatus];
        this.isComment = in.readByte() != 0;
        this.isRefund = in.readByte() != 0;
        this.addTime = in.readLong();
        this.updateTime = in.readLong();
        this.appointTime = in.readString();
        this.deliveryTime = in.readLong();
        this.isThirdShipping = in.readByte() != 0;
        int tmpPayType = in.readInt();
        this.payType = tmpPayType == -1 ? null : Constant.PayType.values()[tmpPayType];
        this.receiveTime = in.readLong();
        this.cancelTime = in.readLong();
        this.completedTime = in.readLong();
        this.sendTime = in.readLong();
        this.ugoReceiveTime = in.readLong();
        this.period = (Period) in.readSerializable();
        this.foods = in.createTypedArrayList(FoodModel.CREATOR);
        int tmpUgoStatus = in.readInt();
        this.ugoStatus = tmpUgoStatus == -1 ? null : Constant.UgoStatus.values()[tmpUgoStatus];
        this.goer = (GoerModel) in.readSerializable();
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
