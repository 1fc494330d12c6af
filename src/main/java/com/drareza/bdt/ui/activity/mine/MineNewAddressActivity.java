/*
 * Shows an add-or-edit form for one shipping address, validates it and sends it to the user
 * service, creating the address when it has no id and updating it otherwise. Static starters put
 * the address and options into the intent. onCreate binds the views, reads those extras, sets up
 * the country and default-address listeners, then copies the address into the fields and records
 * their starting text. The right action-bar button runs isEditEmpty, copies the fields into
 * mAddress with updatedata and calls updateAddress, which broadcasts the result through
 * CCObservable and closes the screen. The map picker and an ID-card photo scan return through
 * onActivityResult and write into mAddress or the fields.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.utils.AndroidBug5497Workaround;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * The single mAddress object is edited in place by the radio and switch listeners, updatedata and
 * onActivityResult, and that same object is what gets uploaded.
 */
public class MineNewAddressActivity extends BaseFragmentActivity {

    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;
    @Bind(R.id.newaddress_radiobtn_country_nz)
    RadioButton mRadioBtnCountryNz;
    @Bind(R.id.newaddress_radiobtn_country_zh)
    RadioButton mRadioBtnCountryZh;
    @Bind(R.id.newaddress_radiogroup_country)
    RadioGroup mRadioGroupCountry;
    @Bind(R.id.mine_linear_location)
    LinearLayout mLinearLocation;
    @Bind(R.id.newaddress_textinput_name)
    TextInputLayout mTextInputName;
    @Bind(R.id.newaddress_textinput_phone)
    TextInputLayout mTextInputPhone;
    @Bind(R.id.newaddress_linear_city)
    LinearLayout mLinearCity;
    @Bind(R.id.text_address_location)
    TextView mTextLocation;
    @Bind(R.id.newaddress_textinput_city)
    TextInputLayout mTextInputCity;
    @Bind(R.id.newaddress_textinput_idcard)
    TextInputLayout mTextInputIdCard;
    @Bind(R.id.newaddress_textinput_addressline)
    TextInputLayout mTextInputAddressLine;
    @Bind(R.id.newaddress_switch_isdefault)
    SwitchCompat mSwitchIsDefault;
    @Bind(R.id.newaddress_linear_idcard)
    LinearLayout mLinearIdcard;
    @Bind(R.id.newaddress_text_namehint)
    TextView mTextNameHint;
    @Bind(R.id.activity_mine_new_address)
    LinearLayout mActivityMineNewAddress;
    @Bind(R.id.newaddress_view_unavailable_nz)
    View mNewaddressViewUnavailableNz;
    @Bind(R.id.newaddress_view_unavailable_ch)
    View mNewaddressViewUnavailableCh;
    @Bind(R.id.action_bar_text_right)
    TextView mTextRight;
    private ProgressDialog mDialog;
    @Bind(R.id.editText)
    EditText mEditText;
    private AddressModelV2 mAddress;
    private EditText mEditTextName;
    private EditText mEditTextIdCard;
    private CustomDialog.Builder mBuilder;
    private Context mContext = this;
    /**
     * Starting text of the four input fields, captured by initDate; isEditModify compares against
     * them to decide whether leaving needs confirmation.
     */
    private String mPreName;
    private String mPrePhone;
    private String mPreIdCard;
    private String mPreAddressLine;
    /**
     * Null when the first starter is used. SELECT turns the right button into a use button and,
     * together with mIsSupportChina false, disables the China option. After a save, any reason
     * except SCAN also closes the address list.
     */
    private MineListAddressActivity.START_REASON mReason;
    /**
     * Both flags read as true when their extra is absent; isFillIdCard false lets a China address
     * pass validation without an ID number.
     */
    private boolean mIsSupportChina;
    private boolean isFillIdCard;
    /**
     * Request codes for the image selector and the map picker, matched in onActivityResult.
     */
    private final int REQ_SCAN = 1;
    private final int REQ_ADDRESS = 2;
    @Bind(R.id.newaddress_image_idcard_identity)
    ImageView mNewaddressImageIdcardIdentity;

