/*
 * Shows a paged news list with pull-to-refresh and load-more. initView builds the adapter over
 * mList and starts a refresh. The refresh delegate calls getData, which requests 20 items from the
 * news service on an IO thread and handles the reply on the main thread. A refresh replaces mList
 * and a load-more appends to it. hasMoreData is reset on each refresh through the delegate and
 * cleared when a page comes back empty, which stops further load-more requests. The activity also
 * redraws the rows on "newsReaded" notifications and routes the back-to-top button and the error
 * view through onClick.
 */
package com.drareza.bdt.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.drareza.bdt.adapter.NewsListAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListActivity extends BaseFragmentActivity implements CCObserver,MultiStateLayout.onErrorClickListener{
    private Context mContext=this;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.news_image_top)
    ImageView mImageGoTop;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * mList is given to NewsListAdapter in initView and is changed only with clear and addAll. Its
     * size is also the offset for the next load-more page.
     */
    private List<NewsModel> mList;
    private NewsListAdapter mNewsListAdapter;

    public static void startNewsListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, NewsListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        StatusBarUtil.initStatus(getWindow());
        // Views must be bound before initBarHeight and initView because both use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(mContext,mStatusbar,mNavigationBar);
        initView();
        // The activity registers only for "newsReaded", and update checks for the same string.
        // onDestroy unregisters it so it is not notified after the activity is gone.
        CCObservable.newInstance().registerObserver(this, "newsReaded");//已读消息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.news_title_list);
    }

    private void initView() {
        mList = new ArrayList<>();
        mNewsListAdapter = new NewsListAdapter(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mNewsListAdapter);
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mRefresh.setDelegate(mDelegate);
        // beginRefreshing goes through the delegate to load the first page, so the delegate has to
        // be set before this call.
        mRefresh.beginRefreshing();

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows once the first visible row is past index 2: a first visible row
                // of 3 shows it, and 2 hides it. The cast depends on the LinearLayoutManager set
                // above.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 2) {
                    mImageGoTop.setVisibility(View.VISIBLE);
                } else {
                    mImageGoTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.news_image_top,R.id.error_layout_linear_container})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.news_image_top:
                // The list first jumps to a quarter of its length and then smooth-scrolls to the
                // top, which keeps the animated distance short. With 80 items it jumps to 20 and
                // animates from there.
                mRecycler.scrollToPosition(mList.size() / 4);
                mRecycler.smoothScrollToPosition(0);
                mImageGoTop.setVisibility(View.GONE);
                break;
            case R.id.error_layout_linear_container:
                // A retry from the error view uses beginRefreshing, so it goes through the
                // delegate and resets hasMoreData just like a pull-down.
                mRefresh.beginRefreshing();
                break;
            default:
                break;
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A refresh reloads from offset 0, so any earlier end-of-data state is cleared before
            // the request.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning hasMoreData tells the layout whether a load-more was started. Once it is
            // false, no request is made.
            if (hasMoreData) {
                getData(false);
            }
            return hasMoreData;
        }
    };

    private void getData(boolean b) {
        getNews(b);
    }

    private void getNews(boolean b) {
        final boolean refresh = b;
        // Paging is by offset with a page size of 20. A refresh starts at 0 and a load-more starts
        // at the current list size, so after two full pages start is 40.
        int start = 0;
        if(refresh){
            start = 0;
        }else{
            start = mList.size();
        }
        addSubscribe(APIServiceV2.createNewsService().list(start, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<NewsModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mRefresh becomes null once the binder's unbind has run, and this check
                        // skips the view updates in that case.
                        if(mRefresh!=null){
                            mStateLayout.showError();
                            mImageGoTop.setVisibility(View.GONE);
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<NewsModel>> result) {
                        // Both spinners stop before the result code is checked, so a non-200 reply
                        // also ends the animation.
                        mRefresh.endRefreshing();
                        mRefresh.endLoadingMore();
                        if (result.getCode() == 200) {
                            if(refresh){
                                // Old items are cleared only once a 200 reply has arrived, so a
                                // failed refresh leaves the current items in place.
                                mList.clear();
                                if(result.getData().size() <= 0){
                                    hasMoreData = false;
                                }
                            }

                            // An empty load-more page ends paging and shows the no-more-data
                            // message. An empty refresh just leaves the list empty.
                            if (result.getData().size() == 0) {
                                if (!refresh) {
                                    hasMoreData = false;
                                    T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                                }
                            }else{
                                mList.addAll(result.getData());
                            }
                            mNewsListAdapter.notifyDataSetChanged();
                            // After a refresh, a page shorter than 20 sets the footer flag, for
                            // example 12 items. After a load-more, only an empty page sets it, so
                            // a short final page of 5 leaves it false.
                            if (refresh) {
                                if (result.getData().size() < 20) {
                                    mNewsListAdapter.isShowFooter = true;
                                } else {
                                    mNewsListAdapter.isShowFooter = false;
                                }
                            } else {
                                if (result.getData().size() == 0) {
                                    mNewsListAdapter.isShowFooter = true;
                                } else {
                                    mNewsListAdapter.isShowFooter = false;
                                }
                            }
                        } else {
                            // With a non-200 code, mList is left unchanged and the server's
                            // message is shown.
                            T.showShort(mContext, result.getMsg());
                        }
                        // The empty or content state is chosen from mList after every reply,
                        // including non-200 ones, so a failed refresh over existing items still
                        // shows content.
                        if (mList.size()!=0) {
                            mStateLayout.showContent();
                        } else {
                            mStateLayout.showEmpty();
                        }
                    }
                }));
    }

    @Override
    public void update(String category, Object... objs) {
        // Only the category registered in onCreate redraws the list, and the extra objects are
        // ignored.
        if(category.equals("newsReaded")){
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorClick() {
        // Unlike the error-container click, this calls getData directly without going through the
        // refresh layout, so hasMoreData is not reset first.
        getData(true);
    }
}
