package com.drareza.bdt.ui.activity.order.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABannerUtil;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.leancloud.chatkit.activity.LCIMConversationListActivity;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMOfflineMessageCountChangeEvent;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.LifePostListBinder;
import com.drareza.bdt.databinding.ActivityLifePostListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.utils.decoration.SpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

/**
 * Lists life posts with pull-to-refresh and paging of 10 items, and reloads from the start when a
 * "lifePostChanged" notice arrives.
 */
public class PostListActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener, MultiStateLayout.onEmptyClickListener {
    private Context mContext = this;
    private ActivityLifePostListBinding mBinding;
    private MultiTypeAdapter mAdapter;
    private List<LifePostsModel> mList;

    public static void startPostListActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PostListActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_post_list);
        // 透明状态栏
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Stays registered until onDestroy, so changes made in other screens reload this list even
        // while it is stopped.
        CCObservable.newInstance().registerObserver(this, "lifePostChanged");
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration follows onStart/onStop, so unread-count events are handled only
        // while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void initView() {
        mBinding.stateLayout.setOnErrorClickListener(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(LifePostsModel.class, new LifePostListBinder(mContext));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(mContext, 16), BGABannerUtil.dp2px(mContext, 8), getResources().getColor(R.color.color_common_bg)));
        // 下拉刷新
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // Starts the refresh callback in the delegate, which performs the first load.
        mBinding.refresh.beginRefreshing();
        // Sets the indicator once at startup, since count events that arrive while not registered
        // are not received.
        mBinding.msgIndicator.setVisibility(LCIMConversationItemCache.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 收到离线消息总数变化的事件
     *
     * @param event
     */
    public void onEvent(LCIMOfflineMessageCountChangeEvent event) {
        mBinding.msgIndicator.setVisibility(LCIMConversationItemCache.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getBarTitle() {
        return SharePreferenceUtils.getPrefString(this, Constant.ServiceType.S_LIFE.name(), "");
    }

    private void getData(boolean isRefresh) {
        // Offset is 0 on refresh, otherwise the current list size; after two full pages of 10 the
        // next request starts at 20.
        addSubscribe(LifePostsModel.postList(isRefresh ? 0 : mList.size(), 10, new Subscriber<HttpResult<List<LifePostsModel>>>() {

            @Override
            public void onCompleted() {
                // Both indicators are also stopped in onNext, so the spinner ends as soon as a
                // result arrives.
                mBinding.refresh.endLoadingMore();
                mBinding.refresh.endRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                mBinding.stateLayout.showError();
            }

            @Override
            public void onNext(HttpResult<List<LifePostsModel>> listHttpResult) {
                mBinding.refresh.endRefreshing();
                mBinding.refresh.endLoadingMore();
                if (listHttpResult.getCode() == 200) {
                    // A page shorter than 10 is treated as the last one, and paging stays off
                    // until the next refresh turns it back on. The toast appears only when loading
                    // more.
                    if (listHttpResult.getData().size() < 10) {
                        hasMoreData = false;
                        if (!isRefresh)
                            T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                    }
                    // The old items are cleared only after the new page arrives, so they stay on
                    // screen while a refresh is running.
                    if (isRefresh) mList.clear();
                    mList.addAll(listHttpResult.getData());
                    // The empty state is chosen from the merged list, so a short final page never
                    // hides posts already loaded.
                    if (mList.size() <= 0) {
                        mBinding.stateLayout.showEmpty();
                    } else {
                        mBinding.stateLayout.showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, listHttpResult.getMsg());
                    mBinding.stateLayout.showError();
                }
            }
        }));
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Every refresh turns paging back on before loading the first page.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData) {
                getData(false);
            }
            // Returning false tells the layout that no load-more is running, so it shows no
            // loading footer.
            return hasMoreData;
        }
    };

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "lifePostChanged":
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_right:
                // The right action bar icon opens the chat conversation list.
                LCIMConversationListActivity.start((Activity) mContext);
                break;
        }
    }
}
