/*
 * Edits one AddressModelV2 in place and saves it to the user's account. onCreate takes the address
 * and a START_REASON from the intent, and initView copies the address fields into the inputs. The
 * area picker, the contacts picker and the ID card scan can each fill in more of those inputs. The
 * right bar button runs isInputValid and then save. save copies the inputs back into the same
 * model, sets a fixed type and country, and sends a create request when the model has no id or an
 * update request when it does. The screen closes only on a 200 reply, and the server's returned
 * address is what gets announced and handed back.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchaseNewAddressBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.view.purchasing.AddressSelectDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Adds or edits one receiving address in China for NZ to China orders (name, phone, ID card,
 * province/city/county, street). Saved addresses are announced as "addressAdd" / "AddressEdit";
 * in SELECT mode also as "AddressSelect" and returned under "Address".
 */
public class NewAddressActivity extends BaseFragmentActivity {

    /**
     * Request codes that let onActivityResult tell the contact pick apart from the image pick.
     */
    private final int REQ_CONTACT = 1;
    private final int REQ_IDCARD = 2;
    /**
     * 15 or 18 digits, the last of 18 may be X.
     */
    private final String ID_REG = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

    private Context mContext = this;
    private ActivityPurchaseNewAddressBinding mBinding;
    /**
     * The model is changed in place: selectArea writes the area fields as soon as one is picked,
     * and save writes the rest just before sending.
     */
    private AddressModelV2 mAddress;
    /**
     * SELECT changes the bar button text, the way the screen is launched, and what happens after a
     * successful save.
     */
    private AddressListActivity.START_REASON mReason;
    /**
     * Shown only while an ID card photo is being scanned.
     */
    private ProgressDialog mDialog;

    public static void startNewAddressActivity(Activity activity, AddressModelV2 address, AddressListActivity.START_REASON reason) {
        Intent intent = new Intent();
        intent.setClass(activity, NewAddressActivity.class);
        intent.putExtra("Address", address);
        intent.putExtra("reason", reason);
        // Only SELECT expects a result. The reason's ordinal becomes the request code, so that is
        // the code the caller receives back in its onActivityResult.
        if (reason == AddressListActivity.START_REASON.SELECT) {
            ActivityCompat.startActivityForResult(activity, intent, reason.ordinal(), null);
        } else {
            ActivityCompat.startActivity(activity, intent, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_new_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mBinding.statusBar, mBinding.navigationBar);
        // initView reads mAddress straight away, so callers must pass an address; a new address is
        // one whose getId() is empty.
        mAddress = (AddressModelV2) getIntent().getSerializableExtra("Address");
        mReason = (AddressListActivity.START_REASON) getIntent().getSerializableExtra("reason");
        initView();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_home_shipping_address_add);
    }

