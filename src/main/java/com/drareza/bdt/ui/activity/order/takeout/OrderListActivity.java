/*
 * Lists takeout orders in a pull-to-refresh recycler, paging by an offset equal to the current
 * list size. Opening the screen starts a refresh: a refresh fetches from offset 0 and replaces the
 * list, while load-more appends from the end as long as hasMoreData is set. Each loaded order's
 * takeoutOverTime is registered with OrderCountDownTimer. Events from CCObservable change the
 * listed orders in place: evaluation, cancel, status change, and timer ticks that mark expired
 * unpaid orders as cancelled. The adapter is redrawn after each event.
 */
package com.drareza.bdt.ui.activity.order.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.TakeOutOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询外卖的所有订单列表
 */

public class OrderListActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener {


    /**
     * These views are filled by OrderListActivity$$ViewBinder.bind, and unbind sets them back to
     * null.
     */
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private TakeOutOrderAdapter mAdapter;

    /**
     * The backing list is shared with mAdapter and changed in place, followed by
     * notifyDataSetChanged. Its size is the load-more offset.
     */
    private List<OrderModel> mList;
    private Context mContext = this;

    public static void startOrderListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_order_list);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        // The four categories handled in update. onDestroy removes the registration.
        CCObservable.newInstance().registerObserver(this, "orderEvaluation", "orderCancel", "orderStatusChanged",
                "timerCountDown");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        // The title comes from shared preferences under the S_TAKE_OUT name, or is empty when none
        // is stored.
        return SharePreferenceUtils.getPrefString(this, Constant.ServiceType.S_TAKE_OUT.name(), "");
    }


    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new TakeOutOrderAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefresh.setDelegate(mDelegate);
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which performs the first
        // load.
        mRefresh.beginRefreshing();

    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout
            .BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A refresh sets hasMoreData again, so load-more works after an earlier page reached
            // the end.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData) {
                getData(false);
            }
            // The return value tells the layout whether a load-more is underway. It is false once
            // the last page has been seen.
            return hasMoreData;
        }
    };

    private void getData(boolean isRefromOrLoad) {
        getList(isRefromOrLoad);
    }


    /**
     * 查询外卖的所有订单列表
     */
    private void getList(boolean isRefromOrLoad) {
        // With 25 orders loaded, a load-more requests start 25, count 20, DESC. A refresh always
        // requests start 0.
        int start = 0;
        if (!isRefromOrLoad) {
            start = mList.size();
        }
        addSubscribe(APIServiceV2.createTakeOutServiceV2().orderList(start, 20, Constant.SortType
                .DESC).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OrderModel>>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.endRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The views are only touched while mRefresh is set. In that case the error
                        // state is shown and both spinners stop.
                        if (mRefresh != null) {
                            mStateLayout.showError();
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<OrderModel>> listHttpResult) {
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        if (listHttpResult.getCode() == 200) {
                            //没有更多数据了
                            if (isRefromOrLoad) {
                                hasMoreData = true;
                            }
                            // Any page with fewer than 10 orders clears hasMoreData. For example,
                            // a load-more that returns 4 orders also shows the no_more_date
                            // notice, while a refresh stays silent.
                            if (listHttpResult.getData().size() < 10) {
                                hasMoreData = false;
                                if (!isRefromOrLoad) {
                                    T.showShortNoRepeat(mContext, getString(R.string
                                            .no_more_date));
                                }
                            }
                            // The clear happens after the response is checked, so a refresh keeps
                            // the old rows if the request fails.
                            if (isRefromOrLoad) {
                                mList.clear();
                            }
                            for (OrderModel model : listHttpResult.getData()) {
                                // Timers are added before start() is called, so the following
                                // ticks cover the new orders as well.
                                OrderCountDownTimer.getInstance().addTimer(model.id, model
                                        .takeoutOverTime);
                            }
                            OrderCountDownTimer.getInstance().start();
                            mList.addAll(listHttpResult.getData());
                            // The empty state depends on the merged list, so an empty load-more
                            // page after earlier pages still shows content.
                            if (mList.size() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // A code other than 200 shows the server message and the error state,
                            // and leaves the list as it was.
                            T.showShort(mContext, listHttpResult.getMsg());
                            mStateLayout.showError();
                        }

                    }
                }));

    }

    @Override
            public void update(String category, Object... objs) {
        switch (category) {
            case "orderEvaluation":
                // objs[0] is cast to a String order id. Each matching entry is marked CS_ANON.
                String orderId = (String) objs[0];
                for (OrderModel cur : mList) {
                    if (cur.id.equals(orderId)) {
                        cur.commentStatus = Constant.CommentStatusV2.CS_ANON;
                    }
                }
                break;
            case "orderCancel":
                // Other order kinds post this event too.
                if (!(objs[0] instanceof OrderModel)) break;
                //订单取消
                OrderModel orderModel = (OrderModel) objs[0];
                // Matching orders become S_CANCLE. Only a non-null payType of WeChat, DPS or
                // Alipay also sets isRefund; any other pay type leaves it as it was.
                for (OrderModel cur : mList) {
                    if (cur.id.equals(orderModel.id)) {
                        cur.status = Constant.OrderStatusV2.S_CANCLE;
                        if (cur.payType != null && (cur.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name()) ||
                                cur.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())
                                || cur.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name()))) {
                            //在线支付的，需要显示退款
                            cur.isRefund = true;
                        }
                    }
                }
                break;
            case "orderStatusChanged":
                // objs[0] is cast to an OrderModel, and its status is copied onto entries with the
                // same id.
                OrderModel order = (OrderModel) objs[0];
                for (OrderModel cur : mList) {
                    if (cur.id.equals(order.id)) {
                        cur.status = order.status;
                    }
                }
                break;
            case "timerCountDown":
                for (OrderModel model : mList) {
                    // Only S_WAITPAY orders are checked. One whose timer is at zero or below
                    // becomes S_CANCLE, while paid orders keep their status whatever their timer
                    // shows.
                    if (!Constant.OrderStatusV2.S_WAITPAY.equals(model.status)) {
                        continue;
                    }
                    if(OrderCountDownTimer.getInstance().getTimer(model.id) <= 0){
                        model.status = Constant.OrderStatusV2.S_CANCLE;
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every category, so each of the in-place changes above is drawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorClick() {
        // Retrying after an error reloads from offset 0, as a refresh does.
        getData(true);
    }
}
