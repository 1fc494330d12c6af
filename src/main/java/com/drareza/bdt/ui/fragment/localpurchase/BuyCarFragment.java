/*
 * Lists the local-purchase cart held by LocalPurchasingBuyCarManager. Items from the current city
 * come first, followed by items from other cities. The list is rebuilt from the manager's local
 * data on pull-to-refresh, when the fragment becomes visible again, and when CCObservable posts
 * the localPurchaseBuyCarChanged category. The observer is registered in onCreate and removed in
 * onDestroy. mList is created in initView and shared with BuyCarsAdapter, so getData can only run
 * once the view has been created.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.BuyCarsAdapter;
import com.drareza.bdt.model.localpurchase.BuyCarModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.utils.ListUtils;

public class BuyCarFragment extends BaseFragment implements CCObserver{

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    private java.util.List<BuyCarModel> mList;
    private BuyCarsAdapter mAdapter;

    /**
     * Pull-to-refresh only re-reads the manager's local data. Load-more does nothing here.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate =
            new BGARefreshLayout.BGARefreshLayoutDelegate() {
                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                    getData();
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                    return false;
                }
            };


    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState This is the state.         */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the one category that update handles. onDestroy removes the registration.
        CCObservable.newInstance().registerObserver(this,"localPurchaseBuyCarChanged");
        showBack(true);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible it rebuilds the list from local data first. It then asks the manager
        // to update, and the callback refills mList straight from getBuyCarModels.
        if (!hidden) {
            getData();
            LocalPurchasingBuyCarManager.getInstance().update(() -> {
                mList.clear();
                mList.addAll(LocalPurchasingBuyCarManager.getInstance().getBuyCarModels());
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取管布局ID
     *
     * @return.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_purchase_buycar;
    }

    /**
     * Gets bar tittle.
     *
     * @return the bar tittle
     */
    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.fresh_buy_car_title);
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // The list and adapter are created here, which is why anything calling getData needs
        // onViewCreated to have run.
        mList = new java.util.ArrayList<>();
        mAdapter = new BuyCarsAdapter(getActivity(), mList);

        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),false));

        mRefreshLayout.setDelegate(mDelegate);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the stored cart straight away, then calls the manager's update with no callback.
        getData();
        LocalPurchasingBuyCarManager.getInstance().update(null);
    }

    /**
     * Rebuilds mList with two filter passes over the same models, one matching the current city's
     * id and one not matching it. For example, items in cities A, B, A with current city A are
     * listed as A, A, B. An empty result shows the empty state, and both refresh indicators are
     * always ended.
     */
    private void getData() {
        mList.clear();
        java.util.List<BuyCarModel> buyCarModels = LocalPurchasingBuyCarManager.getInstance().getBuyCarModels();

        mList.addAll(ListUtils.filter(buyCarModels, (BuyCarModel busyCarModel) ->
                busyCarModel.realmGet$cityId().equals(BDTApplication.getInstance().getCity().realmGet$id())));
        mList.addAll(ListUtils.filter(buyCarModels, (BuyCarModel busyCarModel) ->
                !busyCarModel.realmGet$cityId().equals(BDTApplication.getInstance().getCity().realmGet$id())));
        if (mList.size() <= 0)
            mStateLayout.showEmpty();
        else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Only localPurchaseBuyCarChanged triggers a reload; any other category is ignored.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "localPurchaseBuyCarChanged":
                getData();
                break;
        }
    }
}
