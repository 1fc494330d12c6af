/*
 * Lists the goods of one store that match a typed keyword, ten at a time, in a pull-to-refresh
 * list with a cart bar for that store. The store arrives as the "store" intent extra from
 * startSearchInStoreActivity. onCreate reads it once, before initView wires up the list, the
 * refresh delegate, the cart and the search box. Pressing Enter or pulling down calls
 * getData(true), which restarts from offset zero. Scrolling to the end calls getData(false), which
 * asks for the next page starting at the current list size. The delegate and getData share
 * hasMoreData, which stops further paging once a short page arrives.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.GoodsSearchInStoreViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLocalSearchInStoreV2Binding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.localpurchase.BuyCarDialogView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe:搜索-在店内搜索
 */

public class SearchInStoreV2Activity extends BaseFragmentActivity {

    private ActivityLocalSearchInStoreV2Binding mBinding;
    /**
     * Kept as a Context so it can be passed to helpers and to the goods binder; onCreate casts it
     * back to Activity for the data binding call.
     */
    private Context mContext = this;
    private StoreModel mStore;

    /**
     * Backs mAdapter directly: getData clears or extends this list and then calls
     * notifyDataSetChanged, so both must stay the same instance.
     */
    private List<GoodsModel> mList;
    private MultiTypeAdapter mAdapter;

    /**
     * Cleared when a page returns fewer than ten goods, and set again before each fresh search or
     * pull-down so that paging resumes from the start.
     */
    private boolean hasMoreData = true;

    /**
     * The StoreModel is put into the intent as the "store" extra, and onCreate reads it from the
     * extras without a null check.
     */
    public static void startSearchInStoreActivity(Activity activity, StoreModel storeModel) {
        Intent intent = new Intent();
        intent.putExtra("store", storeModel);
        intent.setClass(activity, SearchInStoreV2Activity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_local_search_in_store_v2);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        // Must run before initView, which reads the store's status and hands the store to the
        // goods binder and the cart views.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart dialog is created in initView; the null check covers onDestroy running when
        // initView never did.
        if (mBuyCarDialog != null)
            mBuyCarDialog.destory();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                mBinding.editSearch.setText("");
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    /**
     * Pull-down resets paging and reloads from offset zero. For loading more, getData runs only
     * while hasMoreData holds, and that same flag is returned to the refresh layout.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData)
                getData(false);
            return hasMoreData;
        }
    };

    /*dialog*/
    private BuyCarDialogView mBuyCarDialog;
    private SKUDialogView mDialogView;
    private CustomDialog mPhoneDialog;

    private void initView() {
        // The closed notice shows when the status is missing or is anything other than the open
        // value.
        if (mStore.status == null || mStore.status != Constant.StoreStatus.TYPE_OPEN)
            mBinding.merchantDetailsTextOff.setVisibility(View.VISIBLE);
        else
            mBinding.merchantDetailsTextOff.setVisibility(View.GONE);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        // Each GoodsModel row is drawn by a binder that is given this store.
        mAdapter.register(GoodsModel.class, new GoodsSearchInStoreViewBinder(mContext, mStore));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        // Opened from the cart bar's price area and released in onDestroy.
        mBuyCarDialog = new BuyCarDialogView(this, mStore);
        mBinding.buyCarLayout.setStore(mStore);
        mBinding.buyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mBuyCarDialog.show();
            }
        });
        mBinding.stateLayout.showContent();

        // The keyboard opens at once so the user can type without tapping the box.
        SoftKeyBoardUtils.showSoftInputMethod(this, mBinding.editSearch);
        mBinding.editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key listeners see both the press and the release of Enter, so acting on
                // ACTION_UP alone runs the search once per press. Returning false leaves the event
                // to the box's default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SoftKeyBoardUtils.closeSoftInput(mContext);
                    if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                        T.showShort(mContext, getString(R.string.supermarket_search_input_keyword));
                    } else {
                        // A new keyword starts paging again, so the flag cleared by an earlier
                        // short page must be reset.
                        hasMoreData = true;
                        getData(true);
                    }
                }
                return false;
            }
        });


        mBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text to clear.
                if (s.length() <= 0) {
                    mBinding.imageDelete.setVisibility(View.GONE);
                } else {
                    mBinding.imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getData(final boolean refresh) {
        if (refresh) {
            mBinding.stateLayout.showLoading();
        }
        // The offset counts the goods already shown: with 20 loaded, loading more asks for 10
        // starting at 20.
        int offset = refresh ? 0 : mList.size();
        // The keyword is turned into a String by appending an empty string; the page size of 10
        // here matches the short-page check below.
        addSubscribe(APIServiceV2.createPurchasingService()
                .goodsSearch(mStore.id, mBinding.editSearch.getText() + "",
                        BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id, offset, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends both the pull-down and the load-more spinners,
                        // whichever one started it.
                        mBinding.stateLayout.showError();
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> listHttpResult) {
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (listHttpResult.getCode() == 200) {
                            // A page shorter than ten marks the end. With 23 matches, pages of 10,
                            // 10 and 3 arrive; the third stops paging and shows the no-more toast,
                            // which a refresh never shows.
                            if (listHttpResult.getData().size() < 10) {
                                hasMoreData = false;
                                if (!refresh)
                                    T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                            }
                            // A refresh replaces the list, while loading more appends to it.
                            if (refresh)
                                mList.clear();
                            mList.addAll(listHttpResult.getData());
                            if (mList.size() <= 0) {
                                mBinding.stateLayout.showEmpty();
                            } else {
                                mBinding.stateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code shows the server message and the error state, but
                            // leaves the list and hasMoreData as they were.
                            T.showShort(mContext, listHttpResult.getMsg());
                            mBinding.stateLayout.showError();
                        }
                    }
                }));
    }
}
