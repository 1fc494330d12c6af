/*
 * Lets the user write a service post, either a new one or an edit of an existing
 * ServiceContentModel, and send it to the server. startServiceEditActivity packs the model and
 * category into the intent, and initView reads them back and fills the form, with the picture grid
 * backed by mList. On submit, submit() splits mList into pictures already online and local files,
 * uploads the local ones, and hands the combined list to post(). post() calls update when a model
 * was passed and posts otherwise. On success the server's copy goes to observers through
 * CCObservable and the screen closes.
 */
package com.drareza.bdt.ui.activity.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.library.controller.observer.CCObservable;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.common.MultiImageSelectAdapter;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.service.ServiceContentModel;
import com.drareza.bdt.oss.QiNiuModel;
import com.drareza.bdt.oss.QiNiuUploaderV2;
import com.drareza.bdt.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布/编辑服务信息：新发布的通知"postPublish"，编辑的通知"postEdited"，参数都是服务器返回的信息
 */
public class ServiceEditActivity extends BaseFragmentActivity {
    /**
     * Request code that onActivityResult checks to recognise the album's result.
     */
    private final int REQ_ALBUM = 1;

    private EditText mEditTitle;
    private EditText mEditContent;
    private EditText mEditName;
    private EditText mEditPhone;
    private EditText mEditEmail;
    private EditText mEditWebsite;
    private Button mBtnSubmit;
    private ProgressDialog mProgressDialog;

    private MultiImageSelectAdapter mAdapter;
    /**
     * Paths or URLs of the post's pictures. The adapter holds this same list, so every change to
     * it must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> mList;

    /**
     * null when a new post is published, otherwise the post being edited
     */
    private ServiceContentModel mModel;
    private String mCategoryId;
    private String mCategoryName;

    /**
     * The extra keys here must match the ones initView reads. Pass a null model to publish a new
     * post into categoryId, or an existing model to edit it.
     */
    public static void startServiceEditActivity(Activity activity, ServiceContentModel model, String categoryId, String categoryName) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.setClass(activity, ServiceEditActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view by id.
        setContentView(R.layout.activity_service_edit);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, findViewById(R.id.fake_status_bar), findViewById(R.id.fake_navigation_bar));
        initView();
    }

    @Override
    public String getBarTitle() {
        // Reads the extra directly rather than mCategoryName, so the title does not depend on
        // initView having run first.
        return getIntent().getStringExtra("categoryName");
    }

    private void initView() {
        mModel = (ServiceContentModel) getIntent().getSerializableExtra("model");
        mCategoryId = getIntent().getStringExtra("categoryId");
        mCategoryName = getIntent().getStringExtra("categoryName");
        mEditTitle = (EditText) findViewById(R.id.edit_title);
        mEditContent = (EditText) findViewById(R.id.edit_content);
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditEmail = (EditText) findViewById(R.id.edit_email);
        mEditWebsite = (EditText) findViewById(R.id.edit_website);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        mList = new ArrayList<>();
        // mList is handed to the adapter, not copied, so filling it later is enough to show the
        // pictures.
        mAdapter = new MultiImageSelectAdapter(this, mList, 1.333f);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(mAdapter);

        if (mModel != null) {
            mEditTitle.setText(mModel.title);
            mEditContent.setText(mModel.content);
            mEditName.setText(mModel.name);
            mEditPhone.setText(mModel.phone);
            mEditEmail.setText(mModel.email);
            mEditWebsite.setText(mModel.website);
            // A post without images keeps the list empty, so the grid starts empty.
            if (mModel.images != null) {
                mList.addAll(mModel.images);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Submit is enabled only while the required fields hold text.
        EditWatcher.regist(mBtnSubmit, mEditTitle, mEditContent, mEditName, mEditPhone);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail is optional. A blank or all-space field passes, and only a non-empty
                // value must satisfy StringUtils.isEMail before submit runs.
                String email = mEditEmail.getText().toString().trim();
                if (!TextUtils.isEmpty(email) && !StringUtils.isEMail(email)) {
                    T.showShort(ServiceEditActivity.this, getString(R.string.input_correct_email));
                    return;
                }
                submit();
            }
        });
        // It cannot be cancelled, so the user cannot leave the upload wait half-way. submit shows
        // it and the upload callback dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.requesting));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album returns the whole selection, so it replaces the list.
        if (requestCode == REQ_ALBUM && resultCode == RESULT_OK && data != null
                && data.getStringArrayListExtra("select_result") != null) {
            mList.clear();
            mList.addAll(data.getStringArrayListExtra("select_result"));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the pictures picked from the album first (those already online are kept as they are),
     * then sends the post.
     */
    private void submit() {
        final List<String> online = ListUtils.filter(mList, s -> s.startsWith("http://") || s.startsWith("https://"));
        List<String> local = ListUtils.filter(mList, s -> !(s.startsWith("http://") || s.startsWith("https://")));
        mProgressDialog.show();
        QiNiuUploaderV2.getInstance().upload(this, "service", local, models -> {
            mProgressDialog.dismiss();
            // Online pictures come first and the new serverName values follow. When local and
            // online pictures were mixed, the sent order can therefore differ from the grid order.
            List<String> pictures = new ArrayList<>(online);
            for (QiNiuModel model : models) {
                pictures.add(model.serverName);
            }
            post(pictures);
        });
    }

    /**
     * The map keys are the server's field names, and pictures holds only URLs and uploaded server
     * names.
     */
    private void post(List<String> pictures) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", mEditTitle.getText().toString().trim());
        params.put("desc", mEditContent.getText().toString().trim());
        params.put("linkName", mEditName.getText().toString().trim());
        params.put("linkPhone", mEditPhone.getText().toString().trim());
        params.put("linkEmail", mEditEmail.getText().toString().trim());
        params.put("websiteUrl", mEditWebsite.getText().toString().trim());
        params.put("pictureList", pictures);
        // Captured once, so the success callback picks the notification key that matches the
        // request actually sent.
        final boolean isEdit = mModel != null;
        Observable<com.base.library.model.HttpResult<ServiceContentModel>> observable = isEdit
                ? APIService.createPublishService().update(mModel.id, params)
                : APIService.createPublishService().posts(mCategoryId, params);
        addSubscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ServiceContentModel>(result -> {
                    // Only code 200 counts as success. Any other code leaves the screen open with
                    // the form intact, so the user can try again.
                    if (result.getCode() == 200) {
                        ServiceContentModel model = result.getData();
                        // The server's copy may come back without a category name. The name passed
                        // in at start is filled in before observers receive the model.
                        if (model.categoryName == null) {
                            model.categoryName = mCategoryName;
                        }
                        T.showSuccess(ServiceEditActivity.this, getString(R.string.post_submitted));
                        // Observers of "postEdited" or "postPublish" get the server's model, not
                        // the form values.
                        CCObservable.newInstance().notifyObserver(isEdit ? "postEdited" : "postPublish", model);
                        finish();
                    } else {
                        T.showShort(ServiceEditActivity.this, result.getMsg());
                    }
                }, this, false)));
    }
}
