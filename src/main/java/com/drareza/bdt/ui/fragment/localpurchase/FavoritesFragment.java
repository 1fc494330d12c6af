/*
 * Shows the signed-in user's favorite goods for the local sales channel, twenty at a time, with
 * pull-to-refresh and load-more. getData does all the loading. A first view, becoming visible
 * again, a pull, a tap on the error state and a KEY_BUNDLE notice from CCObservable each reload
 * from the first item, while load-more appends after the current ones. Replies fill mList, which
 * backs the MultiTypeAdapter, and switch the MultiStateLayout between content, empty and error.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.L;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.GoodsFavoritesViewBinder;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

public class FavoritesFragment extends BaseFragment implements CCObserver, MultiStateLayout.onErrorClickListener {
    /**
     * The category is both registered with CCObservable and matched in update, so a notice under
     * this name triggers a full reload.
     */
    private static final String KEY_BUNDLE = "localPurchaseFavoritesChanged";

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * This is the list handed to mAdapter. It is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<GoodsModel> mList;
    private MultiTypeAdapter mAdapter;
    private GoodsFavoritesViewBinder mFavoritesViewBinder;

    private StoreModel mStoreModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered for this category until onDestroy unregisters it.
        CCObservable.newInstance().registerObserver(this, KEY_BUNDLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from the start. Hiding it closes any swiped-open row.
        // This relies on initView having created mFavoritesViewBinder.
        if (!hidden) {
            getData(true);
        } else {
            mFavoritesViewBinder.closeOpenedSwipeItemLayoutWithAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_purchase_favorites;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_tab_like);
    }

    /**
     * The adapter is built over the empty mList before any fetch, so each reply only has to fill
     * mList. Then the status bar is sized, the refresh delegate and error listener are wired, and
     * the first load starts.
     */
    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mFavoritesViewBinder = new GoodsFavoritesViewBinder(getContext());
        mAdapter.register(GoodsModel.class, mFavoritesViewBinder);

        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(mDelegate);

        mRecyclerView.setAdapter(mAdapter);
        mStateLayout.setOnErrorClickListener(this);
        getData(true);

    }

    private void getData(boolean refresh) {
        // When signed out, no request is made. Both indicators are stopped so that a pull or
        // load-more gesture does not keep spinning.
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            mStateLayout.showEmpty();
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        } else {
            // The offset is 0 for a refresh and otherwise the count already shown. For example,
            // with 40 items loaded the next page asks from 40 for up to 20 more.
            int startIndex = 0;
            if (!refresh) {
                startIndex = mList.size();
            }
            addSubscribe(GoodsModel.collectionGoodsList(
                    BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id,
                    startIndex, 20, new Subscriber<HttpResult<List<GoodsModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows the error state, and a tap on it retries through
                            // onErrorClick.
                            L.e("onNext" + e.toString());
                            mStateLayout.showError();
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }

                        @Override
                        public void onNext(HttpResult<List<GoodsModel>> data) {
                            L.e("onNext1");
                            // Both indicators stop whatever the code is, because this one callback
                            // serves both refresh and load-more.
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            if (data.getCode() == 200) {
                                L.e("onNext2");
                                mStateLayout.showContent();
                                if (refresh) {
                                    mList.clear();
                                    hasMoreData = true;
                                }
                                // A page shorter than the 20 requested marks the end. For example,
                                // 13 items set hasMoreData false, and load-more stops asking. A
                                // full page of 20 keeps it true, so one more request is made.
                                if (data.getData().size() < 20) {
                                    hasMoreData = false;
                                }
                                mList.addAll(data.getData());

                                // This is checked again after appending, so an empty first page
                                // ends on the empty state rather than the content state set above.
                                if (mList.size() <= 0) {
                                    mStateLayout.showEmpty();
                                } else {
                                    mStateLayout.showContent();
                                }
                                L.e("onNext3");
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code shows empty and toasts the server's message;
                                // mList is left untouched.
                                mStateLayout.showEmpty();
                                T.showShort(getActivity(), data.getMsg());
                            }
                        }
                    }));
        }
    }


    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case KEY_BUNDLE:
                getData(true);
                break;
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // The flag is reset as the refresh starts, so load-more is enabled again even if this
            // refresh fails.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // When hasMoreData is false, no request is sent and false is returned to the layout.
            if (hasMoreData)
                getData(false);
            return hasMoreData;
        }
    };

    @Override
    public void onErrorClick() {
        getData(true);
    }
}
