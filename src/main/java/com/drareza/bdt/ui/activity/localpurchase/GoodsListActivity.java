/*
 * Lists the stores, with their goods, for one operation category. start passes the category in the
 * Intent, and initView sets up the list and begins a refresh. The refresh delegate, the load-more
 * callback and the error retry all call getData. getData requests the category's stores for the
 * local sale channel; a refresh clears mList before adding the reply, and a load-more appends it.
 * mList is the same list given to mAdapter.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGACloseViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.StoreWithGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListActivity extends BaseFragmentActivity {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Shared with mAdapter; getData changes it in place.
     */
    public List<StoreModel> mList;
    public StoreWithGoodsAdapter mAdapter;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    /**
     * Category from the Intent: its id is the request key and its name the title.
     */
    private OperationCategoryModel model;

    public static void start(Activity activity, @NonNull OperationCategoryModel model) {
        Intent intent = new Intent();
        intent.putExtra("category", model);
        intent.setClass(activity, GoodsListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localpurchase_goods_list);
        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * A pull-down refresh reloads from scratch, and load-more appends the reply to the current
     * list.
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

    private void initView() {
        // start always supplies "category", so the extras are present here.
        model = (OperationCategoryModel) getIntent().getExtras().getSerializable("category");
        mList = new ArrayList<>();
        mAdapter = new StoreWithGoodsAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        StatusBarUtil.initStatus(getWindow());

        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setDelegate(mDelegate);
        mRefreshLayout.setRefreshViewHolder(new BGACloseViewHolder(this, false));
        // Starts the first load through the delegate's refresh callback, that is getData(true).
        mRefreshLayout.beginRefreshing();

        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                // Tapping the error view retries as a full refresh.
                getData(true);
            }
        });

        // mTextTitle comes from the base activity, since it is not declared in this class.
        mTextTitle.setText(model.name);
    }

    /**
     * isRefresh chooses between replacing and appending; the request itself is the same in both
     * cases.
     */
    private void getData(boolean isRefresh) {
        if (!isRefresh) {
            mList.size();
        }
        addSubscribe(APIServiceV2.createPurchasingService().shopWithGoods(model.id, BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error state, from which a tap retries through the listener set
                        // in initView.
                        mStateLayout.showError();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreModel>> model) {
                        if (model.getCode() == 200) {
                            // A refresh clears first, so the list holds only this reply.
                            if (isRefresh) {
                                mList.clear();
                            }
                            mList.addAll(model.getData());
                            // The empty view appears only when the combined list has no stores.
                            if (mList.size() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                            }
                        } else {
                            // A non-200 reply shows the error state together with the server's
                            // message.
                            mStateLayout.showError();
                            T.showError(GoodsListActivity.this, model.getMsg());
                        }
                        // The refresh and load-more spinners stop on every reply, and also on a
                        // failed request.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }
}