    /**
     * Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit, X or x. For
     * example, 17 digits plus X passes and 16 digits fails.
     */
    private String reg = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
    /**
     * One or more digits and nothing else, so spaces, plus signs or dashes fail; the text is
     * trimmed before it is matched.
     */
    private String phoneReg = "[0-9]+";
    private Constant.AddressType mAddressType;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    private Constant.OrderType mOrderType;
    private ProgressDialog mProgressDialog;
    /**
     * mIsUpdateDefault is sent with the AddressEdit notification; the switch listener sets it to
     * false when default is turned on and true when it is turned off. mIsUpdateDefaultFlag marks
     * an address that was already default when the screen opened, and for such an address
     * updatedata recomputes mIsUpdateDefault.
     */
    private boolean mIsUpdateDefault;
    private boolean mIsUpdateDefaultFlag;

    /**
     * Starts the screen with only the address. With no reason, no order type, and the China and
     * ID-card flags falling back to true, the button reads save and no result is requested from
     * this screen.
     */
    public static void starMineNewAddressActivity(Activity activity, AddressModelV2 address){

        Intent intent = new Intent();
        intent.setClass(activity, MineNewAddressActivity.class);
        intent.putExtra("Address", address);
        ActivityCompat.startActivity(activity, intent, null);

    }