    private void initView() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.mine_address_id_scan));
        // An empty id chooses the add title; save uses the same test to choose between create and
        // update.
        mBinding.actionBarTextTitle.setText(TextUtils.isEmpty(mAddress.getId()) ? R.string.mine_home_shipping_address_add : R.string.mine_home_shipping_address_edit);
        mBinding.actionBarTextRight.setText(mReason == AddressListActivity.START_REASON.SELECT ? R.string.mine_home_shipping_address_use : R.string.mine_home_shipping_address_save);
        // Addresses of this screen are all in China: no New Zealand city.
        mBinding.newaddressLinearCity.setVisibility(View.GONE);

        mBinding.newaddressTextinputName.getEditText().setText(mAddress.realmGet$name());
        mBinding.newaddressTextinputPhone.getEditText().setText(mAddress.realmGet$phone());
        mBinding.newaddressTextinputIdcard.getEditText().setText(mAddress.realmGet$idCard());
        mBinding.newaddressTextinputArea.getEditText().setText(mAddress.realmGet$areaName());
        mBinding.newaddressTextinputAddressline.getEditText().setText(mAddress.realmGet$addressLine());
        mBinding.newaddressSwitchIsdefault.setChecked(mAddress.realmGet$isDefault());

        // All five clickable views share this listener, which routes them to the private onClick
        // below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewAddressActivity.this.onClick(view);
            }
        };
        mBinding.actionBarTextRight.setOnClickListener(listener);
        mBinding.interceptArea.setOnClickListener(listener);
        mBinding.imagePhoneBook.setOnClickListener(listener);
        mBinding.newaddressImageIdcardIdentity.setOnClickListener(listener);
        mBinding.textHowToAdd.setOnClickListener(listener);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_text_right:
                // Nothing from the inputs reaches the model until validation passes, so a failed
                // check leaves mAddress as it was loaded, apart from any area already picked.
                if (isInputValid()) {
                    save();
                }
                break;
            case R.id.intercept_area:
                selectArea();
                break;
            case R.id.image_phone_book:
                // Picks a phone-number row from the contacts; the result comes back under
                // REQ_CONTACT.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, REQ_CONTACT);
                break;
            case R.id.newaddress_image_idcard_identity:
                // Picks a single image, with the camera allowed; the path comes back in
                // "select_result" under REQ_IDCARD.
                MultiImageSelector.create().showCamera(true).single().start(this, REQ_IDCARD);
                break;
            case R.id.text_how_to_add:
                // The guide link comes from the app config, and a tap does nothing while that link
                // is empty.
                if (!TextUtils.isEmpty(BDTApplication.getInstance().getConfig().link.getAddressGuide())) {
                    HtmlActivity.startHtmlActivity(this, getString(R.string.mine_address_how_to_add), BDTApplication.getInstance().getConfig().link.getAddressGuide());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The province / city / county picker; an address being edited opens on its own area.
     */
    private void selectArea() {
        AddressSelectDialogView dialog = AddressSelectDialogView.showDialog(this);
        // Pre-selection needs both the name and the id. The stored name is split on commas, so
        // "A,B,C" gives three tab labels, which are passed with the stored areaId.
        if (!TextUtils.isEmpty(mAddress.realmGet$areaName()) && mAddress.realmGet$areaId() != null) {
            dialog.initTabContent(mAddress.realmGet$areaName().split(","), mAddress.realmGet$areaId());
        }
        dialog.setOnSelectListener(new AddressSelectDialogView.AddressSelectListener() {
            @Override
            public void OnSelectListener(String address, int addressId) {
                // The picked area goes into the model at once and not in save; isInputValid checks
                // areaId, so picking an area is what clears that check.
                mAddress.realmSet$areaName(address);
                mAddress.realmSet$areaId(addressId);
                mBinding.newaddressTextinputArea.getEditText().setText(address);
            }
        });
    }

    private String text(android.support.design.widget.TextInputLayout layout) {
        // Trimmed, so a field holding only spaces counts as empty.
        return layout.getEditText().getText().toString().trim();
    }

    /**
     * Shows the first missing or malformed field; true when all are good.
     */
    private boolean isInputValid() {
        // Checks run in field order and stop at the first failure, so each tap shows one message.
        // For example, "021 555" is not empty but fails [0-9]+ because the inner space survives
        // the trim, so the format message is shown.
        if (TextUtils.isEmpty(text(mBinding.newaddressTextinputName))) {
            T.showShort(mContext, getString(R.string.mine_home_address_name));
        } else if (TextUtils.isEmpty(text(mBinding.newaddressTextinputPhone))) {
            T.showShort(mContext, getString(R.string.index_logistics_send_express_receiver_input_phone));
        } else if (!text(mBinding.newaddressTextinputPhone).matches("[0-9]+")) {
            T.showShort(mContext, getString(R.string.mine_home_address_phone));
        } else if (TextUtils.isEmpty(text(mBinding.newaddressTextinputIdcard))) {
            T.showShort(mContext, getString(R.string.index_logistics_send_express_receiver_input_idcard));
        } else if (!text(mBinding.newaddressTextinputIdcard).matches(ID_REG)) {
            T.showShort(mContext, getString(R.string.mine_home_address_idCard));
        } else if (mAddress.realmGet$areaId() == null) {
            T.showShort(mContext, getString(R.string.purchasing_address_select_area));
        } else if (TextUtils.isEmpty(text(mBinding.newaddressTextinputAddressline))) {
            T.showShort(mContext, getString(R.string.purchasing_address_input_address_line));
        } else {
            return true;
        }
        return false;
    }

    private void save() {
        // Both flags are read before the model is overwritten: isNew from the id, and wasDefault
        // from the default flag as it was loaded.
        final boolean isNew = TextUtils.isEmpty(mAddress.getId());
        final boolean wasDefault = mAddress.realmGet$isDefault();
        mAddress.realmSet$name(text(mBinding.newaddressTextinputName));
        mAddress.realmSet$phone(text(mBinding.newaddressTextinputPhone));
        mAddress.realmSet$idCard(text(mBinding.newaddressTextinputIdcard));
        mAddress.realmSet$addressLine(text(mBinding.newaddressTextinputAddressline));
        mAddress.realmSet$isDefault(mBinding.newaddressSwitchIsdefault.isChecked());
        // Type and country are always set to these values, whatever the loaded address held.
        mAddress.type = Constant.AddressType.A_NZ_CN;
        mAddress.country = Constant.Country.CN;

        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<AddressModelV2>() {
            @Override
            public void onNext(HttpResult<AddressModelV2> result) {
                // On a non-200 reply the server's message is shown and the screen stays open, with
                // the model already holding the edited values.
                if (result.getCode() != 200) {
                    T.showShort(mContext, result.getMsg());
                    return;
                }
                if (isNew) {
                    CCObservable.newInstance().notifyObserver("addressAdd", result.getData());
                } else {
                    // The extra boolean is true only when this save turned a default address into
                    // a non-default one, for example when a default address was loaded and the
                    // switch was then turned off.
                    CCObservable.newInstance().notifyObserver("AddressEdit", result.getData(), wasDefault && !mAddress.realmGet$isDefault());
                }
                if (mReason == AddressListActivity.START_REASON.SELECT) {
                    CCObservable.newInstance().notifyObserver("AddressSelect", result.getData());
                    Intent intent = new Intent();
                    intent.putExtra("Address", result.getData());
                    setResult(RESULT_OK, intent);
                    // Besides returning the saved address to the caller, AppManager is asked to
                    // finish AddressListActivity as well.
                    AppManager.newInstance().finishActivity(AddressListActivity.class);
                } else {
                    T.showSuccess(mContext, getString(R.string.mine_listaddress_save_succeed));
                }
                finish();
            }
        }, mContext);

        // The account id is read at save time, and the same id is used for both the create and the
        // update request.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        addSubscribe((isNew ? APIServiceV2.createUserService().createAddress(userId, mAddress)
                : APIServiceV2.createUserService().updateAddress(userId, mAddress.getId(), mAddress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTACT:
                if (data.getData() != null) {
                    // Only the first row of the picked contact is used: its display name fills the
                    // name field, and its number goes through CommonMethods.trimPhone before it
                    // fills the phone field. The cursor is closed whether or not a row was found.
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            mBinding.newaddressTextinputName.getEditText().setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                            mBinding.newaddressTextinputPhone.getEditText().setText(CommonMethods.trimPhone(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
                        }
                        cursor.close();
                    }
                }
                break;
            case REQ_IDCARD:
                if (data.getStringArrayListExtra("select_result") != null) {
                    // Only the first path is used, since the picker was started in single mode.
                    scan(data.getStringArrayListExtra("select_result").get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the ID card photo (front) for recognition and fills in the number and name it reads.
     */
    private void scan(String path) {
        // The dialog is dismissed in both onError and onNext.
        mDialog.show();
        // The photo is compressed on the io scheduler, then sent base64-encoded as the front image
        // with an empty back image. The reply is handled on the main thread.
        addSubscribe(Luban.get(this)
                .load(new File(path))
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {
                        CommonService.IdImage idImage = new CommonService.IdImage();
                        idImage.imgFace = StringUtils.encodeBase64File(file);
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
                        mDialog.dismiss();
                        T.showError(mContext, getString(R.string.mine_id_card_scan_error));
                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> result) {
                        mDialog.dismiss();
                        // The server message is shown whatever the code. On 200, only a non-empty
                        // number or name overwrites its field, so a partial read keeps what the
                        // user typed in the other field.
                        T.showShort(mContext, result.getMsg());
                        if (result.getCode() == 200) {
                            if (!TextUtils.isEmpty(result.getData().num)) {
                                mBinding.newaddressTextinputIdcard.getEditText().setText(result.getData().num);
                            }
                            if (!TextUtils.isEmpty(result.getData().name)) {
                                mBinding.newaddressTextinputName.getEditText().setText(result.getData().name);
                            }
                        }
                    }
                }));
    }
}
