/*
 * Shows a store's local-purchase comments in a list inside a scroll view, fetched from the server
 * ten at a time. onViewCreated reads the store from the arguments and calls init, which builds the
 * adapter over mList, watches the scroll view for its bottom, and starts a first refreshing load.
 * Each reply, delivered on the main thread, replaces or extends mList and updates the footer and
 * the empty text. The scroll listener and the callbacks share isLoadingMore and hasMoreData, which
 * stop duplicate or useless page requests.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.takeoutV2.TakeoutCommentAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentFragment extends BaseFragment {


    //region variable
    private List<CommentModel> mList;

    /**
     * Set when a load-more request starts and cleared by a successful reply or an error, so the
     * scroll listener does not fire duplicate requests while one is pending.
     */
    private boolean isLoadingMore;

    private TakeoutCommentAdapter mAdapter;

    private StoreModel mStore;

    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;

    @Bind(R.id.fresh_comment_recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.fresh_comment_empty_comment)
    TextView mTextEmpty;
    //endregion


    //region override
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fresh_comment;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given arguments holding a parcelable under "store"; every request
        // uses mStore.id.
        mStore = getArguments().getParcelable("store");
        init();

    }
    //endregion


    //region init
    private void init() {
        mList = new ArrayList<>();
        mAdapter = new TakeoutCommentAdapter(getActivity(), mList);

        // With nested scrolling off, the list scrolls as part of the NestedScrollView, so the end
        // of the page is detected on mScrollView rather than on the RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Content height minus scroll offset minus the scroll view's bottom is zero at the
                // very end; e.g. content 2000 tall in a view whose bottom is at 800 hits it at
                // scrollY 1200.
                if (mScrollView.getChildAt(0).getHeight() - scrollY - mScrollView.getBottom() == 0) {
                    if (!isLoadingMore && hasMoreData) {
                        isLoadingMore = true;
                        // The footer is shown before the request so it is visible while the page
                        // loads; both the success and the error path hide it again.
                        mAdapter.showFooter(true);
                        mAdapter.notifyDataSetChanged();
                        getData(false);

                    }
                }
            }
        });

        getData(true);


    }

    /**
     * refresh asks for offset 0 and replaces the list; otherwise the offset is the number of
     * comments already held, e.g. 20 after two full pages, and results are appended.
     */
    public void getData(boolean refresh) {

        int page;
        if (refresh) {
            page = 0;
        } else {
            page = mList.size();
        }
        addSubscribe(APIServiceV2.createCommonService()
                .comments(mStore.id,
                        Constant.CommentType.A_LOCAL,
                        page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CommentModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only resets the loading state, leaving mList and hasMoreData as
                        // they were, so the next scroll to the bottom retries the same offset.
                        mAdapter.showFooter(false);
                        isLoadingMore = false;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(HttpResult<List<CommentModel>> httpResult) {
                        // Only code 200 is handled; any other code leaves
                        // isLoadingMore set, so no further page is requested by scrolling.
                        if (httpResult.getCode() == 200) {
                            mAdapter.showFooter(false);
                            // The list is cleared only once a successful refresh reply arrives, so
                            // a failed refresh keeps the comments already shown.
                            if (refresh) {
                                mList.clear();
                            }
                            isLoadingMore = false;
                            // An empty or null page ends paging only when loading more; an empty
                            // refresh just leaves the list cleared so the empty text shows.
                            if ((httpResult.getData() != null && httpResult.getData().size() != 0)) {
                                mList.addAll(httpResult.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (!refresh) {
                                    hasMoreData = false;
                                    T.showShortNoRepeat(getContext(), getString(R.string.no_more_date));
                                }
                            }
                            if (mList.size() <= 0) {
                                mTextEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mTextEmpty.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));

    }
    //endregion
}
