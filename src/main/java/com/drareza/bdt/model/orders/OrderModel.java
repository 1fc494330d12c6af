/*
 * Adds a table number, a party size and an eat-in time to the shared order data, makes the order
 * Parcelable, and offers two static network actions. cancel sends a cancel request for the order's
 * id. By default it marks the order cancelled, broadcasts an orderCancel event, shows a toast and
 * drops the order's countdown timer. rebuy asks the server for the order's foods again, sets their
 * counts, loads them into the takeout cart for the order's store and opens that store's page.
 */
package com.drareza.bdt.model.orders;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;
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

    public String tableNum;
    public String peopleNum;
    public long eatinOverTime;

    /**
     * Builds an order that carries only its id, which is all that cancel sends to the server.
     */
    public OrderModel(String id) {
        this.id = id;
    }

    /**
     * Reads in the same order that writeToParcel writes: the superclass fields first, then
     * tableNum, peopleNum and eatinOverTime; any other order would shift every value after it.
     */
    protected OrderModel(Parcel in) {
        super(in);
        tableNum = in.readString();
        peopleNum = in.readString();
        eatinOverTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written before this class's own three, because the Parcel
        // constructor calls super(in) first.
        super.writeToParcel(dest,flags);
        dest.writeString(tableNum);
        dest.writeString(peopleNum);
        dest.writeLong(eatinOverTime);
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
     * A non-null observer from the caller replaces the default handling entirely, so that caller
     * must update the status, notify observers and stop the timer itself if it needs those
     * effects.
     */
    public static void cancel(final OrderModel model, Observer<HttpResult> observer) {
        if (observer == null) {
            observer = new Subscriber<HttpResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    L.e("OrderModel", e.getMessage());
                }

                @Override
                public void onNext(HttpResult httpResult) {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the order's status as it was.
                    if (httpResult.getCode() == 200) {
                        model.status = Constant.OrderStatusV2.S_CANCLE;
                        // Observers registered under the orderCancel key receive this same model,
                        // with its status already updated.
                        CCObservable.newInstance().notifyObserver("orderCancel",model);
                        // The toast is attached to the first activity held by AppManager, because
                        // the default observer has no activity of its own.
                        T.showSuccess(AppManager.newInstance().firstActivity(),R.string.mine_cancel_order_succeed);
                        OrderCountDownTimer.getInstance().remove(model.id);
                    } else {
                        T.showError(AppManager.newInstance().firstActivity(),httpResult.getMsg());
                    }
                }
            };
        }
        // The request runs on an IO thread, while the observer, which changes the model and shows
        // toasts, runs on the main thread.
        APIServiceV2.createBookingService().cancel(model.id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void rebuy(final Activity activity, final CateOrderModel model){
        // The order type is always sent as MEAL, and on success the store page opens as a dish
        // order with the last flag set to true.
        APIServiceV2.createTakeOutServiceV2().onceMore(model.id,"MEAL").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<FoodModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<FoodModel>> result) {
                        // On any code other than 200 nothing is added to the cart and the store
                        // page is not opened.
                        if(result.getCode()==200){
                            List<FoodModel> list = result.getData();
                            for(FoodModel foodModel : list){
                                // Each returned count is lowered by one before use, as the
                                // cart's add puts one back: a food returned with count 3 goes
                                // into the cart as 3.
                                foodModel.count--;
                                foodModel.buyNumber = foodModel.count;
                                if(foodModel.hasSku){
                                    // For foods with SKUs only the first SKU is cached, and it
                                    // gets the same count, so the cart treats the food as that
                                    // single variant.
                                    foodModel.cachedSKU = foodModel.skuList.get(0);
                                    foodModel.cachedSKU.count = foodModel.count;
                                }
                            }
                            // The cart entries are keyed by the order's store id, and the same
                            // store object is passed to the merchant page, so both refer to one
                            // shop.
                            TakeOutBuyCarManager.getInstance().addAll(model.store.id,list);
                            MerchantDetailsActivity.startMerchantDetailsActivity(activity,model.store, Constant.OrderTypeV2.T_DISH,true);
                        }else{
                            T.showError(activity,result.getMsg());
                        }
                    }
                });
    }

}
