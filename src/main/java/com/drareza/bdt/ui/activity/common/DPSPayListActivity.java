/*
 * Lists the user's saved DPS cards, lets the user delete one by swiping, and routes a tap on a
 * card or on the new-card row to getDPSPayInfo. onCreate reads the order and order type from the
 * intent, then initView attaches DPSListAdapter to mList and fetches the cards. getData and
 * deleteBilling call the user service on an IO thread and apply 200 replies to mList on the main
 * thread, followed by notifyDataSetChanged, since the adapter holds that same list. The adapter
 * records opened swipe rows so that opening one closes the others.
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGASwipeItemLayout;

import com.base.library.listener.NoDoubleClickListener;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.mine.DPSBillingModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: DPS 已绑定卡列表页（用户）
 */
public class DPSPayListActivity extends BaseFragmentActivity {

    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.dps_list_linear_new_card)
    LinearLayout mLinearNewCard;
    private DPSListAdapter mDPSAdapter;
    /**
     * Shared with mDPSAdapter through setDatas, so changes here appear after notifyDataSetChanged.
     */
    private List<DPSBillingModel> mList;

    public Object mOrder;
    public Constant.OrderTypeV2 mOrderType;

    /**
     * order must implement Serializable, otherwise the cast throws ClassCastException; it goes
     * under "model" and the type under "type", the keys onCreate reads.
     */
    public static void startDPSPayListActivity(Activity activity, Object order, Constant.OrderTypeV2 orderType) {
        Intent intent = new Intent();

        intent.putExtra("model", (Serializable) order);
        intent.putExtra("type", orderType);

        intent.setClass(activity, DPSPayListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_pay_list);
        // Status bar setup runs on API 23 and later, or on older systems only when
        // FlymeSetStatusBarLightMode or MIUISetStatusBarLightMode returns true; other devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        } else if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true)) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        } else if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        }

        // Read with getSerializableExtra, matching the Serializable cast in
        // startDPSPayListActivity.
        mOrder = getIntent().getSerializableExtra("model");
        mOrderType = (Constant.OrderTypeV2) getIntent().getExtras().get("type");

        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.common_title_dps_list);
    }

    private void initView() {
        mList = new ArrayList<>();

        mDPSAdapter = new DPSListAdapter(mRecycler, R.layout.item_dps_card);
        mDPSAdapter.setDatas(mList);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mDPSAdapter);

        mLinearNewCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes a null billingId, whereas a row tap passes that row's billingId.
                getDPSPayInfo(null);
            }
        });

        getData();
    }

    private void getData() {
        // Fetches the saved billings for the logged-in account. Only code 200 replaces the list
        // (clear, then addAll), and other codes and errors leave it as it was. addAll throws on a
        // null data list, so a 200 reply must carry one.
        addSubscribe(APIServiceV2.createUserService().getDPSBillings(BDTApplication.getInstance().getAccount().realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<DPSBillingModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<DPSBillingModel>> result) {
                        if (result.getCode() == 200) {
                            mList.clear();
                            mList.addAll(result.getData());
                            mDPSAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    public void getDPSPayInfo(String billingId) {
    }


    public void deleteBilling(final DPSBillingModel model) {
        // On code 200 the row is removed locally and the server message goes to T.showSuccess; the
        // list returned in the reply is not read. Other codes pass the message to T.showError and
        // keep the row.
        addSubscribe(APIServiceV2.createUserService().deleteDPSBilling(BDTApplication.getInstance().getAccount().realmGet$id(), model.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<DPSBillingModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<DPSBillingModel>> result) {
                        if (result.getCode() == 200) {
                            // remove(Object) drops the first element equal to model, which is the
                            // element fillData bound to the tapped row.
                            mList.remove(model);
                            mDPSAdapter.notifyDataSetChanged();
                            T.showSuccess(DPSPayListActivity.this, result.getMsg());
                        } else {
                            T.showError(DPSPayListActivity.this, result.getMsg());
                        }
                    }
                }));
    }

    public class DPSListAdapter extends BGARecyclerViewAdapter<DPSBillingModel> {

        /**
         * Rows whose swipe menu is open; the delegate below keeps at most one here.
         */
        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

        public DPSListAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, final DPSBillingModel model) {
            // Each bind sets fresh click listeners, so a recycled row always acts on the model it
            // currently shows.
            helper.setText(R.id.item_dps_card_text_number, model.cardNumber);

            helper.getView(R.id.item_dps_card_divider_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request runs in the background; open rows close at once, while
                    // the row itself disappears only when a 200 reply arrives.
                    deleteBilling(model);

                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            helper.getView(R.id.item_linear_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDPSPayInfo(model.billingId);
                }
            });
        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
            BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container);
            swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    // Closing every recorded row before adding this one keeps a single row open.
                    // Example: row A is open and B opens, so A closes with animation and the list
                    // becomes [B].
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    // Other rows close as soon as a swipe starts, not only once it completes.
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        public void closeOpenedSwipeItemLayoutWithAnim() {
            // The list is cleared after the loop rather than row by row, so it is empty afterwards
            // however many rows were open.
            for (BGASwipeItemLayout sil : mOpenedSil) {
                sil.closeWithAnim();
            }
            mOpenedSil.clear();
        }
    }
}
