/*
 * Searches goods inside one store natively. The user types a keyword and presses Enter, and
 * matching goods are fetched page by page from the purchasing API into a RecyclerView. initView
 * wires the adapter, the pull-to-refresh layout, the cart bar and dialog, and the search box
 * listeners. Both the Enter key and the refresh delegate route into getData, which shares mList
 * and the hasMoreData flag with the delegate. A refresh starts at offset zero and replaces the
 * list, while a load-more appends and uses the current list size as the offset.
 */
package com.drareza.bdt.ui.activity.purchasing;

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
import com.drareza.bdt.adapter.purchasing.GoodsSearchInStoreViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivitySearchInStoreV2Binding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.purchasing.BuyCarDialogView;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchInStoreV2Activity extends BaseFragmentActivity {


    private ActivitySearchInStoreV2Binding mBinding;
    private Context mContext = this;
    private StoreModel mStore;
    private BuyCarDialogView mBuyCarDialog;
    private CustomDialog mPhoneDialog;
    private List<GoodsModel> mList;
    private MultiTypeAdapter mAdapter;
    private SKUDialogView mDialogView;

    /**
     * Stores the store under the extras key "store", which onCreate reads back.
     */
    public static void startSearchInStoreActivity(Activity activity, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(activity, SearchInStoreV2Activity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_search_in_store_v2);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        // Requires extras with a "store" entry; otherwise initView fails on mStore.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBuyCarDialog != null)
            mBuyCarDialog.destory();
    }

    /**
     * Clearing the text also hides the delete icon through the TextWatcher in initView; view ids
     * other than these two are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_delete:
                mBinding.editSearch.setText("");
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }


    @Override
    public String getBarTitle() {
        return null;
    }


    /**
     * Pulling down resets hasMoreData and reloads from offset 0. Pulling up requests the next page
     * only while hasMoreData is true, and the returned value tells the layout whether a load-more
     * has started.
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

    private void initView() {
        // A null status counts as not open, so the closed-store notice is shown.
        if (mStore.status != null && mStore.status == Constant.StoreStatus.TYPE_OPEN) {
            mBinding.merchantDetailsTextOff.setVisibility(View.GONE);
        } else {
            mBinding.merchantDetailsTextOff.setVisibility(View.VISIBLE);
        }
        // mList is the adapter's backing list; getData changes it in place and then calls
        // notifyDataSetChanged, so this list object must not be replaced.
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(GoodsModel.class, new GoodsSearchInStoreViewBinder(mContext, mStore));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.setDelegate(mDelegate);
        mBuyCarDialog = new BuyCarDialogView((Activity) mContext, mStore);
        mBinding.buyCarLayout.setStoreId(mStore.id);
        mBinding.buyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mBuyCarDialog.show();
            }
        });
        // The screen starts in the content state with an empty list; no request is made until a
        // keyword is submitted.
        mBinding.stateLayout.showContent();
        SoftKeyBoardUtils.showSoftInputMethod(mContext, mBinding.editSearch);
        mBinding.editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press searches once instead of on
                // both down and up. Returning false lets the EditText still process the key.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {  // 过虑按键动作
                    SoftKeyBoardUtils.closeSoftInput(mContext);
                    // An empty keyword shows a prompt instead of sending a request.
                    if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                        T.showShort(mContext, getString(R.string.supermarket_search_input_keyword));
                    } else {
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
                // The delete icon is visible only while the box holds text.
                if(s.length()<=0){
                    mBinding.imageDelete.setVisibility(View.GONE);
                }else {
                    mBinding.imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getData(final boolean refresh) {
        // Only a refresh switches to the loading state; a load-more keeps the current list on
        // screen.
        if (refresh) {
            mBinding.stateLayout.showLoading();
        }
        // Offset paging with a page size of 10. For example, after two full pages mList holds 20
        // items, so the next load-more asks for skip 20, take 10.
        int skipCount = refresh ? 0 : mList.size();

        // The keyword is read from the search box when each request is made, so a load-more uses
        // whatever text is in the box at that moment. The call runs on the io scheduler and
        // delivers on the main thread, where all view changes below happen.
        addSubscribe(APIServiceV2.createPurchasingService()
                .goodsSearch(mStore.id, mBinding.editSearch.getText() + "",
                        BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id,
                        skipCount, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure, the error state is shown and both the refresh and
                        // load-more indicators are stopped, so the layout accepts new pull
                        // gestures.
                        mBinding.stateLayout.showError();
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> result) {
                        // Indicators are stopped before the code check, so a non-200 reply also
                        // ends them.
                        mBinding.refresh.endRefreshing();
                        mBinding.refresh.endLoadingMore();
                        if (result.getCode() == 200) {
                            // A short page marks the end. For example, 7 items sets hasMoreData to
                            // false, and during a load-more a "no more" toast appears. A final
                            // page of exactly 10 leaves hasMoreData true, and the next load-more
                            // then returns 0 items and ends the same way.
                            if (result.getData().size() < 10) {
                                hasMoreData = false;
                                if (!refresh)
                                    T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                            }
                            // A refresh replaces the old results; a load-more appends to them.
                            if (refresh)
                                mList.clear();
                            mList.addAll(result.getData());
                            // The empty state depends on the whole list, so an empty later page
                            // still leaves earlier results showing.
                            if (mList.size() <= 0) {
                                mBinding.stateLayout.showEmpty();
                            } else {
                                mBinding.stateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // For a non-200 code, the server message is shown as a toast and the
                            // error state replaces the list view; mList itself is left unchanged.
                            T.showShort(mContext, result.getMsg());
                            mBinding.stateLayout.showError();
                        }
                    }
                }));
    }

}
