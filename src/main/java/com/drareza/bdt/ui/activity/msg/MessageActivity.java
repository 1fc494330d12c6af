/*
 * One RecyclerView and one refresh layout serve three tabs by swapping adapters. News and activity
 * pages come from MineService, and system messages come from SystemMsgManager. A tab change calls
 * showTab, which starts a refresh; the refresh layout's delegate then calls getData, which picks
 * the loader for the checked tab. Each tab owns its list and adapter, but hasMoreData is shared,
 * so every refresh resets it. Replies that arrive after the user has moved to another tab are
 * dropped. The activity listens for "newsReaded" from onCreate to onDestroy.
 */
package com.drareza.bdt.ui.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.ActivityMsgAdapter;
import com.drareza.bdt.adapter.NewsMsgAdapter;
import com.drareza.bdt.adapter.SystemMsgAdapter;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.MessageModel;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.utils.SystemMsgManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Message centre: the account's news and activity messages, paged 20 at a time from the server,
 * and the system messages kept on the device, one tab each.
 */
public class MessageActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener {
    /**
     * Page size for the server requests, and also the cap on how many system messages loadSystem
     * reads.
     */
    private static final int PAGE = 20;
    private Context mContext = this;

    @Bind(R.id.msg_radio_tabs)
    RadioGroup mRadioTabs;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * The lists are final and handed to the adapters in initView, so loaders change them in place
     * rather than replacing them.
     */
    private final List<MessageModel> mNewsList = new ArrayList<>();
    private final List<MessageModel> mActivityList = new ArrayList<>();
    private final List<SystemMsgDetailModel> mSystemList = new ArrayList<>();
    private NewsMsgAdapter mNewsAdapter;
    private ActivityMsgAdapter mActivityAdapter;
    private SystemMsgAdapter mSystemAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mStatusbar, mNavigationBar);
        initView();
        CCObservable.newInstance().registerObserver(this, "newsReaded");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A system message opened from here comes back marked read.
        if (mRadioTabs.getCheckedRadioButtonId() == R.id.msg_radio_system) loadSystem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.msg_title);
    }

    private void initView() {
        mNewsAdapter = new NewsMsgAdapter(mContext, mNewsList);
        mActivityAdapter = new ActivityMsgAdapter(mContext, mActivityList);
        mSystemAdapter = new SystemMsgAdapter(mContext, mSystemList);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page, so the flag left false by an
                // earlier short page must be set true again here.
                hasMoreData = true;
                getData(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load, so no loading
                // footer appears.
                if (hasMoreData) getData(false);
                return hasMoreData;
            }
        });
        mRadioTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab();
            }
        });
        showTab();
    }

    private void showTab() {
        switch (mRadioTabs.getCheckedRadioButtonId()) {
            case R.id.msg_radio_activity:
                mRecycler.setAdapter(mActivityAdapter);
                break;
            case R.id.msg_radio_system:
                mRecycler.setAdapter(mSystemAdapter);
                break;
            // The default case covers the news tab and also the case where no button is checked.
            default:
                mRecycler.setAdapter(mNewsAdapter);
                break;
        }
        // Ending first clears any refresh still running for the previous tab. beginRefreshing then
        // triggers the delegate, which loads the tab now shown from its first page.
        mRefresh.endRefreshing();
        mRefresh.beginRefreshing();
    }

    @Override
    public void onErrorClick() {
        // A retry after an error takes the same refresh path as a pull.
        mRefresh.beginRefreshing();
    }

    private void getData(boolean refresh) {
        switch (mRadioTabs.getCheckedRadioButtonId()) {
            case R.id.msg_radio_activity:
                // The offset is 0 on refresh, otherwise the count already loaded: with 40 items
                // shown, load-more asks for offset 40 and 20 items. The raw cast lets the call fit
                // getMessages' parameter type.
                getMessages(refresh, mActivityList, mActivityAdapter, (Observable) APIService.createMineService()
                        .getActivityMsg(refresh ? 0 : mActivityList.size(), PAGE, Constant.MessageType.T_ACTIVITY));
                break;
            case R.id.msg_radio_system:
                loadSystem();
                break;
            default:
                getMessages(refresh, mNewsList, mNewsAdapter, (Observable) APIService.createMineService()
                        .getNewsMsg(refresh ? 0 : mNewsList.size(), PAGE, Constant.MessageType.T_NEWS));
                break;
        }
    }

    /**
     * System messages live on the device and come all at once, so there is never a next page.
     */
    private void loadSystem() {
        // The list is rebuilt in full each time, so a refresh or an onResume reload never
        // duplicates entries.
        mSystemList.clear();
        mSystemList.addAll(SystemMsgManager.getInstance().getSystemMsgList(0, PAGE));
        mSystemAdapter.notifyDataSetChanged();
        hasMoreData = false;
        mRefresh.endRefreshing();
        mRefresh.endLoadingMore();
        showState(mSystemList);
    }

    private void getMessages(final boolean refresh, final List<MessageModel> list, final RecyclerView.Adapter adapter,
                             Observable<HttpResult<List<MessageModel>>> request) {
        addSubscribe(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<MessageModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error for a tab no longer shown changes nothing. Otherwise both
                        // indicators stop and the error view appears, and its retry goes through
                        // onErrorClick.
                        if (mRefresh != null && mRecycler.getAdapter() == adapter) {
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                            mStateLayout.showError();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<MessageModel>> result) {
                        // Comparing against the adapter now shown is how a reply knows it still
                        // belongs to the visible tab.
                        if (mRecycler.getAdapter() != adapter) return;
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        if (result.getCode() == 200 && result.getData() != null) {
                            if (refresh) list.clear();
                            list.addAll(result.getData());
                            // A page shorter than PAGE means the end: 13 items sets hasMoreData
                            // false, so the next load-more returns false at once.
                            if (result.getData().size() < PAGE) hasMoreData = false;
                            // Only an empty load-more shows the no-more toast; an empty refresh
                            // does not.
                            if (!refresh && result.getData().isEmpty()) {
                                T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 reply the list keeps what it had, and showState judges
                            // that.
                            T.showShort(mContext, result.getMsg());
                        }
                        showState(list);
                    }
                }));
    }

    /**
     * An empty list shows the empty view, and anything else shows the content.
     */
    private void showState(List<?> list) {
        if (list.isEmpty()) {
            mStateLayout.showEmpty();
        } else {
            mStateLayout.showContent();
        }
    }

    @Override
    public void update(String category, Object... objs) {
        // Only the news adapter is redrawn from its current list; nothing is fetched.
        if ("newsReaded".equals(category)) mNewsAdapter.notifyDataSetChanged();
    }
}
