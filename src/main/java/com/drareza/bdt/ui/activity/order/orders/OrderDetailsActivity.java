/*
 * Shows one order's details. The order passed in at launch is bound at once and then replaced by a
 * fresh copy fetched from the server, and bindView redraws the dishes, discount line, status text
 * and bottom action buttons from whichever model is current. The activity also listens on the
 * shared CCObservable for cancel, evaluation and timer events, so the status can change while the
 * screen is open. Unpaid orders show a live countdown read from the OrderCountDownTimer singleton.
 * When that countdown reaches zero, the order is marked cancelled locally and the cancellation is
 * broadcast to the other observers.
 */
package com.drareza.bdt.ui.activity.order.orders;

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
import com.drareza.bdt.databinding.ActivityOrdersOrderDetailsBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.SpecValueModel;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.ui.view.takeout.TrackDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsActivity extends BaseFragmentActivity implements CCObserver{
    ActivityOrdersOrderDetailsBinding mBinding;

    /**
     * The order travels as a Parcelable extra under the key "model", which init reads back with
     * the same key, so this screen expects to be launched with that extra present.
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
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_orders_order_details);
        // Registering before init lets events posted while the first details request is in flight
        // reach update; the matching unregister is in onDestroy.
        CCObservable.newInstance().registerObserver(this, "orderEvaluation", "orderCancel", "orderStatusChanged", "timerCountDown");
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.order_details_title);
    }

    private CommonRecyclerAdapter<FoodModel> mAdapter;
    private List<FoodModel> mDishes;

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        // This launch copy is only used for the first paint; getOrderDetails later swaps in the
        // server's version.
        mOrderModel = (OrderModel) getIntent().getExtras().getParcelable("model");
        mBinding.setModel(mOrderModel);
        mBinding.setClick(mOnClickListener);

        mDishes = new ArrayList<>();
        // The adapter holds mDishes by reference, so bindView refills that same list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new CommonRecyclerAdapter<FoodModel>(mDishes, this, R.layout.item_food_submit_order) {
            @Override
            public void convert(RecyclerViewHolder holder, FoodModel model, int position) {
                holder.setText(R.id.item_fresh_order_text_foods_name_01, model.name)
                        .setText(R.id.item_fresh_order_text_foods_count_01, "" + model.count)
                        .setText(R.id.item_fresh_order_text_foods_price_01, CommonMethods.parsePriceChar(model.priceForNZ));
                String spec = "";
                // A dish with no type is treated as a plain dish, and the default is written back
                // into the model so later binds see it too.
                model.type = model.type == null ? FoodModel.ItemType.NORMAL_DISH : model.type;
                switch (model.type) {
                    case NORMAL_DISH:
                        // Cleared explicitly because a recycled row may still show the spec text
                        // of an earlier SKU dish.
                        holder.setText(R.id.text_sku_name, "");
                        return;
                    case DISH_SKU:
                        // 遍历一次，将规格标签拼成字符串
                        if (model.specValues != null && model.specValues.size() > 0) {
                            for (SpecValueModel spec1 : model.specValues) {
                                spec += spec1.name + "/";
                            }
                        }
                        // Joins the spec names with "/" and drops the trailing slash. For example,
                        // the names "Large" and "Spicy" build "Large/Spicy/" and show
                        // "Large/Spicy"; with no specs the label is empty.
                        holder.setText(R.id.text_sku_name, spec.length() == 0 ? "" : spec.substring(0, spec.length() - 1));
                        break;
                }
            }
        };

        mBinding.recyclerFoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerFoods.setAdapter(mAdapter);

        // The dialog is built with the launch model, but each show call passes the current
        // mOrderModel, so the dialog reflects refreshed data.
        mTraceDialog = new TrackDialogView(this, mOrderModel);
        bindView();

        getOrderDetails();
    }

    private OrderModel mOrderModel;

    private TrackDialogView mTraceDialog;

    /**
     * Redraws the screen from mOrderModel. It runs after init, after each successful fetch and
     * from update, so the dish list is cleared and refilled rather than appended to.
     */
    private void bindView() {
        mBinding.setModel(mOrderModel);

        if (mOrderModel != null && mOrderModel.dishes != null) {
            mDishes.clear();
            mDishes.addAll(mOrderModel.dishes);
            // Dishes with spec values sort ahead of dishes without them, and two of the same kind
            // compare equal. Because Collections.sort is stable, equal dishes keep their server
            // order; for example [plain A, SKU B, plain C] becomes [B, A, C].
            Collections.sort(mDishes, (m1, m2) -> {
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

        mBinding.linearDiscount.setVisibility(mOrderModel.hasDiscount() ? View.VISIBLE : View.GONE);

        // The three discount checks run in order and each overwrites the same two text views. If
        // several are set, a discount code wins over a rate discount, which wins over
        // spend-and-reduce.
        if (mOrderModel.overToReduce != null) {
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mOrderModel.overToReduce.overMoney, mOrderModel.overToReduce.reduceMoney));
            mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
        }

        if (mOrderModel.overToDiscount != null) {
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
            mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
        }

        if (!TextUtils.isEmpty(mOrderModel.discountCode)) {
            mBinding.textDiscountTitle.setText(getResources().getString(R.string.take_out_discount_code_rate, mOrderModel.getDiscountRateString()));
            // The discount-code case shows discountMoney rather than discountAmount, and it has no
            // leading minus sign.
            mBinding.textDiscountAmount.setText(CommonMethods.parsePriceChar(mOrderModel.discountMoney));
        }

        // A missing store or logo loads an empty path instead of passing null.
        CommonMethods.loadProgressive(mBinding.imageStoreLogo, mOrderModel.store != null && mOrderModel.store.logo != null ? mOrderModel.store.logo : "");

        mBinding.textOrderStatus.setText(mOrderModel.getStatusText());

        if (mOrderModel.status != null) {
            // Once an order has left the waiting-for-payment state, its entry is removed from the
            // shared timer, so later ticks no longer expire it.
            if (!Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
                OrderCountDownTimer.getInstance().remove(mOrderModel.id);
            }
            // Each case sets the visibility of the bottom bar and its buttons; statuses not listed
            // leave the views as the layout or an earlier bind left them.
            switch (mOrderModel.status) {
                case S_WAITPAY:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.VISIBLE);
                    mBinding.textCancel.setVisibility(View.VISIBLE);
                    mBinding.textRebuy.setVisibility(View.GONE);
                    break;
                case S_CANCLE:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.GONE);
                    mBinding.textCancel.setVisibility(View.GONE);
                    mBinding.textRebuy.setVisibility(View.VISIBLE);
                    break;
                case S_WAITRECEIVE:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textCancel.setVisibility(View.VISIBLE);
                    mBinding.textRebuy.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.GONE);
                    break;
                case S_U_RECEIVE:
                case S_U_WAITRECEIVE:
                    mBinding.linearBottom.setVisibility(View.VISIBLE);
                    mBinding.textPay.setVisibility(View.GONE);
                    mBinding.textCancel.setVisibility(View.GONE);
                    mBinding.textRebuy.setVisibility(View.VISIBLE);
                    break;
                case S_COMPLETE:
                    mBinding.textRebuy.setVisibility(View.GONE);
                    // Evaluate is offered only when the comment status is CS_NOT; any other value
                    // hides it.
                    if (Constant.CommentStatusV2.CS_NOT.equals(mOrderModel.commentStatus)) {
                        // 未评价：订单完成、未评价
                        mBinding.linearBottom.setVisibility(View.VISIBLE);
                        mBinding.textPay.setVisibility(View.GONE);
                        mBinding.textCancel.setVisibility(View.GONE);
                        mBinding.textEvaluate.setVisibility(View.VISIBLE);
                        mBinding.textRebuy.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.textPay.setVisibility(View.GONE);
                        mBinding.textCancel.setVisibility(View.GONE);
                        mBinding.textEvaluate.setVisibility(View.GONE);
                        mBinding.linearBottom.setVisibility(View.VISIBLE);
                        mBinding.textRebuy.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // Dispatches on the view id; the listener reaches the layout through setClick in init.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_cancel:
                    new CustomDialog.Builder(OrderDetailsActivity.this)
                            .setMessage(R.string.order_cancel_hint)
                            .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                OrderModel.cancel(mOrderModel, null);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                    break;
                case R.id.text_rebuy:
                    OrderModel.rebuy(OrderDetailsActivity.this, mOrderModel);
                    break;
                case R.id.text_evaluate:
                    // Reads the store's logo, name and id, so this button expects
                    // mOrderModel.store to be present.
                    OrderEvaluateActivity.startOrderEvaluateActivity(OrderDetailsActivity.this, Constant.OrderType.TYPE_DEFAULT,
                            mOrderModel.id, mOrderModel.store.logo, mOrderModel.store.name, mOrderModel.store.id);
                    break;
                case R.id.text_pay:
                    PayActivity.startPayActivity(OrderDetailsActivity.this, mOrderModel);
                    break;
                case R.id.linear_order_status:
                    mTraceDialog.show(mOrderModel);
                    break;
            }
        }
    };

    /**
     * Fetches the order by its current id, with the network call on the io scheduler and results
     * delivered on the main thread, where views can be touched.
     */
    private void getOrderDetails() {
        addSubscribe(APIServiceV2.createOrdersService()
                .details(mOrderModel.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<OrderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<OrderModel> result) {
                        // On code 200 the server copy replaces the whole model, so values set
                        // locally, such as a cancelled or commented status, are overwritten. Any
                        // other code shows the server message and keeps the old model, and errors
                        // are ignored with the old model kept as well.
                        if (result.getCode() == 200) {
                            mOrderModel = result.getData();
                            mBinding.setModel(mOrderModel);
                            bindView();
                        } else {
                            T.showShort(OrderDetailsActivity.this, result.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void update(String key, Object... value) {
        switch (key) {
            case "orderCancel":
                // Only an event for this order changes its status, but bindView still runs for any
                // cancel event.
                if (value[0] != null && value[0] instanceof OrderModel) {
                    OrderModel model = (OrderModel) value[0];
                    if (model.id.equals(mOrderModel.id)) {
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                    }
                }
                bindView();
                break;
            case "orderEvaluation":
                // Marked as commented locally, then the full order is fetched again; a successful
                // fetch replaces this value with the server's.
                mOrderModel.commentStatus = Constant.CommentStatusV2.CS_ANON;
                getOrderDetails();
                break;
            case "timerCountDown":
                // Ticks matter only while the order is unpaid; getTimer gives the remaining time
                // stored in the shared timer under this order's id.
                if (Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
                    if (OrderCountDownTimer.getInstance().getTimer(mOrderModel.id) <= 0) {
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        // Broadcasting lets other observers, such as the order list, mark the same
                        // order cancelled; this activity is also registered for that key.
                        CCObservable.newInstance().notifyObserver("orderCancel", mOrderModel);
                        bindView();
                    } else {
                        // Otherwise the status line shows the unpaid text plus the remaining time
                        // converted by CommonMethods.toMinutes. It is refreshed on every tick
                        // without a full rebind.
                        mBinding.textOrderStatus.setText(getResources().getString(R.string.order_wait_pay) +
                                getResources().getString(R.string.order_pay_interval_suffix,
                                        CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this activity after it is destroyed; without it, update would
        // keep running against views that are gone.
        CCObservable.newInstance().unRegisterObserver(this);
    }
}
