package com.drareza.bdt.ui.activity.life;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.leancloud.chatkit.activity.LCIMConversationListActivity;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMOfflineMessageCountChangeEvent;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.LifeBannerBinder;
import com.drareza.bdt.adapter.life.LifeColumnNameBinder;
import com.drareza.bdt.adapter.life.LifeMenuBinder;
import com.drareza.bdt.adapter.life.LifeRentPostBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeMainBinding;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseFragmentActivity {
    public LifeBannerBinder.BannerContainer mBanners;
    public List<LifePostsModel> mPosts;
    private String mTitle;
    private ActivityLifeMainBinding mBinding;
    private List<Object> mList;
    private LifeMenuBinder.MenuContainer mMenuContainer;
    private MultiTypeAdapter mAdapter;

    public static void start(Activity activity, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(activity, MainActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_main);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        // Throws if the intent has no extras; start() always adds "title".
        mTitle = getIntent().getExtras().getString("title");
        mTextTitle.setText(mTitle);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        mList = new ArrayList<>();
        mBanners = new LifeBannerBinder.BannerContainer(new ArrayList<>());
        mMenuContainer = new LifeMenuBinder.MenuContainer(new ArrayList<>());
        mPosts = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(LifeBannerBinder.BannerContainer.class, new LifeBannerBinder(this, mBanners));
        mAdapter.register(LifeMenuBinder.MenuContainer.class, new LifeMenuBinder(this, mMenuContainer, Constant.PostType.T_RENT));
        mAdapter.register(LifePostsModel.class, new LifeRentPostBinder(this));
        mAdapter.register(String.class, new LifeColumnNameBinder());
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        // The click handler opens the conversation list, and onEvent below toggles the unread
        // indicator.
        mBinding.setClick(v -> LCIMConversationListActivity.start(this));
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.beginRefreshing();
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A pull-to-refresh turns load-more back on and starts the chain banners, then menus,
            // then posts; each step calls the next even when it fails, so the posts always reload.
            hasMoreData = true;
            getBanners();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false tells the refresh layout there is nothing more to load.
            if (hasMoreData)
                getPosts(false);
            return hasMoreData;
        }
    };


    /**
     * Handled only between onStart and onStop, when the activity is registered on EventBus.
     */
    public void onEvent(LCIMOfflineMessageCountChangeEvent event) {
        mBinding.msgIndicator.setVisibility(LCIMConversationItemCache.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
    }


    private void getBanners() {
        addSubscribe(APIServiceV2.createCommonService().banners(BDTApplication.getInstance().getCity().realmGet$id(), Constant.Module.T_LIFE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<BannerModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mList.clear();
                        getMenus();
                    }

                    @Override
                    public void onNext(HttpResult<List<BannerModel>> result) {
                        // The list is cleared on a banner response or error, before menus and
                        // posts are added again.
                        mList.clear();
                        if (result.getCode() == 200) {
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                            mBinding.stateLayout.showContent();
                            // The container object stays the same and only its contents are
                            // replaced, because the banner binder was built holding this instance.
                            mBanners.mBanners.clear();
                            mBanners.mBanners.addAll(result.getData());
                            mList.add(mBanners);
                            mAdapter.notifyDataSetChanged();
                        }
                        getMenus();
                    }
                }));
    }

    public void getMenus() {
        addSubscribe(APIServiceV2.createLifeService().category().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<LifeMenuModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getPosts(true);
                    }

                    @Override
                    public void onNext(HttpResult<List<LifeMenuModel>> result) {
                        if (result.getCode() == 200) {
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                            mBinding.stateLayout.showContent();
                            mMenuContainer.mMenus.clear();
                            mMenuContainer.mMenus.addAll(result.getData());
                            // The empty String row is the column header drawn by
                            // LifeColumnNameBinder and is counted as one row when the post offset
                            // is computed.
                            mList.add(mMenuContainer);
                            mList.add(new String());
                            mAdapter.notifyDataSetChanged();
                        }
                        getPosts(true);
                    }
                }));
    }

    public void getPosts(boolean refresh) {
        int start = 0;
        // Example: banner, menu and header rows plus 20 posts give a list size of 23, so start =
        // 23 - 1 - 1 - 1 = 20. This holds only if the banner and menu rows were really added;
        // their containers can be non-empty without being in the list.
        if (!refresh) {
            // offset = loaded posts: list size minus column header, menu and banner rows
            int m = (mMenuContainer.mMenus != null && mMenuContainer.mMenus.size() > 0) ? 1 : 0;
            int b = (mBanners != null && mBanners.mBanners != null && mBanners.mBanners.size() > 0) ? 1 : 0;
            start = mList.size() - 1 - m - b;
        }
        addSubscribe(APIServiceV2.createLifeService().posts(null, null, null, start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<LifePostsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<List<LifePostsModel>> result) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showContent();
                        if (result.getCode() == 200) {
                            // A page of fewer than 10 posts, the requested page size, marks the
                            // end and stops further load-more calls until the next refresh.
                            if (result.getData().size() < 10) {
                                hasMoreData = false;
                            }
                            mList.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

}