    /**
     * Only SELECT starts for a result, using the reason's ordinal as the request code that the
     * caller sees in its own onActivityResult.
     */
    public static void starMineNewAddressActivity(Activity activity, MineListAddressActivity.START_REASON reason, AddressModelV2 address, boolean isSupportChina, boolean isFillIdCard) {

        Intent intent = new Intent();
        intent.setClass(activity, MineNewAddressActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("Address", address);
        intent.putExtra("IsSupportChina", isSupportChina);
        intent.putExtra("isFillIdCard", isFillIdCard);
        if (reason == MineListAddressActivity.START_REASON.SELECT){
            ActivityCompat.startActivityForResult(activity, intent,reason.ordinal(),null);
        }else {
            ActivityCompat.startActivity(activity, intent,null);
        }

    }

    /**
     * Passes an order type but no China or ID-card flags, so both read as true. TYPE_TAKE_OUT and
     * TYPE_FRESH later reject China addresses at save time.
     */
    public static void startMineNewAddressActivity(Activity activity, Constant.OrderType orderType,AddressModelV2 address, MineListAddressActivity.START_REASON reason) {

        Intent intent = new Intent();
        intent.putExtra("type", orderType);
        intent.putExtra("Address",address);
        intent.putExtra("reason", reason);
        intent.setClass(activity, MineNewAddressActivity.class);
        if (reason == MineListAddressActivity.START_REASON.SELECT){
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        }else {
            ActivityCompat.startActivity(activity, intent, null);
        }
    }

    /**
     * Same as the previous starter, but it forces IsSupportChina to false and adds an address type
     * that updatedata writes onto the address before saving.
     */
    public static void startMineNewAddressActivity(Activity activity, Constant.OrderType orderType,AddressModelV2 address, MineListAddressActivity.START_REASON reason,Constant.AddressType addressType) {

        Intent intent = new Intent();
        intent.putExtra("type", orderType);
        intent.putExtra("Address",address);
        intent.putExtra("IsSupportChina", false);
        intent.putExtra("reason", reason);
        intent.putExtra("addressType",addressType);
        intent.setClass(activity, MineNewAddressActivity.class);
        if (reason == MineListAddressActivity.START_REASON.SELECT){
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        }else {
            ActivityCompat.startActivity(activity, intent, null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout, then the keyboard workaround and status bar setup, then binding and the bar
        // heights. getNewIntent and initView use bound views, so they must stay after
        // ButterKnife.bind.
        setContentView(R.layout.activity_mine_new_address);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(this,mStatusbar,mNavigationBar);
        getNewIntent();
        initView();
        // initDate must follow initView. Checking the NZ radio there clears idCard on mAddress, so
        // an NZ address, or one with no country, shows an empty ID field and records an empty
        // mPreIdCard.
        initDate();

    }

    /**
     * Copies the address into the form and stores the same values as the baseline for
     * isEditModify. The location is displayed but is not part of that baseline, so a new map pick
     * on its own does not trigger the back dialog.
     */
    private void initDate() {

        mTextInputName.getEditText().setText(mAddress.realmGet$name());
        mTextInputPhone.getEditText().setText(mAddress.realmGet$phone());
        mTextInputIdCard.getEditText().setText(mAddress.realmGet$idCard());
        mTextInputAddressLine.getEditText().setText(mAddress.realmGet$addressLine());
        mTextLocation.setText(mAddress.realmGet$location());

        mPreName = mAddress.realmGet$name();
        mPrePhone = mAddress.realmGet$phone();
        mPreIdCard = mAddress.realmGet$idCard();
        mPreAddressLine = mAddress.realmGet$addressLine();

    }

    /**
     * The Address extra must be present, because its id is read without a null check; an empty id
     * means a new address and selects the add title. get returns null for an absent addressType or
     * type, and later code treats null as none.
     */
    private void getNewIntent() {


        Intent intent = getIntent();
        mAddress = (AddressModelV2) intent.getSerializableExtra("Address");
        if (TextUtils.isEmpty(mAddress.getId())){
            mTextTitle.setText(R.string.mine_home_shipping_address_add);
        }else {
            mTextTitle.setText(R.string.mine_home_shipping_address_edit);
        }
        mIsSupportChina = intent.getBooleanExtra("IsSupportChina", true);
        isFillIdCard = intent.getBooleanExtra("isFillIdCard",true);
        mReason = (MineListAddressActivity.START_REASON) intent.getSerializableExtra("reason");
        if (mReason != null&&mReason.equals(MineListAddressActivity.START_REASON.SELECT)){
            mTextRight.setText(R.string.mine_home_shipping_address_use);
        }else {
            mTextRight.setText(R.string.mine_home_shipping_address_save);
        }
        mAddressType = (Constant.AddressType) getIntent().getExtras().get("addressType");
        mOrderType = (Constant.OrderType) getIntent().getExtras().get("type");
    }

    /**
     * Always returns the add title, even when editing; the title that is shown comes from
     * getNewIntent.
     */
    @Override
    public String getBarTitle() {
        return getString(R.string.mine_home_shipping_address_add);
    }

    /**
     * * 初始化布局
     */
    private void initView() {
        //初始化进度条
        mDialog = new ProgressDialog(this);
        // mDialog is shown while an ID photo is compressed and scanned, and dismissed by the scan
        // subscriber.
        mDialog.setMessage(getResources().getString(R.string.mine_address_id_scan));

        // In SELECT mode without China support, the China button is disabled and greyed, both
        // unavailable overlays are shown, and tapping the China overlay shows a toast explaining
        // why.
        if (mReason != null && mReason.equals(MineListAddressActivity.START_REASON.SELECT) && !mIsSupportChina){
            mRadioBtnCountryZh.setEnabled(false);
            mRadioBtnCountryZh.setTextColor(getResources().getColor(R.color.color_light_gray));
            mNewaddressViewUnavailableNz.setVisibility(View.VISIBLE);
            mNewaddressViewUnavailableCh.setVisibility(View.VISIBLE);
            mNewaddressViewUnavailableCh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.showShort(mContext,getString(R.string.mine_address_no_support_ch));
                }
            });
        }

        if (mAddress !=null && mAddress.realmGet$location() != null) {
        }

        //初始化对话框
        mBuilder = new CustomDialog.Builder(this);

        //初始化国籍选择变更监听
        mRadioGroupCountry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The listener is attached before the initial check below, so that check runs it and
            // the layout matches the stored country. Choosing NZ hides the ID section and name
            // hint, clears the stored ID number and shows the city and map location. Choosing
            // China does the reverse but leaves the ID number as it is.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.newaddress_radiobtn_country_nz:
                        mLinearIdcard.setVisibility(View.GONE);
                        mTextNameHint.setVisibility(View.GONE);
                        mAddress.realmSet$idCard("");
                        mAddress.country = Constant.Country.NZ;
                        mLinearCity.setVisibility(View.VISIBLE);
                        mLinearLocation.setVisibility(View.VISIBLE);
                        break;

                    case R.id.newaddress_radiobtn_country_zh:
                        mLinearIdcard.setVisibility(View.VISIBLE);
                        mTextNameHint.setVisibility(View.VISIBLE);
                        mAddress.country = Constant.Country.CN;
                        mLinearCity.setVisibility(View.GONE);
                        mLinearLocation.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        //如果国家信息为空，则默认为NZ
        if (mAddress.country == Constant.Country.CN) {
            mRadioBtnCountryZh.setChecked(true);
        } else if (mAddress.country == Constant.Country.NZ) {
            mRadioBtnCountryNz.setChecked(true);
        } else {
            // A null or any other country lands here and is treated as NZ, so the listener sets
            // the country to NZ and clears the ID number.
            mRadioBtnCountryNz.setChecked(true);
        }

        //获取输入框对象
        mEditTextIdCard = mTextInputIdCard.getEditText();

        //如果地址IsDefault为真，置IsUpdateDefaultFlag为真，按钮不可点击
        if (mAddress.realmGet$isDefault()){
            // setChecked runs before the switch listener is attached, so it does not change
            // mIsUpdateDefault. The switch is also made unclickable for an address that is already
            // default.
            mIsUpdateDefaultFlag = true;
            mSwitchIsDefault.setChecked(true);
            mSwitchIsDefault.setClickable(false);
        }

        //设置默认状态变更监听事件
        mSwitchIsDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on marks the address as default and sets mIsUpdateDefault to
                // false; turning it off sets it to true.
                if (isChecked){
                    mAddress.realmSet$isDefault(true);
                    mIsUpdateDefault = false;
                }else {
                    mAddress.realmSet$isDefault(false);
                    mIsUpdateDefault = true;
                }
            }
        });

    }

    private boolean isEditModify(){
        // Returns true if any of the four text fields differs from its starting value. A null
        // starting value never equals the field's text, so it always counts as a change. Location,
        // country and the default switch are not compared.
        if (!mTextInputName.getEditText().getText().toString().equals(mPreName)||
                !mTextInputPhone.getEditText().getText().toString().equals(mPrePhone)||
                !mTextInputIdCard.getEditText().getText().toString().equals(mPreIdCard)||
                !mTextInputAddressLine.getEditText().getText().toString().equals(mPreAddressLine)){
            return true;
        }else {
            return false;
        }
    }

    private boolean isEditEmpty(){

        // isDateEmpty starts true and becomes false only when every check passes, so true means do
        // not save. Only the first failing check shows a toast, in this order: name, phone
        // present, phone digits-only, then the country rules. For example, a phone of 021 555 1234
        // fails the digits-only check because of its spaces.
        boolean isDateEmpty = true;
        if (TextUtils.isEmpty(mTextInputName.getEditText().getText().toString().trim())){
            T.showShort(mContext, getString(R.string.mine_home_address_name));
        }else if (TextUtils.isEmpty(mTextInputPhone.getEditText().getText().toString().trim())){
            T.showShort(mContext, getString(R.string.index_logistics_send_express_receiver_input_phone));
        }else if (!mTextInputPhone.getEditText().getText().toString().trim().matches(phoneReg)){
            T.showShort(mContext,getString(R.string.mine_home_address_phone));
        }else {
            // For China, the ID number is required and must match reg only when isFillIdCard is
            // true. Any other country needs a map location with both lat and lng set, which only
            // the map picker result supplies.
            if (mAddress.country == Constant.Country.CN){
                if (isFillIdCard){
                    if (TextUtils.isEmpty(mTextInputIdCard.getEditText().getText().toString().trim())) {
                        T.showShort(mContext,getString(R.string.index_logistics_send_express_receiver_input_idcard));
                    }else if (!mTextInputIdCard.getEditText().getText().toString().trim().matches(reg)){
                        T.showShort(mContext,getString(R.string.mine_home_address_idCard));
                    }else {
                        isDateEmpty = false;
                    }
                }else {
                    isDateEmpty = false;
                }
            }else {

                if (mAddress.realmGet$lng() == null || mAddress.realmGet$lat() == null){
                    T.showShort(this,R.string.mine_address_not_location);
                }else {
                    isDateEmpty = false;
                }

            }
        }

        return isDateEmpty;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows the discard dialog only when a text field changed, and then the dialog decides
        // whether the screen closes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isEditModify()){
                    DialogSetting();
                    return true;
                }
                break;
            default:
                break;
        }
        // An unchanged form, or any other key, falls through to the default handling, which closes
        // the screen on back.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮提示框显示
     */
    private void DialogSetting() {

        // The message depends only on whether the address has an id yet: add wording for a new
        // address, edit wording otherwise. The positive button closes the screen with RESULT_OK
        // and an empty intent; the negative one only dismisses the dialog.
        String msg = null;
        if (TextUtils.isEmpty(mAddress.getId())){
            msg = getString(R.string.mine_setting_newAddAddress_dialogMessage);
        }else {
            msg = getString(R.string.mine_setting_newAddress_dialogMessage);
        }

        mBuilder.setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.btn_yes_v2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
                Intent mIntent = new Intent();
                setResult(RESULT_OK, mIntent);
            }
        }).setNegativeButton(getResources().getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    @OnClick({R.id.text_address_location, R.id.newaddress_textinput_addressline, R.id.action_bar_image_left, R.id.action_bar_text_right,R.id.newaddress_image_idcard_identity, R.id.new_address_view_city, R.id.text_how_to_add})
    public void onClick(View view) {
        // Receives every id wired in the binder; ids without a case, such as the city view and the
        // address-line input, fall to default and do nothing.
        switch (view.getId()) {
            case R.id.action_bar_image_left:
                // The action-bar back icon always asks, unlike the back key, which asks only after
                // a text change.
                DialogSetting();
                break;
            case R.id.action_bar_text_right:

                //外卖和生鲜订单不能使用中国地址
                if (mOrderType != null){
                    switch (mOrderType){
                        case TYPE_TAKE_OUT:
                        case TYPE_FRESH:
                            // Validation runs here first. Only a form that passes and whose
                            // country is China stops at this point; a failing form drops through
                            // to the general check below.
                            if (!isEditEmpty()){
                                if (mAddress.country.equals(Constant.Country.CN)){
                                    T.showShort(this,R.string.mine_address_disable);
                                    return;
                                }


                            }
                            break;
                        default:
                            break;
                    }
                }


                // updatedata must run before updateAddress, because the request sends mAddress
                // itself, which holds the current field text only after that copy.
                if (!isEditEmpty()){
                    updatedata();
                    updateAddress(mAddress);
                }
                break;
            case R.id.text_address_location:
                // Opens the map picker at the stored coordinates and label; the pick comes back as
                // REQ_ADDRESS.
                MapAddressActivity.startMapAddressActivityForResult(this, REQ_ADDRESS, mAddress.realmGet$lat(), mAddress.realmGet$lng(),
                        mAddress.realmGet$location());
                break;
            case R.id.newaddress_image_idcard_identity:
                // Opens a single-image selector that offers the camera; the chosen path comes back
                // as REQ_SCAN.
                MultiImageSelector.create().showCamera(true).single().start(this, REQ_SCAN);
                break;
            case R.id.text_how_to_add:

                // The guide opens only when the app config holds a non-empty address guide link.
                if (!TextUtils.isEmpty(BDTApplication.getInstance().getConfig().link.getAddressGuide())) {
                    HtmlActivity.startHtmlActivity(this, getString(R.string.mine_address_how_to_add), BDTApplication.getInstance().getConfig().link.getAddressGuide());
                }

                break;
            default:
                break;
        }

    }

    /**
     * 从界面获取数据
     */
    private void updatedata() {

        // Copies the form into mAddress. The ID number is kept only for China and is set empty
        // otherwise, and a given address type replaces the stored one. For an address that was
        // default at start, mIsUpdateDefault is set to the inverse of isDefault, overriding what
        // the switch listener stored.
        mAddress.realmSet$name(mTextInputName.getEditText().getText().toString());
        mAddress.realmSet$phone(mTextInputPhone.getEditText().getText().toString());

        if (mAddressType != null){
            mAddress.type =mAddressType;
        }

        if (mAddress.country == Constant.Country.CN){
            mAddress.realmSet$idCard(mTextInputIdCard.getEditText().getText().toString());
        }else {
            mAddress.realmSet$idCard("");
        }

        mAddress.realmSet$addressLine(mTextInputAddressLine.getEditText().getText().toString());

        if (mIsUpdateDefaultFlag){
            if (mAddress.realmGet$isDefault()){
                mIsUpdateDefault = false;
            }else {
                mIsUpdateDefault = true;
            }
        }

    }

    /**
     * Creates the address when it has no id and updates it by id otherwise, both under the current
     * account's user id. The call runs on an io thread, the callback runs on the main thread, and
     * the subscription is registered through addSubscribe.
     */
    private void updateAddress(final AddressModelV2 addressModelV2) {
        Subscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<AddressModelV2>() {
            @Override
            public void onNext(HttpResult<AddressModelV2> result) {
                // On code 200, the result is broadcast as addressAdd for a new address, or as
                // AddressEdit with mIsUpdateDefault for an existing one. When the right button
                // shows the use label, which happens only in SELECT mode, AddressSelect is
                // broadcast too and no success toast is shown. Any other code shows the server
                // message and keeps the screen open.
                if (result.getCode() == 200) {
                    if (TextUtils.isEmpty(addressModelV2.getId())){
                        CCObservable.newInstance().notifyObserver("addressAdd",result.getData());
                    }else {
                        CCObservable.newInstance().notifyObserver("AddressEdit",result.getData(),mIsUpdateDefault);
                    }
                    if (mTextRight.getText().toString().equals(getString(R.string.mine_home_shipping_address_use))) {
                        CCObservable.newInstance().notifyObserver("AddressSelect", result.getData());
                    } else {
                        T.showSuccess(mContext, getString(R.string.mine_listaddress_save_succeed));
                    }
                    // A null reason or SCAN only closes this screen. Any other reason returns the
                    // saved address as RESULT_OK and also closes the address list activity.
                    if (mReason != null && !mReason.equals(MineListAddressActivity.START_REASON.SCAN)) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("Address", result.getData());
                        setResult(RESULT_OK, mIntent);
                        AppManager.newInstance().finishActivity(MineListAddressActivity.class);
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    T.showShort(mContext, result.getMsg());
                }

            }

        }, mContext);

        // The account must be present, since its id is read without a check.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        if (TextUtils.isEmpty(addressModelV2.getId())){
            addSubscribe(APIServiceV2.createUserService().createAddress(userId,addressModelV2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber));
        }else {
            addSubscribe(APIServiceV2.createUserService().updateAddress(userId,addressModelV2.getId(),addressModelV2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber));
        }





    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here, but super still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SCAN:
                    if (data != null && data.getStringArrayListExtra("select_result") != null) {
                        // Only the first selected path is scanned, which matches the single-image
                        // mode used to start the selector.
                        scan(data.getStringArrayListExtra("select_result").get(0));
                    }
                    break;

                case REQ_ADDRESS:
                    // Stores the picked label and coordinates on mAddress; these lat and lng
                    // values are what isEditEmpty requires for an address outside China.
                    if (data != null && data.getExtras().get("latLng") != null){
                        LatLng latLng = (LatLng) data.getExtras().get("latLng");
                        mAddress.realmSet$location(data.getExtras().getString("location"));
                        mTextLocation.setText(mAddress.realmGet$location());
                        mAddress.realmSet$lat(latLng.latitude);
                        mAddress.realmSet$lng(latLng.longitude);
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the progress dialog, compresses the photo off the main thread, encodes it as Base64
     * and sends it to the common service scan as the front image with an empty back image.
     */
    private void scan(String path) {

        mDialog.show();

        Luban.get(this)
                .load(new File(path))
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    // A compression failure is logged and turned into an empty stream, so no scan
                    // request is made and onError is not called for it.
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {

                        final CommonService.IdImage idImage = new CommonService.IdImage();

                        final String base64 = StringUtils.encodeBase64File(file);

                        idImage.imgFace = base64;
                        idImage.imgBack = "";
                        return APIServiceV2.createCommonService().scan(idImage);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<IDInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the scan request dismiss the dialog and show a scan-failure
                        // message.
                        mDialog.dismiss();
                        T.showError(mContext, getString(R.string.mine_id_card_scan_error));
                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> result) {
                        mDialog.dismiss();

                        // The server message is shown for every reply. Only code 200 fills fields,
                        // and the ID number and the name are each written only when the reply
                        // holds a non-empty value, so a blank value keeps what the user typed.
                        T.showShort(mContext, result.getMsg());
                        if (result.getCode() == 200) {
                            IDInfoModel info = result.getData();
                            if (!TextUtils.isEmpty(info.num)) {
                                mTextInputIdCard.getEditText().setText(info.num);

                            }

                            if (!TextUtils.isEmpty(info.name)){
                                mTextInputName.getEditText().setText(info.name);

                            }

                        }
                    }
                });

    }


}
