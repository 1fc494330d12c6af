/*
 * Searches stores by keyword within the configured sales channel and the current city, and shows
 * the matching stores in a pull-to-refresh list. init uses the @Bind view fields right after the
 * layout is set, so they must be bound by then. Enter, pull-down, load-more and the error view's
 * retry all go through getData, which sends one query with no paging. The Enter handler hides the
 * hint text once a search starts.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.drareza.bdt.adapter.localpurchase.StoreWithGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 搜索-商店搜索
 */
public class SearchWithStoreActivity extends BaseFragmentActivity {


    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    @Bind(R.id.edit_search)
    EditText mEditSearch;
    @Bind(R.id.image_delete)
    ImageView mImageDel;
    @Bind(R.id.text_hint)
    TextView mTextHint;

    /**
     * Shared with mAdapter: getData clears and refills this same list and then notifies the
     * adapter.
     */
    private List<StoreModel> mList;
    private StoreWithGoodsAdapter mAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchWithStoreActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_with_store);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        mList = new ArrayList<>();
        mAdapter = new StoreWithGoodsAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mRefreshLayout.setDelegate(mDelegate);
        // This runs the refresh delegate at start; while the box is empty getData only ends the
        // refresh, so no request goes out yet.
        mRefreshLayout.beginRefreshing();
        // Retry shows the loading view first and then reruns the current keyword as a refresh.
        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                mStateLayout.showLoading();
                getData(true);
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text.
                if (s.length() > 0) {
                    mImageDel.setVisibility(View.VISIBLE);
                } else {
                    mImageDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter so that one press searches once; returning
                // false lets the box handle the key as well.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SoftKeyBoardUtils.closeSoftInput(SearchWithStoreActivity.this);
                    if (TextUtils.isEmpty(mEditSearch.getText())) {
                        // An empty box shows an error toast and sends nothing.
                        T.showError(SearchWithStoreActivity.this, R.string.supermarket_search_input_keyword);
                    } else {
                        getData(true);
                        // The hint is hidden after the first search, and nothing in this class
                        // shows it again.
                        mTextHint.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
    }

    /**
     * Clearing the text empties the box without searching, and the text watcher then hides the
     * clear button.
     */
    @OnClick({R.id.image_delete, R.id.text_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                mEditSearch.setText("");
                break;
            case R.id.text_cancel:
                finish();
                break;
        }
    }

    /**
     * Loading more reruns the same query because the request carries no offset, and it returns
     * false to the refresh layout whatever the result.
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

    /**
     * Searches stores by keyword within the sales channel and the current city, and every result
     * replaces the list. An empty keyword ends the refresh without making a request.
     */
    private void getData(final boolean refresh) {
        if (TextUtils.isEmpty(mEditSearch.getText())) {
            mRefreshLayout.endRefreshing();
            return;
        }
        // The city ID is read from the application's current city through its realmGet$id
        // accessor, so results follow whichever city is set when the search runs.
        addSubscribe(APIServiceV2.createPurchasingService()
                .searchLocal(mEditSearch.getText() + "",
                        BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id,
                        BDTApplication.getInstance().getCity().realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure leaves the list as it was and ends whichever spinner
                        // started the request.
                        mStateLayout.showError();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreModel>> listHttpResult) {
                        // Only code 200 counts as success. The list is then replaced outright, and
                        // the view switches to the empty view when no store matched.
                        if (listHttpResult.getCode() == 200) {
                            mList.clear();
                            mList.addAll(listHttpResult.getData());
                            mStateLayout.showContent();
                            if (mList.size() <= 0) {
                                mStateLayout.showEmpty();
                            }
                        } else {
                            // On failure the server's message is shown, and the previous results
                            // stay in the list behind the error view.
                            T.showError(SearchWithStoreActivity.this, listHttpResult.getMsg());
                            mStateLayout.showError();
                        }
                        // On both success and failure the adapter is notified and both spinners
                        // are ended, since either branch may follow a pull-down or a load-more.
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }
}
