/*
 * Shows a two-column grid of goods for one category, with pull-to-refresh and load-more. Both
 * gestures call getData, which requests one page of 10 at an offset of 0 on refresh or the current
 * list size on load-more. Results are appended to or replace the shared mList that the adapter
 * shows, then the state layout shows content, empty or error and both loading indicators are
 * stopped.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.MVVMBaseActivity;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.GoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityGoodsListBinding;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.GoodsModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListActivity extends MVVMBaseActivity<ActivityGoodsListBinding> {
    private Context mContext = this;

    private ActivityGoodsListBinding mListBinding;

    private GoodsAdapter mAdapter;

    private List<GoodsModel> mList;

    private CategoryModel mCategory;

    /**
     * The category may be null; the list then never requests data.
     */
    public static void startGoodsListActivity(Activity activity, @Nullable CategoryModel categoryModel) {
        Intent intent = new Intent();
        intent.putExtra("categoryModel", categoryModel);
        intent.setClass(activity, GoodsListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        mListBinding = bindingView;
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        mCategory = (CategoryModel) getIntent().getSerializableExtra("categoryModel");

        mListBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mListBinding.refresh.setDelegate(mDelegate);

        mAdapter = new GoodsAdapter(mContext, mList);

        mListBinding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        mListBinding.recycler.setAdapter(mAdapter);

        getData(true);
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * Pull-down reloads from the start; pull-up appends the next page, and the returned
     * hasMoreData tells the layout whether load-more continues.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getData(false);
            return hasMoreData;
        }
    };

    /**
     * Does nothing without a category, so no request is made and the refresh indicators are left
     * as they are.
     */
    private void getData(final boolean isRefresh) {
        if (mCategory != null) {
            // Load-more uses the count already shown as offset: after two pages of 10 the next
            // request asks from 20.
            int offset = isRefresh ? 0 : mList.size();
            addSubscribe(APIServiceV2.createPurchasingService().operateGoods(mCategory.id, null, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, offset, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failure shows the error state even if earlier pages are on
                            // screen, and stops both indicators.
                            mListBinding.stateLayout.showError();
                            mListBinding.refresh.endRefreshing();
                            mListBinding.refresh.endLoadingMore();
                        }

                        @Override
                        public void onNext(HttpResult<List<GoodsModel>> result) {
                            if (result.getCode() == 200) {
                                // The old list is cleared only when the refresh reply arrives, so
                                // earlier items stay visible while it loads.
                                if (isRefresh) {
                                    mList.clear();
                                }
                                mList.addAll(result.getData());
                                // The empty state is shown only when the list is still empty after
                                // appending; a later empty page keeps the content shown.
                                if (mList.size() <= 0) {
                                    mListBinding.stateLayout.showEmpty();
                                } else {
                                    mListBinding.stateLayout.showContent();
                                }
                                mAdapter.notifyDataSetChanged();
                                mListBinding.refresh.endRefreshing();
                                mListBinding.refresh.endLoadingMore();
                            } else {
                                mListBinding.stateLayout.showError();
                                mListBinding.refresh.endRefreshing();
                                mListBinding.refresh.endLoadingMore();
                            }
                        }
                    }));
        }
    }
}
