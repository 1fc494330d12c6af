/*
 * Lists rental posts for one city, filtered by a single menu category, ten per request. init takes
 * the menu model from the intent for the title and the filter, and picks the city from the rent
 * cache or a copy of the app city. It registers city and post rows and starts a refresh, which the
 * delegate turns into getData(true). mList holds the city row followed by posts, and mCurrCity is
 * both that row and the city id sent with each request. A city event from the bus rewrites
 * mCurrCity in place and refreshes.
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
import com.drareza.bdt.adapter.life.LifeRentPostBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeRentBinding;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.event.life.LifeRentCityEvent;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeRentListActivity extends BaseFragmentActivity {
    private ActivityLifeRentBinding mBinding;
    /**
     * Menu category from the intent; its name becomes the title, and its id filters the posts and
     * is preset on new posts.
     */
    LifeMenuModel mModel;

    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    private CityModel mCurrCity;

    /**
     * Only the "model" extra is set, and init reads it without a null check.
     */
    public static void start(Activity activity, LifeMenuModel model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(activity, LifeRentListActivity.class);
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
        mModel = (LifeMenuModel) getIntent().getSerializableExtra("model");
        mTextTitle.setText(mModel.name);

        this.mList = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Same cache and T_RENT key as the main rent screen, so both screens start from the same
        // chosen rent city.
        CityModel cityModel = new JSONCacher<CityModel>().get(CityModel.class, Constant.PostType.T_RENT.name());
        if (cityModel == null || TextUtils.isEmpty(cityModel.toString())) {
            // a copy, so that choosing a rent city leaves the app-wide city as it is
            (cityModel = new CityModel()).copy(BDTApplication.getInstance().getCity());
        }
        mCurrCity = cityModel;
        this.mAdapter = new MultiTypeAdapter(mList);
        // Only two row types here, the city header and post rows, with no menu or column title
        // rows.
        mAdapter.register(CityModel.class, new LifeCityBinder(this));
        mAdapter.register(LifePostsModel.class, new LifeRentPostBinder(this, false));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.setClick(v -> {
            switch (v.getId()) {
                case R.id.life_rent_publish:
                    if (BDTApplication.getInstance().isLogin(this)) {
                        // After login, publish opens the editor with a post preset to this menu's
                        // id.
                        LifeRentPublishActivity.start(this, new LifePostsModel(mModel.id));
                    }
                    break;
            }
        });

        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // Tapping the error view retries with a full refresh.
        mBinding.stateLayout.setOnErrorClickListener(() -> {
            mBinding.refresh.beginRefreshing();
        });
        mBinding.refresh.beginRefreshing();
    }

    /**
     * Refresh reloads from offset 0; load more always requests the next page and returns false to
     * the layout.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getData(false);
            return false;
        }
    };

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mList.clear();
            mList.add(mCurrCity);
            mAdapter.notifyDataSetChanged();
        }
        // With one header row the offset equals the post count: the city plus 20 posts gives size
        // 21, so the request starts at 20.
        int start = isRefresh ? 0 : mList.size() - 1;
        addSubscribe(APIServiceV2.createLifeService()
                .posts(mCurrCity.realmGet$id(), mModel.id, Constant.PostType.T_RENT, start, 10)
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
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (listHttpResult.getCode() == 200) {
                            mBinding.stateLayout.showContent();
                            mList.addAll(listHttpResult.getData());
                            // Only the city row left means no posts at all, so the empty view
                            // replaces the content just shown; a load-more that adds nothing keeps
                            // the size above 1 and the content stays.
                            if (mList.size() <= 1) {
                                mBinding.stateLayout.showEmpty();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the error view is shown and the server message
                            // appears as an error toast.
                            mBinding.stateLayout.showError();
                            com.base.library.ui.view.T.showError(LifeRentListActivity.this, listHttpResult.getMsg());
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

    public void onEvent(LifeRentCityEvent event) {
        // Same in-place update as the main rent screen: the header row object changes, and the
        // refresh requests posts for the new city id.
        mCurrCity.copy(event.mCity);
        mAdapter.notifyDataSetChanged();
        mBinding.refresh.beginRefreshing();
    }
}
