/*
 * Lists the user's saved DPS billing cards and starts a DPS payment for the orders passed in,
 * either with a chosen card or with a new one. onCreate reads the orders, then initView wires the
 * adapter and the new-card row, and getData loads the cards for the current account. Tapping a
 * card or the new-card row calls getDPSPayInfo, which requests a pay signature and opens
 * DPSPayActivity with the returned redirect URL. The inner adapter lets a card row swipe open to
 * reveal a delete control, which calls deleteBilling and removes the card once the server answers
 * with code 200.
 */
package com.drareza.bdt.ui.activity.purchasing;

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
import com.drareza.bdt.model.purchasing.OrderModel;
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
     * These fields are filled by the matching ViewBinder from the layout ids, and onCreate reads
     * mStatusBar and mNavigationBar right after setContentView.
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
     * Shared by reference with the adapter through setDatas, so getData and deleteBilling change
     * it and then notify the adapter.
     */
    private List<DPSBillingModel> mList;
    private DPSListAdapter mDPSAdapter;
    /**
     * Sent whole as "orders" in the pay-sign body, and its first element goes to DPSPayActivity,
     * so it must hold at least one order.
     */
    public List<OrderModel> mOrders;

    /**
     * Casts the list to ArrayList so it goes in as a Serializable extra; passing a List that is
     * not an ArrayList throws ClassCastException here.
     */
    public static void startDPSPayListActivity(Activity activity, List<OrderModel> orders) {
        Intent intent = new Intent();
        intent.putExtra("orders", (ArrayList) orders);
        intent.setClass(activity, DPSPayListActivity.class);

        ActivityCompat.startActivity(activity, intent, null);

    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.common_title_dps_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_pay_list);
        // On API 23 and up neither vendor call runs, because the || short-circuits. Below that,
        // Flyme is tried first, then MIUI, and the bars are set up only if one of them returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true)
                || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        }
        // Reads the list back under the same "orders" key the starter used.
        mOrders = (ArrayList<OrderModel>) getIntent().getSerializableExtra("orders");
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        mDPSAdapter = new DPSListAdapter(mRecycler, R.layout.item_dps_card);
        mDPSAdapter.setDatas(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mDPSAdapter);

        // A null billing id asks for a pay signature without a saved card.
        mLinearNewCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getDPSPayInfo(null);
            }
        });
        getData();
    }

    /**
     * Loads the cards for the signed-in account. On code 200 it replaces the whole list, so a
     * repeat call does not duplicate entries.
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
                    public void onNext(HttpResult<List<DPSBillingModel>> result) {
                        if (result.getCode() == 200) {
                            mList.clear();
                            mList.addAll(result.getData());
                            mDPSAdapter.notifyDataSetChanged();
                        }
                    }
                })
        );
    }


    /**
     * Builds the pay-sign body from the DPS pay type, all orders and the billing id, which is null
     * when the new-card row was tapped. On code 200 it opens DPSPayActivity with the redirectUrl
     * value turned into a String by the "" + concatenation, the first order and the T_NZCN order
     * type. Otherwise it shows the server message.
     */
    public void getDPSPayInfo(String billingId) {

        Map<String, Object> body = new HashMap<>();

        body.put("payType", Constant.PayTypeV2.P_DPS);
        body.put("orders", mOrders);
        body.put("dpsBillingId", billingId);

        addSubscribe(APIServiceV2.createPurchasingService().paySign(body)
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
                    public void onNext(HttpResult<Map<String, String>> result) {
                        if (result.getCode() == 200) {

                            DPSPayActivity.startDPSPayActivity(DPSPayListActivity.this, "" + result.getData().get("redirectUrl"), mOrders.get(0), Constant.OrderTypeV2.T_NZCN);
                        } else {

                            T.showShort(DPSPayListActivity.this, result.getMsg());
                        }
                    }
                })
        );

    }

    /**
     * The card leaves mList only after the server answers 200. List.remove matches by equals, so
     * the model passed in must be the instance held in the list or equal to it.
     */
    public void deleteBilling(DPSBillingModel model) {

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

                            mList.remove(model);
                            mDPSAdapter.notifyDataSetChanged();
                            T.showSuccess(DPSPayListActivity.this, result.getMsg());

                        } else {
                            T.showError(DPSPayListActivity.this, result.getMsg());
                        }
                    }
                })
        );
    }


    /**
     * Binds each billing card into a swipeable row. mOpenedSil tracks the rows that have been
     * opened, so that opening or starting to open one row closes the others first.
     */
    public class DPSListAdapter extends BGARecyclerViewAdapter<DPSBillingModel> {

        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

        public DPSListAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int i, DPSBillingModel model) {
            helper.setText(R.id.item_dps_card_text_number, model.cardNumber);
            helper.getView(R.id.item_dps_card_divider_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delete request goes out and the open rows close at once, without waiting
                    // for the server's reply.
                    deleteBilling(model);
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            helper.getView(R.id.item_linear_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row pays with this card's saved billing id.
                    getDPSPayInfo(model.billingId);
                }
            });

        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
            // The same id serves as the swipe layout here and as the click target in fillData, so
            // the view with this id must be a BGASwipeItemLayout.
            BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container);
            swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout bgaSwipeItemLayout) {
                    // Closes whatever is open before recording this row, so the list ends up
                    // holding only the newest open row.
                    closeOpenedSwipeItemLayoutWithAnim();

                    mOpenedSil.add(bgaSwipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout bgaSwipeItemLayout) {
                    mOpenedSil.remove(bgaSwipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout bgaSwipeItemLayout) {
                    // Closes the other rows as soon as a drag begins, before this row finishes
                    // opening.
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(ViewGroup viewGroup, View view, int i) {

                    // Returns false, so the long click is not consumed.
                    return false;
                }
            });
        }

        /**
         * Animates each tracked row closed, then empties the list in one step after the loop.
         */
        public void closeOpenedSwipeItemLayoutWithAnim() {
            for (BGASwipeItemLayout sil : mOpenedSil) {
                sil.closeWithAnim();
            }
            mOpenedSil.clear();
        }
    }

}
