/*
 * Shows a purchase order built from shopping-cart items, picks a delivery address and submits the
 * order. Cart items for one shop, or for the whole cart when no shop id was passed, are loaded
 * into mList, and that list feeds the item list, the delivery-fee request and the submitted order
 * body. The address list and delivery fees load asynchronously. Their callbacks fill in the
 * address views, each item's fee fields and the footer total. Observer events for remarks and
 * address deletion update that same state. A successful submit clears the matching cart entries,
 * opens payment and closes this screen.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.OrderSubmitListBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchaseSubmitOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.SubmitOrderModelV2;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.model.purchasing.DeliveryFeeNzCnModel;
import com.drareza.bdt.model.purchasing.GetDeliveryFeeModel;
import com.drareza.bdt.model.purchasing.OrderSubmittedModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.purchasing.AddressListActivity;
import com.drareza.bdt.ui.activity.purchasing.NewAddressActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.ListUtilsHook;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购买并提交订单
 */

public class SubmitOrderActivity extends BaseFragmentActivity implements CCObserver {
    private Context mContext = this;
    private MultiTypeAdapter mAdapter;

    /**
     * Cart items for this order, one per entry from PurchaseBuyCarManager. The adapter renders
     * this same list, and the fee callback and order builder read it.
     */
    private List<BuyCarItemModel> mList;

    /**
     * Currently selected delivery address. Null means none is chosen, and the submit button is
     * disabled on every path that clears it.
     */
    private AddressModelV2 mAddress;

    /**
     * Addresses fetched from the server, minus any removed by an "addressDelete" event. It is used
     * to check whether mAddress still exists.
     */
    private List<AddressModelV2> mAddressModelV2List;

    /**
     * Null or empty means the order covers the whole cart. Otherwise it covers only this shop's
     * items and uses the second submit endpoint.
     */
    private String mShopId;

    private ActivityPurchaseSubmitOrderBinding mSubmitOrderBinding;

    /**
     * Footer total, built by adding each item's amount including delivery fee once fees arrive.
     */
    private double orderAmount = 0;

