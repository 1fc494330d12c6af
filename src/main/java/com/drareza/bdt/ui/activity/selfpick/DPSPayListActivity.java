/*
 * Lists the current account's saved DPS billings and starts payment of the order passed in through
 * startDPSPayListActivity. onCreate reads that order from the "model" extra, and initView binds
 * one shared list to the adapter before getData fills it from the server. Tapping the new-card row
 * or a saved card calls getDPSPayInfo, which asks for a pay sign and opens DPSPayActivity with the
 * returned redirect URL. Swiping a card exposes a delete control that calls deleteBilling. The
 * adapter is an inner class, so its click handlers reach these activity methods and the shared
 * list directly.
 */
package com.drareza.bdt.ui.activity.selfpick;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DPSPayListActivity extends BaseFragmentActivity {

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.dps_list_linear_new_card)
    LinearLayout mLinearNewCard;

    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    private DPSListAdapter mDPSAdapter;

    /**
     * The order being paid. It is set from the intent in onCreate, and getDPSPayInfo needs it
     * because it reads the order's id.
     */
    public OrderModel mOrder;
    /**
     * The single list instance handed to the adapter. It is only cleared, refilled or trimmed in
     * place, so notifyDataSetChanged reflects every change.
     */
    private List<DPSBillingModel> mList;

    /**
     * Passes the order as the "model" extra, which onCreate reads back with getParcelableExtra,
     * and starts the screen without requesting a result.
     */
    public static void startDPSPayListActivity(Activity activity, OrderModel order) {
        Intent intent = new Intent();
        intent.putExtra("model",order);
        intent.setClass(activity, DPSPayListActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_pay_list);

        // From Android M the status bar is set up directly. Below M it is set up only if the Flyme
        // light-mode call succeeds or, failing that, the MIUI one, since the || stops at the first
        // success. If both fail, neither initStatus nor initBarHeight runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        } else if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true) || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        }
        mOrder = (OrderModel) getIntent().getParcelableExtra("model");

        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.common_title_dps_list);
    }

    private void initView(){
        mList = new ArrayList<>();
        mDPSAdapter = new DPSListAdapter(mRecycler,R.layout.item_dps_card);
        mDPSAdapter.setDatas(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mDPSAdapter);
        // Passing null makes getDPSPayInfo send an empty billing id rather than a saved card's id.
        mLinearNewCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getDPSPayInfo(null);
            }
        });
        getData();
    }

    /**
     * Loads the account's billings on an I/O thread and applies them on the main thread. Only code
     * 200 replaces the list; other codes and errors leave it unchanged and show no message.
     */
    private void getData(){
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
                    public void onNext(HttpResult<List<DPSBillingModel>> listHttpResult) {
                        if(listHttpResult.getCode() == 200){
                            mList.clear();
                            mList.addAll(listHttpResult.getData());
                            mDPSAdapter.notifyDataSetChanged();
                        }
                    }
                })
        );
    }

    /**
     * Requests a DPS pay sign for mOrder. A null or empty listId is sent as "", otherwise the
     * saved card's billing id is sent. On code 200 the order is stored in PayUtils, and
     * DPSPayActivity opens with the order, the pickup order type and the redirectUrl entry, turned
     * into a String by concatenation. Any other code shows the server message, and network errors
     * show a generic notice.
     */
    public void getDPSPayInfo(String listId) {
        String orderId = mOrder.id;
        addSubscribe(APIServiceV2.createSelfPickService().paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(listId) ? "" : listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(DPSPayListActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> mapHttpResult) {
                        if (mapHttpResult.getCode() == 200) {
                            PayUtils.getInstance(DPSPayListActivity.this)
                                    .setOrder(mOrder);
                            DPSPayActivity.startDPSPayActivity(DPSPayListActivity.this
                                    , "" + mapHttpResult.getData().get("redirectUrl")
                                    , mOrder
                                    , Constant.OrderTypeV2.T_PICKUP);

                        } else {
                            T.showShort(DPSPayListActivity.this, mapHttpResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * Deletes one saved billing on the server. On code 200 the matching model is removed from
     * mList through List.remove, which compares with equals, and the adapter redraws. Other codes
     * show the server message; network errors are silent.
     */
    public void deleteBilling(final DPSBillingModel model){
        addSubscribe(APIServiceV2.createUserService().deleteDPSBilling(BDTApplication.getInstance().getAccount().realmGet$id(),model.id)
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
                    public void onNext(HttpResult<List<DPSBillingModel>> listHttpResult) {
                        if(listHttpResult.getCode() == 200){
                            mList.remove(model);
                            mDPSAdapter.notifyDataSetChanged();
                            T.showSuccess(DPSPayListActivity.this,listHttpResult.getMsg());
                        }else {
                            T.showError(DPSPayListActivity.this,listHttpResult.getMsg());
                        }
                    }
                })
        );
    }

    public class DPSListAdapter extends BGARecyclerViewAdapter<DPSBillingModel> {

        /**
         * Swipe rows that are currently open. Any row that starts to open closes these first, so
         * at most one row stays swiped open.
         */
        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

        public DPSListAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, final DPSBillingModel model) {
            helper.setText(R.id.item_dps_card_text_number,model.cardNumber);
            helper.getView(R.id.item_dps_card_divider_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            // Returns false, so long clicks on row children are not consumed.
            viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(ViewGroup viewGroup, View view, int i) {
                    return false;
                }
            });
        }

        /**
         * Closes each tracked row with animation, then empties the tracking list.
         */
        public void closeOpenedSwipeItemLayoutWithAnim() {
            for (BGASwipeItemLayout sil : mOpenedSil) {
                sil.closeWithAnim();
            }
            mOpenedSil.clear();
        }

    }
}
