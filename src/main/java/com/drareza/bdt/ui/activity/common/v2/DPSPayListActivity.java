/*
 * Screen that lists the user's saved DPS billing cards, lets the user delete one by swiping, and
 * starts a DPS payment for the current order with either a saved card or a new one. The order and
 * its type arrive as intent extras, and onCreate reads them before initView loads the card list,
 * so later taps can build the payment request. Tapping a card or the new-card row calls
 * getDPSPayInfo, which picks the order service by order type, asks for a signed payment redirect
 * and opens DPSPayActivity with it. Network calls run on the io scheduler, deliver results on the
 * main thread and are registered through addSubscribe.
 */
package com.drareza.bdt.ui.activity.common.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.mine.DPSBillingModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DPSPayListActivity extends BaseFragmentActivity {


    @Bind(R.id.dps_list_linear_new_card)
    LinearLayout mLinearNewCard;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Holds the order read from the intent extra; its concrete model class depends on mOrderType,
     * and getDPSPayInfo casts it to match.
     */
    public Object mOrder;
    /**
     * Null when the activity was started without an orderType extra, and getDPSPayInfo then
     * handles the order as takeout.
     */
    public Constant.OrderTypeV2 mOrderType;
    /**
     * Backing list shared with the adapter: loads and deletions change it in place and then notify
     * the adapter, instead of replacing it.
     */
    private List<DPSBillingModel> mList;
    private DPSListAdapter mDPSAdapter;

    /**
     * Puts only the model extra and no order type, so this screen then takes the null-type path in
     * getDPSPayInfo.
     */
    @Deprecated
    public static void startDPSPayListActivity(Activity activity, OrderModel model) {

        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(activity, DPSPayListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void start(Activity activity, Constant.OrderTypeV2 type) {

        Intent intent = new Intent();
        // The order is taken from the PayUtils instance, so it must be stored there before this
        // call; the cast makes putExtra store it as a Parcelable, which onCreate reads back with
        // getParcelableExtra.
        intent.putExtra("model", (Parcelable) PayUtils.getInstance(activity).getOrder());
        intent.putExtra("orderType", type);
        intent.setClass(activity, DPSPayListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_pay_list);

        // Status bar setup runs on API 23 and up, or when a vendor light-mode call reports
        // success; the || short-circuits, so on API 23+ neither vendor call is made, and the MIUI
        // call is tried only if the Flyme one returns false.
        if (Build.VERSION.SDK_INT >= 23 || StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true) || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        }

        // The extras are read before initView so the order is already set when a card or the
        // new-card row is tapped.
        mOrder = getIntent().getParcelableExtra("model");
        mOrderType = (Constant.OrderTypeV2) getIntent().getSerializableExtra("orderType");

        initView();
    }

    @Override
    public String getBarTitle() {

        return getResources().getString(R.string.common_title_dps_list);
    }

    private void initView() {

        mList = new ArrayList<DPSBillingModel>();
        mDPSAdapter = new DPSListAdapter(mRecycler, R.layout.item_dps_card);
        // The adapter gets this same list instance, so the clear and addAll in getData reach it
        // once notifyDataSetChanged is called.
        mDPSAdapter.setDatas(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mDPSAdapter);
        mLinearNewCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // A null billing id means no saved card is chosen; getDPSPayInfo sends an empty
                // string in its place.
                getDPSPayInfo(null);
            }
        });

        getData();
    }

    private void getData() {

        // Loads the saved cards for the signed-in account id; only a reply with code 200 replaces
        // the list, and any other code or an error leaves the current list as it is.
        addSubscribe(APIServiceV2.createUserService()
                .getDPSBillings(BDTApplication.getInstance().getAccount().realmGet$id())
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
                    public void onNext(HttpResult<List<DPSBillingModel>> httpResult) {

                        if (httpResult.getCode() == 200) {
                            // Clearing first makes the list hold exactly the server's cards, with
                            // no duplicates left from an earlier load.
                            mList.clear();
                            mList.addAll(httpResult.getData());
                            mDPSAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Builds the payment-sign request for the current order and, on success, opens the payment
     * page. Example: with mOrderType T_PICKUP and billingId "b1", mOrder is cast to the self-pick
     * OrderModel and paySign gets P_DPS, that order's id and "b1"; with billingId null it gets ""
     * instead.
     */
    public void getDPSPayInfo(String billingId) {

        Observable<HttpResult<Map<String, String>>> observable = null;
        String orderId;
        // Each case casts mOrder to the model class of its order type, so mOrder must match
        // mOrderType; T_BOOKING and T_DISH share the orders service but use different model
        // classes.
        if (mOrderType != null) {
            switch (mOrderType) {
                case T_ERRANDS:
                    orderId = ((com.drareza.bdt.model.errands.OrderModel) mOrder).id;
                    observable = APIServiceV2.createErrandsService()
                            .sign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
                    break;
                case T_TAKEOUT:
                    orderId = ((com.drareza.bdt.model.delicacyV2.OrderModel) mOrder).id;
                    observable = APIServiceV2.createTakeOutServiceV2()
                            .paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
                    break;
                case T_PICKUP:
                    orderId = ((com.drareza.bdt.model.selfpick.OrderModel) mOrder).id;
                    observable = APIServiceV2.createSelfPickService()
                            .paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
                    break;
                case T_BOOKING:
                    orderId = ((com.drareza.bdt.model.reservations.OrderModel) mOrder).id;
                    observable = APIServiceV2.createOrdersService()
                            .paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
                    break;
                case T_DISH:
                    orderId = ((com.drareza.bdt.model.orders.OrderModel) mOrder).id;
                    observable = APIServiceV2.createOrdersService()
                            .paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
                    break;
            }

        } else {
            // Started without an order type: treated as a takeout order
            orderId = ((com.drareza.bdt.model.delicacyV2.OrderModel) mOrder).id;
            observable = APIServiceV2.createTakeOutServiceV2()
                    .paySign(Constant.PayTypeV2.P_DPS, orderId, TextUtils.isEmpty(billingId) ? "" : billingId);
        }

        // Results come back on the main thread because they start an activity or show a toast.
        addSubscribe(observable.subscribeOn(Schedulers.io())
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
                    public void onNext(HttpResult<Map<String, String>> httpResult) {

                        if (httpResult.getCode() == 200) {
                            // Appending "" turns the redirect value into a String, giving "null"
                            // when the map has no redirectUrl entry; the order and its type are
                            // passed on to the payment screen.
                            DPSPayActivity.startDPSPayActivity(DPSPayListActivity.this,
                                    httpResult.getData().get("redirectUrl") + "", mOrder, mOrderType);
                        } else {
                            T.showShort(DPSPayListActivity.this, httpResult.getMsg());
                        }

                    }
                }));
    }

    /**
     * Deletes the given card on the server for the signed-in account; the local list changes only
     * after a code 200 reply, and the reply's message is shown as success or error.
     */
    public void deleteBilling(final DPSBillingModel model) {

        addSubscribe(APIServiceV2.createUserService()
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
                    public void onNext(HttpResult<List<DPSBillingModel>> httpResult) {

                        if (httpResult.getCode() == 200) {
                            // Removes the same object the adapter bound for that row, so the
                            // tapped card is the one that disappears.
                            mList.remove(model);
                            mDPSAdapter.notifyDataSetChanged();

                            T.showSuccess(DPSPayListActivity.this, httpResult.getMsg());
                        } else {
                            T.showError(DPSPayListActivity.this, httpResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * Adapter for the card rows; each row's delete action and body click call back into the
     * enclosing activity, and mOpenedSil tracks open swipe rows so that only one stays open at a
     * time.
     */
    public class DPSListAdapter extends BGARecyclerViewAdapter<DPSBillingModel> {

        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();

        public DPSListAdapter(RecyclerView recyclerView, int viewResource) {

            super(recyclerView, viewResource);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, final DPSBillingModel model) {

            helper.setText(R.id.item_dps_card_text_number, model.cardNumber);

            // The rows are closed right after the request is sent, without waiting for the
            // server's reply.
            helper.getView(R.id.item_dps_card_divider_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deleteBilling(model);
                    closeOpenedSwipeItemLayoutWithAnim();

                }
            });

            // Tapping the row body pays with that card's billing id.
            helper.getView(R.id.item_linear_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getDPSPayInfo(model.billingId);
                }
            });

        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

            BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container);

            // Opening or starting to open a row first closes every other tracked row.
            swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {

                    // Closing before adding leaves only the newly opened row in mOpenedSil.
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {

                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {

                    // Closing when a swipe starts lets the previous row animate shut while this
                    // one is still being dragged.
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

        /**
         * Animates every tracked row closed, then clears the list after the loop rather than
         * removing entries inside it.
         */
        public void closeOpenedSwipeItemLayoutWithAnim() {

            for (BGASwipeItemLayout sil : mOpenedSil) {
                sil.closeWithAnim();
            }
            mOpenedSil.clear();
        }
    }
}
