/*
 * Shows a two-column grid of service entries for the user-info module and sends a tap to that
 * service's order list. When the view is created, the list is seeded from MenuCacheUtil's cache
 * and the adapter is built over that same list. A refresh then starts, and its delegate calls
 * getMenus. getMenus fetches the services for the current city, refills the list in place, redraws
 * the grid and writes the new list back to the cache. It also stores the name of each known
 * service in preferences under the service type's name, and screens such as the errands order list
 * read their titles from there.
 */
package com.drareza.bdt.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.order.life.PostListActivity;
import com.drareza.bdt.ui.activity.order.localpurchasing.OrderF7Activity;
import com.drareza.bdt.ui.activity.order.takeout.OrderListActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.MenuCacheUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFragment extends BaseFragment {
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Given to the adapter's constructor, then cleared and refilled in place by getMenus rather
     * than replaced.
     */
    private List<CommonService.Service> mList;
    private CommonRecyclerAdapter<CommonService.Service> mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.initBarHeight(getContext(), mStatusBar, null);
        // Reads the cache that getMenus writes, so the grid shows the last fetched services before
        // the network reply arrives.
        mList = MenuCacheUtil.get(Constant.Module.T_USERINFO);
        mAdapter = new CommonRecyclerAdapter<CommonService.Service>(mList, getActivity(), R.layout.item_mine_function) {
            @Override
            public void convert(RecyclerViewHolder holder, final CommonService.Service model, int position) {
                holder.setText(R.id.item_mine_function_name, model.name);
                CommonMethods.loadImage((SimpleDraweeView) holder.getView(R.id.item_mine_function_image), model.logo, 256);
                // The whole item container takes the tap, and the listener reads the model
                // captured for this position.
                holder.setOnClickListener(R.id.item_linear_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //noLogin
                        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
                            LoginActivity.startLoginActivity(getActivity());
                        } else {
                            // Needed before the switch, because switching on a null enum reference
                            // throws a NullPointerException; a null code shows the same
                            // not-yet-available toast as logistics.
                            if(model.code == null){
                                T.showShortNoRepeat(mContext,mContext.getString(R.string.module_in_new_version));
                                return;
                            }
                            // Each code opens its own screen. Market and fast lunch both open
                            // OrderF7Activity with LOCAL_ORDER_LIST and an empty string, and
                            // differ only in the last flag (true for market, false for fast
                            // lunch). Codes not listed here do nothing.
                            switch (model.code){
                                //外卖
                                case S_TAKE_OUT:
                                    // Several packages declare an OrderListActivity, so each one
                                    // is named by its full package to make clear which list opens.
                                    com.drareza.bdt.ui.activity.order.takeout.OrderListActivity.startOrderListActivity(getActivity());
                                    break;
                                //新零售
                                case S_MARKET:
                                    OrderF7Activity.start(getActivity(), Constant.F7Entrance.LOCAL_ORDER_LIST,"",true);
                                    break;
                                //物流
                                case S_LOGISTICS:
                                    T.showShortNoRepeat(mContext,mContext.getString(R.string.module_in_new_version));
                                    break;
                                //生活服务
                                case S_LIFE:
                                    PostListActivity.startPostListActivity(getActivity());
                                    break;
                                //排号
                                case S_BOOKING:
                                    com.drareza.bdt.ui.activity.order.reservations.OrderListActivity.start(getActivity());
                                    break;
                                //快餐外卖
                                case S_FASTLUNCH:
                                    OrderF7Activity.start(getActivity(), Constant.F7Entrance.LOCAL_ORDER_LIST, "", false);
                                    break;
                                //当地采购
                                case S_PURCHASING:
                                    com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity.startOrderListActivity(getActivity());
                                    break;
                                //代送服务
                                case S_ERRANDS:
                                    com.drareza.bdt.ui.activity.order.errands.OrderListActivity.start(getActivity());
                                    break;
                                //自提
                                case S_PICK_UP:
                                    com.drareza.bdt.ui.activity.order.selfpick.OrderListActivity.start(getActivity());
                                    break;
                                //当地美食
                                case S_DELICACY:
                                    com.drareza.bdt.ui.activity.order.orders.OrderListActivity.start(getActivity());
                                    break;

                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // The delegate must be set before beginRefreshing below, because that call is what reaches
        // getMenus; mDelegate is a field initializer, so it already exists here.
        mRefreshLayout.setDelegate(mDelegate);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        // Starts the first fetch at once through the delegate instead of waiting for the user to
        // pull.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * A pull-to-refresh calls getMenus. Loading more is not supported, because the service list
     * comes back whole.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getMenus();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Starts no request and reports false, so pulling past the end of the grid loads
            // nothing.
            return false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.main_item_order);
    }

    //获取服务列表
    private void getMenus() {
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch the list, the adapter and the refresh layout. The city id comes from the
        // application's current city.
        addSubscribe(APIServiceV2.createCommonService()
                .service(BDTApplication.getInstance().getCity().realmGet$id(), Constant.Module.T_USERINFO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<CommonService.ServiceContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner stops; the grid keeps whatever the cache or
                        // an earlier fetch put there.
                        mRefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onNext(HttpResult<CommonService.ServiceContainer> result) {
                        mRefreshLayout.endRefreshing();
                        // Only code 200 changes anything; any other code just ends the spinner and
                        // leaves the grid, cache and preferences as they were.
                        if (result.getCode() == 200) {
                            mList.clear();
                            mList.addAll(result.getData().services);
                            mAdapter.notifyDataSetChanged();
                            // Saved so the next onViewCreated can seed the grid from this reply.
                            MenuCacheUtil.save(result.getData().services, Constant.Module.T_USERINFO);
                            // Stores each service's display name, keyed by the type's name(). For
                            // example, an entry with code S_ERRANDS and name X writes X under
                            // ServiceType.S_ERRANDS.name(), and the errands list shows that as its
                            // title. Null codes are skipped to avoid the switch's
                            // NullPointerException, and booking and fast lunch store nothing.
                            for (CommonService.Service model : mList) {
                                if (model.code == null) {
                                    continue;
                                }
                                switch (model.code) {
                                    case S_TAKE_OUT:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_TAKE_OUT.name(), model.name);
                                        break;
                                    case S_LOGISTICS:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_LOGISTICS.name(), model.name);
                                        break;
                                    case S_LIFE:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_LIFE.name(), model.name);
                                        break;
                                    case S_DELICACY:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_DELICACY.name(), model.name);
                                        break;
                                    case S_ERRANDS:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_ERRANDS.name(), model.name);
                                        break;
                                    case S_PURCHASING:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_PURCHASING.name(), model.name);
                                        break;
                                    case S_MARKET:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_MARKET.name(), model.name);
                                        break;
                                    case S_PICK_UP:
                                        SharePreferenceUtils.setPrefString(getActivity(), Constant.ServiceType.S_PICK_UP.name(), model.name);
                                        break;
                                }
                            }
                        }
                    }
                })
        );
    }
}
