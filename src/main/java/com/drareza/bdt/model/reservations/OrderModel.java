/*
 * Adds reservation details (party size, booker, appointment time, room flag) to the shared order
 * model and sends them through a Parcel after the superclass's own fields. Two static helpers act
 * on an order through the booking and takeout services, each running the request on an IO thread
 * and handling the reply on the main thread. cancel marks the order cancelled, stops its countdown
 * and tells registered observers. rebuy loads the dishes of a past order into the cart for that
 * store and then opens the store screen.
 */
package com.drareza.bdt.model.reservations;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.v2.CateOrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModel extends CateOrderModel implements Parcelable {
    public long eatinOverTime;
    public String peopleNum;
    public String bookingName;
    public String bookingPhone;
    public Constant.SexType sex;
    public String appointmentAt;
    public long appointmentStamp;
    public boolean isRoom;

    /**
     * Only id is set, so every other field keeps its Java default (null, 0 or false) until
     * assigned.
     */
    public OrderModel(String id) {
        this.id = id;
    }

    /**
     * Reads after super(in) has taken the base fields, so the order here must match writeToParcel
     * exactly: long, four strings, long, then one byte for isRoom.
     */
    protected OrderModel(Parcel in) {
        super(in);
        eatinOverTime = in.readLong();
        peopleNum = in.readString();
        bookingName = in.readString();
        bookingPhone = in.readString();
        appointmentAt = in.readString();
        appointmentStamp = in.readLong();
        isRoom = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(eatinOverTime);
        dest.writeString(peopleNum);
        dest.writeString(bookingName);
        dest.writeString(bookingPhone);
        dest.writeString(appointmentAt);
        dest.writeLong(appointmentStamp);
        // isRoom travels as 1 or 0, and the reading constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isRoom ? 1 : 0));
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
     * A non-null observer replaces the default one entirely, so the status change, timer removal,
     * notification and toast happen only when the caller passes null.
     */
    public static void cancel(final OrderModel model, Observer<HttpResult> observer) {
        if (null == observer) {
            observer = new Subscriber<HttpResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(HttpResult result) {
                    // Only code 200 counts as success; any other code shows the server's message
                    // on the first activity held by AppManager.
                    if (result.getCode() == 200) {
                        model.status = Constant.OrderStatusV2.S_CANCLE;
                        OrderCountDownTimer.getInstance().remove(model.id);
                        // Observers registered under the key "orderCancel" receive the model with
                        // its status already set to cancelled.
                        CCObservable.newInstance().notifyObserver("orderCancel", model);
                        OrderCountDownTimer.getInstance().remove(model.id);
                        T.showSuccess(AppManager.newInstance().firstActivity(), R.string.mine_cancel_order_succeed);
                    } else {
                        T.showError(AppManager.newInstance().firstActivity(), result.getMsg());
                    }
                }
            };
        }
        // Results are delivered on the main thread, which the toasts and model updates in onNext
        // depend on.
        APIServiceV2.createBookingService().cancel(model.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The request always asks onceMore for the order's dishes with the type "MEAL", whatever kind
     * of order the model holds.
     */
    public static void rebuy(final Activity activity, final CateOrderModel model) {
        com.drareza.bdt.api.v2.APIServiceV2.createTakeOutServiceV2().onceMore(model.id, "MEAL").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<FoodModel>>>() {
                    // Completion and errors are ignored, so a failed request leaves the cart
                    // unchanged and shows nothing.
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<FoodModel>> result) {
                        if (result.getCode() == 200) {
                            List<FoodModel> list = result.getData();
                            for (FoodModel foodModel : list) {
                                // Each count is lowered by one before it is copied to buyNumber
                                // and the SKU, as the cart's add puts one back: a dish that
                                // arrives with count 3 goes into the cart as 3.
                                foodModel.count--;
                                foodModel.buyNumber = foodModel.count;
                                if (foodModel.hasSku) {
                                    // For a dish with SKUs, the first entry of skuList becomes the
                                    // cached SKU and takes the same lowered count.
                                    foodModel.cachedSKU = foodModel.skuList.get(0);
                                    foodModel.cachedSKU.count = foodModel.count;
                                }
                            }
                            // The cart is filled under the store's id before the store screen
                            // opens, so the screen shows those dishes already in the cart.
                            TakeOutBuyCarManager.getInstance().addAll(model.store.id, list);
                            MerchantDetailsActivity.startMerchantDetailsActivity(activity, model.store, Constant.OrderTypeV2.T_BOOKING, true);
                        } else {
                            T.showError(activity, result.getMsg());
                        }
                    }
                });
    }
}
