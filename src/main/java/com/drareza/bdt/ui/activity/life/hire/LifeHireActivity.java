/*
 * Shows a paged list of hire posts for one life menu category and opens the publish screen. init
 * builds a MultiTypeAdapter over mList and starts a pull-to-refresh, whose delegate calls getData.
 * getData requests pages of ten posts, and its subscriber adds them to mList on the main thread.
 * When the category has children, mList also begins with two header rows, a MenuContainer and a
 * column title String, which getData skips when it computes the paging offset. hasMoreData is
 * shared by the refresh delegate and the subscriber, and it stops load-more after a short page.
 */
package com.drareza.bdt.ui.activity.life.hire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.LifeColumnNameBinder;
import com.drareza.bdt.adapter.life.LifeMenuBinder;
import com.drareza.bdt.adapter.life.LifeMenuBinder.MenuContainer;
import com.drareza.bdt.adapter.life.LifeRentPostBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeHireBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeHireActivity extends BaseFragmentActivity {
    private Context mContext = this;
    private ActivityLifeHireBinding mBinding;
    private MultiTypeAdapter mAdapter;

    /**
     * Category read from the intent in init; its children decide whether header rows exist and
     * whether its id filters the request.
     */
    private LifeMenuModel mLifeMenuModel;
    private MenuContainer mContainer;
    /**
     * Backing list of the adapter. When the category has children it holds a MenuContainer, then a
     * String header, then LifePostsModel items; otherwise it holds only posts.
     */
    private List<Object> mList;

    /**
     * Passes the category under the key lifeMenuModel, which init reads back with getSerializable.
     */
    public static void start(Activity activity, LifeMenuModel model) {
        Intent intent = new Intent();
        intent.putExtra("lifeMenuModel", model);
        intent.setClass(activity, LifeHireActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_hire);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        init();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.life_type_hire);
    }

    private void init() {
        mLifeMenuModel = (LifeMenuModel) getIntent().getExtras().getSerializable("lifeMenuModel");
        mTextTitle.setText(mLifeMenuModel.name);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);

        // Header binders are registered only for categories with children, which matches the two
        // rows that getData inserts on refresh.
        if (mLifeMenuModel.children != null) {
            mContainer = new MenuContainer(mLifeMenuModel.children);
            mAdapter.register(MenuContainer.class, new LifeMenuBinder(this, mContainer, Constant.PostType.T_HIRE));
            mAdapter.register(String.class, new LifeColumnNameBinder(getResources().getString(R.string.life_column_hire)));
        }
        mAdapter.register(LifePostsModel.class, new LifeRentPostBinder(this, false));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);

        mBinding.stateLayout.setOnErrorClickListener(() -> getData(true));
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Starting the refresh animation fires the delegate's begin-refreshing callback, which
        // performs the first load.
        mBinding.refresh.beginRefreshing();

        mBinding.setClick(v -> {
            switch (v.getId()) {
                case R.id.life_resale_publish:
                    // A category without children fills in the new post with its own id; a
                    // category with children starts the post without one.
                    LifeHirePublishActivity.start(this, mLifeMenuModel.children == null ? new LifePostsModel(mLifeMenuModel.id) : new LifePostsModel());
                    break;
            }
        });

    }

    /**
     * Cleared by the subscriber when a page returns fewer than ten items, and reset on each
     * pull-to-refresh.
     */
    private boolean hasMoreData = true;

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // The return value tells the refresh layout whether a load-more was started.
            if (hasMoreData) getData(false);
            return hasMoreData;
        }
    };

    private void getData(boolean refresh) {
        int start = 0;
        if (mLifeMenuModel.children != null) {
            // The two header rows are not posts, so they are subtracted: with 2 headers and 10
            // posts loaded, mList.size() is 12 and the next page starts at 10.
            start = refresh ? 0 : mList.size() - 2;
        } else {
            start = refresh ? 0 : mList.size();
        }

        // The category id filters posts only when the category has no children; otherwise null is
        // sent. The page size of 10 matches the short-page check in onNext.
        addSubscribe(APIServiceV2.createLifeService().posts(null, mLifeMenuModel.children != null ? null : mLifeMenuModel.id, Constant.PostType.T_HIRE, start, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<LifePostsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are ended because the request may come from either a
                        // refresh or a load-more.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showError();
                    }

                    @Override
                    public void onNext(HttpResult<List<LifePostsModel>> result) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (result.getCode() == 200) {
                            // A page with fewer than ten items is taken as the last one; for
                            // example, 7 results stop load-more until the next refresh.
                            if (result.getData().size() < 10) hasMoreData = false;
                            if (refresh) {// 下拉刷新
                                // A refresh replaces the list and adds the headers again first, so
                                // the posts follow them.
                                mList.clear();
                                if (mLifeMenuModel.children != null) {
                                    mList.add(mContainer);
                                    mList.add(getString(R.string.life_column_hire));
                                }
                            }
                            mList.addAll(result.getData());
                            // With children, the two headers keep the list non-empty, so the empty
                            // state appears only for a category without children and with no
                            // posts.
                            if (mList.size() <= 0 && mLifeMenuModel.children == null) {
                                mBinding.stateLayout.showEmpty();
                            } else {
                                mBinding.stateLayout.showContent();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code shows the server message and switches to the error
                            // view, whose click retries through getData(true).
                            T.showError(mContext, result.getMsg());
                            mBinding.stateLayout.showError();
                        }
                    }
                }));
    }
}
