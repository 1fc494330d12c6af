/*
 * Holds a newer-style order parsed from JSON. Its getters format charges, the food subtotal,
 * freight, receive time and discount rate for display, returning "" when a needed value is
 * missing. It also reports whether any discount applies, and it crosses Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, and
 * nullable Double charges carry a one-byte presence flag in front of the value.
 */
package com.drareza.bdt.model.delicacyV2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderModel implements Parcelable {

    public String id;
    public String number;
    public StoreModel store;
    /**
     * Boxed charges can be null, and every getter that uses one returns "" in that case.
     */
    public Double dueCharge;
    public Double realCharge;
    public Double rate;
    public String appointmentAt;
    public long appointmentStamp;
    public long cancelAt;
    /**
     * Read as seconds since the epoch; getReceiveTime multiplies it by 1000.
     */
    public long receiveStamp;
    public Double mealBoxCharge;
    public Double realDistributionCharge;
    public DictModel payType;
    public boolean isRefund;
    public Constant.CommentStatusV2 commentStatus;
    public String remarks;
    public long addAt;
    public List<FoodModel> dishes;
    public AddressModelV2 address;
    public int count;

    public boolean isMake;

    public OverToReduceModel overToReduce;
    public OverToDiscountModel overToDiscount;

    public String discountCode;
    public double discountMoney;
    public double discountAmount;
    public double discountRate;
    public Constant.OrderStatusV2 status;

    public long takeoutOverTime;

    public OrderModel(String id) {
        this.id = id;
    }

    /**
     * Formats realCharge with two decimals, for example 25.5 becomes "$25.50".
     */
    public String getOrderAmount() {

        if (this.realCharge == null) {
            return "";
        }

        //保留两位小数
        DecimalFormat df = new DecimalFormat("#0.00");
        return "$" + df.format(this.realCharge);
    }

    /**
     * The food subtotal is derived as realCharge minus realDistributionCharge, so 25.00 and 5.50
     * give "$19.50". It needs both values to be non-null.
     */
    public String getOrderFoodsAmount() {
        if (this.realCharge == null || this.realDistributionCharge == null) {
            return "";
        }

        //保留两位小数
        DecimalFormat df = new DecimalFormat("#0.00");
        return "$" + df.format(this.realCharge - this.realDistributionCharge);
    }

    /**
     * Computes the subtotal from the dishes instead, summing count times priceForNZ. An empty list
     * passes 0 to parsePriceChar, and a null list returns "".
     */
    public String getOrderFoodsAmountV2() {
        if (this.dishes == null) {
            return "";
        }

        double total = 0;

        for (FoodModel food : this.dishes) {
            total += food.count * food.priceForNZ;
        }

        return CommonMethods.parsePriceChar(total);
    }

    /**
     * A receiveStamp of 0 is not treated as missing: it formats the epoch in the device's time
     * zone. The date is shown in the default locale as "yyyy-MM-dd HH:mm".
     */
    public String getReceiveTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String time = "";
        try {
            Date date = new Date(this.receiveStamp * 1000L);
            time = simpleDateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Same two-decimal format as getOrderAmount, applied to the delivery charge.
     */
    public String getFreight() {

        if (this.realDistributionCharge == null) {
            return "";
        }

        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";//定义要显示的数字的格式
        df.applyPattern(style);// 将格式应用于格式化器
        return "$" + df.format(this.realDistributionCharge);
    }

    /**
     * True if a full-reduce or full-discount object is present or a discount code is non-empty.
     * discountMoney, discountAmount and discountRate alone do not count.
     */
    public boolean hasDiscount() {

        if (this.overToDiscount != null || this.overToReduce != null || !TextUtils.isEmpty(this.discountCode)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeParcelable(this.store, flags);
        // A 0 byte means null and a 1 byte is followed by the double. The constructor reads this
        // flag first to decide whether a double follows.
        if (this.dueCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.dueCharge);
        }
        if (this.realCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.realCharge);
        }
        if (this.rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.rate);
        }
        dest.writeString(this.appointmentAt);
        dest.writeLong(this.appointmentStamp);
        dest.writeLong(this.cancelAt);
        dest.writeLong(this.receiveStamp);
        if (this.mealBoxCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mealBoxCharge);
        }
        if (this.realDistributionCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.realDistributionCharge);
        }
        dest.writeParcelable(this.payType, flags);
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        // Enums are written as their ordinal, with -1 for null. Reordering the constants of
        // CommentStatusV2 or OrderStatusV2 changes what a parceled value reads back as.
        dest.writeInt(this.commentStatus == null ? -1 : this.commentStatus.ordinal());
        dest.writeString(this.remarks);
        dest.writeLong(this.addAt);
        dest.writeTypedList(this.dishes);
        dest.writeInt(this.count);
        dest.writeByte(this.isMake ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.overToReduce, flags);
        dest.writeParcelable(this.overToDiscount, flags);
        dest.writeString(this.discountCode);
        dest.writeDouble(this.discountMoney);
        dest.writeDouble(this.discountAmount);
        dest.writeDouble(this.discountRate);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeLong(this.takeoutOverTime);
    }

    /**
     * Mirrors writeToParcel read for read. The classloaders passed to readParcelable let the
     * nested Parcelables be found.
     */
    protected OrderModel(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.store = in.readParcelable(StoreModel.class.getClassLoader());
        if (in.readByte() == 0) {
            this.dueCharge = null;
        } else {
            this.dueCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.realCharge = null;
        } else {
            this.realCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.rate = null;
        } else {
            this.rate = in.readDouble();
        }
        this.appointmentAt = in.readString();
        this.appointmentStamp = in.readLong();
        this.cancelAt = in.readLong();
        this.receiveStamp = in.readLong();
        if (in.readByte() == 0) {
            this.mealBoxCharge = null;
        } else {
            this.mealBoxCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.realDistributionCharge = null;
        } else {
            this.realDistributionCharge = in.readDouble();
        }
        this.payType = in.readParcelable(DictModel.class.getClassLoader());
        this.isRefund = in.readByte() != 0;
        int tmpCommentStatus = in.readInt();
        // -1 restores null. Any other value indexes values(), so an ordinal beyond the current
        // constants throws.
        this.commentStatus = tmpCommentStatus == -1 ? null : Constant.CommentStatusV2.values()[tmpCommentStatus];
        this.remarks = in.readString();
        this.addAt = in.readLong();
        this.dishes = in.createTypedArrayList(FoodModel.CREATOR);
        this.count = in.readInt();
        this.isMake = in.readByte() != 0;
        this.overToReduce = in.readParcelable(OverToReduceModel.class.getClassLoader());
        this.overToDiscount = in.readParcelable(OverToDiscountModel.class.getClassLoader());
        this.discountCode = in.readString();
        this.discountMoney = in.readDouble();
        this.discountAmount = in.readDouble();
        this.discountRate = in.readDouble();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Constant.OrderStatusV2.values()[tmpStatus];
        this.takeoutOverTime = in.readLong();
    }

    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    /**
     * With isZH() true, the rate is scaled by 10, so 0.85 passes 8.5. Otherwise it passes the
     * percentage taken off, about 15 for 0.85, and appends "%".
     */
    public String getDiscountRateString() {

        if (BDTApplication.getInstance().isZH()) {
            return CommonMethods.parseDiscountRate(this.discountRate * 10) ;
        } else {
            return CommonMethods.parseDiscountRate(100 - this.discountRate * 100) + "%";
        }
    }
}
