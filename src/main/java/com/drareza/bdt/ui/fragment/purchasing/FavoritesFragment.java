/*
 * Lists the user's favorited purchasing goods in a paged, swipeable list with pull-to-refresh and
 * load-more. initView builds a MultiTypeAdapter over mList and then calls getData, which loads
 * pages of 20 for the configured nzCN sale channel and either replaces or extends mList. The first
 * page is also reloaded by the refresh delegate, by the error view, when the fragment becomes
 * visible again, and on the "PurchaseFavoritesChanged" notification. The fragment registers for
 * that notification in onCreate and unregisters in onDestroy.
 */
package com.drareza.bdt.ui.fragment.purchasing;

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
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.GoodsFavoritesViewBinder;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

/**
 * 采购商城收藏列表
 */
public class FavoritesFragment extends BaseFragment implements CCObserver, MultiStateLayout.onErrorClickListener {
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Backs the adapter directly, so getData changes this list in place and then notifies the
     * adapter.
     */
    private List<GoodsModel> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * Kept as a field so that onHiddenChanged can close any swiped-open row when the fragment is
     * hidden.
     */
    private GoodsFavoritesViewBinder mFavoritesViewBinder;

    private StoreModel mStoreModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CCObservable.newInstance().registerObserver(this, "PurchaseFavoritesChanged");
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

    private void initView() {

        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);

        mFavoritesViewBinder = new GoodsFavoritesViewBinder(getContext());

        // Every GoodsModel in mList is rendered through the favorites binder.
        mAdapter.register(GoodsModel.class, mFavoritesViewBinder);

        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(), mStatusBar, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The true argument enables the load-more footer, which drives paging through the
        // delegate.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(mDelegate);
        mRecyclerView.setAdapter(mAdapter);
        mStateLayout.setOnErrorClickListener(this);
        getData(true);
    }


    private void getData(final boolean refresh) {

        // Without a login no request is sent: the list shows empty and both spinners are stopped,
        // so a pull does not hang.
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            mStateLayout.showEmpty();
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        } else {

            // Offset into the favorites is 0 for a refresh and otherwise the count already held;
            // with 40 items loaded, the next request asks for items from 40 onward, 20 at a time.
            int s;
            if (refresh) {
                s = 0;
            } else {
                s = mList.size();
            }

            addSubscribe(GoodsModel.collectionGoodsList(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, s, 20, new Subscriber<HttpResult<List<GoodsModel>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mStateLayout.showError();
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }

                @Override
                public void onNext(HttpResult<List<GoodsModel>> data) {
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    if (data.getCode() == 200) {
                        mStateLayout.showContent();
                        // A refresh drops the old items and assumes more pages exist until this
                        // reply shows otherwise.
                        if (refresh) {
                            mList.clear();
                            hasMoreData = true;
                        }
                        // A short page ends paging: asking for 20 and receiving 13 sets
                        // hasMoreData to false, while receiving exactly 20 leaves it true, so the
                        // next load-more asks again.
                        if (data.getData().size() < 20) {
                            hasMoreData = false;
                        }
                        mList.addAll(data.getData());
                        if (mList.size() <= 0) {
                            mStateLayout.showEmpty();
                        } else {
                            mStateLayout.showContent();
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply shows the empty state and toasts the server's message.
                        mStateLayout.showEmpty();
                        T.showShort(getActivity(), data.getMsg());
                    }
                }
            }));
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // Resets paging before the request, so load-more is allowed again even if the previous
            // list had run out.
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Requests only while more pages remain; the returned flag tells the layout whether a
            // load-more is now in progress, so false stops the footer at once.
            if (hasMoreData) {
                getData(false);
            }

            return hasMoreData;
        }
    };

    /**
     * A favorites change reloads from the first page, and any other category is ignored.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "PurchaseFavoritesChanged":
                getData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorClick() {
        getData(true);
    }
}
