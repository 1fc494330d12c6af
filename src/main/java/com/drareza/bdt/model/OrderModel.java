/*
 * Represents a shop order and prepares its values both for display and for transfer between
 * Android components. Money fields are floats shown with the pattern "#0.00" and a "$" prefix.
 * Date fields hold seconds and are multiplied by 1000 before formatting. For Parcelable,
 * writeToParcel writes the fields in one fixed sequence and the Parcel constructor reads them back
 * in exactly that sequence. Enums travel as ordinals, while address, goods and coupon are written
 * as Serializable, list and Parcelable.
 */
package com.drareza.bdt.model;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderModel implements Parcelable {



    public String id;
    public String number;
    public Constant.OrderStatus status;
    public int goodsNumber;
    public float goodsAmount;
    public float orderAmount;
    public float freight;
    public long orderDate;
    public long payDate;
    public long cancelTime;
    public long orderDeliveryTime;
    public long orderReceiveTime;
    public String remarks;
    public AddressModel address;
    public List<GoodsModel> goods;
    public String logisticsNumber;
    public Coupon coupon;
    /**
     * New orders default to TYPE_COD until a pay type is assigned. An order rebuilt from a parcel
     * that stored a null pay type gets null, not this default.
     */
    public Constant.PayType payType = Constant.PayType.TYPE_COD;

    public String getCNPrice() {
        // Uses the default locale's symbols. So 12.5 gives "$12.50" in most locales, but "$12,50"
        // where the comma is the decimal separator. There is no grouping, so 1234.5 gives
        // "$1234.50".
        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";
        df.applyPattern(style);
        String s = "$" + df.format(orderAmount);
        return s;
    }

    /**
     * Bolds the integer part and draws decimals at 80% size; splits at the locale's decimal
     * separator, which "#0.00" always produces.
     */
    public CharSequence getPriceChar() {


        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";
        df.applyPattern(style);
        String s = "$" + df.format(orderAmount);
        SpannableString sp = new SpannableString(s);
        int dot = s.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(0.8f), dot, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    public String getOrderDate() {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            // orderDate holds seconds, so a value of 1000 becomes 1,000,000 ms. Any formatting
            // failure is printed and leaves the result as an empty string.
            Date date = new Date(orderDate * 1000);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getSendDate() {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            // Same seconds-to-milliseconds conversion and fallback as getOrderDate, applied to
            // orderDeliveryTime.
            Date date = new Date(orderDeliveryTime * 1000);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getReceiveTime() {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            // Same seconds-to-milliseconds conversion and fallback, applied to orderReceiveTime.
            Date date = new Date(orderReceiveTime * 1000);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public OrderModel() {
    }

    public String getFreight() {
        // Same "#0.00" formatting, "$" prefix and locale behaviour as getCNPrice, applied to
        // freight.
        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";
        df.applyPattern(style);
        String s = "$" + df.format(freight);
        return s;
    }

    public String getOrderGoodsAmount() {
        // Derives the goods total as orderAmount minus freight; for example, 25.0 minus 5.0 gives
        // "$20.00". The local variable shadows the goodsAmount field, which is not read here.
        float goodsAmount = orderAmount - freight;
        DecimalFormat df = new DecimalFormat();
        String style = "#0.00";
        df.applyPattern(style);
        String s = "$" + df.format(goodsAmount);
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must mirror every write here in the same order and type. Adding,
        // removing or reordering a write on one side only makes every later field read wrongly.
        dest.writeString(this.id);
        dest.writeString(this.number);
        // Enums are written as ordinals, with -1 for null. Reordering the OrderStatus or PayType
        // constants therefore changes what a stored parcel decodes to.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.goodsNumber);
        dest.writeFloat(this.goodsAmount);
        dest.writeFloat(this.orderAmount);
        dest.writeFloat(this.freight);
        dest.writeLong(this.orderDate);
        dest.writeLong(this.payDate);
        dest.writeLong(this.cancelTime);
        dest.writeLong(this.orderDeliveryTime);
        dest.writeLong(this.orderReceiveTime);
        dest.writeInt(this.payType == null ? -1 : this.payType.ordinal());
        dest.writeString(this.remarks);
        // address travels as a Serializable. goods goes through writeList, which stores each
        // GoodsModel as a Serializable. coupon goes through writeParcelable.
        dest.writeSerializable(this.address);
        dest.writeList(this.goods);
        dest.writeString(this.logisticsNumber);
        dest.writeParcelable(this.coupon, flags);
    }

    protected OrderModel(Parcel in) {
        // This default is overwritten a few reads later by the stored pay type, so a parcel
        // written with a null payType yields null here.
        this.payType = Constant.PayType.TYPE_COD;

        this.id = in.readString();
        this.number = in.readString();
        int tmpStatus = in.readInt();
        // Maps the stored ordinal back through values(), and -1 restores null.
        this.status = tmpStatus == -1 ? null : Constant.OrderStatus.values()[tmpStatus];
        this.goodsNumber = in.readInt();
        this.goodsAmount = in.readFloat();
        this.orderAmount = in.readFloat();
        this.freight = in.readFloat();
        this.orderDate = in.readLong();
        this.payDate = in.readLong();
        this.cancelTime = in.readLong();
        this.orderDeliveryTime = in.readLong();
        this.orderReceiveTime = in.readLong();
        int tmpPayType = in.readInt();
        this.payType = tmpPayType == -1 ? null : Constant.PayType.values()[tmpPayType];
        this.remarks = in.readString();
        this.address = (AddressModel) in.readSerializable();
        // readList appends into an existing list, so a fresh ArrayList is needed first.
        // GoodsModel's class loader is passed in to resolve the stored elements.
        this.goods = new ArrayList<GoodsModel>();
        in.readList(this.goods, GoodsModel.class.getClassLoader());
        this.logisticsNumber = in.readString();
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild an order and newArray
     * to build typed arrays.
     */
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
