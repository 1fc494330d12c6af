/*
 * Shows the user's saved DPS billing cards for one local-purchase order and starts payment with a
 * saved card or a new one. onCreate reads the order from the intent and wraps its id into the
 * single-entry orders list that the pay-sign request needs. initView then sets up the list and
 * loads the cards through getData. Tapping a card or the new-card row calls getDPSPayInfo, which
 * requests a redirect URL and opens DPSPayActivity. Swiping a row shows a delete control, which
 * removes the card on the server and then from mList. Every request runs on the io scheduler,
 * delivers on the main thread and is registered through addSubscribe.
 */
package com.drareza.bdt.ui.activity.localpurchase;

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
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.model.mine.DPSBillingModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DPSPayListActivity extends BaseFragmentActivity {

    /**
     * Order passed in by startDPSPayListActivity under the key "order". onCreate reads mOrder.id
     * without a null check, so the intent must carry it.
     */
    private OrderModel mOrder;
    /**
     * Handed to the adapter in initView. getData and deleteBilling change it and then call
     * notifyDataSetChanged.
     */
    private List<DPSBillingModel> mList;
    private DPSListAdapter mDPSAdapter;
    /**
     * One map per order with the key "id", sent as "orders" in the pay-sign request. It is built
     * once in onCreate and holds a single entry.
     */
    private List<Map<String, String>> mOrders;

    /**
     * These fields are package-visible rather than private so the binder class in the same package
     * can assign them.
     */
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

    /**
     * Puts the order in as a parcelable extra under "order", which onCreate reads back.
     */
    public static void startDPSPayListActivity(Activity activity, OrderModel orderModel) {
        Intent intent = new Intent();
        intent.putExtra("order", orderModel);
        intent.setClass(activity, DPSPayListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_pay_list);
        // On API 23 and above the bar setup is applied directly. Below that it runs only when one
        // of the two light-mode calls returns true, and because of || the second is tried only if
        // the first returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        } else {
            if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true) || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
                StatusBarUtil.initStatus(getWindow());
                StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
            }
        }

        mOrder = getIntent().getParcelableExtra("order");
        mOrders = new ArrayList<>();
        // The raw map holds one entry, for example {"id": mOrder.id}.
        Map map = new HashMap();
        map.put("id", mOrder.id);
        mOrders.add(map);
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.common_title_dps_list);
    }

    /**
     * The adapter and layout manager are set before getData runs, so results can be shown as soon
     * as they arrive.
     */
    private void initView() {
        mList = new ArrayList<>();
        mDPSAdapter = new DPSListAdapter(mRecycler, R.layout.item_dps_card);
        mDPSAdapter.setDatas(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mDPSAdapter);
        mLinearNewCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes null as the billing id, whereas a card row passes its own billingId.
                getDPSPayInfo(null);
            }
        });
        getData();
    }

    /**
     * Fetches the billings for the current account id. On code 200 it replaces the whole content
     * of mList. Other codes and errors leave the list unchanged and show nothing.
     */
    private void getData() {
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
                    public void onNext(HttpResult<List<DPSBillingModel>> listBaseResult) {
                        if (listBaseResult.getCode() == 200) {
                            mList.clear();
                            mList.addAll(listBaseResult.getData());
                            mDPSAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Sends the body {"payType": P_DPS, "orders": mOrders, "dpsBillingId": model}, where model is
     * a billing id or null.
     */
    public void getDPSPayInfo(String model) {
        Map map = new HashMap();
        map.put("payType", Constant.PayTypeV2.P_DPS);
        map.put("orders", mOrders);
        map.put("dpsBillingId", model);
        addSubscribe(APIServiceV2.createPurchasingService().paySign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure shows a generic network error. A non-200
                        // response shows the server's own message instead.
                        T.showError(DPSPayListActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> mapBaseResult) {
                        if (mapBaseResult.getCode() == 200) {
                            // Appending "" converts the map value to a String. If "redirectUrl" is
                            // absent, this produces the text "null".
                            DPSPayActivity.startDPSPayActivity(DPSPayListActivity.this, mapBaseResult.getData().get("redirectUrl") + "", mOrder, Constant.OrderTypeV2.T_LOCAL);
                        } else {
                            T.showShort(DPSPayListActivity.this, mapBaseResult.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Deletes one billing for the current account. The list is changed only after the server
     * answers with code 200.
     */
    public void deleteBilling(DPSBillingModel model) {
        addSubscribe(APIServiceV2
                .createUserService()
                .deleteDPSBilling(BDTApplication.getInstance().getAccount().realmGet$id(), model.id)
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
                    public void onNext(HttpResult<List<DPSBillingModel>> listBaseResult) {
                        if (listBaseResult.getCode() == 200) {
                            // List.remove(Object) removes the first element equal to model. If no
                            // element matches, the list stays as it is.
                            mList.remove(model);
                            mDPSAdapter.notifyDataSetChanged();
                            T.showSuccess(DPSPayListActivity.this, listBaseResult.getMsg());
                        } else {
                            T.showError(DPSPayListActivity.this,listBaseResult.getMsg());
                        }
                    }
                }));
    }

    public class DPSListAdapter extends BGARecyclerViewAdapter<DPSBillingModel> {

        /**
         * Swipe rows that are currently open, kept so that opening one row can close the others.
         */
        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

        public DPSListAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, final DPSBillingModel model) {
            // fillData runs on every bind, so the listeners are set again each time and capture
            // the model for the current position.
            helper.setText(R.id.item_dps_card_text_number, model.cardNumber);

            helper.getView(R.id.item_dps_card_divider_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteBilling(model);
                    // The delete request is sent first, and then every open row is closed.
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });
            helper.getView(R.id.item_linear_container).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // item_linear_container is both the tap target and the swipe layout that
                    // setItemChildListener casts.
                    getDPSPayInfo(model.billingId);
                }
            });
        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
            // Runs once per view holder. The delegate keeps mOpenedSil down to the row that is
            // opening.
            BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container);
            swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    // Other rows are closed before this one is added, so the newly opened row is
                    // not closed by the same call.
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
            viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(ViewGroup viewGroup, View view, int i) {
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        public void closeOpenedSwipeItemLayoutWithAnim() {
            for (BGASwipeItemLayout sil : mOpenedSil) {
                sil.closeWithAnim();
            }
            // The list is cleared after the loop rather than during it, because removing entries
            // inside the for-each would throw ConcurrentModificationException.
            mOpenedSil.clear();
        }
    }
}
