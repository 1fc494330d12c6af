/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and lets the user
 * browse, pick, add, edit or delete them. The static start helpers put the start reason, address
 * id and order or address type into the intent; onCreate reads them back before initView builds
 * the adapter and begins the refresh that loads the list from the user service. Adds, deletes,
 * selections and edits arrive as observer events that this activity registered for, and update
 * rewrites mAddressModelV2List in place before handing it back to the adapter. In SELECT mode the
 * chosen address is returned as the "Address" result extra.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.AddressListAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*个人设置-地址列表界面
* */
public class MineListAddressActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener {
    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.linear_mine_setting_listaddress_addnew)
    LinearLayout mLinearAddnew;

    /**
     * Replaced by the server list on every successful load, then edited in place by update; both
     * the item-tap handler and update read it by position.
     */
    private List<AddressModelV2> mAddressModelV2List;
    private AddressListAdapter mAddressListAdapter;
    /**
     * Static, so it is shared beyond this instance: set to the loaded list size, raised by one on
     * each add event and lowered on delete events but not below zero.
     */
    public static int addressLength = 0;
    //删除默认地址时记录
    private boolean mIsUpdateDefault;
    /**
     * Set to true when a loaded list contains an entry marked as default.
     */
    private boolean mIsHasDefault;
    private START_REASON mReason;
    //收货地址的类型，是否支持国内
    private boolean mIsSupportChina;
    /**
     * Kept as a Context so the listeners can cast it back to Activity when starting the
     * new-address screen.
     */
    private Context mContext = this;
    private boolean isFillIdCard;
    private CustomDialog.Builder mBuilder;
    private String mAddressId;
    private Constant.OrderType mType;
    private Constant.AddressType mAddressType;
    /**
     * Id of the address shown as selected; it starts from the incoming AddressId, and an empty
     * string means nothing is selected.
     */
    private String selectedItemId = "";

    /**
     * The ordinal doubles as a request code: startMineListAddressActivity with SELECT calls
     * startActivityForResult with request code 0.
     */
    public enum START_REASON {
        SELECT,//用于调用选择地址支持国内外
        SCAN//浏览进入，不支持选择
    }

    /**
     * The order of steps matters: views must be bound before getNewIntent writes the title, and
     * getNewIntent must run before initView, because the adapter is built with mType and the first
     * refresh reads mReason. The observer registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_list_address);
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mStatusbar, mNavigationBar);
        getNewIntent();
        CCObservable.newInstance()
                .registerObserver(this, "addressAdd", "addressDelete", "AddressSelect", "AddressEdit");
        initView();
    }

    /**
     * Closes any row left swiped open so it is not shown half-open when the user returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mAddressListAdapter.closeOpenedSwipeItemLayoutWithAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance()
                .unRegisterObserver(this);
    }

    /**
     * SCAN starts the list for browsing without a result; any other reason starts it for a result.
     * No "type" extra is sent, so mType stays null on the other side.
     */
    public static void startMineListAddressActivity(Activity activity, START_REASON reason, boolean isSupportChina, boolean isFillIdCard, @Nullable String id) {
        Intent intent = new Intent();
        intent.setClass(activity, MineListAddressActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("IsSupportChina", isSupportChina);
        intent.putExtra("isFillIdCard", isFillIdCard);
        intent.putExtra("AddressId", id);
        if (reason.equals(START_REASON.SCAN)) {
            ActivityCompat.startActivity(activity, intent, null);
        } else {
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        }
    }

    /**
     * Sends an order type instead of the domestic and ID-card flags; getNewIntent then falls back
     * to true for both.
     */
    public static void startMineListAddressActivity(Activity activity, START_REASON reason, @Nullable String id, Constant.OrderType type) {
        Intent intent = new Intent();
        intent.setClass(activity, MineListAddressActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("AddressId", id);
        intent.putExtra("type", type);
        if (reason.equals(START_REASON.SCAN)) {
            ActivityCompat.startActivity(activity, intent, null);
        } else {
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        }
    }

    /**
     * Always starts in SELECT mode and uses the caller's own request code.
     */
    public static void startForResult(Activity activity, int reqCode, @Nullable String Id, Constant.OrderType type) {
        Intent intent = new Intent();
        intent.setClass(activity, MineListAddressActivity.class);
        intent.putExtra("reason", START_REASON.SELECT);
        intent.putExtra("AddressId", Id);
        intent.putExtra("type", type);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    /**
     * Fixes the order type to TYPE_ERRANDS and adds the address type; a non-null address type
     * takes priority in onClick when opening the new-address screen.
     */
    public static void startForResult(Activity activity, int reqCode, @Nullable String Id, Constant.AddressType type) {
        Intent intent = new Intent();
        intent.setClass(activity, MineListAddressActivity.class);
        intent.putExtra("reason", START_REASON.SELECT);
        intent.putExtra("AddressId", Id);
        intent.putExtra("type", Constant.OrderType.TYPE_ERRANDS);
        intent.putExtra("addressType", type);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    /**
     * The reason is read through getExtras().get, so the intent must carry extras; each start
     * helper puts "reason". Missing boolean extras default to true, and missing "type" or
     * "addressType" leave the fields null.
     */
    private void getNewIntent() {
        Intent intent = getIntent();
        mReason = (START_REASON) intent.getExtras().get("reason");
        mIsSupportChina = intent.getBooleanExtra("IsSupportChina", true);
        isFillIdCard = intent.getBooleanExtra("isFillIdCard", true);
        mAddressId = intent.getStringExtra("AddressId");
        mType = (Constant.OrderType) getIntent().getExtras().get("type");
        mAddressType = (Constant.AddressType) getIntent().getExtras().get("addressType");
        selectedItemId = mAddressId;
        if (mReason == START_REASON.SCAN) {//浏览
            mTextTitle.setText(getResources().getString(R.string.mine_home_shipping_address));
        } else {//选择
            mTextTitle.setText(getResources().getString(R.string.mine_home_shipping_address_select));
        }
    }

    /**
     * Returns the browsing title whatever the start reason; the visible title was already chosen
     * in getNewIntent.
     */
    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.mine_home_shipping_address);
    }

    /**
     * A new address is pre-marked as default only when the list is empty. The editor variant is
     * chosen in this order: address type first, then order type, then the start reason. In SCAN
     * mode both the domestic and ID-card flags are passed as true.
     */
    @OnClick({R.id.button_mine_setting_listaddress_addnew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_mine_setting_listaddress_addnew://添加新地址
                AddressModelV2 addressModelV2 = new AddressModelV2();
                if (mAddressListAdapter.getDatas().size() == 0) {
                    addressModelV2.realmSet$isDefault(true);
                } else {
                    addressModelV2.realmSet$isDefault(false);
                }
                if (mAddressType != null) {
                    MineNewAddressActivity.startMineNewAddressActivity(this, mType, addressModelV2, START_REASON.SELECT, mAddressType);
                } else if (mType != null) {
                    MineNewAddressActivity.startMineNewAddressActivity(this, mType, addressModelV2, START_REASON.SELECT);
                } else if (mReason == START_REASON.SCAN) {
                    MineNewAddressActivity.starMineNewAddressActivity((Activity) mContext, START_REASON.SCAN, addressModelV2, true, true);
                } else {
                    MineNewAddressActivity.starMineNewAddressActivity((Activity) mContext, START_REASON.SELECT, addressModelV2, mIsSupportChina, isFillIdCard);
                }
                break;
        }
    }


    /**
     * Retrying from the error state runs the same load as a pull-down refresh.
     */
    @Override
    public void onErrorClick() {
        getData();
    }

    /**
     * Sets up the adapter callbacks, the layout manager and the refresh header, then starts the
     * first load.
     */
    private void initView() {
        mAddressModelV2List = new ArrayList<>();
        mBuilder = new CustomDialog.Builder(mContext);
        mAddressListAdapter = new AddressListAdapter(mRecycler, mContext, mType);
        mAddressListAdapter.setOnDeleteListener(new AddressListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                DialogDelete(position);
            }
        });
        mAddressListAdapter.setOnAddressItemClick(new AddressListAdapter.OnAddressItemClick() {
            @Override
            public void OnAddressItemClick(int index) {
                // In browse mode a tap opens the address for viewing; in select mode it returns
                // the tapped address with RESULT_OK and closes this screen.
                if (mReason == START_REASON.SCAN) {
                    MineNewAddressActivity.starMineNewAddressActivity((Activity) mContext, START_REASON.SCAN, mAddressListAdapter.getDatas().get(index), true, true);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("Address", (Serializable) mAddressModelV2List.get(index));
                    MineListAddressActivity.this.setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });

        mAddressListAdapter.setOnEditListener(new AddressListAdapter.OnEditListener() {
            @Override
            public void onEdit(int index) {
                // When an order type is present, the editor is opened with TYPE_FRESH and the
                // current reason, whatever mType holds.
                if (mType != null) {
                    MineNewAddressActivity.startMineNewAddressActivity(MineListAddressActivity.this, Constant.OrderType.TYPE_FRESH, mAddressListAdapter.getDatas().get(index), mReason);
                } else if (mReason == START_REASON.SCAN) {
                    MineNewAddressActivity.starMineNewAddressActivity((Activity) mContext, START_REASON.SCAN, mAddressListAdapter.getDatas().get(index), true, true);
                } else {
                    MineNewAddressActivity.starMineNewAddressActivity((Activity) mContext, START_REASON.SELECT, mAddressListAdapter.getDatas().get(index), mIsSupportChina, isFillIdCard);
                }
            }
        });
        // A long press asks for confirmation before deleting, just as the swipe delete button
        // does.
        mAddressListAdapter.setOnAddressItemLongClick(new AddressListAdapter.OnAddressItemLongClick() {
            @Override
            public void OnAddressItemLongClick(int index) {
                DialogDelete(index);
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAddressListAdapter);
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        mRefresh.setDelegate(mDelegate);
        // Starting the refresh calls the delegate, which runs getData, so this line triggers the
        // first load.
        mRefresh.beginRefreshing();
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false turns off load-more, because the whole list comes back in one
            // request.
            return false;
        }
    };

    /**
     * In select mode without domestic support, rows are made non-clickable before the list is
     * fetched.
     */
    private void getData() {
        if (mReason == START_REASON.SELECT && !mIsSupportChina) {
            mAddressListAdapter.setItemIsClickable(false);
        }
        getAddressList();
    }

    /*获取收货地址列表*/
    private void getAddressList() {
        // The request is keyed by the signed-in account's id, so an account must be present.
        final String userId = BDTApplication.getInstance().getAccount().realmGet$id();

        addSubscribe(APIServiceV2.createUserService()
                .addressList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<AddressModelV2>>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.endRefreshing();
                    }

                    // The null check skips UI work when the view is gone. Otherwise the add row is
                    // hidden and the error state is shown; its retry click comes back through
                    // onErrorClick.
                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null) {
                            mLinearAddnew.setVisibility(View.GONE);
                            mStateLayout.showError();
                            mRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<AddressModelV2>> listHttpResult) {
                        // The add row is shown again on any server reply, including non-200 codes.
                        mLinearAddnew.setVisibility(View.VISIBLE);
                        mRefresh.endRefreshing();
                        if (listHttpResult.getCode()==200) {

                            mAddressModelV2List.clear();
                            mAddressModelV2List = listHttpResult.getData();//获取列表
                            // Stops at the first default entry; mIsHasDefault is only ever set to
                            // true here.
                            for (AddressModelV2 model : mAddressModelV2List) {
                                if (model.realmGet$isDefault()) {
                                    mIsHasDefault = true;
                                    break;
                                }
                            }
                            mAddressListAdapter.setDatas(mAddressModelV2List);
                            // An empty list shows the empty state; otherwise the row whose id
                            // equals selectedItemId is highlighted before the content is shown.
                            if (mAddressListAdapter.getItemCount() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mAddressListAdapter.setSelectedItem(selectedItemId);
                                mStateLayout.showContent();
                            }
                            addressLength = mAddressModelV2List.size();//本页面获取数据的同时更新全局变量的地址个数
                        } else {
                            // For a non-200 code the empty state is shown together with the server
                            // message.
                            mStateLayout.showEmpty();
                            T.showShort(mContext, listHttpResult.getMsg());
                        }
                    }
                }));
    }

    /*删除收货地址*/
    private void deleteAddress(final int position) {
        final String id = mAddressListAdapter.getDatas().get(position).getId();
        if (mAddressListAdapter.getDatas().get(position).realmGet$isDefault())
            mIsUpdateDefault = true;
        else
            mIsUpdateDefault = false;
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();

        addSubscribe(APIServiceV2.createUserService()
                .deleteAddr(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode()==200) {
                            // If the deleted address was the selected one, the selection is
                            // cleared: for example, deleting id "7" while selectedItemId is "7"
                            // leaves both empty.
                            if (id.equals(selectedItemId)) {
                                mAddressListAdapter.setSelectedItem("");
                                selectedItemId = "";
                            }
                            T.showSuccess(mContext, getString(R.string.mine_listaddress_delete_success));
                            // The delete event reaches this activity's own update, which removes
                            // the row; the entry is looked up by the same position in
                            // mAddressModelV2List.
                            CCObservable.newInstance()
                                    .notifyObserver("addressDelete", mAddressModelV2List.get(position));
                        } else {
                            T.showShort(mContext, httpResult.getMsg());
                        }
                    }
                }, mContext)));

    }

    /**
     * Sends the full model for the given id. Errors are only printed, and a non-200 code shows the
     * server message; the local list has already been changed by the caller.
     */
    private void updateAddress(AddressModelV2 addressModelV2) {
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();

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
                    public void onNext(HttpResult<AddressModelV2> addressModelV2HttpResult) {
                        if (!(addressModelV2HttpResult.getCode()==200)) {
                            T.showShort(mContext, addressModelV2HttpResult.getMsg());
                        }
                    }
                }));

    }

    /**
     * Every event carries the address as its first argument, which is matched by id against the
     * list; index stays -1 when no entry matches. The delete and edit branches use that index.
     */
    @Override
    public void update(String eventName, Object... objects) {

        AddressModelV2 addressModelV2Temp = (AddressModelV2) objects[0];
        int index = -1;
        for (int i = 0; i < mAddressModelV2List.size(); i++) {
            if (mAddressModelV2List.get(i).getId().equals(addressModelV2Temp.getId())) {
                index = i;
                break;
            }
        }
        switch (eventName) {
            case "addressAdd":
                addressLength = addressLength + 1;
                // A new default address goes to the front after the first old default loses its
                // flag. Other addresses are inserted at position 1, just behind the head entry.
                // For an empty list, onClick pre-marks the new address as default, which leads to
                // the index-0 branch.
                if (addressModelV2Temp.realmGet$isDefault()) {
                    for (AddressModelV2 model : mAddressModelV2List) {
                        if (model.realmGet$isDefault()) {
                            model.realmSet$isDefault(false);
                            break;
                        }
                    }
                    mAddressModelV2List.add(0, (AddressModelV2) objects[0]);

                } else {
                    mAddressModelV2List.add(1, (AddressModelV2) objects[0]);
                }
                mAddressListAdapter.notifyDataSetChanged();
                break;
            case "addressDelete":
                // After the row is removed, an empty selection sets RESULT_OK without an "Address"
                // extra, so a caller in select mode gets a result with no address.
                mAddressModelV2List.remove(index);
                if (TextUtils.isEmpty(selectedItemId)) {
                    Intent mIntent = new Intent();
                    MineListAddressActivity.this.setResult(RESULT_OK, mIntent);
                }
                if (addressLength != 0) {
                    addressLength = addressLength - 1;
                } else {
                    addressLength = 0;
                }
                mAddressListAdapter.notifyDataSetChanged();
                mAddressListAdapter.closeOpenedSwipeItemLayoutWithAnim();
                break;
            case "AddressSelect":
                // Highlights the address only if it has an id. The result is set either way, but
                // the screen stays open.
                if (!TextUtils.isEmpty(addressModelV2Temp.getId())) {
                    selectedItemId = addressModelV2Temp.getId();
                    mAddressListAdapter.setSelectedItem(addressModelV2Temp.getId());
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("Address", addressModelV2Temp);
                MineListAddressActivity.this.setResult(RESULT_OK, mIntent);
                break;
            case "AddressEdit"://编辑地址，可能设为默认
                // The second argument is an extra flag from the editor that triggers the swap
                // below.
                boolean mIsDefault = (boolean) objects[1];
                // An address edited into the default loses its old slot and moves to the front
                // after the old default is cleared. Otherwise its fields are copied onto the
                // existing entry, which keeps its position.
                if (addressModelV2Temp.realmGet$isDefault()) {
                    for (AddressModelV2 model : mAddressModelV2List) {
                        if (model.realmGet$isDefault()) {
                            model.realmSet$isDefault(false);
                            break;
                        }
                    }
                    mAddressModelV2List.remove(index);
                    mAddressModelV2List.add(0, (AddressModelV2) objects[0]);
                } else {
                    mAddressModelV2List.get(index).realmSet$idCard(addressModelV2Temp.realmGet$idCard());
                    mAddressModelV2List.get(index).realmSet$isDefault(addressModelV2Temp.realmGet$isDefault());
                    mAddressModelV2List.get(index).realmSet$addressLine(addressModelV2Temp.realmGet$addressLine());
                    mAddressModelV2List.get(index).country = addressModelV2Temp.country;
                    mAddressModelV2List.get(index).realmSet$name(addressModelV2Temp.realmGet$name());
                    mAddressModelV2List.get(index).realmSet$location(addressModelV2Temp.realmGet$location());
                    mAddressModelV2List.get(index).realmSet$phone(addressModelV2Temp.realmGet$phone());
                    mAddressModelV2List.get(index).realmSet$lat(addressModelV2Temp.realmGet$lat());
                    mAddressModelV2List.get(index).realmSet$lng(addressModelV2Temp.realmGet$lng());
                }
                // Swaps the default between the first two entries: with [A default, B], B is
                // marked default, A is not, B is sent to the server, and the list becomes [B, A].
                // The list needs at least two entries for this step.
                if (mIsDefault) {
                    mAddressModelV2List.get(1).realmSet$isDefault(true);
                    mAddressModelV2List.get(0).realmSet$isDefault(false);
                    updateAddress(mAddressModelV2List.get(1));

                    AddressModelV2 tempModel = mAddressModelV2List.get(0);
                    mAddressModelV2List.set(0, mAddressModelV2List.get(1));
                    mAddressModelV2List.set(1, tempModel);
                }
                break;
        }
        // Each event ends by giving the list to the adapter and choosing the empty or content
        // state from the resulting item count.
        mAddressListAdapter.setDatas(mAddressModelV2List);
        if (mAddressListAdapter.getItemCount() <= 0) {
            mStateLayout.showEmpty();
        } else {
            mStateLayout.showContent();
        }
    }

    /*弹出删除对话框*/
    private void DialogDelete(final int position) {
        mBuilder.setMessage(getResources().getString(R.string.index_logistics_send_express_makesure_delete_order))
                .setPositiveButton(getResources().getString(R.string.btn_yes_v2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(position);
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
