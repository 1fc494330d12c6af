/*
 * Holds one errand order for data-binding views. Bindable getters expose addresses, pay type,
 * product type, tip, distance and charge, and the setters raise change notifications. The total in
 * realCharge is derived: setFreight feeds setMileageFees, and both that and setTip recompute
 * realCharge as mileage fees plus tip. setSplit copies a chosen ConfigModel.MinuteModel slot into
 * the appointment fields, and a subset of the fields travels as a Parcelable.
 */
package com.drareza.bdt.model.errands;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.utils.CommonMethods;

public class OrderModel extends BaseObservable implements Parcelable {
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
    public String id;
    public double dueCharge;
    /**
     * Set only through setRealCharge; setTip and setMileageFees keep it equal to mileage fees plus
     * tip once fees are known.
     */
    private double realCharge;
    public double rate;
    private double tip;
    public double distance;
    public Constant.OrderStatusV2 status;

    /**
     * Assigned only through setSplit, which also copies the slot's stamp and text into the
     * appointment fields.
     */
    private ConfigModel.MinuteModel split;

    @Bindable
    public String appointmentAt;

    @Bindable
    public long appointmentStamp;

    /**
     * Filled from the JSON key confirmCode.
     */
    @SerializedName("confirmCode")
    public String code;
    public String remark;

    private AddressModelV2 sendAddress;
    private AddressModelV2 receiveAddress;

    private PayTypeModelV2 payType;

    private DictModel productType;

    public double startFare;
    public double startDistance;
    public double beyondPrice;


    public long addAt;
    public long actualAt;
    /**
     * Filled from the JSON key cancleAt.
     */
    @SerializedName("cancleAt")
    public long cancelAt;

    public String areaId;
    private RoutePlanModelV2.Freight freight;

    public boolean isComment;


    public OrderModel() {

    }

    @Bindable
    public AddressModelV2 getSendAddress() {
        return this.sendAddress;
    }

    public void setSendAddress(AddressModelV2 sendAddress) {
        this.sendAddress = sendAddress;
        notifyPropertyChanged(48);
    }

    @Bindable
    public AddressModelV2 getReceiveAddress() {
        return this.receiveAddress;
    }

    public void setReceiveAddress(AddressModelV2 receiveAddress) {
        this.receiveAddress = receiveAddress;
        notifyPropertyChanged(44);
    }

    @Bindable
    public double getTip() {
        return tip;
    }

    /**
     * Stores the tip and, once mileage fees are non-zero, resets the total to fees plus tip, so
     * fees of 12 with a tip of 3 give 15. While fees are still 0 the total keeps its old value.
     */
    public void setTip(double tip) {
        this.tip = tip;
        if (mileageFees != 0d) {
            setRealCharge(mileageFees + tip);
        }
        notifyPropertyChanged(53);
    }

