/*
 * Runs the errand-delivery order form: the user picks sender and receiver addresses, a product
 * type, a due-time split, a tip, remarks and a pay type, then submits and pays. init builds an
 * empty order and config, binds the order to the layout and loads the city's config, which fills
 * the product grid and the pay-type dialog. Address results and due-time picks each call
 * getDistance, which asks the server for freight once all three inputs are set. Observer events
 * clear deleted addresses or store remarks. submit posts mOrder, then hands the returned id and
 * code to PayUtils for signing and payment.
 */
package com.drareza.bdt.ui.activity.order.errands;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.base.library.utils.MaxValueInputFilter;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.errands.GoodsTypeAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityErrandsSubmitOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.model.errands.ConfigModel;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.errands.PayCallBackActivity;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.view.common.PayTypeDialog;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.errands.DueTimeDialogViewV2;
import com.drareza.bdt.ui.view.errands.TipsDialogViewV2;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitOrderActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * Opens this screen from the given activity with no extras; every field starts empty and is
     * filled on screen.
     */
    public static final void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Request codes for the address picker, which onActivityResult uses to tell a sender pick from
     * a receiver pick.
     */
    private final int REQ_SENDER = 0x1;
    private final int REQ_RECEIVER = 0x2;

    /**
     * The order being built; the layout binds to it, so setters on it drive the displayed values.
     */
    private OrderModel mOrder;
    /**
     * Holds the list instances handed to the adapter and the pay-type dialog; getConfig later
     * fills productTypes in place.
     */
    private ConfigModel mConfig;
    /**
     * Set only when the pay-type dialog closes; submit reads its name and payType.
     */
    private PayTypeModelV2 mPayType;
    private ActivityErrandsSubmitOrderBinding mBinding;
    private TipsDialogViewV2 mTipsDialog;
    private ShareDialogView mShareDialog;
    private DueTimeDialogViewV2 mDueTimeDialog;
    private PayTypeDialog mPayTypeDialog;
    GoodsTypeAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The config lists are created before the adapter and the pay dialog, because both receive
     * these same list objects rather than copies made later.
     */
    private void init() {
        mOrder = new OrderModel();
        mConfig = new ConfigModel();
        mConfig.payTypes = new ArrayList<>();
        mConfig.productTypes = new ArrayList<>();
        mConfig.days = new ArrayList<>();

        ShareModel share = new ShareModel();
        share.title = getResources().getString(R.string.errands_text_share_title);
        share.content = getResources().getString(R.string.errands_text_share_content);
        share.linkUrl = "https://m.example/pages/sendHelp/sendHelp_for_share.html";

        // Subscribes to address deletions and remark edits; update handles both, and onDestroy
        // removes the registration.
        CCObservable.newInstance().registerObserver(this,
                "addressDelete",
                "orderComment");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_errands_submit_order);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        mBinding.setClick(mOnClickListener);
        mBinding.setOrder(mOrder);
        // Passes the app config's NZ rate to the layout binding.
        mBinding.setRate(BDTApplication.getInstance().getConfig().rate.NZ);

        //init goods type adapter
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mBinding.recycler.setLayoutManager(manager);
        // Picking a product type in the grid writes it straight onto the order.
        mAdapter = new GoodsTypeAdapter(this, mConfig.productTypes,
                new GoodsTypeAdapter.OnTypeChangedListener() {
                    @Override
                    public void onChanged(DictModel model) {
                        mOrder.setProductType(model);
                    }
                });
        mBinding.recycler.setAdapter(mAdapter);

        // Hides the bottom options bar while the soft keyboard is open and restores it when the
        // keyboard closes.
        AndroidBug5497Workaround.assistActivity(this)
                .setOnKeyBoardListener(new AndroidBug5497Workaround.KeyBoardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShow) {
                        mBinding.linearOptions.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });
        // On Enter released, commits the custom tip typed in the field and collapses the tip
        // panels; returning false lets the key event continue.
        mBinding.editTips.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // An empty field means a tip of 0; otherwise the text is parsed, e.g. "7.5"
                    // gives a tip of 7.5.
                    if (!TextUtils.isEmpty(mBinding.editTips.getText()))
                        mOrder.setTip(Double.parseDouble("" + mBinding.editTips.getText()));
                    else
                        mOrder.setTip(0);
                    mBinding.linearTipsOther.setVisibility(View.GONE);
                    mBinding.linearTipsContent.setVisibility(View.GONE);
                    mBinding.editTips.setText(mBinding.editTips.getText());
                    hideKeyboard();
                }
                return false;
            }
        });
        // All five tip radios share one listener, which unchecks the others so they behave as a
        // single group.
        mBinding.radio5.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mBinding.radio10.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mBinding.radio15.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mBinding.radio20.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mBinding.radioOther.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mBinding.radioProtocol.setOnCheckedChangeListener(mOnProtocolCheckedChanged);
        // Caps the value that can be typed into the custom tip field.
        mBinding.editTips.setFilters(new InputFilter[]{new MaxValueInputFilter()});

        mPayTypeDialog = new PayTypeDialog(this, new PayTypeDialog.OnCloseListener() {
            @Override
            public void onClose(PayTypeModelV2 type) {
                mPayType = type;
                mBinding.setPayTypeModel(type);
            }
        }, mConfig.payTypes);

        mTipsDialog = new TipsDialogViewV2(this);
        // Choosing a due-time split stores it and retries the freight lookup, since the split is
        // one of its three inputs.
        mDueTimeDialog = new DueTimeDialogViewV2(this, new DueTimeDialogViewV2.OnTimeSelectedListener() {
            @Override
            public void onSelected(ConfigModel.MinuteModel model) {
                mOrder.setSplit(model);
                getDistance();
            }
        });
        mShareDialog = new ShareDialogView(this);
        mShareDialog.setShareModel(share);

        // Runs last, because its callback uses mAdapter and mPayTypeDialog, which must already
        // exist.
        getConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.errands_title_send);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without extras are ignored, so the current addresses stay.
        if (resultCode != Activity.RESULT_OK || data.getExtras() == null) return;
        switch (requestCode) {
            case REQ_SENDER:
                // The picker returns the chosen address under the "Address" extra; either side
                // then re-runs the freight lookup.
                AddressModelV2 address = (AddressModelV2) data.getExtras().get("Address");
                mOrder.setSendAddress(address);
                getDistance();
                break;
            case REQ_RECEIVER:
                mOrder.setReceiveAddress((AddressModelV2) data.getExtras().get("Address"));
                getDistance();
                break;
        }
    }

    /**
     * Loads config for the current city; only a 200 response changes anything, and errors leave
     * the lists empty.
     */
    private void getConfig() {
        addSubscribe(APIServiceV2.createErrandsService().config(
                BDTApplication.getInstance().getCity().realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ConfigModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<ConfigModel> result) {
                        if (result.getCode() == 200) {
                            if (result.getData().productTypes != null) {
                                // Appends to the list the adapter already holds, then tells the
                                // grid to redraw.
                                mConfig.productTypes.addAll(result.getData().productTypes);
                                mAdapter.notifyDataSetChanged();
                            }
                            if (result.getData().payTypes != null) {
                                mPayTypeDialog.setPayTypes(result.getData().payTypes);
                            }
                        }
                    }
                }));
    }

    /**
     * Needs both addresses and a split; if any is missing it returns without a request, so freight
     * stays as it was until the last input arrives.
     */
    private void getDistance() {
        if (mOrder.getSendAddress() == null
                || mOrder.getReceiveAddress() == null
                || mOrder.getSplit() == null) return;
        // Request body carries the split plus origin and destination coordinates from the two
        // addresses.
        Map<String, Object> body = new HashMap<>();
        body.put("split", mOrder.getSplit());
        body.put("origiLat", mOrder.getSendAddress().realmGet$lat());
        body.put("origiLng", mOrder.getSendAddress().realmGet$lng());
        body.put("destinationLat", mOrder.getReceiveAddress().realmGet$lat());
        body.put("destinationLng", mOrder.getReceiveAddress().realmGet$lng());
        addSubscribe(APIServiceV2.createErrandsService().distance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<RoutePlanModelV2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<RoutePlanModelV2> result) {
                        // A non-200 code or a missing route shows the server's message and keeps
                        // the old freight.
                        if (result.getCode() != 200 || result.getData() == null) {
                            T.showError(SubmitOrderActivity.this, result.getMsg());
                            return;
                        }
                        mOrder.setFreight(result.getData().getFreight());
                    }
                }));
    }

    /**
     * Observer callback; each category carries its payload in objs[0], an address for deletions
     * and a string for remarks.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "addressDelete":
                deleteAddress((AddressModelV2) objs[0]);
                break;
            case "orderComment":
                mOrder.setRemark((String) objs[0]);
                break;
        }
    }

    /**
     * Compares by id, so a deleted address is cleared from whichever side holds it; clearing the
     * receiver also resets distance to 0.
     */
    private void deleteAddress(AddressModelV2 address) {
        if (mOrder.getReceiveAddress() != null && address.realmGet$id().equals(mOrder.getReceiveAddress().realmGet$id())) {
            mOrder.setReceiveAddress(null);
            mOrder.setDistance(0);
        }
        if (mOrder.getSendAddress() != null && address.realmGet$id().equals(mOrder.getSendAddress().realmGet$id())) {
            mOrder.setSendAddress(null);
        }
    }


    /**
     * One listener for every clickable row and button in the layout, bound through
     * mBinding.setClick.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_sender:
                    // Address picking needs a logged-in user; if the login check fails the picker
                    // is not opened.
                    if (!BDTApplication.getInstance().isLogin(SubmitOrderActivity.this))
                        return;
                    MineListAddressActivity.startForResult(SubmitOrderActivity.this,
                            REQ_SENDER, null, Constant.AddressType.A_ERRANDS);
                    break;
                case R.id.linear_receiver:
                    if (!BDTApplication.getInstance().isLogin(SubmitOrderActivity.this))
                        return;
                    MineListAddressActivity.startForResult(SubmitOrderActivity.this,
                            REQ_RECEIVER, null, Constant.AddressType.A_ERRANDS);
                    break;
                case R.id.linear_time:
                    mDueTimeDialog.show();
                    break;
                case R.id.linear_tips:
                    // Toggles the tip panel; the indicator turns to 90 when collapsed and -90 when
                    // expanded.
                    if (mBinding.linearTipsContent.getVisibility() == View.VISIBLE) {
                        mBinding.imageTipsIndicator.setRotation(90);
                        mBinding.linearTipsContent.setVisibility(View.GONE);
                    } else {
                        // The custom amount row reappears only if "other" was the selected tip.
                        if (mBinding.radioOther.isChecked())
                            mBinding.linearTipsOther.setVisibility(View.VISIBLE);
                        mBinding.imageTipsIndicator.setRotation(-90);
                        mBinding.linearTipsContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.linear_pay_types:
                    mPayTypeDialog.show();
                    break;
                case R.id.linear_remarks:
                    // Opens the remarks editor with the current text; the edited remark comes back
                    // through the "orderComment" observer event.
                    OrderCommentActivity.startOrderCommentActivity(SubmitOrderActivity.this,
                            mBinding.textRemark.getText().toString(),
                            getResources().getString(R.string.errands_text_hint_remark));
                    break;
                case R.id.linear_protocol:
                    HtmlActivity.startHtmlActivity(SubmitOrderActivity.this,
                            R.string.errands_text_protocol,
                            "http://file.example/protocols/agreement.html?lang=" + CommonMethods.getLanguage(), false);
                    break;
                case R.id.btn_fee_details:
                    // Shows the fee breakdown from the order's current freight and tip.
                    mTipsDialog.setData(mOrder.getFreight(), mOrder.getTip());
                    mTipsDialog.show();
                    break;
                case R.id.btn_submit:
                    submit();
                    break;
                case R.id.action_bar_share:
                    mShareDialog.show();
                    break;
            }
        }
    };

    /**
     * Unchecking any tip radio zeroes the tip and hides both tip panels. Checking one first
     * unchecks all five; the other buttons fire this listener with false, which is why the tip is
     * set only after that pass. For example, checking radio_10 while radio_5 was on: radio_5
     * reports false (tip 0), then radio_10 sets the tip to 10 and is re-checked.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (!checked) {
                mOrder.setTip(0);
                mBinding.linearTipsContent.setVisibility(View.GONE);
                mBinding.linearTipsOther.setVisibility(View.GONE);
            } else {
                mBinding.linearTipsOther.setVisibility(View.GONE);
                mBinding.radio5.setChecked(false);
                mBinding.radio10.setChecked(false);
                mBinding.radio15.setChecked(false);
                mBinding.radio20.setChecked(false);
                mBinding.radioOther.setChecked(false);
                switch (compoundButton.getId()) {
                    case R.id.radio_5:
                        mOrder.setTip(5);
                        mBinding.linearTipsContent.setVisibility(View.GONE);
                        break;
                    case R.id.radio_10:
                        mOrder.setTip(10);
                        mBinding.linearTipsContent.setVisibility(View.GONE);
                        break;
                    case R.id.radio_15:
                        mOrder.setTip(15);
                        mBinding.linearTipsContent.setVisibility(View.GONE);
                        break;
                    case R.id.radio_20:
                        mOrder.setTip(20);
                        mBinding.linearTipsContent.setVisibility(View.GONE);
                        break;
                    // "Other" reads the typed amount (empty gives 0), keeps both panels open for
                    // editing and returns early.
                    case R.id.radio_other:
                        if (!TextUtils.isEmpty(mBinding.editTips.getText()))
                            mOrder.setTip(
                                    Double.parseDouble(mBinding.editTips.getText() + "")
                            );
                        else {
                            mOrder.setTip(0);
                        }
                        mBinding.linearTipsContent.setVisibility(View.VISIBLE);
                        mBinding.linearTipsOther.setVisibility(View.VISIBLE);
                        compoundButton.setChecked(checked);
                        return;
                }
                // Re-checks the pressed button, which the unchecking pass above also cleared.
                compoundButton.setChecked(checked);
                if (!checked) mOrder.setTip(0);
            }
        }
    };

    /**
     * Mirrors the protocol checkbox into the binding so the layout can react to acceptance.
     */
    private CompoundButton.OnCheckedChangeListener mOnProtocolCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            mBinding.setProtocolChecked(b);
        }
    };

    /**
     * The pay type is removed from the order before posting and put back only after a 200
     * response, just before payment is signed.
     */
    private void submit() {
        mOrder.setPayType(null);
        mBinding.textPayType.setText(mPayType.name);
        // Tags the order with the current city's id.
        mOrder.areaId = BDTApplication.getInstance().getCity().realmGet$id();
        // ProgressSubscriber shows progress while the request runs and passes the result to onNext
        // below.
        addSubscribe(APIServiceV2.createErrandsService().submit(mOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<OrderModel>() {
                    @Override
                    public void onNext(HttpResult<OrderModel> result) {
                        if (result.getCode() == 200) {
                            // Copies the server-assigned id and code onto the local order so
                            // PayUtils signs the created order.
                            mOrder.id = result.getData().id;
                            mOrder.code = result.getData().code;
                            mOrder.setPayType(mPayType);
                            PayUtils.getInstance(SubmitOrderActivity.this)
                                    .setOrder(mOrder)
                                    .sign(Constant.OrderTypeV2.T_ERRANDS, mPayType.payType, new PayUtils.PaySuccessCallback() {
                                        @Override
                                        public void onSuccess() {
                                            finish();
                                            PayCallBackActivity.start(SubmitOrderActivity.this);
                                        }
                                    });
                        } else {
                            // Any non-200 code shows the server's message and the form stays as
                            // filled.
                            T.showShort(SubmitOrderActivity.this, result.getMsg());
                        }
                    }
                }, this, false)));
    }
}
