/*
 * Shows the user's booking orders as a paged list with pull-to-refresh and load-more, requesting
 * 10 orders at a time from the booking service. Each loaded order that is waiting for payment gets
 * an entry in the shared OrderCountDownTimer, which this activity starts. Events on the
 * CCObservable bus then change statuses in the list: countdown ticks cancel orders whose time has
 * run out, cancel events mark the matching order, and evaluation events mark it as commented.
 */
package com.drareza.bdt.ui.activity.order.reservations;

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
import com.drareza.bdt.adapter.reservations.OrderBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityReservationsOrderListBinding;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.utils.OrderCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.drareza.bdt.model.Constant.CommentStatusV2.CS_ANON;
import static com.drareza.bdt.model.Constant.OrderStatusV2.S_CANCLE;
import static com.drareza.bdt.model.Constant.OrderStatusV2.S_WAITPAY;

public class OrderListActivity extends BaseFragmentActivity implements CCObserver {

    ActivityReservationsOrderListBinding mBinding;

    private MultiTypeAdapter mAdapter;

    /**
     * Backing list of the MultiTypeAdapter. It is changed in place so the adapter and the list
     * stay the same object.
     */
    private List<OrderModel> mList;

    /**
     * Pull-down runs a refresh from offset 0, while scrolling to the end loads the next page after
     * the orders already shown.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getList(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getList(false);
            // Returns true to tell the refresh layout that loading more has started;
            // endLoadingMore in getList later ends it.
            return true;
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reservations_order_list);
        CCObservable.newInstance().registerObserver(this,"orderEvaluation","orderCancel","orderStatusChanged","timerCountDown");
        // Starts the shared countdown singleton that sends timerCountDown events; the details
        // screen reads the same timer by order id.
        OrderCountDownTimer.getInstance().start();
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.reservations_order_list_title);
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(OrderModel.class, new OrderBinder(this));
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // Tapping the error state retries a full refresh.
        mBinding.stateLayout.setOnErrorClickListener(() -> {
            getList(true);
        });
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        // Starts the first load by triggering the delegate's refresh callback, which calls
        // getList(true).
        mBinding.refresh.beginRefreshing();
    }

    private void getList(boolean refresh){
        // Offset paging: a refresh asks for offset 0, and load-more uses the current size, so with
        // 20 orders loaded the request is start=20, count 10.
        int start = refresh?0:mList.size();
        addSubscribe(APIServiceV2.createBookingService().list("T_BOOK",null,start,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OrderModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends both the refresh and load-more indicators, because this subscriber
                        // cannot tell which of the two started the request.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showError();
                    }

                    @Override
                    public void onNext(HttpResult<List<OrderModel>> result) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (result.getCode() == 200) {
                            // The old list is cleared only after a successful refresh reply, so a
                            // failed refresh keeps the orders already shown.
                            if (refresh) {
                                mList.clear();
                            }
                            for(OrderModel model:result.getData()){
                                if(S_WAITPAY.equals(model.status)){
                                    // Registers a countdown for each unpaid order using its
                                    // eatinOverTime; timerCountDown handling reads these entries
                                    // by id.
                                    OrderCountDownTimer.getInstance().addTimer(model.id,model.eatinOverTime);
                                }
                            }
                            mList.addAll(result.getData());
                            // The empty state is chosen from the whole list after merging, so a
                            // load-more that returns nothing still shows the orders already
                            // loaded.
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
                }));
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category){
            case "orderCancel":
                // Other order kinds post this event too.
                if (!(objs[0] instanceof OrderModel)) break;
                OrderModel m1 = (OrderModel)objs[0];
                for(OrderModel orderModel:mList){
                    // Stops at the first order whose id matches the event's order.
                    if(orderModel.id.equals(m1.id)){
                        orderModel.status = S_CANCLE;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "orderEvaluation":
                // For this event the first argument is the order id as a String. The list is not
                // redrawn here, so the new comment status shows on the next redraw, such as the
                // one each timerCountDown event causes.
                String orderId = (String)objs[0];
                for(OrderModel orderModel:mList){
                    if(orderModel.id.equals(orderId)){
                        orderModel.commentStatus = CS_ANON;
                    }
                }
                break;
            case "timerCountDown":
                // Each tick cancels, in the list only, every unpaid order whose timer is zero or
                // less, then redraws the whole list.
                for(OrderModel m:mList){
                    if(S_WAITPAY.equals(m.status)){
                        if(OrderCountDownTimer.getInstance().getTimer(m.id)<=0){
                            m.status = S_CANCLE;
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
        // Unregisters so the bus stops calling update after the activity is destroyed.
        CCObservable.newInstance().unRegisterObserver(this);
    }
}
