/*
 * Represents one purchase order with its money amounts, status, address, shop and SKUs. It is
 * parsed from JSON, bound to layouts through BaseObservable and passed between screens as a
 * Parcelable. Enum fields are parcelled by ordinal, with -1 for null, and the Parcel constructor
 * must read every field in the order writeToParcel writes it. Getters turn amounts, time, status
 * and item count into display strings. Static helpers cancel, complete, list, load and track
 * orders through the purchasing service, running requests on the IO scheduler and returning
 * results on the main thread.
 */
package com.drareza.bdt.model.purchasing;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.model.HttpResult;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModel extends BaseObservable implements Parcelable {

    /**
     * id : 123432
     * dueFee : 0
     * realFee : 0
     * discountAmount : 0
     * dueCharge : 100
     * realCharge : 100
     * rate : 1
     * status : 1
     * totalCount : 0
     * commentStatus : 0
     * addAt : 1504684069904
     * actualAt : 0
     * addressVer : 1
     */

    public String id;
    public double dueFee;
    public double realFee;
    public double discountAmount;
    public double dueCharge;
    public double realCharge;
    public double rate;
    public Constant.PurchaseOrderStatus status;
    public int totalCount;
    public Constant.CommentStatusV2 commentStatus;
    public long addAt;
    public long actualAt;

    public DictModel payType;
    public String shopId;
    public String addressId;
    public int addressVer;

    public AddressModelV2 address;

    /**
     * Gson fills this field from a JSON key named either shop or store.
     */
    @SerializedName(alternate = "store", value = "shop")
    public StoreModel shop;
          /**
           * count, isRefund and statusDesc are parcelled after the other fields.
           */
          public int count;


    public boolean isRefund;

    public String statusDesc;

    /**
     * 备注
     */
    public String remark;

    /**
     * 配送人id
     */
    public String deliverId;


    /**
     * 预约配送时间
     */
    public String appointmentAt;
    /**
     * 预约配送时间戳
     */
    public Long appointmentStamp;


    /**
     * sku列表
     */
    public List<SKUModel> skus;

    /**
     * 系统时间
     */
    public long yxTime;

    public Constant.PurchasingOrderType type;


    /**
     * Android uses this to rebuild orders from a parcel and to allocate typed arrays.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };


    public OrderModel() {
    }

    /**
     * Creates an order holding only its id; every other field keeps its default.
     */
    public OrderModel(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor; a
        // new field must be added at the same point on both sides.
        dest.writeString(this.id);
        dest.writeDouble(this.dueFee);
        dest.writeDouble(this.realFee);
        dest.writeDouble(this.discountAmount);
        dest.writeDouble(this.dueCharge);
        dest.writeDouble(this.realCharge);
        dest.writeDouble(this.rate);
        // Stores the enum ordinal, or -1 when status is null. The reader indexes values() with
        // this number, so the constant order of PurchaseOrderStatus decides the mapping.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.totalCount);
        dest.writeInt(this.commentStatus == null ? -1 : this.commentStatus.ordinal());
        dest.writeLong(this.addAt);
        dest.writeLong(this.actualAt);
        dest.writeParcelable(this.payType, flags);
        dest.writeString(this.shopId);
        dest.writeString(this.addressId);
        dest.writeInt(this.addressVer);
        // address goes through Java serialization, which matches the readSerializable cast in the
        // constructor.
        dest.writeSerializable(this.address);
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.deliverId);
        dest.writeString(this.appointmentAt);
        // writeValue keeps the boxed Long nullable; the reader gets back either null or a Long.
        dest.writeValue(this.appointmentStamp);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeTypedList(this.skus);
        dest.writeString(this.remark);
        dest.writeLong(this.yxTime);
        dest.writeInt(this.count);
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusDesc);
    }

    protected OrderModel(Parcel in) {
        this.id = in.readString();
        this.dueFee = in.readDouble();
        this.realFee = in.readDouble();
        this.discountAmount = in.readDouble();
        this.dueCharge = in.readDouble();
        this.realCharge = in.readDouble();
        this.rate = in.readDouble();
        int tmpStatus = in.readInt();
        // Reverses the ordinal encoding: -1 gives null, and any other n selects values()[n], so 2
        // gives the third PurchaseOrderStatus constant.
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
        this.appointmentStamp = (Long) in.readValue(Long.class.getClassLoader());
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Constant.PurchasingOrderType.values()[tmpType];
        this.skus = in.createTypedArrayList(SKUModel.CREATOR);
        this.remark = in.readString();
        this.yxTime = in.readLong();
        this.count = in.readInt();
        this.isRefund = in.readByte() != 0;
        this.statusDesc = in.readString();
    }

    /**
     * Builds the localized status label from string resources. status must not be null, since
     * switching on a null enum throws NullPointerException; statuses not listed return an empty
     * string.
     */
    public String getStatusText() {
        String statusText = "";
        switch (status) {
            case S_WAITPAY:
                statusText = BDTApplication.getAppContext().getResources().getString(R.string.order_wait_pay);
                break;
            case S_WAIT_DELIVERY:
                statusText = BDTApplication.getAppContext().getResources().getString(R.string.order_processing);
                break;
            case S_DELIVERY:
                statusText = BDTApplication.getAppContext().getResources().getString(R.string.order_delivery);
                break;
            case S_COMPLETE:

                // A completed order whose commentStatus is CS_NOT shows the comment prompt; any
                // other comment status shows the completed label.
                statusText = commentStatus == Constant.CommentStatusV2.CS_NOT ?
                        BDTApplication.getAppContext().getResources().getString(R.string.order_comment_v2) :
                        BDTApplication.getAppContext().getResources().getString(R.string.order_complete);
                break;
            case S_CANCLE:
                // A cancelled order with isRefund set shows the refunded label instead of the
                // cancelled one.
                statusText = isRefund ? BDTApplication.getAppContext().getResources().getString(R.string.order_refunded) : BDTApplication.getAppContext().getResources().getString(R.string.order_cancle);
                break;
            case S_WAIT_PROCESS:
                statusText = BDTApplication.getAppContext().getResources().getString(R.string.order_pending);
                break;

        }
        return statusText;
    }

    /**
     * Prefixes "$" to the value formatted by CommonMethods.parsePrice; getRealFee follows the same
     * pattern.
     */
    public String getRealCharge() {

        return "$" + CommonMethods.parsePrice(realCharge);
    }

    public String getRealFee() {
        return "$" + CommonMethods.parsePrice(realFee);
    }

    /**
     * Derives the goods total as realCharge minus realFee: with realCharge 100 and realFee 10 it
     * formats 90.
     */
    public String getGoodsAmuount() {
        return "$" + CommonMethods.parsePrice(realCharge - realFee);
    }

    public String getAddAt() {
        return CommonMethods.parseTime(addAt);
    }


    public String getCount() {
        // In Chinese the count is wrapped as 共N件, for example 共3件. Otherwise only counts above one
        // take the plural, so 1 and 0 both read "item" and 3 reads "3 items".
        return BDTApplication.getInstance().isZH() ? "共" + count + "件" : count > 1 ? count + " items" : count + " item";
    }

    /**
     * 取消订单
     *
     * @param id
     * @param object
     */
    public static Subscription cancel(String id, Object object, Subscriber<HttpResult> subscriber) {
        // Passes the id and the caller's request object to the cancel endpoint; the returned
        // Subscription lets the caller unsubscribe before the result arrives.
        return APIServiceV2.createPurchasingService().nzcnOrderCancel(id, object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 完成订单 ,确认收货
     *
     * @param orderId
     * @param object
     */
    public static Subscription complete(String orderId, Object object, Subscriber<HttpResult> subscriber) {

        // Confirms receipt through the complete endpoint, with the same threading as cancel.
        return APIServiceV2.createPurchasingService().nzcnOrderComplete(orderId, object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取订单列表
     *
     * @param start
     * @param limit
     */
    public static Subscription orderList(int start, int limit, Subscriber<HttpResult<List<OrderModel>>> subscriber) {
        // Always sends the literal "desc" as the first argument, and passes start and limit
        // through for paging.
        return APIServiceV2.createPurchasingService().nzcnOrderList("desc", start, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    public static Subscription orderDetail(String orderId, Subscriber<HttpResult<OrderModel>> subscriber) {

        // Loads one order by id; the result arrives on the main thread.
        return APIServiceV2.createPurchasingService().nzcnOrderDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static Subscription orderExpress(String orderId, Subscriber<HttpResult<OrderExpressModel>> subscriber) {
        // Fetches courier and tracking data for the order as an OrderExpressModel.
        return APIServiceV2.createPurchasingService().nzcnOrderExpress(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


}
