/*
 * Runs a keyword goods search: the text in mEditSearch and the order picked on mSortBar go to the
 * purchasing service's searchAll, and the results fill a two-column grid through
 * PurchasingGoodsAdapter. A search starts from the Enter key, from a sort change when a keyword is
 * present, from pull-to-refresh and from retry on the error state, and each of these reloads from
 * offset 0. getData drives mStateLayout through loading, content, empty and error. It also fills
 * mList, the same list the adapter shows.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.PurchasingGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.ui.view.purchasing.SortBar;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索中心
 */
public class SearchActivity extends BaseFragmentActivity {

    /**
     * These fields are filled by SearchActivity$$ViewBinder and must be bound before initView
     * runs, since initView uses them straight away.
     */
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.sort_bar)
    SortBar mSortBar;
    @Bind(R.id.edit_search)
    EditText mEditSearch;
    @Bind(R.id.image_delete)
    ImageView mImageDel;
    @Bind(R.id.text_cancel)
    TextView mTextCancel;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Handed to the adapter at creation; getData clears or appends to it in place and then
     * notifies the adapter.
     */
    private List<GoodsModel> mList;
    private PurchasingGoodsAdapter mAdapter;
    @Bind(R.id.text_hint)
    TextView mTextHint;

    /**
     * 排序方式(默认新品)
     */
    private String mSortBy = "T_NEWGOODS";

    /**
     * Opens the screen with no extras, so each visit starts with an empty list and the default
     * sort.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchasing_search);
        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void initView() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        mList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mAdapter = new PurchasingGoodsAdapter(this, mList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // Pull-down on mRefreshLayout goes to mDelegate, which reloads the first page.
        mRefreshLayout.setDelegate(mDelegate);
        mSortBar.setOnCheckedListener(new SortBar.OnCheckedChangedListener() {
            @Override
            public void onChanged(SortBar.OrderBy by, boolean desc) {
                sort(by, desc);
            }
        });

        // Retry from the error view starts over at offset 0.
        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                getData(true);
            }
        });
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Enter acts, so a single press issues one search rather than
                // one per down and up event. Returning false leaves the event unconsumed, so
                // default key handling still runs.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    SoftKeyBoardUtils.closeSoftInput(SearchActivity.this);
                    // An empty keyword shows a prompt toast and sends no request; the keyboard is
                    // closed either way.
                    if (TextUtils.isEmpty(mEditSearch.getText())) {
                        T.showShort(SearchActivity.this, getString(R.string.supermarket_search_input_keyword));
                    } else {
                        getData(true);
                        mTextHint.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The delete icon is visible exactly while the field holds text.
                if (charSequence.length() <= 0) {
                    mImageDel.setVisibility(View.GONE);
                } else {
                    mImageDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Maps the SortBar choice to the server's sort code: price uses desc to choose T_PRICEHIGH or
     * T_PRICELOW, while time and sale ignore desc. Without a keyword the new order is only stored
     * and applies to the next search.
     */
    private void sort(SortBar.OrderBy by, boolean desc) {
        switch (by) {
            case time:
                mSortBy = "T_NEWGOODS";
                break;
            case price:
                mSortBy = desc ? "T_PRICEHIGH" : "T_PRICELOW";
                break;
            case sale:
                mSortBy = "T_SALENUM";
                break;
        }
        if (!TextUtils.isEmpty(mEditSearch.getText())) {
            getData(true);
        }
    }

    /**
     * Clearing the text goes through the TextWatcher, which hides the delete icon; results already
     * shown stay in the list.
     */
    @OnClick({R.id.image_delete, R.id.text_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_delete:
                mEditSearch.setText("");
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    /**
     * Loads one page of 10. A refresh starts at offset 0 and later replaces the list; otherwise
     * the offset is the current count, so with 20 goods loaded the request asks from 20. The
     * loading state is shown first and gives way to content, empty or error when the response or
     * failure arrives.
     */
    private void getData(final boolean refresh) {
        mStateLayout.showLoading();
        int start = refresh ? 0 : mList.size();
        // Concatenating with "" turns the Editable into its String text for the query.
        addSubscribe(APIServiceV2.createPurchasingService().searchAll("" + mEditSearch.getText(),
                mSortBy, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh and the load-more indicators are stopped so the layout
                        // does not stay in a loading pose after a failure.
                        mStateLayout.showError();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> listHttpResult) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // On success a refresh clears old results before appending. The empty
                        // state appears only if the list is still empty afterwards, so an empty
                        // later page keeps earlier results visible. Any other code shows the error
                        // state and leaves mList as it was.
                        if (listHttpResult.getCode() == 200) {
                            if (refresh) mList.clear();
                            mList.addAll(listHttpResult.getData());
                            if (mList.size() > 0)
                                mStateLayout.showContent();
                            else
                                mStateLayout.showEmpty();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mStateLayout.showError();
                        }
                    }
                }));
    }

    /**
     * Pull-to-refresh reloads page one. Returning false from the load-more callback tells
     * BGARefreshLayout that no load-more starts, so this layout never triggers a page beyond the
     * first.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return false;
        }
    };
}
