/*
 * Shows a two-column grid of goods for one operation category and loads it page by page from the
 * purchasing service. The refresh layout's delegate, the sort bar and the error view's retry all
 * lead into getData. getData sends the category id, the current sort key, the mall sale channel
 * id, an offset and a page size of 10. A refresh starts at offset 0 and clears the shared list
 * before adding the page, while a load-more uses the list size as the offset and appends. The
 * adapter holds that same list object, so each successful reply ends with notifyDataSetChanged.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.GoodsViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchaseCategory2ndBinding;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.ui.view.purchasing.SortBar;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Category2ndActivity extends BaseFragmentActivity {


    /**
     * Set in onCreate and used for every view access, so initView must run only after
     * setContentView has produced it.
     */
    ActivityPurchaseCategory2ndBinding mBinding;
    /**
     * Holds the items the adapter draws, by reference. getData changes it in place, and its size
     * is the offset for the next load-more.
     */
    private List<GoodsModel> mList;
    private MultiTypeAdapter mAdapter;
    private OperationCategoryModel mCategory;
    /**
     * Sort key sent with each request. sort replaces it and reloads from the first page.
     */
    private String mSortBy = "";

    /**
     * Puts the category under the key "categoryModel", and initView reads it back with that same
     * key, so the two strings must match.
     */
    public static void startCategory2ndActivity(Activity activity, @Nullable OperationCategoryModel categoryModel) {
        Intent intent = new Intent();
        intent.putExtra("categoryModel", categoryModel);
        intent.setClass(activity, Category2ndActivity.class);

        ActivityCompat.startActivity(activity, intent, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_category2nd);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        // The starter always puts this extra, even when the category is null, so getExtras has a
        // bundle to read from when started through startCategory2ndActivity.
        mCategory = (OperationCategoryModel) getIntent().getExtras().get("categoryModel");
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(GoodsModel.class, new GoodsViewBinder(this));
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mBinding.refresh.setDelegate(mDelegate);
        // Fires the delegate's refresh callback, which loads page one while the refresh header is
        // showing.
        mBinding.refresh.beginRefreshing();
        mBinding.sortBar.setOnCheckedListener(new SortBar.OnCheckedChangedListener() {
            @Override
            public void onChanged(SortBar.OrderBy by, boolean desc) {
                sort(by, desc);
            }
        });

        mBinding.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(Category2ndActivity.this);
            }
        });

        // mCategory may be null, as the starter marks it @Nullable, so the title is set only when
        // a category is present, as getData also does.
        if (mCategory != null) {
            mTextTitle.setText(mCategory.name);
        }

        mBinding.stateLayout.setOnErrorV2ClickListener(new MultiStateLayout.onErrorV2ClickListener() {
            @Override
            public void onErrorV2Click() {
                // Retry reloads from offset 0 with the sort key already chosen.
                getData(true);
            }
        });
    }

    @Override
    public String getBarTitle() {
        return null;
    }


    /**
     * Maps the sort bar choice onto the server key: time gives T_NEWGOODS, sale gives T_SALENUM,
     * and price gives T_PRICEHIGH when desc is true, else T_PRICELOW. A value with no case keeps
     * the previous key but still reloads.
     */
    private void sort(SortBar.OrderBy by, boolean desc) {
        switch (by) {
            case time:
                mSortBy = "T_NEWGOODS";
                break;
            case price:
                mSortBy = desc ? "T_PRICEHIGH":"T_PRICELOW";
                break;
            case sale:
                mSortBy = "T_SALENUM";
                break;
        }
        // Uses refresh=true so the new order starts at offset 0 rather than appending its items
        // after items sorted the old way.
        getData(true);
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Appends the next page; the offset comes from the current list size.
            getData(false);
            return false;
        }
    };

    private void getData(final boolean refresh) {
        if (mCategory != null) {
            // For example, with 20 items shown a load-more asks for 10 items from offset 20, while
            // any refresh asks from offset 0.
            int offset = refresh ? 0 : (mList.size());
            mBinding.stateLayout.showLoading();
            // Results are observed on the main thread, so onNext and onError can touch views and
            // mList directly.
            addSubscribe(APIServiceV2.createPurchasingService().operateGoods(mCategory.id, mSortBy, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, offset, 10)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mBinding.stateLayout.showError();
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                        }

                        @Override
                        public void onNext(HttpResult<List<GoodsModel>> result) {
                            if (result.getCode() == 200) {
                                if (refresh)
                                    mList.clear();
                                mList.addAll(result.getData());

                                // The empty state appears only when the whole list is empty, not
                                // when a load-more page alone comes back empty.
                                if (mList.size() <= 0) {
                                    mBinding.stateLayout.showEmpty();
                                } else {
                                    mBinding.stateLayout.showContent();
                                }

                                mAdapter.notifyDataSetChanged();
                                mBinding.refresh.endRefreshing();
                                mBinding.refresh.endLoadingMore();
                            } else {
                                mBinding.stateLayout.showError();
                            }
                        }
                    }));
        }

    }

}
