/*
 * Lists eat-in orders one page at a time, with pull-to-refresh and load-more, using the current
 * list size as the offset for the next page of ten. Each unpaid order loaded registers its payment
 * deadline with the OrderCountDownTimer singleton, which this screen starts, and the details
 * screen later reads those same timers. Events on the shared CCObservable mark orders cancelled or
 * commented in place. Each countdown tick turns expired unpaid orders into cancelled ones.
 */
package com.drareza.bdt.ui.activity.order.orders;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.orders.OrderBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityOrdersOrderListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivity extends BaseFragmentActivity implements CCObserver {
    ActivityOrdersOrderListBinding mBinding;
    private MultiTypeAdapter mAdapter;
    private List<OrderModel> mList;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_orders_order_list);
        CCObservable.newInstance().registerObserver(this, "orderEvaluation", "orderCancel", "orderStatusChanged", "timerCountDown");
        // The shared timer is started here; getList only adds entries to it.
        OrderCountDownTimer.getInstance().start();
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.orders_order_list_title);
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        // Each OrderModel row is drawn by OrderBinder. The adapter holds mList by reference, so
        // changing mList and calling notifyDataSetChanged updates the screen.
        mAdapter.register(OrderModel.class, new OrderBinder(this));

        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);

        // Tapping the error state retries with a full refresh from offset zero.
        mBinding.stateLayout.setOnErrorClickListener(() -> {
            getList(true);
        });

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        // Starting the refresh animation fires the delegate's refresh callback, which performs the
        // first load.
        mBinding.refresh.beginRefreshing();
    }

    private int limit = 10;
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getList(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getList(false);
            // Returning true tells the layout a load is under way; getList ends it in both its
            // error and result callbacks.
            return true;
        }
    };

    private void getList(boolean isRefresh) {
        // A refresh always starts at offset 0, while load-more skips the orders already held. For
        // example, with 20 orders loaded, skip is 20 and the request asks for orders 20 to 29.
        int skip = 0;
        if (!isRefresh) {
            skip = mList.size();
        }

        addSubscribe(APIServiceV2.createOrdersService()
                .list("T_EATIN", null, skip, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<OrderModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end calls are made because the callback does not know whether a
                        // refresh or a load-more started it.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showError();
                    }

                    @Override
                    public void onNext(HttpResult<List<OrderModel>> listHttpResult) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (listHttpResult.getCode() == 200) {
                            // Only a refresh replaces the list; load-more appends the new page
                            // after the existing orders.
                            if(isRefresh) {
                                mList.clear();
                            }
                            for(OrderModel model : listHttpResult.getData()) {
                                // Each unpaid order gets a timer keyed by its id and seeded from
                                // eatinOverTime before it is shown.
                                if (Constant.OrderStatusV2.S_WAITPAY.equals(model.status)) {
                                    OrderCountDownTimer.getInstance().addTimer(model.id, model.eatinOverTime);
                                }
                            }
                            mList.addAll(listHttpResult.getData());
                            // The empty state appears only when nothing is held after merging, so
                            // an empty load-more page keeps the current content on screen.
                            if (mList.size() <= 0) {
                                mBinding.stateLayout.showEmpty();
                            } else {
                                mBinding.stateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mBinding.stateLayout.showError();
                        }
                    }
                })
        );
    }

    @Override
    public void update(String key, Object... value) {
        switch (key) {
            case "orderEvaluation":
                // Unlike orderCancel, this event carries the order id as a String; every order
                // with that id is marked as commented.
                String id = (String) value[0];
                for(OrderModel model : mList) {
                    if(model.id.equals(id)) {
                        model.commentStatus = Constant.CommentStatusV2.CS_ANON;
                    }
                }
                break;
            case "orderCancel":
                // Other order kinds post this event too.
                if (!(value[0] instanceof OrderModel)) break;
                OrderModel model = (OrderModel) value[0];
                // Only the first order with a matching id is marked cancelled.
                for(OrderModel model1 : mList) {
                    if(model1.id.equals(model.id)) {
                        model1.status = Constant.OrderStatusV2.S_CANCLE;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "timerCountDown":
                // Each tick checks every unpaid order; one whose remaining time is zero or less
                // becomes cancelled, and then the whole list redraws.
                for(OrderModel model2 : mList) {
                    if(Constant.OrderStatusV2.S_WAITPAY.equals(model2.status)) {
                        if (OrderCountDownTimer.getInstance().getTimer(model2.id) <= 0) {// 未支付订单超时了，改成已取消
                            model2.status = Constant.OrderStatusV2.S_CANCLE;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this activity after it is destroyed.
        CCObservable.newInstance().unRegisterObserver(this);
    }
}
