/*
 * Collects a user's ID card photos, front and back, together with name, ID number and phone,
 * uploads both photos and then submits the record to the server. A photo is picked through the
 * image selector and comes back in onActivityResult, which stores the local path and shows a
 * preview; for the front side only, it also runs scan() to prefill the name and number. Submitting
 * runs validate(), then upload() compresses and uploads the photos one after another, storing each
 * returned key, and the last upload triggers record(). One non-cancelable progress dialog covers
 * both upload and record, and the failure paths in both dismiss it.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.IDCardUtil;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.oss.QiNiuUploader;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.qiniuoss.http.ResponseInfo;
import com.drareza.qiniuoss.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 实名认证
 */
public class MineIDRecordActivity extends BaseFragmentActivity {

    /**
     * A plain start with no extras and no request code; this screen never calls setResult, so its
     * caller gets nothing back.
     */
    public static void startMineIDRecordActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,MineIDRecordActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Bind(R.id.fake_status_bar) View mStatusbar;
    @Bind(R.id.fake_navigation_bar) View mNavigationBar;

    @Bind(R.id.id_record_image_front     ) SimpleDraweeView mImageFront;
    @Bind(R.id.id_record_image_del_front ) ImageView        mImageDelFront;
    @Bind(R.id.id_record_image_back      ) SimpleDraweeView mImageBack;
    @Bind(R.id.id_record_image_del_back  ) ImageView        mImageDelBack;
    @Bind(R.id.id_record_input_name      ) TextInputEditText mEditName;
    @Bind(R.id.id_record_input_number    ) TextInputEditText mEditNumber;
    @Bind(R.id.id_record_input_phone     ) TextInputEditText mEditPhone;

    /**
     * Local file paths of the chosen front and back photos; a null or empty value means no photo,
     * which validate() rejects.
     */
    private String mPathFront;
    private String mPathBack;
    /**
     * Keys returned by the front and back uploads; upload() fills them in and record() sends them
     * as frontUrl and backUrl.
     */
    private String mKeyFront;
    private String mKeyBack;

    /**
     * Request codes passed to the image selector so that onActivityResult knows which side the
     * picked photo belongs to.
     */
    private final int REQ_FRONT = 0x01;
    private final int REQ_BACK  = 0x02;

