/*
 * Models a self-pickup order: its charges, discounts, dishes, payment, store and timestamps. It
 * can be passed between Android components as a Parcelable, with the reading constructor and
 * writeToParcel kept in the same field order. Each nullable Double charge is preceded by a
 * presence byte. The formatting helpers turn the fields into display text and return an empty
 * string when the values they need are missing.
 */
package com.drareza.bdt.model.selfpick;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderModel implements Parcelable {
    public String id;
    public String shopId;
    public Constant.CommentStatusV2 commentStatus;
    public String number;
    public StoreModel store;
    /**
     * The charge fields are Double rather than double so that "not set" stays distinct from 0; the
     * Parcel code keeps that difference with a flag byte.
     */
    public Double dueCharge;

    public Double rate;
    public String appointmentAt;
    public long appointmentStamp;
    public long cancelAt;

    public DictModel payType;
    public boolean isRefund;//是否已退款
    public String remarks;//备注
    public long addAt;
    public List<FoodModel> dishes;
    public int count;
    public boolean isMake;//制作状态
    //优惠
    public OverToReduceModel overToReduce;
    public OverToDiscountModel overToDiscount;
    public String discountCode;
    public double discountMoney;
    public double discountAmount;
    public double discountRate;
    public Double realCharge;
    public Double mealBoxCharge;
    public Double realDistributionCharge;
    public Constant.OrderStatusV2 status;
    public long pickupOverTime;//取货不见面,取餐超时
    public long receiveStamp;

    /**
     * In Chinese, a discountRate of 0.75 passes 7.5 to parseDiscountRate. In other languages it
     * passes 100 - 75 = 25 and appends "%", so the same order shows "25%" off.
     */
    public String getDiscountRateString() {
        if (BDTApplication.getInstance().isZH()) {
            return CommonMethods.parseDiscountRate(this.discountRate * 10);//7.5代表打7.5折
        } else {
            return CommonMethods.parseDiscountRate(100 - this.discountRate * 100) + "%";
        }
    }

    public AddressModelV2 address;

    public OrderModel(String id) {
        this.id = id;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A flag byte of 0 means the Double was
     * null and no value follows; any other flag means eight bytes of double follow.
     */
    protected OrderModel(Parcel in) {
        id = in.readString();
        shopId = in.readString();
        number = in.readString();
        store = in.readParcelable(StoreModel.class.getClassLoader());
        if (in.readByte() == 0) {
            dueCharge = null;
        } else {
            dueCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            realCharge = null;
        } else {
            realCharge = in.readDouble();
        }

        if (in.readByte() == 0) {
            rate = null;
        } else {
            rate = in.readDouble();
        }
        appointmentAt = in.readString();
        appointmentStamp = in.readLong();
        cancelAt = in.readLong();

        // receiveStamp sits between cancelAt and mealBoxCharge in both read and write order, and
        // moving it on only one side would shift every field after it.
        receiveStamp = in.readLong();
        if (in.readByte() == 0) {
            mealBoxCharge = null;
        } else {
            mealBoxCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            realDistributionCharge = null;
        } else {
            realDistributionCharge = in.readDouble();
        }

        payType = in.readParcelable(DictModel.class.getClassLoader());
        isRefund = in.readByte() != 0;
        remarks = in.readString();
        addAt = in.readLong();
        // writeTypedList writes a null list as a marker, and createTypedArrayList returns null for
        // it, so a null dishes list stays null.
        dishes = in.createTypedArrayList(FoodModel.CREATOR);
        count = in.readInt();
        isMake = in.readByte() != 0;
        overToReduce = in.readParcelable(OverToReduceModel.class.getClassLoader());
        overToDiscount = in.readParcelable(OverToDiscountModel.class.getClassLoader());
        discountCode = in.readString();
        discountMoney = in.readDouble();
        discountAmount = in.readDouble();
        discountRate = in.readDouble();
        pickupOverTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shopId);
        dest.writeString(number);
        dest.writeParcelable(store, flags);
        // A flag of 1 followed by the value means present, and 0 alone means null; every nullable
        // Double below uses the same layout.
        if (dueCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dueCharge);
        }

        if (realCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(realCharge);
        }
        if (rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rate);
        }
        dest.writeString(appointmentAt);
        dest.writeLong(appointmentStamp);
        dest.writeLong(cancelAt);

        dest.writeLong(receiveStamp);
        if (mealBoxCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mealBoxCharge);
        }
        if (realDistributionCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(realDistributionCharge);
        }
        dest.writeParcelable(payType, flags);
        dest.writeByte((byte) (isRefund ? 1 : 0));
        dest.writeString(remarks);
        dest.writeLong(addAt);
        dest.writeTypedList(dishes);
        dest.writeInt(count);
        dest.writeByte((byte) (isMake ? 1 : 0));
        dest.writeParcelable(overToReduce, flags);
        dest.writeParcelable(overToDiscount, flags);
        dest.writeString(discountCode);
        dest.writeDouble(discountMoney);
        dest.writeDouble(discountAmount);
        dest.writeDouble(discountRate);
        dest.writeLong(pickupOverTime);
    }

    @Override
    public int describeContents() {
        return 0;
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
     * Returns "" when realCharge is null; otherwise "#0.00" keeps two decimals and a leading zero,
     * so 12.5 becomes "$12.50" and 0.5 becomes "$0.50".
     */
    public String getOrderAmount() {

        if (realCharge == null) {
            return "";
        }
        DecimalFormat fnum = new DecimalFormat("#0.00");
        String price = "$" + fnum.format(realCharge);
        return price;
    }

    public String getOrderFoodsAmount() {
        if (realCharge == null || realDistributionCharge == null) {
            return "";
        }
        DecimalFormat fnum = new DecimalFormat("#0.00");
        // The food total is the paid amount less delivery, so realCharge 30.0 and
        // realDistributionCharge 5.5 give "$24.50"; if either is null the result is "".
        String price = "$" + fnum.format(realCharge - realDistributionCharge);
        return price;
    }

    /**
     * Builds the total from the dish list instead of the charges: 2 × 4.5 plus 1 × 3.0 gives 12.0,
     * which is passed to parsePriceChar. A null list gives "", while an empty list formats 0.
     */
    public String getOrderFoodsAmountV2() {
        if (this.dishes == null) {
            return "";
        }
        double amount = 0;
        for (FoodModel foodModel : this.dishes) {
            amount = amount + foodModel.count * foodModel.priceForNZ;
        }
        return CommonMethods.parsePriceChar(amount);
    }


    public String getReceiveTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.getDefault());
        String dateTime = "";
        try {
            // receiveStamp is in seconds and is multiplied into milliseconds as a long; a stamp of
            // 0 formats as the epoch in the device's default time zone.
            Date date = new Date(receiveStamp * 1000);

            dateTime = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dateTime;
    }

    public String getFreight() {
        // Uses the same "$" and two-decimal format as getOrderAmount, and returns "" when no
        // delivery charge is set.
        if (realDistributionCharge == null) return "";
        DecimalFormat df;
        df = new DecimalFormat();
        String style = "#0.00";
        df.applyPattern(style);
        String sendPriceStr = "$" + df.format(realDistributionCharge);
        return sendPriceStr;
    }

    //是否有折扣信息
    public boolean hasDiscount() {
        // True if any one of the three discount sources is present; a null or empty discountCode
        // counts as absent.
        if (overToDiscount != null || overToReduce != null || !TextUtils.isEmpty(discountCode)) {
            return true;
        }
        return false;
    }
}
