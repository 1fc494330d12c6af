/*
 * Shows the user's purchase orders as a paged list with pull-to-refresh and load-more. onCreate
 * subscribes to "purchaseOrderChanged" events, and onDestroy unsubscribes, so edits made elsewhere
 * reload the list. initView binds the adapter to mList and triggers the first refresh. Each
 * refresh or load-more goes through getData, which requests pages of 10 and appends them to mList.
 * The hasMoreData flag stops paging once a short page arrives. Tapping the error or empty state
 * reloads from the first page.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.bgabanner.BGABannerUtil;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.OrderListViewBinder;
import com.drareza.bdt.databinding.ActivityPurchaseOrderListBinding;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.utils.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

public class OrderListActivity extends BaseFragmentActivity implements CCObserver
        , MultiStateLayout.onErrorClickListener, MultiStateLayout.onEmptyClickListener {
    private Context mContext = this;
    private ActivityPurchaseOrderListBinding mBinding;
    private MultiTypeAdapter mAdapter;
    private List<OrderModel> mList;

    public static void startOrderListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_order_list);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        // Registration is matched by unRegisterObserver in onDestroy. Without it the observable
        // would keep calling update on a destroyed activity.
        CCObservable.newInstance().registerObserver(this, "purchaseOrderChanged");

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void initView() {
        mBinding.stateLayout.setOnErrorClickListener(this);
        mBinding.stateLayout.setOnEmptyClickListener(this);
        mList = new ArrayList<>();
        // The adapter wraps mList itself, so getData changes mList in place and then only has to
        // call notifyDataSetChanged.
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(OrderModel.class, new OrderListViewBinder(mContext));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.addItemDecoration(new SpacesItemDecoration(0, BGABannerUtil.dp2px(mContext, 10), getResources().getColor(R.color.color_common_bg)));

        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // This starts the first load through the delegate's refresh callback rather than by
        // calling getData directly.
        mBinding.refresh.beginRefreshing();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.purchase_order_list_title);
    }

    /**
     * A pull-down always resets paging and reloads from offset 0. Load-more sends a request only
     * while hasMoreData is true, and it returns that flag, so the layout only enters its loading
     * state when a request was actually sent.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData){
                getData(false);
            }
            return hasMoreData;
        }
    };

    private void getData(final boolean isFirst) {
        // The offset is 0 on a refresh and otherwise the number of orders already held. For
        // example, after pages of 10 and 10, the next load-more asks for offset 20 with limit 10.
        // Both endRefreshing and endLoadingMore are called in every callback because either of
        // them may be the one in progress.
        addSubscribe(OrderModel.orderList(isFirst ? 0 : mList.size(), 10, new Subscriber<HttpResult<List<OrderModel>>>() {
            @Override
            public void onCompleted() {
                mBinding.refresh.endLoadingMore();
                mBinding.refresh.endRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                mBinding.refresh.endRefreshing();
                mBinding.refresh.endLoadingMore();
                mBinding.stateLayout.showError();
            }

            @Override
            public void onNext(HttpResult<List<OrderModel>> result) {
                mBinding.refresh.endRefreshing();
                mBinding.refresh.endLoadingMore();
                if (result.getCode() == 200) {
                    // 加载更多功能的代码
                    if (isFirst) {
                        hasMoreData = true;
                    }
                    // A page shorter than the limit means the server has no more. For example, 7
                    // results set hasMoreData to false. Only a load-more shows the "no more"
                    // toast; a short first page stays silent.
                    if (result.getData().size() < 10) {
                        hasMoreData = false;
                        if (!isFirst) {
                            T.showShortNoRepeat(mContext,getString(R.string.no_more_date));
                        }
                    }
                    // The list is cleared only after the new first page has arrived, so the old
                    // rows stay on screen while the reload runs.
                    if (isFirst) {
                        mList.clear();
                    }
                    mList.addAll(result.getData());
                    // The state is chosen from the total in mList, not from this page. An empty
                    // load-more page after real rows still shows the content.
                    if (mList.size() <= 0) {
                        mBinding.stateLayout.showEmpty();
                    } else {
                        mBinding.stateLayout.showContent();
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, result.getMsg());
                    mBinding.stateLayout.showError();
                }
            }
        }));
    }

    /**
     * Any "purchaseOrderChanged" event reloads from the first page; other categories are ignored.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "purchaseOrderChanged":
                getData(true);
                break;
        }
    }

    @Override
    public void onErrorClick() {
        getData(true);
    }

    @Override
    public void onEmptyClick() {
        getData(true);
    }
}
