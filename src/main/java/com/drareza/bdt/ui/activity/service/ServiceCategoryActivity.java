/*
 * A screen that lists service categories fetched from the publish service, with pull-to-refresh,
 * empty and error states, and a button that opens the category picker. onCreate binds the views,
 * reads the title from the intent and calls initView. initView wires the adapter and the refresh
 * layout and starts a refresh at once, and the refresh delegate then calls getData. The subscriber
 * in getData updates the state layout and adapter on the main thread. Once the user is logged in,
 * the deliver-information button hands the adapter's current categories to
 * PublishCategoryActivity, and tapping the error view retries the request.
 */
package com.drareza.bdt.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.service.ServiceTypesAdapter;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.service.ServiceCategory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceCategoryActivity extends BaseFragmentActivity implements MultiStateLayout.onErrorClickListener {
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.service_deliver_information)
    LinearLayout mDeliverInformationLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    private Context mContext = this;
    private ServiceTypesAdapter mServiceTypesAdapter;
    private List<ServiceCategory> mServiceTypes;
    private String mTitle;

    /**
     * The title is shown in the header and also fills the empty-state message.
     */
    public static void startServiceCategoryActivity(Activity context, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, ServiceCategoryActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_category);
        ButterKnife.bind(this);
        // Binding comes first because initBarHeight takes the bound bar views.
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mStatusBar, mNavigationBar);
        // The title must be read before initView, which puts it into the header and the
        // empty-state text.
        getNewIntent();
        initView();
    }

    private void getNewIntent() {
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    public String getBarTitle() {
        // The header text is set from the intent title in initView instead.
        return null;
    }

    public void initView() {
        // The adapter starts with an empty list, which setServiceTypes replaces once data arrives.
        mServiceTypes = new ArrayList<>();
        mTextTitle.setText(mTitle);
        // The title fills the placeholder of the empty-state format string.
        mStateLayout.setEmptyText(String.format(getString(R.string.index_fresh_business_info_not_available), mTitle));
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mServiceTypesAdapter = new ServiceTypesAdapter(mContext, mServiceTypes);
        mRecycler.setAdapter(mServiceTypesAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        // The false argument turns off the load-more footer, which matches the delegate refusing
        // to load more.
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mRefresh.setDelegate(mDelegate);
        // Starting a refresh in code calls the delegate, which fetches the first data without any
        // user gesture.
        mRefresh.beginRefreshing();
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false means there is never more to load, so the list has no paging.
            return false;
        }
    };

    private void getData() {
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // every callback touches views. The Subscription is passed to addSubscribe.
        addSubscribe(APIService.createPublishService()
                .categories("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<ServiceCategory>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a toast appears, the deliver button is hidden while the error
                        // view shows, and both refresh indicators are stopped so that no spinner
                        // keeps running.
                        com.base.library.ui.view.T.showError(mContext, R.string.net_error_notice);
                        mDeliverInformationLayout.setVisibility(View.GONE);
                        mStateLayout.showError();
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceCategory>> result) {
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        // Any reply, even one with a non-200 code, makes the deliver button
                        // visible again.
                        mDeliverInformationLayout.setVisibility(View.VISIBLE);
                        // Only code 200 counts as success. An empty list shows the empty state and
                        // leaves the adapter's previous items in place. With code 200 the data
                        // must not be null, or size() throws.
                        if (result.getCode() == 200) {
                            if (result.getData().size() == 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                                mServiceTypesAdapter.setServiceTypes(result.getData());
                            }
                        } else {
                            mStateLayout.showError();
                        }
                    }
                }));
    }

    @OnClick({R.id.service_deliver_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_deliver_information:
                // The picker opens only when isLogin returns true, and it gets whatever categories
                // the adapter holds at that moment.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    PublishCategoryActivity.startPublishCategoryActivity((Activity) mContext, mServiceTypesAdapter.getServiceTypes());
                }
                break;
        }
    }

    @Override
    public void onErrorClick() {
        getData();
    }
}
