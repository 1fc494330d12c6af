/*
 * An order placed at a store, with its dishes, prices, discount details, lifecycle timestamps and
 * status. It is passed between Android components as a Parcelable. Display helpers format the
 * discount rate, charges and times through CommonMethods, and turn the status into localized text
 * using the application's resources, so they need BDTApplication to be initialised.
 */
package com.drareza.bdt.model.common.v2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class CateOrderModel implements Parcelable {

    public long count;
    public DictModel payType;
    public long addTime;
    public long cancelTime;
    public boolean isComment;
    public long completedTime;
    public String id;
    public double initPrice;
    public String number;
    /**
     * Package-private but still parceled, so it survives the Parcel round trip like the public
     * fields.
     */
    Period period;
    public String phone;
    public double priceForNZ;
    public double priceForRMB;
    public boolean isRefund;
    public String remark;
    public long updateTime;
    public List<FoodModel> dishes;
    public long receiveTime;
    public Constant.OrderStatusV2 status;
    public StoreModel store;

    /**
     * Boxed Doubles so that a missing charge stays distinct from 0. The char getters below treat
     * null as 0, and the Parcel code writes a presence byte before each value.
     */
    public Double dueCharge;
    public Double realCharge;

    public Constant.CommentStatusV2 commentStatus;
    public OverToReduceModel overToReduce;
    public OverToDiscountModel overToDiscount;

    public String discountCode;
    public double discountMoney;
    public double discountAmount;
    public double discountRate;

    /**
     * Chinese shows rate times ten and every other language shows percent off. For a rate of 0.85,
     * Chinese passes 8.5 to parseDiscountRate, while other languages pass 100 - 85 = 15 and append
     * "%".
     */
    public String getDiscountRateString(){
        if (BDTApplication.getInstance().isZH()){
            return CommonMethods.parseDiscountRate(discountRate*10);
        }else{
            return CommonMethods.parseDiscountRate(100-discountRate*100)+"%";
        }
    }

    /**
     * A null charge is formatted as 0 rather than passed on as null.
     */
    public String getRealChargeChar(){
        return CommonMethods.parsePriceChar(realCharge==null ? 0 : realCharge);
    }

    public String getDueChargeChar(){
        return CommonMethods.parsePriceChar(dueCharge==null ? 0 : dueCharge);
    }

    public String getAddTime(){
        return getTime(addTime);
    }

    public String getReceiveTime(){
        return getTime(receiveTime);
    }

    public String getCompleteTime(){
        return getTime(completedTime);
    }
    public String getCancelTime(){
        return getTime(cancelTime);
    }

    /**
     * Every time getter goes through here, so a timestamp still at its default 0 is formatted like
     * any other value.
     */
    public String getTime(long time){
        return CommonMethods.parseTime(time);
    }

    /**
     * Separate from addTime and cancelTime; both pairs are parceled independently.
     */
    public long addAt;
    public long cancelAt;

    public CateOrderModel(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is not the declaration order, and the Parcel constructor must read
     * fields in exactly this sequence. Inserting a field means adding it at the same position in
     * both methods, or every later field is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.phone);
        dest.writeDouble(this.priceForRMB);
        dest.writeDouble(this.priceForNZ);
        dest.writeDouble(this.initPrice);
        dest.writeString(this.remark);
        // Booleans travel as one byte, 1 or 0, and are read back as nonzero meaning true.
        dest.writeByte(this.isComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeLong(this.addTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.receiveTime);
        dest.writeLong(this.cancelTime);
        dest.writeLong(this.completedTime);
        dest.writeParcelable(this.period, flags);
        // Paired with createTypedArrayList(FoodModel.CREATOR) on the read side, which restores a
        // null list as null.
        dest.writeTypedList(this.dishes);
        dest.writeParcelable(this.store, flags);
        // The presence byte is 0 for null, or 1 followed by the double, so the reader knows
        // whether a double follows.
        if (dueCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.dueCharge);
        }
        if (realCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.realCharge);
        }
        dest.writeParcelable(this.overToReduce, flags);
        dest.writeParcelable(this.overToDiscount, flags);
        dest.writeString(this.discountCode);
        dest.writeDouble(this.discountMoney);
        dest.writeDouble(this.discountAmount);
        dest.writeDouble(this.discountRate);
        dest.writeLong(this.addAt);
        dest.writeLong(this.cancelAt);
        // Enums travel as ordinals, with -1 for null. The reader indexes values(), so both sides
        // depend on the enums' declaration order.
        dest.writeInt(this.commentStatus == null ? -1 : this.commentStatus.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeLong(this.count);
        dest.writeParcelable(this.payType, flags);
    }

    protected CateOrderModel(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.phone = in.readString();
        this.priceForRMB = in.readDouble();
        this.priceForNZ = in.readDouble();
        this.initPrice = in.readDouble();
        this.remark = in.readString();
        this.isComment = in.readByte() != 0;
        this.isRefund = in.readByte() != 0;
        this.addTime = in.readLong();
        this.updateTime = in.readLong();
        this.receiveTime = in.readLong();
        this.cancelTime = in.readLong();
        this.completedTime = in.readLong();
        // Nested Parcelables are read with their own class's loader so the right CREATOR is found.
        this.period = in.readParcelable(Period.class.getClassLoader());
        this.dishes = in.createTypedArrayList(FoodModel.CREATOR);
        this.store = in.readParcelable(StoreModel.class.getClassLoader());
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
        this.overToReduce = in.readParcelable(OverToReduceModel.class.getClassLoader());
        this.overToDiscount = in.readParcelable(OverToDiscountModel.class.getClassLoader());
        this.discountCode = in.readString();
        this.discountMoney = in.readDouble();
        this.discountAmount = in.readDouble();
        this.discountRate = in.readDouble();
        this.addAt = in.readLong();
        this.cancelAt = in.readLong();
        int tmpCommentStatus = in.readInt();
        this.commentStatus = tmpCommentStatus == -1 ? null : Constant.CommentStatusV2.values()[tmpCommentStatus];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Constant.OrderStatusV2.values()[tmpStatus];
        this.count = in.readLong();
        this.payType = in.readParcelable(DictModel.class.getClassLoader());
    }

    public static final Creator<CateOrderModel> CREATOR = new Creator<CateOrderModel>() {
        @Override
        public CateOrderModel createFromParcel(Parcel in) {
            return new CateOrderModel(in);
        }

        @Override
        public CateOrderModel[] newArray(int size) {
            return new CateOrderModel[size];
        }
    };

    /**
     * 获取订单状态描述
     *
     * @return 订单状态描述
     */
    public String getStatusText() {
        String text;
        // The early return is needed because switching on a null enum throws NullPointerException.
        if (status == null) {
            return "";
        }
        switch (status) {
            case S_WAITPAY:
                text = BDTApplication.getAppContext().getResources().getString(R.string.order_wait_pay);
                break;
            case S_WAITRECEIVE:
                text = BDTApplication.getAppContext().getResources().getString(R.string.order_status_wait_receive);
                break;
            // A completed order shows the comment prompt only while commentStatus is CS_NOT; any
            // other value, null included, shows completed.
            case S_COMPLETE:
                if (commentStatus == Constant.CommentStatusV2.CS_NOT) {
                    text = BDTApplication.getAppContext().getResources().getString(R.string.order_comment_v2);
                } else {
                    text = BDTApplication.getAppContext().getResources().getString(R.string.order_complete);
                }
                break;
            // isRefund chooses between the refunded text and the plain cancelled text.
            case S_CANCLE:
                if (!isRefund) {
                    text = BDTApplication.getAppContext().getResources().getString(R.string.order_cancle);
                } else {
                    text = BDTApplication.getAppContext().getResources().getString(R.string.order_refunded);
                }
                break;
            // Both statuses share the same waiting text.
            case S_U_WAITRECEIVE:
            case S_U_RECEIVE:
                text = BDTApplication.getAppContext().getResources().getString(R.string.order_take_out_wait_dine);
                break;
            case S_U_GETGOODS:
                text = BDTApplication.getAppContext().getResources().getString(R.string.order_status_delivering);
                break;
            // Statuses not listed here yield an empty string.
            default:
                text="";
                break;
        }

        return text;
    }

    /**
     * True when any of the three discount kinds is present. TextUtils.isEmpty treats both a null
     * and an empty code as no code.
     */
    public boolean hasDiscount(){
        return overToDiscount!=null||overToReduce!=null||!TextUtils.isEmpty(discountCode);
    }
}
