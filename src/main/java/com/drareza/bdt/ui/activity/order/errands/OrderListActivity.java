/*
 * Pages through the user's errands orders ten at a time in a pull-to-refresh list with empty and
 * error states. onCreate binds the layout, registers for "errandsOrderChanged", which the details
 * screen posts after a cancel, and starts a refresh; onDestroy unregisters. The delegate turns a
 * pull into getData(true), which reloads from offset zero, and a load-more into getData(false),
 * which asks for the next ten after the rows already held. Each reply ends both spinners, replaces
 * or extends the list and switches the state layout between content, empty and error. A tap on the
 * error state or a change notice reloads from the start.
 */
package com.drareza.bdt.ui.activity.order.errands;

import android.app.Activity;
import android.content.Context;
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
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.errands.OrderListAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityErrandsOrderListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.errands.OrderModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 代送服务
 */

public class OrderListActivity extends BaseFragmentActivity implements CCObserver,MultiStateLayout.onErrorClickListener {
    private Context mContext = this;
    /**
     * Data Binding
     */
    ActivityErrandsOrderListBinding mBinding;
    private OrderListAdapter mAdapter;
    private List<OrderModel> mList;

    /**
     * Start This
     * @param activity this
     */
    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,OrderListActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Data Binding
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_errands_order_list);
        //沉浸式
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar,mBinding.fakeNavigationBar);
        //注册订单更新监听
        CCObservable.newInstance().registerObserver(this, "errandsOrderChanged");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        CCObservable.newInstance().unRegisterObserver(this);
    }

    //初始化视图
    private void initView(){
        mBinding.stateLayout.setOnErrorClickListener(this);
        mList = new ArrayList<>();
        mAdapter = new OrderListAdapter(this,mList);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.recycler.setLayoutManager( new LinearLayoutManager(this));
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.beginRefreshing();
    }

    @Override
    public String getBarTitle() {
        // The title is the service name OrderFragment stored under the S_ERRANDS key, or empty if
        // no fetch has stored one yet.
        return SharePreferenceUtils.getPrefString(this,Constant.ServiceType.S_ERRANDS.name(),"");
    }

    /**
     * 刷新 & 加载更多
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Reset on each pull, so a list that had reached its end can load more again after a
            // refresh.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Once the end is reached, no request is sent, and the false result tells the layout
            // that nothing is loading.
            if(hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };

    private void getData(final boolean refresh){
        // The offset is the number of rows already held. For example, with 20 rows a load-more
        // asks for skip 20 and count 10, which gives the 21st to 30th orders.
        int skip = 0;
        if(!refresh){
            skip = mList.size();
        }
        addSubscribe(
                APIServiceV2.createErrandsService()
                        .orders(skip,10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<List<OrderModel>>>() {
                            @Override
                            public void onCompleted() {
                                mBinding.refresh.endLoadingMore();
                                mBinding.refresh.endRefreshing();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mBinding.refresh.endLoadingMore();
                                mBinding.refresh.endRefreshing();
                                // A failed request switches the whole state layout to error, and
                                // tapping it calls onErrorClick.
                                mBinding.stateLayout.showError();
                            }

                            @Override
                            public void onNext(HttpResult<List<OrderModel>> result) {
                                mBinding.refresh.endRefreshing();
                                mBinding.refresh.endLoadingMore();
                                if(result.getCode() == 200) {
                                    if(refresh) {
                                        hasMoreData = true;
                                    }
                                    // A short page means the end was reached. For example, 7 rows
                                    // stop further loads. If the last page holds exactly 10, the
                                    // next load-more gets 0 rows and only then stops. The toast
                                    // appears only for a load-more, not for a short first page.
                                    if(result.getData().size() < 10){
                                        hasMoreData = false;
                                        if (!refresh) {
                                            T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                                        }
                                    }
                                    // A refresh clears the list before adding, so reloading
                                    // replaces the rows instead of duplicating them.
                                    if(refresh){
                                        mList.clear();
                                    }
                                    mList.addAll(result.getData());
                                    // Checks the total list, so a load-more that returns nothing
                                    // keeps the existing content on screen.
                                    if(mList.size() <= 0){
                                        mBinding.stateLayout.showEmpty();
                                    }
                                    else {
                                        mBinding.stateLayout.showContent();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                                else {
                                    // A non-200 reply shows the server's message and switches to
                                    // the error state.
                                    T.showShort(mContext,result.getMsg());
                                    mBinding.stateLayout.showError();
                                }
                            }
                        })
        );
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "errandsOrderChanged":
                getData(true);
                break;
        }
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error state reloads from the first page.
        getData(true);
    }
}
