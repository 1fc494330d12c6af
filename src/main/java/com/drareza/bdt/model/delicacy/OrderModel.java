/*
 * Holds one order as parsed from JSON, turns its total and timestamps into display strings, and
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR rebuilds an instance through that
 * constructor. Gson fills deskNumber from the JSON key "tableNo".
 */
package com.drareza.bdt.model.delicacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.text.DecimalFormat;
import java.util.List;

public class OrderModel implements Parcelable {

    public String id;
    public String number;

    @SerializedName("tableNo")
    public String deskNumber;
    public Constant.OrderType type;
    public List<FoodModel> foods;
    public StoreModel store;

    public String remark;

    public long addTime;
    public long cancelTime;
    public long receiveTime;
    public long completedTime;

    public float foodsAmount;
    public float totalAmount;
    public boolean isRefund;

    public Constant.OrderStatus status;
    public Constant.PayType payType;

    public boolean isComment;

    /**
     * The "#0.00" pattern always gives two decimals and at least one integer digit, so 5.5 becomes
     * "$5.50" and 0.3 becomes "$0.30". Only totalAmount is shown here; foodsAmount is not used.
     */
    public String getAmount() {
        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";//定义要显示的数字的格式
        df.applyPattern(style);// 将格式应用于格式化器
        return "$" + df.format(totalAmount);
    }

    /**
     * All four time getters below pass their field through this method, so every order timestamp
     * is shown in one format.
     */
    public String getTime(long time) {
        return CommonMethods.parseTime(time);
    }

    public String getAddTime() {
        return getTime(addTime);
    }

    public String getReceiveTime() {
        return getTime(receiveTime);
    }

    public String getCompletedTime() {
        return getTime(completedTime);
    }

    public String getCancelTime() {
        return getTime(cancelTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        // Enums are stored as their ordinal, and -1 marks null. Reordering the constants of
        // OrderType, OrderStatus or PayType changes what a parceled value reads back as.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeTypedList(this.foods);
        dest.writeByte(this.isComment ? (byte) 1 : (byte) 0);
        dest.writeLong(this.addTime);
        dest.writeLong(this.cancelTime);
        dest.writeLong(this.receiveTime);
        dest.writeLong(this.completedTime);
        // StoreModel is Serializable rather than Parcelable, so the store goes through Java
        // serialization inside the parcel.
        dest.writeSerializable(this.store);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.payType == null ? -1 : this.payType.ordinal());
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeString(this.deskNumber);
        dest.writeString(this.remark);
        dest.writeFloat(this.foodsAmount);
        dest.writeFloat(this.totalAmount);
    }

    public OrderModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added on only one side
     * shifts every later read.
     */
    protected OrderModel(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        int tmpType = in.readInt();
        // -1 restores null. Any other value indexes values(), so an ordinal beyond the current
        // constants throws.
        this.type = tmpType == -1 ? null : Constant.OrderType.values()[tmpType];
        this.foods = in.createTypedArrayList(FoodModel.CREATOR);
        this.isComment = in.readByte() != 0;
        this.addTime = in.readLong();
        this.cancelTime = in.readLong();
        this.receiveTime = in.readLong();
        this.completedTime = in.readLong();
        this.store = (StoreModel) in.readSerializable();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Constant.OrderStatus.values()[tmpStatus];
        int tmpPayType = in.readInt();
        this.payType = tmpPayType == -1 ? null : Constant.PayType.values()[tmpPayType];
        this.isRefund = in.readByte() != 0;
        this.deskNumber = in.readString();
        this.remark = in.readString();
        this.foodsAmount = in.readFloat();
        this.totalAmount = in.readFloat();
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
