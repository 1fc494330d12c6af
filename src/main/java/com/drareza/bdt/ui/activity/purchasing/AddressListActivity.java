/*
 * Lists the signed-in user's addresses from the user service and lets them be added, edited,
 * deleted or picked. The launch reason sets what a tap does: SCAN opens the address in
 * NewAddressActivity, while SELECT, started for a result, returns the tapped address. The screen
 * registers with CCObservable for four event names in onCreate and unregisters in onDestroy. Add,
 * edit and delete events trigger a reload, and a select event sets the result. selectedItemId
 * holds the highlighted address id from the launch extra, is re-applied after each load, and is
 * cleared when that address is deleted.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.AddressListAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchaseAddressListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements CCObserver so that address events reach update().
 */
public class AddressListActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * The enum's ordinal is also used as the request code for non-SCAN launches, so SELECT starts
     * with request code 0.
     */
    public enum START_REASON {SELECT, SCAN};
    private START_REASON mReason;

    private ActivityPurchaseAddressListBinding mAddressListBinding;
    private List<AddressModelV2> mAddressModelV2List;
    /**
     * Static and public, so the value is shared across instances. It is set to the list size only
     * after a load that returns code 200.
     */
    public static int addressLength = 0;
    private AddressListAdapter mAdapter;
    /**
     * Holds the Activity itself, which is why it can be cast to Activity when starting
     * NewAddressActivity.
     */
    private Context mContext = this;
    private CustomDialog.Builder mBuilder;
    private String selectedItemId = "";
    private String mAddressId;

    /**
     * SCAN launches without expecting a result. Any other reason launches for a result. AddressId
     * may be null, and TextUtils.isEmpty treats null as empty wherever selectedItemId is checked.
     */
    public static void startAddressListActivity(Activity activity, START_REASON reason, @Nullable String AddressId) {
        Intent intent = new Intent();
        intent.setClass(activity, AddressListActivity.class);
        intent.putExtra("reason",reason);
        intent.putExtra("AddressId",AddressId);

        if(reason.equals(START_REASON.SCAN)) {
            ActivityCompat.startActivity(activity,intent,null);
        }else{
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddressListBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_address_list);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mAddressListBinding.statusBar, mAddressListBinding.navigationBar);

        // Event names are matched exactly in update(), including case, so notifiers must use these
        // same strings.
        CCObservable.newInstance().registerObserver(this,"addressAdd","addressDelete","AddressSelect","AddressEdit");
        initView();
    }

    private void initView() {
        // Reads back the enum put as a Serializable extra by startAddressListActivity.
        mReason = (START_REASON) getIntent().getExtras().get("reason");
        mAddressId = getIntent().getStringExtra("AddressId");
        mAddressModelV2List = new ArrayList<>();
        mAdapter = new AddressListAdapter(mAddressListBinding.recycler,mContext);

        mAdapter.setOnDeleteListener(new AddressListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                DialogDelete(position);
            }
        });

        mAdapter.setOnAddressItemClick(new AddressListAdapter.OnAddressItemClick() {
            @Override
            public void OnAddressItemClick(int position) {
                // In SCAN mode a tap opens the editor. In any other mode the tapped address is
                // returned and the screen closes.
                if(mReason == START_REASON.SCAN){
                    NewAddressActivity.startNewAddressActivity((Activity) mContext, mAdapter.getDatas().get(position), mReason);
                }else{
                    Intent mIntent = new Intent();
                    mIntent.putExtra("Address", mAddressModelV2List.get(position));
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });

        mAdapter.setOnEditListener(new AddressListAdapter.OnEditListener() {
            @Override
            public void onEdit(int position) {
                NewAddressActivity.startNewAddressActivity((Activity) mContext, mAdapter.getDatas().get(position), mReason);
            }
        });

        mAdapter.setOnAddressItemLongClick(new AddressListAdapter.OnAddressItemLongClick() {
            @Override
            public void OnAddressItemLongClick(int position) {
                DialogDelete(position);
            }
        });

        mAddressListBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mAddressListBinding.recycler.setAdapter(mAdapter);
        mAddressListBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mAddressListBinding.refresh.setDelegate(mDelegate);
        // Starting the refresh calls mDelegate, which runs getAddressList, so this line does the
        // first load.
        mAddressListBinding.refresh.beginRefreshing();

        mBuilder = new CustomDialog.Builder(mContext);

        //如果是下单的时候选择，则去获取地址列表的时候要不要把这个地址选中
        selectedItemId = mAddressId;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_purchase_listaddress_addnew:
                NewAddressActivity.startNewAddressActivity((Activity) mContext
                        , new AddressModelV2(), mReason);
                break;
        }
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_home_address);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an Activity that has been destroyed.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public void update(String name, Object... type) {
        // Casts the first argument for every event name, so every notifier must pass an
        // AddressModelV2 first. Otherwise this throws before the switch runs.
        AddressModelV2 selectedAddress = (AddressModelV2) type[0];
        switch (name) {
            case "addressAdd":
                getAddressList();
                break;
            case "addressDelete":
                // The reload is asynchronous. If the deleted address was the selected one,
                // deleteAddress has already cleared selectedItemId, so the caller gets RESULT_OK
                // with no "Address" extra.
                getAddressList();
                if(TextUtils.isEmpty(selectedItemId)){
                    Intent mIntent = new Intent();
                    setResult(RESULT_OK, mIntent);
                }
                mAdapter.notifyDataSetChanged();
                mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                break;
            case "AddressSelect":
                // Only the highlight depends on a non-empty id. The result holding the address is
                // set in every case, but the screen stays open, and the result is delivered when
                // it closes.
                if (!TextUtils.isEmpty(selectedAddress.getId())) {
                    selectedItemId = selectedAddress.getId();
                    mAdapter.setSelectedItem(selectedAddress.getId());
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("Address", selectedAddress);
                setResult(RESULT_OK, mIntent);
                break;
            case "AddressEdit":
                getAddressList();
                break;
            default:
                break;
        }
        // Runs right after the switch, before any reload started above returns, so it shows the
        // current list. A reload's onNext later sets the new data and state again.
        mAdapter.setDatas(mAddressModelV2List);
        if (mAdapter.getItemCount() <= 0) {
            mAddressListBinding.stateLayout.showEmpty();
        } else {
            mAddressListBinding.stateLayout.showContent();
        }
    }

    /**
     * The one Builder made in initView is reused for every confirmation. Only the positive button
     * starts the server delete.
     */
    private void DialogDelete(final int position) {
        mBuilder.setMessage(getResources().getString(R.string.index_logistics_send_express_makesure_delete_order))
                .setPositiveButton(getResources().getString(R.string.btn_yes_v2),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteAddress(position);
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Pull-to-refresh reloads the whole list. Returning false from load-more turns paging off.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getAddressList();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return false;
        }
    };

    private void getAddressList() {
        // Both the request and the delete use the signed-in account's id, so an account must be
        // present.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        addSubscribe(APIServiceV2.createUserService()
                .addressListV2(userId, Constant.AddressType.A_NZ_CN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<AddressModelV2>>>() {
                    @Override
                    public void onCompleted() {
                        // The refresh spinner is stopped on completion, on error and in onNext, so
                        // it ends whichever path the request takes.
                        mAddressListBinding.refresh.endRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mAddressListBinding.refresh != null) {
                            // On failure the add button is hidden along with the list, and the
                            // error state is shown.
                            mAddressListBinding.linearPurchaseListaddressAddnew.setVisibility(View.GONE);
                            mAddressListBinding.stateLayout.showError();
                            mAddressListBinding.refresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<AddressModelV2>> listHttpResult) {
                        // The add button becomes visible again after any response, even one
                        // without code 200.
                        mAddressListBinding.linearPurchaseListaddressAddnew.setVisibility(View.VISIBLE);
                        mAddressListBinding.refresh.endRefreshing();
                        // Only code 200 replaces the list, with the response data as the new list.
                        // The saved selection is highlighted only when the list is not empty. Any
                        // other code shows the empty state and the server message.
                        if (listHttpResult.getCode() == 200) {
                            mAddressModelV2List.clear();
                            mAddressModelV2List = listHttpResult.getData();
                            mAdapter.setDatas(mAddressModelV2List);
                            if (mAdapter.getItemCount() <= 0) {
                                mAddressListBinding.stateLayout.showEmpty();
                            } else {
                                mAdapter.setSelectedItem(selectedItemId);
                                mAddressListBinding.stateLayout.showContent();
                            }
                            addressLength = mAddressModelV2List.size();
                        } else {
                            mAddressListBinding.stateLayout.showEmpty();
                            T.showShort(mContext, listHttpResult.getMsg());
                        }
                    }
                }));
    }

    private void deleteAddress(final int position) {
        // The id is captured before the async call, so the selection check below compares it with
        // the address actually deleted.
        final String id = mAdapter.getDatas().get(position).getId();
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        addSubscribe(APIServiceV2.createUserService().deleteAddr(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 200) {
                            // Clearing the selection before the notification lets update() see an
                            // empty selectedItemId and reset the result.
                            if (id.equals(selectedItemId)) {
                                mAdapter.setSelectedItem("");
                                selectedItemId = "";
                            }
                            T.showSuccess(mContext,
                                    getString(R.string.mine_listaddress_delete_success));
                            // The event comes back into this Activity's own update(), which
                            // reloads the list. The AddressModelV2 is passed first, as update()
                            // requires.
                            CCObservable.newInstance().notifyObserver("addressDelete", mAddressModelV2List.get(position));
                        } else {
                            T.showShort(mContext, httpResult.getMsg());
                        }
                    }
                }, mContext)));
    }

    /**
     * 更新收货地址
     */
    private void updateAddress(AddressModelV2 addressModelV2) {
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        // Sends the edited model under its own id. Only a code other than 200 is shown to the
        // user, and errors are printed only.
        addSubscribe(APIServiceV2.createUserService()
                .updateAddress(userId, addressModelV2.getId(), addressModelV2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<AddressModelV2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HttpResult<AddressModelV2> httpResult) {
                        if (httpResult.getCode() != 200) {
                            T.showShort(mContext, httpResult.getMsg());
                        }
                    }
                }));
    }

}
