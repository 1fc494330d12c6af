/*
 * Shows a paged list of service posts with pull-to-refresh and load-more, switching the state
 * layout between content, empty and error. Opening the screen starts a refresh; the refresh
 * delegate calls getData, which requests posts on an IO thread and applies the result to the
 * adapter and state layout on the main thread. Tapping the error view reloads from the first row.
 * A "postEdited" notification from the shared observable patches the matching row in place, so
 * edits made elsewhere show without a reload.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.L;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.MineServiceAdapter;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.service.ServiceContentModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineServiceActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * Holds the most recent edited post received through update; it is only read within that call.
     */
    private ServiceContentModel mContentModel;

    private MineServiceAdapter mAdapter;
    private List<ServiceContentModel> mList;

    public static void startMineServiceActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineServiceActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_service);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        // Subscribes to the "postEdited" category; onDestroy unregisters it, keeping the
        // registration paired with this activity's lifetime.
        CCObservable.newInstance().registerObserver(this, "postEdited");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        // The title is read from shared preferences under the enum constant's name, defaulting to
        // an empty string when nothing is stored.
        return SharePreferenceUtils.getPrefString(this, Constant.ServiceType.SERVICE_LIVINGINVILLAGE.name(), "");
    }

    private void initView() {
        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                getData(true);
            }
        });
        mList = new ArrayList<>();
        mAdapter = new MineServiceAdapter(mRecyclerView, R.layout.item_mine_service);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefresh.setDelegate(mDelegate);
        // Fires the delegate's begin-refreshing callback, which resets hasMoreData and loads the
        // first page; this is the screen's initial request, so setDelegate must run before it.
        mRefresh.beginRefreshing();
    }

    @OnClick({
            R.id.error_layout_linear_container,
    })
    void onClick(View view) {
        switch (view.getId()) {
            //错误加载
            case R.id.error_layout_linear_container:
                getData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of 20 posts. A refresh starts at row 0; a load-more uses the number of rows
     * already in the adapter as the offset, so with 40 rows shown the request asks for rows 40 to
     * 59.
     */
    public void getData(final boolean refresh) {
        int rowIndex = 0;
        if (!refresh) {
            rowIndex = mAdapter.getDatas().size();
        }
        addSubscribe(APIService
                .createPublishService()
                .postslist(rowIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<ServiceContentModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.toString());
                        // Any failure shows the error state and stops both the refresh and
                        // load-more indicators so the layout can accept another gesture.
                        if (mRefresh != null) {
                            mStateLayout.showError();
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                            T.showShort(MineServiceActivity.this, R.string.net_error_notice);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceContentModel>> result) {
                        // Both indicators are stopped before the code check, so a non-200 response
                        // still ends the spinner and only shows the server message.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();

                        if (result.getCode() == 200) {
                            if (refresh) {
                                // A refresh replaces the whole list; a load-more appends, and an
                                // empty page marks the end so later load-more gestures send no
                                // request.
                                mAdapter.getDatas().clear();
                                mAdapter.setDatas(result.getData());
                            } else {
                                if (result.getData().size() == 0) {
                                    hasMoreData = false;
                                    T.showShortNoRepeat(MineServiceActivity.this, getString(R.string.no_more_date));
                                } else {
                                    mAdapter.addMoreDatas(result.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // The empty or content state follows the adapter's total size, so an
                            // empty load-more page after earlier rows still shows content.
                            if (mAdapter.getDatas().size() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                            }
                        } else {
                            T.showShort(MineServiceActivity.this, result.getMsg());
                        }
                    }
                }));

    }

    /**
     * Bridges the refresh layout's gestures to getData: pulling down always reloads from row 0 and
     * re-enables paging.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
            // Returning hasMoreData tells the layout whether a load-more is under way; once an
            // empty page sets it false, no request is sent until the next pull-down resets it.
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };

    @Override
    public void update(String category, Object... values) {
        switch (category) {
            case "postEdited":
                mContentModel = (ServiceContentModel) values[0];
                //得到被编辑项的下标位置
                int index = -1;
                // Scans every row and keeps the last one whose id equals the edited post's id; -1
                // means the post is not in the loaded pages and nothing changes.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    if (mAdapter.getDatas().get(i).id.equals(mContentModel.id)) {
                        index = i;
                    }
                }

                if (index != -1) {
                    //更新列表项内容
                    ServiceContentModel serviceContentModel = mAdapter.getDatas().get(index);
                    // Only the displayed fields are copied onto the existing row object, keeping
                    // its position in the adapter, then the list is redrawn.
                    serviceContentModel.images = mContentModel.images;
                    serviceContentModel.title = mContentModel.title;
                    serviceContentModel.content = mContentModel.content;
                    serviceContentModel.pubTimePoint = mContentModel.pubTimePoint;
                    serviceContentModel.phone = mContentModel.phone;
                    serviceContentModel.email = mContentModel.email;
                    serviceContentModel.website = mContentModel.website;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorClick() {
        // Reloads from the first row, the same as tapping the error container.
        getData(true);
    }
}