    @Bindable
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(19);
    }

    @android.databinding.Bindable
    public PayTypeModelV2 getPayType() {
        return this.payType;
    }

    public void setPayType(PayTypeModelV2 payType) {
        this.payType = payType;
        notifyPropertyChanged(35);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(46);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Bindable
    public ConfigModel.MinuteModel getSplit() {
        return this.split;
    }

    @Bindable
    public DictModel getProductType() {
        return this.productType;
    }

    public void setProductType(DictModel productType) {
        this.productType = productType;
        notifyPropertyChanged(40);
    }

    /**
     * The slot must be non-null because its fields are read at once. Its stamp and text are copied
     * before the four notifications so listeners see the new values.
     */
    public void setSplit(ConfigModel.MinuteModel split) {
        this.split = split;
        this.appointmentStamp=split.timeStamp;
        this.appointmentAt=split.text;
        notifyPropertyChanged(5);
        notifyPropertyChanged(6);
        notifyPropertyChanged(4);
        notifyPropertyChanged(50);
    }

    /**
     * Null until appointmentAt has text; otherwise formats appointmentStamp through
     * CommonMethods.parseTime.
     */
    @Bindable
    public String getAppointDate() {
        return TextUtils.isEmpty(appointmentAt) ? null : CommonMethods.parseTime(appointmentStamp);
    }


    /**
     * Null while addAt is zero or negative; otherwise the formatted creation time.
     */
    public String getOrderAt() {
        return addAt <= 0 ? null : CommonMethods.parseTime(addAt);
    }

    public String getTipsChar() {
        return CommonMethods.parsePriceChar(getTip());
    }

    @Bindable
    public String getAmountChar() {
        return CommonMethods.parsePriceChar(realCharge);
    }

    public String getStartFarChar() {
        return CommonMethods.parsePriceChar(startFare);
    }

    /**
     * Part of the total beyond start fare and tip: a total of 20 with a start fare of 8 and a tip
     * of 3 gives 9.
     */
    @Bindable
    public String getBeyondPriceChar() {
        return CommonMethods.parsePriceChar(realCharge - startFare - tip);
    }


    @Bindable
    public double getRealCharge() {
        return realCharge;
    }

    public void setRealCharge(double realCharge) {
        this.realCharge = realCharge;
        notifyPropertyChanged(3);
        notifyPropertyChanged(43);
        notifyPropertyChanged(8);
    }

    /**
     * Zero means no fees yet, and setTip then leaves the total alone.
     */
    private double mileageFees;


    public Double getMileageFees() {
        return mileageFees;
    }

    /**
     * Computes the total from the current tip and the new fees before storing them, so fees of 10
     * with a tip of 2 set realCharge to 12.
     */
    @Bindable
    public void setMileageFees(double mileageFees) {
        setRealCharge(this.tip + mileageFees);
        this.mileageFees = mileageFees;
    }

    /**
     * Freight must be non-null; distance and mileage fees come from it, and setting the fees
     * recomputes realCharge from the current tip.
     */
    public void setFreight(RoutePlanModelV2.Freight freight) {
        this.freight = freight;
        setDistance(freight.distance);
        setMileageFees(freight.realPayFreight);
        setDistance(freight.distance);
        notifyPropertyChanged(43);
    }

    public RoutePlanModelV2.Freight getFreight() {
        return freight;
    }

    /**
     * Maps five statuses to localized strings from the application's resources. Other statuses
     * give an empty string, and a null status throws NullPointerException at the switch.
     */
    public String getStatusText(){
        String text="";
        switch (status) {
            case S_U_WAITRECEIVE:
                text = BDTApplication.getInstance().getResources().getString(R.string.errands_text_status_wait_receive);
                break;
            case S_U_RECEIVE:
                text = BDTApplication.getInstance().getResources().getString(R.string.errands_text_status_u_receive);
                break;
            case S_U_GETGOODS:
                text = BDTApplication.getInstance().getResources().getString(R.string.errands_text_status_u_get_goods);
                break;
            case S_CANCLE:
                text = BDTApplication.getInstance().getResources().getString(R.string.errands_text_status_cancel);
                break;
            case S_COMPLETE:
                text = BDTApplication.getInstance().getResources().getString(R.string.errands_text_status_completed);
                break;

        }
        return text;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields below, in the Parcel constructor's read order; split, productType,
     * freight, mileageFees and the fare fields are not written and come back with their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(dueCharge);
        dest.writeDouble(realCharge);
        dest.writeDouble(rate);
        dest.writeDouble(tip);
        // Ordinal with -1 for null, matched in the constructor.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeString(appointmentAt);
        dest.writeLong(appointmentStamp);
        dest.writeString(code);
        dest.writeString(remark);
        dest.writeSerializable(sendAddress);
        dest.writeSerializable(receiveAddress);
        // Written as a Parcelable and read back with PayTypeModelV2's class loader.
        dest.writeParcelable(payType, flags);
        dest.writeLong(addAt);
        dest.writeLong(actualAt);
        dest.writeLong(cancelAt);
        dest.writeDouble(distance);
        dest.writeByte((byte) (isComment ? 1 : 0));
    }

    /**
     * Reads in exactly the writeToParcel order, so a change to one side must be mirrored in the
     * other.
     */
    protected OrderModel(Parcel in) {
        id = in.readString();
        dueCharge = in.readDouble();
        realCharge = in.readDouble();
        rate = in.readDouble();
        tip = in.readDouble();
        int tmpStatus = in.readInt();
        status = tmpStatus == -1 ? null : Constant.OrderStatusV2.values()[tmpStatus];
        appointmentAt = in.readString();
        appointmentStamp = in.readLong();
        code = in.readString();
        remark = in.readString();
        sendAddress = (AddressModelV2) in.readSerializable();
        receiveAddress = (AddressModelV2) in.readSerializable();
        payType = in.readParcelable(PayTypeModelV2.class.getClassLoader());
        addAt = in.readLong();
        actualAt = in.readLong();
        cancelAt = in.readLong();
        distance = in.readDouble();
        isComment = in.readByte() != 0;
    }
}
