/*
 * Shows a merchant's comments in a paged list that loads more pages as the enclosing scroll view
 * reaches its bottom. onAttach and init read the merchant and order type from the host
 * MerchantDetailsActivity. init wires the adapter to mList and fires the first refresh. Each
 * getData call asks the server for ten comments starting at the current offset. The subscriber
 * merges the page into mList, which the adapter shares. isLoadingMore and hasMoreData gate further
 * requests between the scroll listener and the response handlers.
 */
package com.drareza.bdt.ui.fragment.takeout;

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
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentFragment extends BaseFragment {

    @Bind(R.id.fresh_comment_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.fresh_comment_empty_comment)
    TextView mTextEmpty;

    private StoreModel mMerchant;
    /**
     * Shared with TakeoutCommentAdapter, so every change here must be followed by a notify call on
     * mAdapter.
     */
    private List<CommentModel> mList;
    private TakeoutCommentAdapter mAdapter;
    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;
    private Constant.OrderTypeV2 mOrderType;
    /**
     * True from the moment a load-more starts until a successful or failed response arrives; it
     * stops the scroll listener from sending overlapping page requests.
     */
    private boolean isLoadingMore;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fresh_comment;
    }

    @Nullable
    @Override
    public String getBarTitle() {
        return null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MerchantDetailsActivity, otherwise attaching throws a
        // ClassCastException.
        mMerchant = ((MerchantDetailsActivity) context).getMerchant();

    }

    private void init() {
        mList = new ArrayList<>();
        // Fallback in case onAttach left the merchant null. mOrderType is only ever filled here,
        // from the activity.
        if (mMerchant == null) {
            mMerchant = ((MerchantDetailsActivity) getActivity()).getMerchant();
        }
        if (mOrderType == null) {
            mOrderType = ((MerchantDetailsActivity) getActivity()).getOrderType();
        }
        mAdapter = new TakeoutCommentAdapter(getActivity(), mList);
        // Disabling nested scrolling lets the list scroll with the outer NestedScrollView, whose
        // listener below is what detects the bottom and triggers paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when content height minus scroll offset equals the scroll
                // view's bottom edge exactly. For example, with a 2000 px child, scrollY 1200 and
                // bottom 800, the result is 2000 - 1200 - 800 = 0.
                boolean isSlideToBottom = (mScrollView.getChildAt(0).getHeight() - scrollY) - (mScrollView.getBottom()) == 0;
                // Requires all three conditions, so a request already in flight or an earlier
                // empty page suppresses new ones. The footer is shown before the request so the
                // user sees loading.
                if (isSlideToBottom && !isLoadingMore && hasMoreData) {
                    isLoadingMore = true;
                    mAdapter.showFooter(true);
                    mAdapter.notifyDataSetChanged();
                    getData(false);
                }


            }
        });
        // The first load is a refresh, starting at offset 0.
        getData(true);
    }

    public void getData(boolean isRefresh) {

        // The offset is the number of comments already held. With 20 loaded, a load-more asks for
        // items starting at 20, with page size 10.
        int start = isRefresh ? 0 : mList.size();

        // Takeout orders request takeout comments; every other order type requests pickup
        // comments.
        addSubscribe(APIServiceV2.createCommonService()
                .comments(mMerchant.id, (mOrderType.equals(Constant.OrderTypeV2.T_TAKEOUT) ? Constant.CommentType.A_TAKE_OUT :
                        Constant.CommentType.A_PICKUP), start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CommentModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag and hiding the footer lets the next scroll to the
                        // bottom retry the same offset.
                        isLoadingMore = false;
                        mAdapter.showFooter(false);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(HttpResult<List<CommentModel>> listHttpResult) {
                        // Only code 200 changes state; on any other code isLoadingMore stays true
                        // and the footer stays shown, so no further page is requested.
                        if (listHttpResult.getCode() == 200) {
                            mAdapter.showFooter(false);
                            if (isRefresh) {
                                // On refresh the old list is dropped only once a successful reply
                                // arrives, so a failed refresh keeps what was shown.
                                mList.clear();
                            }
                            isLoadingMore = false;
                            // An empty page on load-more marks the end of the data and shows a
                            // toast. An empty refresh adds nothing and leaves the list cleared.
                            if (listHttpResult.getData() == null || listHttpResult.getData().size() == 0) {
                                if (!isRefresh) {
                                    hasMoreData = false;
                                    T.showShortNoRepeat(getContext(), getString(R.string.no_more_date));
                                }
                            } else {
                                mList.addAll(listHttpResult.getData());
                                mAdapter.notifyDataSetChanged();
                            }

                            // The empty-state text depends on the merged list, not on the page
                            // just received, so an empty later page keeps the existing comments
                            // visible.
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

}