    /**
     * Shared progress dialog, created once in onCreate and shown for the whole submit chain.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_idrecord);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mStatusbar,mNavigationBar);

        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getResources().getString(R.string.requesting));
        // The user can't close it with the back key or an outside tap; the upload and record
        // callbacks are what dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.mine_id_record_title);
    }

    @OnClick({R.id.id_record_text_action_right,R.id.id_record_image_front,R.id.id_record_image_del_front,R.id.id_record_image_back,R.id.id_record_image_del_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.id_record_text_action_right:
                // The dialog is shown before uploading starts; if a compression fails, its stream
                // ends empty, record() is never reached, and upload() dismisses the dialog.
                if (validate()){
                    mDialog.show();
                    // List order matters: index 0 is stored as the front key and every later index
                    // as the back key.
                    List<String> list = new ArrayList<>();
                    list.add(mPathFront);
                    list.add(mPathBack);
                    upload(list,0);
                }
                break;
            // single() limits the picker to one photo and showCamera lets the user take one
            // instead; the result arrives in onActivityResult with REQ_FRONT.
            case R.id.id_record_image_front:
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this,REQ_FRONT);
                break;
            case R.id.id_record_image_del_front:
                // An empty path fails the isEmpty check in validate(), so a new front photo is
                // needed before submitting; the delete icon stays hidden until another photo is
                // picked.
                mPathFront = "";
                mImageDelFront.setVisibility(View.GONE);
                mImageFront.setImageURI("");
                break;
            case R.id.id_record_image_back:
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this,REQ_BACK);
                break;
            case R.id.id_record_image_del_back:
                mPathBack = "";
                mImageDelBack.setVisibility(View.GONE);
                mImageBack.setImageURI("");
                break;
        }
    }

    /**
     * Checks front photo, back photo, name, ID number and phone in that order and stops at the
     * first problem, showing its message. Text fields are judged after trimming, so a field
     * holding only spaces counts as empty.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mPathFront)) {
            T.showShort(this, R.string.mine_id_record_empty_front);
            return false;
        }

        if (TextUtils.isEmpty(mPathBack)) {
            T.showShort(this, R.string.mine_id_record_empty_back);
            return false;
        }

        if (TextUtils.isEmpty(mEditName.getText().toString().trim())) {
            T.showShort(this, R.string.mine_id_record_empty_name);
            return false;
        }

        if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
            T.showShort(this, R.string.mine_id_record_empty_number);
            return false;
        } else {
            // The number must also pass IDCardUtil.IDCardValidate; an exception thrown by that
            // check is treated the same as an invalid number.
            try {
                if (!IDCardUtil.IDCardValidate(mEditNumber.getText().toString().trim())) {
                    T.showShort(this, R.string.mine_id_record_error_number);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showShort(this, R.string.mine_id_record_error_number);
                return false;
            }
        }

        if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            T.showShort(this, R.string.mine_id_record_empty_phone);
            return false;
        }

        return true;
    }

    /**
     * Compresses list.get(pos), uploads the compressed file, and on success calls itself for pos +
     * 1 until the list is used up, then calls record(). With the two-item list from onClick, pos 0
     * stores mKeyFront and recurses to pos 1, which stores mKeyBack, and since 1 + 1 >= 2 it then
     * calls record(). Uploads therefore run one at a time, never in parallel.
     */
    private void upload(final List<String> list, final int pos){
        // Compression runs on an io thread with Luban's third gear, and results come back on the
        // main thread, so the upload is started and the dialog is touched from the UI thread.
        Luban.get(this)
                .load(new File(list.get(pos)))
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    // No toast is shown on this path; the user only sees the dialog close.
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        if (mDialog != null){
                            mDialog.dismiss();
                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The compressed file's path, not the original picture's, is both uploaded
                        // and used to build the stored name.
                        String path = file.getAbsolutePath();
                        // The object name comes from CommonMethods.getMD5Name with the id-card
                        // directory and the file path; the key passed back to complete() is the
                        // one that gets stored.
                        QiNiuUploader.getInstance().upload(CommonMethods.getMD5Name(APIs.OSSDir.idCard,path), path, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // A failed upload stops the submission and closes the dialog.
                                if (info == null || !info.isOK()) {
                                    if (mDialog != null){
                                        mDialog.dismiss();
                                    }
                                    return;
                                }
                                if (pos == 0) {
                                    mKeyFront = key;
                                } else {
                                    mKeyBack = key;
                                }
                                if (pos + 1 >= list.size()) {
                                    record();
                                } else {
                                    upload(list, pos + 1);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends phone, name, ID number and the two upload keys in one request; it relies on upload()
     * having set both keys first.
     */
    private void record(){
        Map<String,String> map = new HashMap<>();
        map.put("phone",mEditPhone.getText().toString());
        map.put("name",mEditName.getText().toString());
        map.put("idCard",mEditNumber.getText().toString());
        map.put("frontUrl",mKeyFront);
        map.put("backUrl",mKeyBack);
        // The request runs on an io thread and reports on the main thread, where the dialog and
        // toast are used.
        APIService.createCommonService().idRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request only closes the dialog, so the entered data stays in place
                    // for another try.
                    @Override
                    public void onError(Throwable e) {
                        if (mDialog != null){
                            mDialog.dismiss();
                        }
                    }

                    // The dialog closes on any response. Only code 200 shows the success message
                    // and closes the screen; any other code leaves the form open with no message.
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (mDialog != null){
                            mDialog.dismiss();
                        }
                        if (httpResult.getCode() == 200){
                            T.showShort(MineIDRecordActivity.this, R.string.mine_id_record_success);
                            finish();
                        }
                    }
                });
    }

    /**
     * Reads the front photo to prefill the form. It compresses the file, base64-encodes it and
     * posts it as imgFace with an empty imgBack, then copies the returned number and name into
     * their fields.
     */
    private void scan(String file){
        Luban.get(this)
                .load(new File(file))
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
                    // A compression failure ends the stream empty, so no scan request is sent and
                    // the fields stay as they are.
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {
                        CommonService.IdImage image = new CommonService.IdImage();
                        String base64 = StringUtils.encodeBase64File(file);
                        image.imgFace = base64;
                        image.imgBack = "";
                        return APIServiceV2.createCommonService().scan(image);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<IDInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Scan errors are ignored, and the user can still type the name and number by
                    // hand.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> result) {
                        if (result.getCode() == 200){
                            IDInfoModel model = result.getData();
                            // Each field is overwritten only when the scan returned a non-empty
                            // value for it, so a partial result keeps what the user already typed
                            // in the other field.
                            if (!TextUtils.isEmpty(model.num)){
                                mEditNumber.setText(model.num);
                            }
                            if (!TextUtils.isEmpty(model.name)){
                                mEditName.setText(model.name);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_FRONT:
                    // With single() the result list holds one path, so get(0) is the chosen photo.
                    if (data != null && data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) != null) {
                        List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        mPathFront = path.get(0);
                        CommonMethods.loadImage(mImageFront, mPathFront);
                        mImageDelFront.setVisibility(View.VISIBLE);
                        // Only the front side triggers scan(); picking a back photo just stores
                        // and previews it.
                        scan(mPathFront);
                    }
                    break;
                case REQ_BACK:
                    if (data != null && data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) != null) {
                        List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        mPathBack = path.get(0);
                        mImageDelBack.setVisibility(View.VISIBLE);
                        CommonMethods.loadImage(mImageBack, mPathBack);
                    }
                    break;
            }
        }
        // The superclass still receives every result, including the ones this screen handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
