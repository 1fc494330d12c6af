/*
 * Shows rental posts for one city under three header rows (a city row, a menu grid and a column
 * title), loading them from the life service ten at a time. init reads the menu list and title
 * from the intent and picks the city from the rent cache or a copy of the app city. It then wires
 * the multi-type adapter and starts a refresh, after which the refresh layout's delegate drives
 * getData. mList is shared by the adapter and getData, and mCurrCity is both the first row and the
 * source of the city id in each request. A city event from the bus rewrites mCurrCity in place and
 * refreshes.
 */
package com.drareza.bdt.ui.activity.life.rent;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.JSONCacher;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.LifeCityBinder;
import com.drareza.bdt.adapter.life.LifeColumnNameBinder;
import com.drareza.bdt.adapter.life.LifeMenuBinder;
import com.drareza.bdt.adapter.life.LifeRentPostBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeRentBinding;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.event.life.LifeRentCityEvent;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeRentActivity extends BaseFragmentActivity {
    private ActivityLifeRentBinding mBinding;

    /**
     * Menu entries from the intent; each refresh wraps them in a new container row.
     */
    private List<LifeMenuModel> mMenus;
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    private CityModel mCurrCity;
    /**
     * Container handed to the menu binder when it is registered; the rows that getData adds are
     * separate container objects built from the same menus.
     */
    private LifeMenuBinder.MenuContainer mContainer;

    private String mTitle;

    /**
     * The menu list travels in the intent as a Serializable, so the list passed in must be
     * serializable; the "list" and "title" keys are the ones init reads.
     */
    public static void start(Activity activity, List<LifeMenuModel> models, String title) {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) models);
        intent.putExtra("title", title);
        intent.setClass(activity, LifeRentActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_rent);
        this.init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // getExtras() is dereferenced directly, so the screen has to be opened with both extras
        // set, as start does.
        mMenus = (List<LifeMenuModel>) getIntent().getExtras().getSerializable("list");
        mTitle = getIntent().getExtras().getString("title");
        mTextTitle.setText(mTitle);

        // City last chosen for rent posts, cached as JSON under the T_RENT name; a cached city
        // whose toString is empty counts as no cache.
        CityModel cityModel = new JSONCacher<CityModel>().get(CityModel.class, Constant.PostType.T_RENT.name());
        if (cityModel == null || TextUtils.isEmpty(cityModel.toString())) {
            // a copy, so that choosing a rent city leaves the app-wide city as it is
            (cityModel = new CityModel()).copy(BDTApplication.getInstance().getCity());
        }
        mCurrCity = cityModel;
        EventBus.getDefault().register(this);

        this.mList = new ArrayList<>();
        this.mAdapter = new MultiTypeAdapter(mList);
        mContainer = new LifeMenuBinder.MenuContainer(mMenus);

        // Rows are matched to binders by class, so any String in mList renders as the column title
        // and any CityModel as the city row.
        mAdapter.register(CityModel.class, new LifeCityBinder(this));
        mAdapter.register(LifeMenuBinder.MenuContainer.class, new LifeMenuBinder(this, mContainer, Constant.PostType.T_RENT));
        mAdapter.register(String.class, new LifeColumnNameBinder(getResources().getString(R.string.life_column_rent)));
        mAdapter.register(LifePostsModel.class, new LifeRentPostBinder(this, false));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        // Only the publish button is handled; it needs a logged-in user and opens the publish
        // screen with a blank post.
        mBinding.setClick(v -> {
            switch (v.getId()) {
                case R.id.life_rent_publish:
                    if (BDTApplication.getInstance().isLogin(this)) {
                        LifeRentPublishActivity.start(this, new LifePostsModel());
                    }
                    break;
            }
        });
        // Tapping the error view retries through a full refresh.
        mBinding.stateLayout.setOnErrorClickListener(() -> {
            mBinding.refresh.beginRefreshing();
        });
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Fires the delegate's refresh callback, which makes the first request.
        mBinding.refresh.beginRefreshing();

    }

    /**
     * Refresh resets hasMoreData and reloads from offset 0; load more makes a request only while
     * hasMoreData holds and returns the flag to the layout.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };

    private void getData(boolean isRefresh) {
        // The offset counts posts already shown, because mList holds three header rows before
        // them: after one full page the size is 13, so the next request starts at 10.
        int start = isRefresh ? 0 : mList.size() - 3;
        // Refresh rebuilds the header rows in a fixed order (city, menu container, column title),
        // and the offset above depends on there being exactly three.
        if (isRefresh) {
            mList.clear();
            mList.add(mCurrCity);
            mList.add(new LifeMenuBinder.MenuContainer(mMenus));
            mList.add(getResources().getString(R.string.life_column_rent));
            mAdapter.notifyDataSetChanged();
        }

        // Asks for up to 10 rent posts for the current city with no menu filter, subscribing on an
        // io thread and delivering on the main thread; the subscription is handed to addSubscribe.
        addSubscribe(APIServiceV2.createLifeService()
                .posts(mCurrCity.realmGet$id(), null, Constant.PostType.T_RENT, start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<LifePostsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showError();
                    }

                    @Override
                    public void onNext(HttpResult<List<LifePostsModel>> listHttpResult) {
                        // Both refresh and load-more indicators are ended here, whichever one
                        // started the request; a failed request reaches onError instead, which
                        // ends them there.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (listHttpResult.getCode() == 200) {
                            // A page shorter than 10 is treated as the last: 7 posts sets
                            // hasMoreData false, so later load-more pulls make no request until
                            // the next refresh.
                            if (listHttpResult.getData().size() < 10) {
                                hasMoreData = false;
                            }
                            mBinding.stateLayout.showContent();
                            mList.addAll(listHttpResult.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code appends nothing and shows the error view; the header
                            // rows stay in mList.
                            mBinding.stateLayout.showError();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    //切换城市刷新
    public void onEvent(LifeRentCityEvent event) {
        // Copies into the same object that is the first row, so the row shows the new city after
        // notify and the refresh that follows sends the new city id.
        mCurrCity.copy(event.mCity);
        mAdapter.notifyDataSetChanged();
        mBinding.refresh.beginRefreshing();
    }
}
