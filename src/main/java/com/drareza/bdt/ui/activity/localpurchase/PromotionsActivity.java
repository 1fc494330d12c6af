/*
 * Shows one store promotion's goods in a two-column grid with pull-to-refresh, paged load-more and
 * a shopping cart bar. The promotion and store are passed in through start as Intent extras, and
 * initView must read them before it builds the adapter, the cart dialog and the cart bar, because
 * all three take the store. Starting the refresh layout runs the delegate, which calls getData.
 * getData fetches pages of 10 into mList, which the adapter also holds, and updates the state
 * layout. The hasMoreData flag is shared by the delegate and the response handler and stops
 * load-more after a short page.
 */
package com.drareza.bdt.ui.activity.localpurchase;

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
import com.drareza.bdt.adapter.localpurchase.PurchasingGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.localpurchase.BuyCarDialogView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;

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

    private PurchasingGoodsAdapter mAdapter;
    private List<GoodsModel> mList;

    private PromotionModel.Promotions mPromotion;
    private StoreModel mStore;
    private BuyCarDialogView mBuyCarDialog;

    /**
     * Puts the promotion and store under the keys "promotion" and "store", which initView reads
     * back.
     */
    public static void start(Activity context, PromotionModel.Promotions promotion, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("promotion", promotion);
        intent.putExtra("store", store);
        intent.setClass(context, PromotionsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_promotions);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onDestroy that runs before initView has created the dialog or
        // bound the cart layout.
        if (mBuyCarDialog != null) mBuyCarDialog.destory();
        if (mBuyCarLayout != null) mBuyCarLayout.destory();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_promotion_default_title);
    }

    private void initView() {

        // The "promotion" extra must be present because name is read from it at once. An empty
        // name keeps the default title from getBarTitle.
        mPromotion = (PromotionModel.Promotions) getIntent().getSerializableExtra("promotion");
        if (!TextUtils.isEmpty(mPromotion.name)) {
            mTextTitle.setText(mPromotion.name);
        }
        mStore = (StoreModel) getIntent().getExtras().get("store");

        mList = new ArrayList<>();
        // The adapter shares mList, so getData only changes this list and then notifies the
        // adapter.
        mAdapter = new PurchasingGoodsAdapter(this, mList, true, mStore);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(mDelegate);
        // Calling beginRefreshing invokes the delegate's begin-refreshing callback, which loads
        // the first page.
        mRefreshLayout.beginRefreshing();

        // Retrying after an error empties the list and reloads from offset 0.
        mStateLayout.setOnErrorClickListener(() -> {
            mList.clear();
            getData(true);
        });
        mBuyCarDialog = new BuyCarDialogView(this, mStore);
        mBuyCarLayout.setStore(mStore);
        // Tapping the price area of the cart bar opens the cart dialog that was built for the same
        // store.
        mBuyCarLayout.setOnPriceClickListener(() -> mBuyCarDialog.show());
    }

    @OnClick({R.id.action_bar_store})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_store:
                // The activity finishes before it opens the store screen, so going back from there
                // does not return to this list.
                finish();
                StoreActivity.start(this, mStore);
                break;
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A refresh resets hasMoreData, so load-more works again after the end of the list was
            // reached earlier.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData) {
                getData(false);
            }
            // Returning false tells the refresh layout that no load-more is running, so it shows
            // no loading footer.
            return hasMoreData;
        }
    };

    private void getData(boolean refresh) {
        // The offset is the number of items already loaded. With 20 items, a load-more asks for
        // skip 20 and count 10, while a refresh asks for skip 0. The list is emptied only when the
        // response arrives, so the old items stay visible during a refresh.
        int skip = refresh ? 0 : mList.size();
        addSubscribe(APIServiceV2.createPurchasingService()
                .promotionGoods(mPromotion.id, skip, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Either a refresh or a load-more may be pending, so both indicators are
                        // stopped.
                        mStateLayout.showError();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> listHttpResult) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // Only code 200 counts as success; any other code shows the error state.
                        if (listHttpResult.getCode() == 200) {
                            if (refresh) {
                                mList.clear();
                            }
                            mList.addAll(listHttpResult.getData());
                            // a short page means the last page was reached
                            if (listHttpResult.getData().size() < 10) {
                                // Example: with 20 items loaded and a page of 7 returned, the list
                                // grows to 27 and the next load-more callback returns false
                                // without making a request.
                                hasMoreData = false;
                            }
                            // The empty state depends on the whole list, so an empty last page
                            // after earlier pages still shows the content.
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
                }));
    }

}
