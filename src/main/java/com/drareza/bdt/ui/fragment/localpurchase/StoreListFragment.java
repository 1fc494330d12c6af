/*
 * Shows a pull-to-refresh, paged list of stores for the current city, with an optional banner row
 * at the top. The "serviceType" preference picks the variant: fast lunch sets a shop-type filter
 * and hides the search icon, while market loads banners before the stores. init builds the adapter
 * over the shared mList, then starts a refresh; the refresh delegate calls getBanners or
 * getData(true), and load-more calls getData(false) while hasMoreData is set. Network replies
 * arrive on the main thread and mutate mList, which the adapter displays after
 * notifyDataSetChanged.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.common.BannerHeader;
import com.drareza.bdt.adapter.localpurchase.LocalStoreBinder;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.SearchWithStoreActivity;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.MenuCacheUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListFragment extends BaseFragment {

    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.linear_container)
    LinearLayout mLinearContainer;
    @Bind(R.id.action_store_search)
    ImageView mImageViewSearch;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    private MultiTypeAdapter mAdapter;
    /**
     * Backing list shared with the adapter: after a refresh, position 0 holds mContainer and the
     * stores follow it.
     */
    private List<Object> mList;
    /**
     * One banner holder is registered with BannerHeader and reused across refreshes, so its banner
     * list is refilled in place rather than replaced.
     */
    private BannerHeader.BannerContainer mContainer;
    private String mServiceType;
    /**
     * Stays null except for fast lunch and is passed to storeList unchanged.
     */
    private String mallShopType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_purchase_store_list;
    }

    @Override
    public String getBarTitle() {
        // Reads the preference itself rather than relying on init having run.
        mServiceType = SharePreferenceUtils.getPrefString(getContext(), "serviceType", null);
        List<CommonService.Service> services = MenuCacheUtil.get(Constant.Module.T_HOME);
        // Keeps the cached home-menu services whose code matches the current type. For example,
        // with type S_MARKET and a cached S_MARKET entry, that entry's name becomes the title; if
        // nothing matches, a string resource for the type is used.
        List<CommonService.Service> filter = ListUtils.filter(services, new ListUtils.Predicate<CommonService.Service>() {
            @Override
            public boolean check(CommonService.Service service) {
                if (mServiceType.equals(Constant.ServiceType.S_FASTLUNCH.name())) {//limit FastLunch
                    return service.code == Constant.ServiceType.S_FASTLUNCH;
                } else { //limit Market
                    return service.code == Constant.ServiceType.S_MARKET;
                }
            }
        });
        return filter == null || filter.size() == 0 ?
                mServiceType.equals(Constant.ServiceType.S_FASTLUNCH.name()) ? getString(R.string.fast_lunch_store_list_title) : getString(R.string.local_purchase_store_list_title)
                : filter.get(0).name;
    }

    private void init() {
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);
        mServiceType = SharePreferenceUtils.getPrefString(getContext(), "serviceType", null);
        if (mServiceType.equals(Constant.ServiceType.S_FASTLUNCH.name())) { //fast-lunch
            mallShopType = Constant.MallShopType.TYPE_FASTLUNCH.name();
            mLinearContainer.setPadding(0, 0, 0, 0);
            mImageViewSearch.setVisibility(View.GONE);
        } else {
            mImageViewSearch.setVisibility(View.VISIBLE);
        }

        mList = new ArrayList<>();
        // The adapter holds the same list reference, so later changes to mList show up once
        // notifyDataSetChanged is called.
        mAdapter = new MultiTypeAdapter(mList);
        //banners
        mContainer = new BannerHeader.BannerContainer(new ArrayList<>());
        mAdapter.register(BannerHeader.BannerContainer.class, new BannerHeader(getActivity(), mContainer));
        mAdapter.register(StoreModel.class, new LocalStoreBinder(getActivity()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The delegate must be set before beginRefreshing, because starting the refresh calls it
        // to perform the first load.
        mRefreshLayout.setDelegate(mDelegate);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.beginRefreshing();
        // Retrying after an error calls getData(true) directly, so it skips the banner request.
        mStateLayout.setOnErrorClickListener(() -> getData(true));
    }

    @OnClick({R.id.action_store_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_store_search:
                SearchWithStoreActivity.start(getActivity());
                break;
        }

    }

    private void getData(boolean refresh) {
        // The offset counts the stores only: the list also holds the banner container, so after a
        // refresh that returned 20 stores (21 items) the next page requests offset 20.
        int offset = refresh ? 0 : mList.size() - 1;
        // A refresh resets the list to just the banner container and turns paging back on.
        if (refresh) {
            mList.clear();
            mList.add(mContainer);
            hasMoreData = true;
        }

        // Requests 20 stores per page, which matches the short-page check in onNext.
        addSubscribe(APIServiceV2.createPurchasingService().storeList(BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id,
                BDTApplication.getInstance().getCity().realmGet$id(), offset, 20, mallShopType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because this subscriber serves both refresh
                        // and load-more.
                        mStateLayout.showError();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreModel>> result) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (result.getCode() == 200) {
                            mStateLayout.showContent();
                            // A short page marks the end: if 13 stores come back, hasMoreData
                            // turns false and the next load-more returns false without a request.
                            if (result.getData().size() < 20) hasMoreData = false;
                            mList.addAll(result.getData());
                            if (mList.size() <= 0) mStateLayout.showEmpty();
                            else mStateLayout.showContent();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code shows the empty state and a toast with the server's
                            // message, leaving mList as it was.
                            mStateLayout.showEmpty();
                            T.showShort(getActivity(), result.getMsg());
                        }
                    }
                }));
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
            // Market loads banners first and getBanners then loads the stores; every other type
            // goes straight to the stores.
            if (Constant.ServiceType.S_MARKET.name().equals(mServiceType)) {
                getBanners();
            } else {
                getData(true);
            }
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
            // The returned flag tells the layout whether a load-more is now under way.
            if (hasMoreData) getData(false);
            return hasMoreData;
        }
    };

    private void getBanners() {
        // Fetches the mall banners for the current city.
        addSubscribe(APIServiceV2.createCommonService().banners(BDTApplication.getInstance().getCity().realmGet$id(),
                Constant.Module.T_MALL)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<BannerModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError
                    @Override
                    public void onError(Throwable e) {
                        // Without banners the stores are still loaded.
                        getData(true);
                    }

                    @Override
                    public void onNext(HttpResult<List<BannerModel>> result) {
                        // On success the shared container's banners are replaced in place and the
                        // container is appended so the header shows.
                        if (result.getCode() == 200) {
                            mContainer.mBanners.clear();
                            mContainer.mBanners.addAll(result.getData());
                            mList.add(mContainer);
                            mAdapter.notifyDataSetChanged();
                            mStateLayout.showContent();
                        }
                        // Runs for any reply code. getData(true) then rebuilds mList, starting
                        // with the same container.
                        getData(true);
                    }
                }));
    }
}
