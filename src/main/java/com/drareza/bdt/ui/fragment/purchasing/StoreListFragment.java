/*
 * Shows a paged list of stores in a pull-to-refresh RecyclerView, with a multi-state layout for
 * content, empty and error. onViewCreated runs initView, whose beginRefreshing leads through the
 * refresh delegate to getData(true). Load-more calls getData(false) while hasMoreData is set.
 * getData fills mList in place, toggles hasMoreData by page size and sets the state layout. The
 * title comes from the cached home menu.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.StoreAdapter;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.purchasing.GoodsScanActivity;
import com.drareza.bdt.ui.activity.purchasing.SearchActivity;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.ListUtilsHook;
import com.drareza.bdt.utils.MenuCacheUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListFragment extends BaseFragment {
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.linear_container)
    LinearLayout mLinearContainer;

    private StoreAdapter mAdapter;
    private List<StoreModel> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base fragment to show a back control on this screen.
        showBack(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchasing_store_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public String getBarTitle() {
        // Takes the cached home-module services and keeps those whose code is the purchasing
        // service. The first match's name is the title; with no match, or a null filter result,
        // the default purchasing title string is used.
        List<CommonService.Service> services = MenuCacheUtil.get(Constant.Module.T_HOME);
        List<CommonService.Service> filter = ListUtils.filter(services, new ListUtilsHook<CommonService.Service>() {
            @Override
            public boolean filter(CommonService.Service item) {
                return item.code == Constant.ServiceType.S_PURCHASING;
            }
        });
        return filter == null || filter.size() == 0 ? getString(R.string.purchasing_index_title) : filter.get(0).name;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);
        // getData mutates this list in place and then calls notifyDataSetChanged. The list is
        // created once here and never replaced.
        mList = new ArrayList<>();
        mAdapter = new StoreAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(mDelegate);
        // Starts the first load: the delegate's begin-refreshing callback calls getData(true).
        mRefreshLayout.beginRefreshing();

        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                // Tapping the error view reloads from the first page.
                getData(true);
            }
        });
    }


    @OnClick({R.id.linear_search, R.id.action_store_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_search:
                SearchActivity.start(getActivity());
                break;
            case R.id.action_store_search:
                GoodsScanActivity.startGoodsScanActivity(getActivity());
                break;
        }
    }

    private void getData(final boolean refresh) {
        // Paging is by offset with a page size of 20. After 40 stores, loading more asks for
        // offset 40; a refresh asks for offset 0 and re-enables loading more.
        int offset = refresh ? 0 : mList.size();
        if (refresh) {
            hasMoreData = true;
        }
        // The request carries the sale-channel id from the config, the current city's id, the
        // offset, the limit 20 and null. It runs on an io thread and delivers on the main thread.
        addSubscribe(APIServiceV2.createPurchasingService().storeList(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, BDTApplication.getInstance().getCity().realmGet$id(), offset, 20, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows the error state and stops both the refresh and load-more
                // indicators. mList is left as it was.
                mStateLayout.showError();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onNext(HttpResult<List<StoreModel>> v) {
                // Both indicators stop on every reply, whatever its code.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (v.getCode() == 200) {
                    mStateLayout.showContent();

                    if (refresh) {
                        // The list is cleared only after a successful refresh reply, so a failed
                        // refresh keeps the old items.
                        mList.clear();
                    }

                    // A short page ends paging. A page of 13 sets hasMoreData false; a page of
                    // exactly 20 allows one more request, which may return nothing.
                    if (v.getData().size() < 20) {
                        hasMoreData = false;
                    }

                    mList.addAll(v.getData());
                    // The empty state is chosen by the merged list, so an empty later page still
                    // shows content if earlier pages had items.
                    if (mList.size() <= 0) {
                        mStateLayout.showEmpty();
                    } else {
                        mStateLayout.showContent();
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any non-200 code shows the empty state, even over items already loaded, and
                    // toasts the server message.
                    mStateLayout.showEmpty();
                    T.showShort(getActivity(), v.getMsg());
                }
            }
        }));
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning hasMoreData tells the refresh layout whether a load-more started. When it
            // is false, no request is sent.
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };
}
