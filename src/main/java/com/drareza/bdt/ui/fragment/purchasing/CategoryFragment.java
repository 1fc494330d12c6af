/*
 * Shows a two-pane purchasing category browser, with a vertical list of top-level categories on
 * the left and a three-column grid of their subtypes on the right. init ties each adapter to one
 * of the fragment's own lists, and starting the pull-to-refresh fires getData, which fetches the
 * categories off the main thread and fills the left list. Choosing a left item copies its subTypes
 * into the right list, and choosing a right item opens Category2ndActivity. Retrying from the
 * error view and showing the fragment again both rerun getData, and the search button opens
 * SearchActivity.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.Category2ndAdapter;
import com.drareza.bdt.adapter.purchasing.CategoryAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.ui.activity.purchasing.Category2ndActivity;
import com.drareza.bdt.ui.activity.purchasing.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 采购商城分类列表界面
 */
public class CategoryFragment extends BaseFragment {
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.recycler_left)
    RecyclerView mRecyclerLeft;
    @Bind(R.id.recycler_right)
    RecyclerView mRecyclerRight;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Each adapter is built around one of the two lists below, so those lists are changed in place
     * and never reassigned after init.
     */
    private CategoryAdapter mLeftAdapter;
    private Category2ndAdapter mRightAdapter;
    private List<OperationCategoryModel> mListLeft;
    private List<OperationCategoryModel> mListRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchasing_category;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_tab_category);
    }

    private void init() {
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);

        mListLeft = new ArrayList<>();
        mListRight = new ArrayList<>();

        mLeftAdapter = new CategoryAdapter(getActivity(), mListLeft);
        mRightAdapter = new Category2ndAdapter(getActivity(), mListRight);

        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerRight.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mRecyclerLeft.setAdapter(mLeftAdapter);
        mRecyclerRight.setAdapter(mRightAdapter);

        mLeftAdapter.setOnItemSelected(new CategoryAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(OperationCategoryModel model) {
                // Replaces the right grid's contents in place with the chosen category's subTypes;
                // a category with three subtypes leaves exactly three cells.
                mListRight.clear();
                mListRight.addAll(model.subTypes);
                mRightAdapter.notifyDataSetChanged();
            }
        });

        mRightAdapter.setOnItemSelected(new Category2ndAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(OperationCategoryModel model) {
                Category2ndActivity.startCategory2ndActivity(getActivity(), model);
            }
        });

        // A tap on the error view retries the same request directly rather than restarting the
        // pull-to-refresh animation.
        mStateLayout.setOnErrorClickListener(new MultiStateLayout.onErrorClickListener() {
            @Override
            public void onErrorClick() {
                getData();
            }
        });

        // The false argument turns off the load-more footer, which matches the delegate below
        // always answering false for loading more.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));
        mRefreshLayout.setDelegate(mDelegate);
        // Must come after setDelegate, because starting the refresh calls the delegate's
        // begin-refreshing callback, and that callback makes the first getData call.
        mRefreshLayout.beginRefreshing();
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData();
        }

        // Returning false tells the layout that no load-more is running, since the categories
        // arrive as one unpaged list.
        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return false;
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads the categories so that both panes match the server again.
        if (!hidden) {
            getData();
        }
    }

    /**
     * Switches the state layout to loading and asks the purchasing service for the categories of
     * the configured nzCN sale channel on an IO thread. The result is handled on the main thread,
     * where the views may be touched. Both end calls run on every outcome, so whichever spinner
     * was started gets stopped.
     */
    private void getData() {
        mStateLayout.showLoading();
        addSubscribe(APIServiceV2.createPurchasingService().operateTypes(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OperationCategoryModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        // A failed request shows showErrorV2, while a reply with a non-200 code
                        // shows showError further down.
                        mStateLayout.showErrorV2();
                    }

                    @Override
                    public void onNext(HttpResult<List<OperationCategoryModel>> data) {

                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();

                        if (data.getCode() == 200) {
                            mListLeft.clear();
                            mListLeft.addAll(data.getData());
                            // A 200 reply with an empty list shows the empty state instead of
                            // leaving the panes blank.
                            if (mListLeft.size() > 0) {
                                mStateLayout.showContent();
                            } else {
                                mStateLayout.showEmpty();
                            }
                            mLeftAdapter.notifyDataSetChanged();
                            // Hands the adapter's mSelected back to performItemSelected after the
                            // left list has been replaced, so the selection is applied to the
                            // reloaded entries.
                            mLeftAdapter.performItemSelected(mLeftAdapter.mSelected);
                        } else {
                            mStateLayout.showError();
                        }

                    }
                }));
    }

    @OnClick(R.id.action_goods_search)
    public void onViewClicked() {
        SearchActivity.start(getActivity());
    }
}
