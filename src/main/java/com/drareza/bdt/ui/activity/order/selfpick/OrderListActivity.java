/*
 * Lists self-pickup orders with pull-to-refresh and load-more paging, and keeps a pickup countdown
 * for each order in OrderCountDownTimer. initView connects the adapter to mList and begins
 * refreshing, and the refresh delegate then loads the first page. Load-more requests further pages
 * while hasMoreData holds. getList fetches 20 orders at an offset equal to the current list size,
 * registers each order's pickupOverTime timer, and switches MultiStateLayout between empty,
 * content and error. Events from CCObservable change mList entries in place and redraw the list,
 * and waiting-pay orders whose timer has expired are marked cancelled.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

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
import com.drareza.bdt.adapter.takeoutV2.SelfPickOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivity extends BaseFragmentActivity implements CCObserver,
        MultiStateLayout.onErrorClickListener {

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
    /**
     * Context used for toasts inside the anonymous subscriber.
     */
    private Context mContext = this;
    /**
     * Backing list shared with the adapter. It is only cleared or appended in place and never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<OrderModel> mList;
    private SelfPickOrderAdapter mAdapter;
    /**
     * Cleared when a page returns fewer than 10 orders, and reset to true on every refresh.
     */
    private boolean hasMoreData = true;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_order_list);
        StatusBarUtil.initStatus(getWindow());
        // The bar views must already be bound at this point.
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        // The four categories handled in update. The registration is removed in onDestroy.
        CCObservable.newInstance().registerObserver(this,
                "orderEvaluation",
                "orderCancel",
                "orderStatusChanged",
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
        // The title is the stored preference keyed by the S_PICK_UP name, or empty when none is
        // stored.
        return SharePreferenceUtils.getPrefString(this,
                Constant.ServiceType.S_PICK_UP.name(),
                "");
    }

    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new SelfPickOrderAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefresh.setDelegate(mDelegate);
        // Shows the refresh indicator, and the delegate's begin-refreshing callback then loads the
        // first page.
        mRefresh.beginRefreshing();
    }

    private void getData(boolean isRefresh) {
        getList(isRefresh);
    }

    private void getList(boolean isRefresh) {
        // A refresh starts at 0, while load-more skips the orders already held. For example, with
        // 20 orders loaded the next request uses skip 20 and limit 20.
        int skip = 0;
        if (!isRefresh) {
            skip = mList.size();
        }
        addSubscribe(APIServiceV2.createSelfPickService().list(skip, 20,
                Constant.SortType.DESC, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OrderModel>>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.endRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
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
                        // Any code other than 200 toasts the server message and shows the error
                        // state.
                        if (listHttpResult.getCode() == 200) {
                            if (isRefresh) {
                                hasMoreData = true;
                            }
                            // A page under 10 orders ends paging. The toast appears only on
                            // load-more: a load-more returning 7 orders sets hasMoreData false and
                            // shows "no more", and later load-more calls send no request.
                            if (listHttpResult.getData().size() < 10) {
                                hasMoreData = false;
                                if (!isRefresh) {
                                    T.showShortNoRepeat(mContext,
                                            getString(R.string.no_more_date));
                                }
                            }
                            // Clearing only after the response arrives keeps the old orders
                            // visible until new data replaces them.
                            if (isRefresh) {
                                mList.clear();
                            }
                            // Timers are registered before start(), so countdown events can look
                            // up every listed order by id.
                            for (OrderModel order : listHttpResult.getData()) {
                                OrderCountDownTimer.getInstance()
                                        .addTimer(order.id,
                                                order.pickupOverTime);
                            }
                            OrderCountDownTimer.getInstance().start();
                            mList.addAll(listHttpResult.getData());
                            // The empty state appears only when the whole list is empty, not when
                            // just one page is.
                            if (mList.size() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(mContext,
                                    listHttpResult.getMsg());
                            mStateLayout.showError();
                        }
                    }
                }));
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "orderEvaluation":
                // Here objs[0] is an order id string. Matching orders get the anonymous comment
                // status.
                String orderId = (String) objs[0];
                for (OrderModel orderModel : mList) {
                    if (orderModel.id.equals(orderId)) {
                        orderModel.commentStatus = Constant.CommentStatusV2.CS_ANON;
                    }
                }
                break;
            case "orderCancel":
                // Other order kinds post this event too.
                if (!(objs[0] instanceof OrderModel)) break;
                // A matching order becomes cancelled, and it is flagged for refund when its pay
                // type is WeChat, DPS or Alipay. Other pay types keep their refund flag.
                OrderModel model = (OrderModel) objs[0];
                for (OrderModel orderModel : mList) {
                    if (orderModel.id.equals(model.id)) {
                        orderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        if (orderModel.payType != null && (orderModel.payType.realmGet$key().equals(
                                Constant.PayTypeV2.P_WECHAT.name()) || orderModel.payType.realmGet$key().equals(
                                Constant.PayTypeV2.P_DPS.name()) || orderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name()))) {
                            orderModel.isRefund = true;
                        }
                    }
                }
                break;
            case "orderStatusChanged":
                // Copies the new status onto the matching order in the list.
                OrderModel orderChanged = (OrderModel) objs[0];
                for (OrderModel orderModel : mList) {
                    if (orderModel.id.equals(orderChanged.id)) {
                        orderModel.status = orderChanged.status;
                    }
                }
                break;
            case "timerCountDown":
                for (OrderModel order : mList) {
                    // Only waiting-pay orders are checked, and an expired timer marks them
                    // cancelled locally.
                    if (Constant.OrderStatusV2.S_WAITPAY.equals(order.status)) {
                        if (OrderCountDownTimer.getInstance().getTimer(order.id) <= 0) {
                            order.status = Constant.OrderStatusV2.S_CANCLE;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every category, including unknown ones, so each event redraws the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorClick() {
        // Retry from the error state reloads the first page.
        getData(true);
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout
            .BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Resetting here lets a refresh fetch again after a short page had stopped paging.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // The return value reports whether a load-more request was started.
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };

}
