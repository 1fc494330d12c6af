/*
 * Shows a two-pane browser of local-purchase categories. Top-level categories for the configured
 * local mall channel are fetched from the purchasing service into the left list. Selecting one
 * fills a three-column grid on the right with its subTypes. Tapping a subcategory opens
 * GoodsListActivity, and the search action opens SearchWithStoreActivity. Data is fetched again
 * whenever the fragment becomes visible, and each successful load re-applies the left adapter's
 * selection against the new list.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.Category2ndAdapter;
import com.drareza.bdt.adapter.localpurchase.CategoryAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.ui.activity.localpurchase.GoodsListActivity;
import com.drareza.bdt.ui.activity.localpurchase.SearchWithStoreActivity;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment {

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.recycler_left)
    RecyclerView mRecyclerLeft;
    @Bind(R.id.recycler_right)
    RecyclerView mRecyclerRight;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;

    private CategoryAdapter mLeftAdapter;
    private Category2ndAdapter mRightAdapter;

    /**
     * Backing list of the left adapter. It is refilled in place after each successful fetch.
     */
    private java.util.List<OperationCategoryModel> mList;
    /**
     * Backing list of the right grid, replaced with the selected category's subTypes.
     */
    private java.util.List<OperationCategoryModel> mListRight;

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState This is the state.         */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * 获取管布局ID
     *
     * @return.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_purchase_category;
    }

    /**
     * Gets bar tittle.
     *
     * @return the bar tittle
     */
    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_tab_category);
    }

    private void init() {
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);

        mList = new java.util.ArrayList<>();
        mListRight = new java.util.ArrayList<>();
        mLeftAdapter = new CategoryAdapter(getActivity(), mList);
        mRightAdapter = new Category2ndAdapter(getActivity(), mListRight);

        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerRight.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerLeft.setAdapter(mLeftAdapter);
        mRecyclerRight.setAdapter(mRightAdapter);

        // Each left selection replaces the whole right list instead of appending to it.
        mLeftAdapter.setOnItemSelected(new CategoryAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(OperationCategoryModel model) {
                mListRight.clear();
                mListRight.addAll(model.subTypes);
                mRightAdapter.notifyDataSetChanged();
            }
        });

        // A subcategory tap opens the goods list for that model.
        mRightAdapter.setOnItemSelected(new Category2ndAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(OperationCategoryModel model) {
                GoodsListActivity.start(getActivity(), model);
            }
        });
        // The first fetch runs only after both adapters and listeners are in place, so the
        // response can update them.
        getData();
    }

    @OnClick({R.id.action_store_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_store_search:
                SearchWithStoreActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the category fetch again each time the fragment comes back into view.
        if (!hidden)
            getData();
    }

    private void getData() {
        // The loading state is shown on every fetch, including repeats on becoming visible.
        mStateLayout.showLoading();
        // The channel id comes from the app config's mallSaleChannel.nzLocal entry.
        addSubscribe(APIServiceV2.createPurchasingService()
                .operateTypes(com.drareza.bdt.BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OperationCategoryModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows showErrorV2, while a response with a non-200 code
                        // shows showError.
                        mStateLayout.showErrorV2();
                    }

                    @Override
                    public void onNext(HttpResult<List<OperationCategoryModel>> result) {
                        if (result.getCode() == 200) {
                            // A successful response replaces the left list completely, and an
                            // empty result shows the empty state.
                            mList.clear();
                            mList.addAll(result.getData());
                            if (mList.size() > 0)
                                mStateLayout.showContent();
                            else
                                mStateLayout.showEmpty();

                            mLeftAdapter.notifyDataSetChanged();
                            // Re-applies the adapter's current mSelected through
                            // performItemSelected. This comes after the refill and notify, so it
                            // acts on the freshly loaded categories.
                            mLeftAdapter.performItemSelected(mLeftAdapter.mSelected);
                        } else
                            mStateLayout.showError();
                    }
                }));
    }
}