    /**
     * The "shopId" extra is only added for a non-empty id, so onCreate reads null when ordering
     * the whole cart.
     */
    public static void startSubmitOrderActivity(Activity activity,@Nullable String shopID){
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(shopID)){
            intent.putExtra("shopId",shopID);
        }
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubmitOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_submit_order);
        mShopId = getIntent().getStringExtra("shopId");

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mSubmitOrderBinding.fakeStatusBar, mSubmitOrderBinding.fakeNavigationBar);

        // Subscribes to the two categories handled in update(); onDestroy removes the
        // registration.
        CCObservable.newInstance().registerObserver(this,
                "orderComment",
                "addressDelete");
        initView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.submit_order_title);
    }

    /**
     * getAddress is started before the adapter exists, because its callback touches only the
     * binding. getDeliveryFeeNzCn runs last because its callback calls
     * mAdapter.notifyDataSetChanged.
     */
    private void initView() {
        mList = new ArrayList<>();
        mAddressModelV2List = new ArrayList<>();
        List<BuyCarItemModel> unManagedBuyCarModel;
        //获取未管理的对象   不同商店
        if (TextUtils.isEmpty(mShopId)) {
            unManagedBuyCarModel = PurchaseBuyCarManager.getInstance().getUnManagedBuyCarModel();
        }else{
            unManagedBuyCarModel = PurchaseBuyCarManager.getInstance().getUnManagedBuyCarModel(mShopId);
        }
        mList.addAll(unManagedBuyCarModel);

        getAddress();

        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(BuyCarItemModel.class, new OrderSubmitListBinder(mContext));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSubmitOrderBinding.recycler.setLayoutManager(manager);
        mSubmitOrderBinding.recycler.setAdapter(mAdapter);

        getDeliveryFeeNzCn();
    }

    /**
     * Sends one fee query per cart item with its shop id, goods amount and weight. It then copies
     * the returned fee fields onto every item whose shop id matches the result's shopId.
     */
    public void getDeliveryFeeNzCn(){
        List<GetDeliveryFeeModel> objects = new ArrayList<>();
        for (BuyCarItemModel buyCarItemModel : mList) {
            GetDeliveryFeeModel getDeliveryFeeModel = new GetDeliveryFeeModel();
            getDeliveryFeeModel.shopId = buyCarItemModel.realmGet$shopId();
            getDeliveryFeeModel.goodsAmount = buyCarItemModel.getUnsignedAmount();
            getDeliveryFeeModel.weight = buyCarItemModel.realmGet$weight();
            objects.add(getDeliveryFeeModel);
        }

        // onError and non-200 results are ignored, so item fees and the footer total stay as they
        // were.
        BuyCarItemModel.deliveryFeeNzCn(objects, new Subscriber<HttpResult<List<DeliveryFeeNzCnModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<List<DeliveryFeeNzCnModel>> httpResult) {
                if (httpResult.getCode() == 200) {
                    for (DeliveryFeeNzCnModel deliveryFeeNzCnModel : httpResult.getData()) {
                        for (BuyCarItemModel buyCarItemModel : mList) {
                            if (buyCarItemModel.realmGet$shopId().equals(deliveryFeeNzCnModel.shopId)) {
                                buyCarItemModel.deliveryFee = deliveryFeeNzCnModel.realPayFreight;
                                buyCarItemModel.baseFee = deliveryFeeNzCnModel.baseFee;
                                buyCarItemModel.freeAmount = deliveryFeeNzCnModel.freeAmount;
                                buyCarItemModel.perKgPrice = deliveryFeeNzCnModel.perKgPrice;
                            }
                        }
                    }
                    // Redraws the rows so each shows its newly set delivery fee.
                    mAdapter.notifyDataSetChanged();

                    //刷新底部信息
                    for (BuyCarItemModel buyCarItemModel : mList) {
                        orderAmount += buyCarItemModel.getAmountWithDeliveryFee();
                    }
                    mSubmitOrderBinding.submitOrderTextOrderAmount.setText(BuyCarItemModel.decimalFormat(orderAmount));
                    mSubmitOrderBinding.submitOrderTextOrderAmountZh.setText("(" + BuyCarItemModel.submitPriceForZH(orderAmount) + ")");
                }
            }
        });
    }

    /**
     * Click handler for the submit button and the address row; any other view id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit_order_button_submit:
                // Posts submitOrder to the main thread queue instead of calling it directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitOrder();
                    }
                });
                break;
            case R.id.submit_order_linear_address:
                // With no address yet, this opens a blank address form in SELECT mode. Otherwise
                // it opens the address list with the current id preselected. Either result comes
                // back through onActivityResult.
                if (mAddress == null) {
                    NewAddressActivity.startNewAddressActivity(this, new AddressModelV2(), AddressListActivity.START_REASON.SELECT);
                } else {
                    AddressListActivity.startAddressListActivity(this,
                            AddressListActivity.START_REASON.SELECT, mAddress.realmGet$id());
                }
                break;
        }
    }

    //创建订单并提交
    private void submitOrder() {
        // Builds one order per cart item. It needs mAddress to be non-null, which holds because
        // the submit button is enabled only after an address is set.
        List<SubmitOrderModelV2> orders = new ArrayList<>();
        for (BuyCarItemModel dbObject : mList) {
            SubmitOrderModelV2 submitOrderModelV2 = new SubmitOrderModelV2();
            submitOrderModelV2.addressId = mAddress.realmGet$id();
            submitOrderModelV2.addressVer = mAddress.realmGet$ver();
            submitOrderModelV2.shopId = dbObject.realmGet$shopId();
            // Copies each SKU into a new SKUModel with only id, count and version. The count is
            // held as a string and parsed with Long.parseLong, which throws NumberFormatException
            // on non-numeric text.
            submitOrderModelV2.skus = new RealmList<>();
            for (SKUModel dbObjectSku : dbObject.realmGet$skus()) {
                SKUModel skuModel = new SKUModel();
                skuModel.realmSet$id(dbObjectSku.getId());
                skuModel.realmSet$count(Long.parseLong(dbObjectSku.getCount()));
                skuModel.realmSet$ver(dbObjectSku.getVer());
                submitOrderModelV2.skus.add(skuModel);
            }
            submitOrderModelV2.type = Constant.PurchasingOrderType.T_ADD;
            // Remark is sent only when the user entered non-empty text through an "orderComment"
            // event.
            if (!TextUtils.isEmpty(dbObject.remarks)) {
                submitOrderModelV2.remark = dbObject.remarks;
            }
            orders.add(submitOrderModelV2);
        }
        // Request body is a map with a single "orders" key holding the list built above.
        Map<Object, Object> requestBodyParam = new HashMap<>();
        requestBodyParam.put("orders", orders);
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<OrderSubmittedModel>() {
            @Override
            public void onNext(HttpResult<OrderSubmittedModel> result) {
                // On success this clears the same cart scope that initView loaded, whether one
                // shop or everything. It opens payment with the charge and order list when data is
                // present, then finishes. Any other code shows the server's message and keeps the
                // screen open.
                if (result.getCode() == 200) {
                    T.showSuccess(mContext, getString(R.string.order_submitted));
                    if (TextUtils.isEmpty(mShopId)) {
                        PurchaseBuyCarManager.getInstance().clear();
                    }else {
                        PurchaseBuyCarManager.getInstance().clear(mShopId);
                    }
                    OrderSubmittedModel data = result.getData();
                    if (data != null) {
                        PayActivity.startPayActivity((Activity) mContext, data.realCharge, data.orders);
                    }
                    finish();
                }else {
                    T.showShort(mContext, result.getMsg());
                }
            }
        }, mContext);

        // The whole-cart order goes to submitOrder, while a single-shop order goes to
        // submitOrderV2. Both subscribe on the io scheduler and deliver on the main thread.
        if (TextUtils.isEmpty(mShopId)) {
            APIServiceV2.createPurchasingService().submitOrder(requestBodyParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressSubscriber);
        }else {
            APIServiceV2.createPurchasingService().submitOrderV2(requestBodyParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressSubscriber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        // Only results whose request code equals the ordinal of
        // MineListAddressActivity.START_REASON.SELECT are handled. The chosen address is read from
        // the "Address" extra.
        if (requestCode == MineListAddressActivity.START_REASON.SELECT.ordinal()) {
            mAddress = intent.getExtras() == null ? null : (AddressModelV2) intent.getExtras().get("Address");
            // Fills the same views as getAddress and enables submit, so a picked address replaces
            // any default.
            if (mAddress != null) {
                mSubmitOrderBinding.submitOrderTextUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
                mSubmitOrderBinding.submitOrderTextIdcard.setText(mAddress.realmGet$idCard());
                mSubmitOrderBinding.submitOrderTextAddress.setText(mAddress.realmGet$areaName() + " " + mAddress.realmGet$addressLine());
                mSubmitOrderBinding.submitOrderTextIdcard.setVisibility(View.VISIBLE);
                mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.VISIBLE);
                mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(true);
            }
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddress() {
        // Loads the current account's addresses of type A_NZ_CN.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        Subscription subscription = APIServiceV2.createPurchasingService().addressList(
                userId, Constant.AddressType.A_NZ_CN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<AddressModelV2>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<AddressModelV2>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            // Appends to the list rather than replacing it, so entries already
                            // removed by an "addressDelete" event are not affected.
                            mAddressModelV2List.addAll(listHttpResult.getData());
                            // Picks the first address only when none is selected yet. This way an
                            // address chosen through onActivityResult before this response arrives
                            // is kept, and an empty result leaves submit disabled.
                            if (mAddressModelV2List.size() != 0 && mAddress == null) {
                                mAddress = mAddressModelV2List.get(0);
                                mSubmitOrderBinding.submitOrderTextUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
                                mSubmitOrderBinding.submitOrderTextIdcard.setText(mAddress.realmGet$idCard());
                                mSubmitOrderBinding.submitOrderTextAddress.setText(mAddress.realmGet$areaName() + " " + mAddress.realmGet$addressLine());
                                mSubmitOrderBinding.submitOrderTextIdcard.setVisibility(View.VISIBLE);
                                mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.VISIBLE);
                                mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(true);
                            }
                        }
                    }
                });

        // Hands the subscription to the base activity's addSubscribe.
        addSubscribe(subscription);
    }

    /**
     * 查看当前地址是否存在于地址列表中
     */
    private boolean isExistAddress() {
        // False when no address is selected. Otherwise it reports whether an entry with the same
        // id is still in mAddressModelV2List.
        if (mAddress == null) {
            return false;
        }
        List<AddressModelV2> filter = ListUtils.filter(mAddressModelV2List, new ListUtilsHook<AddressModelV2>() {
            @Override
            public boolean filter(AddressModelV2 addressModelV2) {
                return addressModelV2.realmGet$id().equals(mAddress.realmGet$id());
            }
        });
        return filter.size() != 0;
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "orderComment"://订单备注
                // objs[0] is the shop id and objs[1] the remark text. Every item of that shop gets
                // the remark, inside a transaction on the default Realm instance.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                final String shopId = (String) objs[0];
                for (BuyCarItemModel buyCarItemModel : mList) {
                    if (buyCarItemModel.realmGet$shopId().equals(shopId)) {
                        buyCarItemModel.remarks = (String) objs[1];
                    }
                }
                realm.commitTransaction();
                mAdapter.notifyDataSetChanged();
                break;
            case "addressDelete": //地址删除
                // objs[0] is the deleted address. The list is rebuilt without any entry sharing
                // its id.
                final AddressModelV2 model = (AddressModelV2) objs[0];
                mAddressModelV2List = ListUtils.filter(mAddressModelV2List, new ListUtilsHook<AddressModelV2>() {
                    @Override
                    public boolean filter(AddressModelV2 addressModelV2) {
                        return !addressModelV2.realmGet$id().equals(model.realmGet$id());
                    }
                });
                // When the selection is no longer in the list, it is cleared along with its views
                // and submit is disabled. This covers deleting the selected address itself and
                // also a selection that was never in the fetched list.
                if (!isExistAddress()) {
                    mAddress = null;
                    mSubmitOrderBinding.submitOrderTextUser.setText("");
                    mSubmitOrderBinding.submitOrderTextIdcard.setText("");
                    mSubmitOrderBinding.submitOrderTextAddress.setText("");
                    mSubmitOrderBinding.submitOrderTextIdcard.setVisibility(View.GONE);
                    mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.GONE);
                    mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                }
                break;
        }

    }


}
