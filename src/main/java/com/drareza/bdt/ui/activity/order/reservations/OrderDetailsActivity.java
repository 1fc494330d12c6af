/*
 * Shows one booking order in detail: it first renders the order passed in the launching intent,
 * then replaces it with a fresh copy fetched by id and renders it again. bindView is the single
 * rendering path; it copies the dishes into the adapter's list, picks the discount text, and sets
 * which bottom buttons are visible from the order status and comment status. The activity also
 * listens for order events on the shared CCObservable bus, where countdown ticks from the
 * OrderCountDownTimer singleton update the payment deadline and can turn an unpaid order into a
 * cancelled one. The click listener routes the bound buttons to pay, track, cancel and evaluate
 * actions.
 */
package com.drareza.bdt.ui.activity.order.reservations;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityReservationsOrderDetailsBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.SpecValueModel;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.ui.view.takeout.TrackDialogView;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.drareza.bdt.model.Constant.CommentStatusV2.CS_ANON;
import static com.drareza.bdt.model.Constant.CommentStatusV2.CS_NOT;
import static com.drareza.bdt.model.Constant.OrderStatusV2.S_CANCLE;
import static com.drareza.bdt.model.Constant.OrderStatusV2.S_WAITPAY;
import static com.drareza.bdt.utils.CommonMethods.loadProgressive;
import static com.drareza.bdt.utils.CommonMethods.parsePriceChar;
import static com.drareza.bdt.utils.CommonMethods.toMinutes;

