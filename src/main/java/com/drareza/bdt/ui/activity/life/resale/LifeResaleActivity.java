/*
 * Shows a list of resale posts for one life-menu entry, with pull-to-refresh and paged loading.
 * The menu model arrives through the start intent. When that menu has children, a menu grid and a
 * column title are placed above the posts. The refresh delegate drives getData, which either
 * rebuilds the list or computes an offset from the posts already shown. The hasMoreData flag is
 * reset on every refresh and cleared once a page comes back short.
 */
package com.drareza.bdt.ui.activity.life.resale;

import android.app.Activity;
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
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.LifeColumnNameBinder;
import com.drareza.bdt.adapter.life.LifeMenuBinder;
import com.drareza.bdt.adapter.life.LifeResalePostBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeResaleBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeResaleActivity extends BaseFragmentActivity {

    private ActivityLifeResaleBinding mBinding;

    private LifeMenuModel mLifeMenuModel;
    private LifeMenuBinder.MenuContainer mContainer;

    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    /**
     * The model goes in as a Serializable extra under "lifeMenuModel", and init reads it back
     * under the same key.
     */
    public static void start(Activity activity, LifeMenuModel model) {
        Intent intent = new Intent();
        intent.putExtra("lifeMenuModel", model);
        intent.setClass(activity, LifeResaleActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_resale);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init(){

        // Assumes the activity was opened through start; without that extra the model is null and
        // init fails on the next line.
        mLifeMenuModel = (LifeMenuModel) getIntent().getExtras().getSerializable("lifeMenuModel");
        mTextTitle.setText(mLifeMenuModel.name);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        // The list gets its two header items only when the menu has children, so the binders for
        // those two types are registered only in that case.
        if(mLifeMenuModel.children != null) {
            mContainer = new LifeMenuBinder.MenuContainer(mLifeMenuModel.children);
            mAdapter.register(LifeMenuBinder.MenuContainer.class, new LifeMenuBinder(this, mContainer, Constant.PostType.T_HIRE));
            mAdapter.register(String.class, new LifeColumnNameBinder(getResources().getString(R.string.life_column_resale)));
        }
        mAdapter.register(LifePostsModel.class, new LifeResalePostBinder(this));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);

        //设置点击
        mBinding.setClick(view -> {
            switch (view.getId()) {
                case R.id.life_resale_publish:
                    if(BDTApplication.getInstance().isLogin(this))
                        LifeResalePublishActivity.start(this, mLifeMenuModel.children == null ? new LifePostsModel(mLifeMenuModel.id) : new LifePostsModel());
                    break;
            }
        });

        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // Starts the first load through the delegate, which calls getData(true).
        mBinding.refresh.beginRefreshing();
    }


    private void getData(boolean refresh) {
        int skip = 0;
        if (refresh) {
            // The list is cleared and redrawn at once, before any response, so only the header
            // rows stay visible while the request runs.
            mList.clear();
            if(mLifeMenuModel.children != null) {
                mList.add(mContainer);
                mList.add(getString(R.string.life_column_resale));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // The offset counts posts only: with children, 2 header items plus 20 posts give a
            // size of 22 and a skip of 20.
            skip = mList.size();
            // the menu container and the column title are not posts
            if(mLifeMenuModel.children != null) {
                skip = mList.size() - 2;
            }
        }

        // Asks for 10 posts starting at skip. The menu id is sent only for a leaf menu and is null
        // otherwise.
        addSubscribe(APIServiceV2.createLifeService()
                .posts(null, mLifeMenuModel.children == null ? mLifeMenuModel.id : null, Constant.PostType.T_RESALE, skip, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<LifePostsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because this subscriber serves refresh and
                        // load-more alike.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showContent();
                        T.showError(LifeResaleActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<List<LifePostsModel>> listHttpResult) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        mBinding.stateLayout.showContent();
                        if (listHttpResult.getCode() == 200) {
                            // A page shorter than 10 means the server has run out, so further
                            // load-more calls stop asking for data.
                            if (listHttpResult.getData().size() < 10)
                                hasMoreData = false;
                            mList.addAll(listHttpResult.getData());
                            // The header rows count toward the size, so the empty state can appear
                            // only for a menu without children.
                            if(mList.size() <= 0)
                                mBinding.stateLayout.showEmpty();
                            mAdapter.notifyDataSetChanged();

                        } else {
                            T.showError(LifeResaleActivity.this, listHttpResult.getMsg());
                        }
                    }
                }));

    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false tells the layout that no load-more is in progress, so no request is
            // made and no spinner is shown.
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };
}
