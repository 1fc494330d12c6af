/*
 * Lists the goods of one promotion in a two-column grid with pull-to-refresh, paged loading and
 * the store's shopping-cart bar. The promotion and store arrive as extras, and initView builds the
 * adapter over a shared list. beginRefreshing then triggers the refresh delegate, which loads the
 * first page. getData requests ten goods at a time and either replaces the list (refresh) or
 * appends to it (load more), using hasMoreData to stop paging after a short page. Tapping the cart
 * bar's price opens the cart dialog, and the action-bar store button leaves for the store page.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.PurchasingGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.purchasing.BuyCarDialogView;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromotionsActivity extends BaseFragmentActivity {


    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.buy_car_layout)
    BuyCarLayout mBuyCarLayout;

    private PromotionModel.Promotions mPromotion;
    private StoreModel mStore;
    private PurchasingGoodsAdapter mAdapter;
    /**
     * Backing list shared with the adapter. getData changes it in place and then notifies the
     * adapter, so it must not be replaced by another list.
     */
    private List<GoodsModel> mList;

    private BuyCarDialogView mBuyCarDialog;

    /**
     * Pull-to-refresh resets hasMoreData and reloads from the first page. Load-more requests data
     * only when more is expected, and returning false tells the layout not to show its
     * loading-more state.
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

    /**
     * Both extras are needed, because initView reads fields of the promotion and the store
     * directly.
     */
    public static void start(Activity activity, PromotionModel.Promotions promotion, StoreModel storeModel) {
        Intent intent = new Intent();
        intent.putExtra("promotion", promotion);
        intent.putExtra("store", storeModel);
        intent.setClass(activity, PromotionsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cart dialog and cart bar through their destory methods; the null checks
        // skip objects that were never created.
        if (mBuyCarDialog != null) {
            mBuyCarDialog.destory();
        }
        if (mBuyCarLayout != null) {
            mBuyCarLayout.destory();
        }
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_promotion_default_title);
    }

    private void initView() {
        mPromotion = (PromotionModel.Promotions) getIntent().getSerializableExtra("promotion");
        // The default title from getBarTitle is replaced only when the promotion has a non-empty
        // name.
        if (!TextUtils.isEmpty(mPromotion.name)) {
            mTextTitle.setText(mPromotion.name);
        }

        mStore = (StoreModel) getIntent().getExtras().get("store");
        mList = new ArrayList<>();
        mAdapter = new PurchasingGoodsAdapter(this, mList, true, mStore);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);

        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(mDelegate);
        // Starts the first load: the layout calls the delegate's refresh callback, which calls
        // getData(true).
        mRefreshLayout.beginRefreshing();
        // Retrying after an error clears the list and loads the first page again. hasMoreData is
        // not reset here.
        mStateLayout.setOnErrorClickListener(() -> {
            mList.clear();
            getData(true);
        });
        mBuyCarDialog = new BuyCarDialogView(this, mStore);
        // The cart bar is scoped to this store's id, and tapping its price opens the cart dialog
        // created just above.
        mBuyCarLayout.setStoreId(mStore.id);
        mBuyCarLayout.setOnPriceClickListener(() -> {
            mBuyCarDialog.show();
        });
    }

    @OnClick(R.id.action_bar_store)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_store:
                // This screen finishes before the store page starts, so going back from the store
                // skips the promotion list.
                finish();
                StoreActivity.start(this, mStore);
                break;
        }
    }

    /**
     * Loads one page of ten goods. A refresh starts at skip 0, while load-more skips the number
     * already shown. For example, with 20 goods listed it requests items 20 to 29.
     */
    private void getData(final boolean refresh) {

        int skip = refresh ? 0 : mList.size();

        addSubscribe(
                APIServiceV2.createPurchasingService()
                        .promotionGoods(mPromotion.id, skip, 10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request shows the error state and ends both spinners,
                                // but leaves the list as it was.
                                mStateLayout.showError();
                                mRefreshLayout.endRefreshing();
                                mRefreshLayout.endLoadingMore();
                            }

                            @Override
                            public void onNext(HttpResult<List<GoodsModel>> result) {
                                // Both spinners end first, whatever the result.
                                mRefreshLayout.endRefreshing();
                                mRefreshLayout.endLoadingMore();

                                if (result.getCode() == 200) {
                                    if (refresh) {
                                        // A refresh clears the list only after a successful reply,
                                        // so the old items stay visible while loading.
                                        mList.clear();
                                    }
                                    mList.addAll(result.getData());
                                    // A page shorter than the page size of ten marks the end. For
                                    // example, a page of 7 items sets hasMoreData false, so later
                                    // load-more calls do nothing until a refresh.
                                    if (result.getData().size() < 10) {
                                        hasMoreData = false;
                                    }
                                    // The empty or content state follows the whole list, not just
                                    // this page.
                                    if (mList.size() <= 0) {
                                        mStateLayout.showEmpty();
                                    } else {
                                        mStateLayout.showContent();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mStateLayout.showError();
                                }
                            }

                        })
        );
    }
}