public class OrderDetailsActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * Generated data binding for the layout. It is assigned in onCreate before init runs, and
     * every other method reads views through it.
     */
    ActivityReservationsOrderDetailsBinding mBinding;

    private CommonRecyclerAdapter<FoodModel> mAdapter;

    /**
     * Backing list owned by mAdapter. bindView refills it in place instead of replacing it, so the
     * adapter keeps seeing the same list object.
     */
    private List<FoodModel> mDishes;

    /**
     * Current order. It starts as the parcelable from the intent and is replaced by the server
     * copy in getOrderDetails; update also changes its fields directly.
     */
    private OrderModel mOrderModel;

    /**
     * Built once in init with the intent's order, while show passes whatever mOrderModel is at tap
     * time.
     */
    private TrackDialogView mTrackDialog;
    /**
     * Shared by every clickable view through mBinding.setClick; the layout decides which view ids
     * reach it, and ids without a case are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.text_pay:
                    PayActivity.startPayActivity(OrderDetailsActivity.this,mOrderModel);
                    break;
                case R.id.linear_order_status:
                    mTrackDialog.show(mOrderModel);
                    break;
                case R.id.text_cancel:
                    new CustomDialog.Builder(OrderDetailsActivity.this)
                            .setMessage(R.string.order_cancel_hint)
                            .setPositiveButton(R.string.btn_ok, (dialog1, which) -> {
                                // Cancels only after the user confirms in the dialog; what the
                                // cancel call does and reports is left to OrderModel.
                                OrderModel.cancel(mOrderModel,null);
                                dialog1.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog12, which) -> {
                                dialog12.dismiss();
                            }).create().show();
                    break;
                case R.id.text_evaluate:
                    // Passes the store's logo, name and id with the order id, so mOrderModel.store
                    // is read here without a null check, unlike the logo loading in bindView.
                    OrderEvaluateActivity.startOrderEvaluateActivity(OrderDetailsActivity.this, Constant.OrderType.TYPE_DEFAULT,mOrderModel.id, mOrderModel.store.logo, mOrderModel.store.name, mOrderModel.store.id);
                    break;
            }
        }
    };

    /**
     * Sends the order as a parcelable under the key "model"; init reads it back with the same key.
     */
    public static void start(Activity activity, OrderModel model) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailsActivity.class);
        intent.putExtra("model", model);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reservations_order_details);
        // Subscribes to four event categories. update handles orderCancel, orderEvaluation and
        // timerCountDown, and onDestroy removes the subscription.
        CCObservable.newInstance().registerObserver(this,"orderEvaluation","orderCancel","orderStatusChanged","timerCountDown");
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.order_details_title);
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Requires the launching intent to carry extras with a "model" parcelable, as start
        // provides; without them getExtras() returns null and this line throws.
        mOrderModel = getIntent().getExtras().getParcelable("model");
        mBinding.setModel(mOrderModel);
        mBinding.setClick(mOnClickListener);
        mDishes = new ArrayList<>();
        // The adapter must exist before bindView runs below, because bindView calls
        // notifyDataSetChanged on it.
        mAdapter = new CommonRecyclerAdapter<FoodModel>(mDishes, this, R.layout.item_food_submit_order) {
            @Override
            public void convert(RecyclerViewHolder holder, FoodModel model, int position) {
                holder.setText(R.id.item_fresh_order_text_foods_name_01, model.name)
                        .setText(R.id.item_fresh_order_text_foods_count_01, model.count + "")
                        .setText(R.id.item_fresh_order_text_foods_price_01, parsePriceChar(model.priceForNZ));
                String specValues = "";
                // Sets a missing type to NORMAL_DISH so the switch never gets null, since
                // switching on a null enum throws NullPointerException. The change stays in the
                // model object.
                model.type = model.type == null ? FoodModel.ItemType.NORMAL_DISH : model.type;
                switch (model.type){
                    case NORMAL_DISH:
                        holder.setText(R.id.text_sku_name,"");
                        break;
                    // Joins the spec names with a trailing slash and then trims the last
                    // character, so specs "Large" and "Spicy" give "Large/Spicy". An empty or
                    // missing spec list gives an empty label.
                    case DISH_SKU:
                        if(model.specValues!=null&&model.specValues.size()>0){
                            for (SpecValueModel spec : model.specValues) {
                                specValues += spec.name + "/";
                            }
                        }
                        holder.setText(R.id.text_sku_name, specValues.length() == 0 ? "" : specValues.substring(0, specValues.length() - 1));
                        break;
                }

            }
        };
        mBinding.recyclerFoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerFoods.setAdapter(mAdapter);
        // Order matters here: views and adapter are set up, then the intent's order is rendered at
        // once, and only then is the fresh copy requested.
        mTrackDialog = new TrackDialogView(this,mOrderModel);
        bindView();
        getOrderDetails();
    }

    /**
     * Renders mOrderModel. It runs after init, after a successful fetch, and on cancel or
     * countdown events, so it must work again on a screen that is already filled.
     */
    private void bindView() {
        mBinding.setModel(mOrderModel);
        if (mOrderModel != null && mOrderModel.dishes != null) {
            mDishes.clear();
            mDishes.addAll(mOrderModel.dishes);
            // Puts dishes that have spec values before dishes without them. Collections.sort is
            // stable, so dishes in the same group keep their server order: [A(no specs), B(specs),
            // C(no specs)] becomes [B, A, C].
            Collections.sort(mDishes,(m1,m2)->{
                int i = 0;
                if (m1.specValues != null && m2.specValues != null) {
                    i = 0;
                } else if (m1.specValues != null && m2.specValues == null) {
                    i = -1;
                } else if (m1.specValues == null && m2.specValues != null) {
                    i = 1;
                } else if (m1.specValues != null || m2.specValues != null) {
                    i = 1;
                }
                return i;
            });
        }
        mAdapter.notifyDataSetChanged();
        mBinding.linearDiscount.setVisibility(mOrderModel.hasDiscount()?View.VISIBLE:View.GONE);
        // The three discount checks run in this order and each one overwrites the same two views,
        // so when several apply, a discount code wins over a rate discount, which wins over an
        // over-and-reduce discount.
        if(mOrderModel.overToReduce!=null){
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce,mOrderModel.overToReduce.overMoney,mOrderModel.overToReduce.reduceMoney));
            mBinding.textDiscountAmount.setText("-"+parsePriceChar(mOrderModel.discountAmount));
        }
        if(mOrderModel.overToDiscount!=null){
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
            mBinding.textDiscountAmount.setText("-"+parsePriceChar(mOrderModel.discountAmount));

        }
        if(!TextUtils.isEmpty(mOrderModel.discountCode)){
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_discount_code_rate,mOrderModel.getDiscountRateString()));
            // The discount-code amount is shown without the leading minus sign the other two
            // branches add.
            mBinding.textDiscountAmount.setText(parsePriceChar(mOrderModel.discountMoney));

        }
        // Uses an empty string when the store or its logo is missing.
        loadProgressive(mBinding.imageStoreLogo,mOrderModel.store!=null&&mOrderModel.store.logo!=null?mOrderModel.store.logo:"");
        if(mOrderModel.status!=null){
            // Once the order is no longer waiting for payment, its countdown entry is dropped from
            // the shared timer so later ticks stop tracking it.
            if(!S_WAITPAY.equals(mOrderModel.status)){
                OrderCountDownTimer.getInstance().remove(mOrderModel.id);
            }
            switch (mOrderModel.status){
                case S_CANCLE:
                    mBinding.linearBottom.setVisibility(View.GONE);
                    mBinding.textOrderStatus.setText(mOrderModel.getStatusText());
                    break;
                case S_WAITPAY:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.VISIBLE);
                    mBinding.textCancel.setVisibility(View.VISIBLE);
                    // Shows the remaining payment time, which toMinutes builds from the shared
                    // timer's value for this order id.
                    mBinding.textOrderStatus.setText(getResources().getString(R.string.order_pay,toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
                    break;
                // Both statuses hide the whole bottom bar and also hide the pay and cancel
                // buttons.
                case S_U_WAITRECEIVE:
                case S_U_RECEIVE:
                    mBinding.linearBottom.setVisibility(View.GONE);
                    mBinding.textPay.setVisibility(View.GONE);
                    mBinding.textCancel.setVisibility(View.GONE);
                    break;
                // In this status cancelling is still offered, but paying is not.
                case S_WAITRECEIVE:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.GONE);
                    mBinding.textCancel.setVisibility(View.VISIBLE);
                    break;
                // A completed order shows only the evaluate button, and only while its comment
                // status is CS_NOT; once it is evaluated the bar is hidden.
                case S_COMPLETE:
                    if(CS_NOT.equals(mOrderModel.commentStatus)){
                        mBinding.linearBottom.setVisibility(View.VISIBLE);
                        mBinding.textPay.setVisibility(View.GONE);
                        mBinding.textCancel.setVisibility(View.GONE);
                        mBinding.textEvaluate.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.linearBottom.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Fetches the order by the current id on the IO scheduler and handles the result on the main
     * thread. The subscription goes to addSubscribe, which the base activity manages.
     */
    private void getOrderDetails(){
        addSubscribe(APIServiceV2.createBookingService().details(mOrderModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<OrderModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<OrderModel> result) {
                        // Only code 200 replaces the order and re-renders; any other code keeps
                        // the current order and shows the server message as a toast.
                        if(result.getCode() == 200){
                            mOrderModel = result.getData();
                            mBinding.setModel(mOrderModel);
                            bindView();
                        }else{
                            T.showShort(OrderDetailsActivity.this,result.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category){
            case "orderCancel":
                bindView();
                break;
            case "orderEvaluation":
                // Marks the order as commented at once, then fetches the server copy, which
                // replaces this local change.
                mOrderModel.commentStatus = CS_ANON;
                getOrderDetails();//更新评论状态
                break;
            case "timerCountDown":
                // Countdown ticks matter only while the order is unpaid. When the timer for this
                // id reaches zero or less, the order is marked cancelled locally, other observers
                // are told through orderCancel, and the screen is redrawn; otherwise only the
                // status text is updated.
                if(S_WAITPAY.equals(mOrderModel.status)){
                    if(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id)<=0){
                        mOrderModel.status = S_CANCLE;
                        CCObservable.newInstance().notifyObserver("orderCancel",mOrderModel);
                        bindView();
                    }else{
                        mBinding.textOrderStatus.setText(getResources().getString(R.string.order_wait_pay) + getResources().getString(R.string.order_pay_interval_suffix, toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops calling update after the activity is gone.
        CCObservable.newInstance().unRegisterObserver(this);
    }
}
