/*
 * Drives the screen for creating or editing a hiring post, working on the LifePostsModel passed in
 * through start. init marks the post as a hire post, builds the image grid and choice dialogs, and
 * fetches the options config; if the post already has an id, it also loads the server copy and
 * switches to edit mode. Each dialog choice writes an id into mLifePost and a label into the bound
 * view. Publishing checks images and email, uploads only local images through QiNiuUploaderV2,
 * then post copies the form text into mLifePost and sends a create or edit request. On success it
 * broadcasts "lifePostChanged" and closes.
 */
package com.drareza.bdt.ui.activity.life.hire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.MaxValueInputFilter;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.common.MultiImageSelectAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeHirePublishBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeConfigModel;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.oss.QiNiuModel;
import com.drareza.bdt.oss.QiNiuUploaderV2;
import com.drareza.bdt.ui.view.common.DictDialogView;
import com.drareza.bdt.ui.view.life.AreaDialog;
import com.drareza.bdt.ui.view.life.LifeMenuDialog;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.EditLimitWatcherUtils;
import com.drareza.bdt.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeHirePublishActivity extends BaseFragmentActivity {

    private ActivityLifeHirePublishBinding mBinding;

    /**
     * Request code matched in onActivityResult, whose result carries the chosen image paths under
     * "select_result".
     */
    private final int REQ_ALBUM = 1;
    private DictDialogView mExperienceDialog;
    private AreaDialog mAreaDialog;
    private DictDialogView mSalaryTypeDialog;
    private DictDialogView mWorkPropertyDialog;
    /**
     * Post being built. getData replaces this whole object, and the dialog callbacks read the
     * field each time rather than a captured copy, so their later choices land on the replacement.
     */
    private LifePostsModel mLifePost;
    private MultiImageSelectAdapter mAdapter;
    /**
     * Paths shown in the grid, both hosted URLs and local files. The adapter holds this same list,
     * so it is changed in place with clear and addAll, followed by notifyDataSetChanged.
     */
    private ArrayList<String> mList;
    private LifeMenuDialog mMenuDialog;
    private ProgressDialog mDialog;
    /**
     * Set when the progress dialog is cancelled and reset at the start of submit. It is read after
     * the upload finishes to skip sending the post.
     */
    private boolean isCancel;
    private Context mContext = this;
    private LifeConfigModel mConfig;
    /**
     * Subset of mList that submit hands to the uploader: entries that do not start with the hosted
     * image prefix.
     */
    private List<String> mFilter;
    private CustomDialog mAlertDialog;
    private boolean isEdit;
    /**
     * Models from the previous upload round. Keeping them lets a repeated publish swap the old
     * uploads out of attachList instead of adding them a second time.
     */
    private List<QiNiuModel> mUploaded = new ArrayList<>();

    /**
     * The model goes in as extra "lifePostsModel". init reads it and assigns to its fields with no
     * null check, so callers must pass a non-null post.
     */
    public static void start(Activity activity, LifePostsModel lifePostsModel) {
        Intent intent = new Intent();
        intent.putExtra("lifePostsModel", lifePostsModel);
        intent.setClass(activity, LifeHirePublishActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_hire_publish);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        init();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.life_publish_title);
    }

    private void init() {
        mLifePost = (LifePostsModel) getIntent().getExtras().get("lifePostsModel");
        mLifePost.type = Constant.PostType.T_HIRE;
        mList = new ArrayList<>();
        mLifePost.attachList = new ArrayList<>();
        mAdapter = new MultiImageSelectAdapter(this, mList, 1.333f);
        mAdapter.setOnDeleteListener((index) -> {
            mLifePost.attachList.remove(index);

        });
        // Lays the selected images out in three columns.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recycler.setAdapter(mAdapter);
        // Asynchronous call. bindConfig does nothing until mConfig arrives, and getData calls it
        // again, so labels fill in whichever response comes last.
        getConfig();
        // Live character counters: title is capped at 50 and description at 500.
        EditLimitWatcherUtils.register(this, mBinding.editTitle, mBinding.textTitleLimit, 50);
        EditLimitWatcherUtils.register(this, mBinding.editDesc, mBinding.textDescLimit, 500);
        mExperienceDialog = new DictDialogView(this, getResources().getString(
                R.string.life_hire_dialog_experience_type));
        mSalaryTypeDialog = new DictDialogView(this, getResources().getString(
                R.string.life_hire_dialog_salaryType_type));
        mWorkPropertyDialog = new DictDialogView(this, getResources().getString(
                R.string.life_hire_dialog_workProperty_type));
        mMenuDialog = new LifeMenuDialog(this, getResources().getString(
                R.string.life_hire_dialog_positionType_type));
        mAreaDialog = new AreaDialog(this, getResources().getString(
                R.string.life_city_dialog_title));
        mAreaDialog.setData(BDTApplication.getInstance().getConfig().cities, model -> {
            mBinding.textCity.setText(model.getName());
            mLifePost.areaId = model.realmGet$id();
        });
        // The publish button's enabled state follows these fields. Email and description are not
        // among them, so they are optional for enabling; email is checked only when it is
        // non-empty, in onClick.
        EditWatcher.regist(mBinding.btnPublish, mBinding.editTitle,
                mBinding.editCompanyName, mBinding.textExperience, mBinding.editWorkplace,
                mBinding.textCity, mBinding.editSalary, mBinding.textWageTypes,
                mBinding.textPostType, mBinding.textNatureOfWork, mBinding.editContractName,
                mBinding.editContractPhone);
        // post reads this text with Double.parseDouble, which throws NumberFormatException on text
        // that is not a number.
        mBinding.editSalary.setFilters(new InputFilter[]{new MaxValueInputFilter()});
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getResources().getString(R.string.requesting));
        mDialog.setOnCancelListener(dialog -> isCancel = true);
        String message;
        // Edit mode: the passed model is bound and its images are shown at once, while getData
        // fetches the full server copy in the background. The discard message differs between edit
        // and create.
        if (!TextUtils.isEmpty(mLifePost.id)) {
            getData();
            mBinding.setLifePost(mLifePost);
            mList.clear();
            mList.addAll(mLifePost.images);
            mAdapter.notifyDataSetChanged();
            message = getString(R.string.mine_service_close_dialogMessage);
            isEdit = true;
        } else {
            message = getString(R.string.mine_service_close_dialogMessagev2);
            isEdit = false;
        }
        // Confirmation shown on back. Yes closes the screen and drops unsaved input; cancel only
        // dismisses the dialog.
        mAlertDialog = new CustomDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.btn_yes_v2, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ALBUM:
                // The returned selection replaces the grid contents rather than being appended to
                // them.
                if (resultCode == Activity.RESULT_OK && data != null &&
                        data.getStringArrayListExtra("select_result") != null) {
                    List<String> path = data.getStringArrayListExtra("select_result");
                    mList.clear();
                    mList.addAll(path);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An enabled publish button means the required fields hold input, so confirm before
        // leaving; otherwise close straight away.
        if (mBinding.btnPublish.isEnabled()) {
            mAlertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * On an error or a non-200 code mConfig stays null and bindConfig is not reached, so the
     * choice dialogs get no data.
     */
    private void getConfig() {
        addSubscribe(APIServiceV2.createLifeService().config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifeConfigModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<LifeConfigModel> result) {
                        if (result.getCode() == 200) {
                            mConfig = result.getData();
                            bindConfig();
                        }
                    }
                }));
    }

    public void bindConfig() {
        if (mConfig != null) {
            // Resolves the post type label from categoryId. The loop does not break, so the last
            // matching id wins. A null categoryId matches nothing, because equals(null) is false.
            for (LifeMenuModel lifeMenuModel : mConfig.hire.positionType) {
                if (lifeMenuModel.id.equals(mLifePost.categoryId)) {
                    mBinding.textPostType.setText(lifeMenuModel.name);
                }
            }
            // Each dialog stores the chosen id as a string (id + "") in hireExt and shows the
            // entry's value text.
            mExperienceDialog.setData(mConfig.hire.experience, (model -> {
                mBinding.textExperience.setText(model.realmGet$value());
                mLifePost.hireExt.experienceId = model.realmGet$id() + "";
            }), getResources().getString(
                    R.string.life_hire_dialog_experience_type));
            mSalaryTypeDialog.setData(mConfig.hire.salaryType, (model -> {
                mBinding.textWageTypes.setText(model.realmGet$value());
                mLifePost.hireExt.salaryTypeId = model.realmGet$id() + "";
            }), getResources().getString(
                    R.string.life_hire_dialog_salaryType_type));
            mWorkPropertyDialog.setData(mConfig.hire.workProperty, (model -> {
                mBinding.textNatureOfWork.setText(model.realmGet$value());
                mLifePost.hireExt.workPropertyId = model.realmGet$id() + "";
            }), getResources().getString(
                    R.string.life_hire_dialog_workProperty_type));
            mMenuDialog.setData(mConfig.hire.positionType, (model -> {
                mBinding.textPostType.setText(model.name);
                mLifePost.categoryId = model.id;
            }), getResources().getString(
                    R.string.life_hire_dialog_positionType_type));
        }
    }

    /**
     * Each branch opens its dialog and then preselects the id already stored on mLifePost, so
     * reopening shows the current choice.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_left:
                onBackPressed();
                break;

            case R.id.linear_experience:
                mExperienceDialog.show();
                mExperienceDialog.setDefaultValue(mLifePost.hireExt.experienceId);
                break;
            case R.id.linear_city:
                mAreaDialog.show();
                mAreaDialog.setDefaultValue(mLifePost.areaId);
                break;
            case R.id.linear_wage_types:
                mSalaryTypeDialog.show();
                mSalaryTypeDialog.setDefaultValue(mLifePost.hireExt.salaryTypeId);
                break;
            case R.id.linear_post_type:
                mMenuDialog.show();
                mMenuDialog.setDefaultValue(mLifePost.categoryId);
                break;
            case R.id.linear_nature_of_work:
                mWorkPropertyDialog.show();
                mWorkPropertyDialog.setDefaultValue(mLifePost.hireExt.workPropertyId);
                break;
            case R.id.btn_publish:
                // At least one image is required. Email, when filled in, must pass
                // StringUtils.isEMail before submit runs.
                if (mList.size() == 0) {
                    T.showShort(mContext, R.string.life_toast_empty_image);
                } else {
                    if (!TextUtils.isEmpty(mBinding.editContractEmail.getText().toString())) {
                        if (StringUtils.isEMail(mBinding.editContractEmail.getText().toString())) {
                            submit();
                        } else {
                            T.showShort(mContext, getString(R.string.input_correct_email));
                        }
                    } else {
                        submit();
                    }
                }
                break;
        }
    }

    /**
     * Shows the progress dialog and clears isCancel before the upload so a cancel from an earlier
     * attempt does not carry over.
     */
    private void submit() {
        mDialog.show();
        isCancel = false;
        // only local images need uploading; already hosted ones are skipped
        mFilter = ListUtils.filter(mList, item -> !item.startsWith("http://images.example/"));
        QiNiuUploaderV2.getInstance().upload(this, "life",
                mFilter, models -> {
                    // Remove last round's uploads before adding this round's. Example: a first
                    // publish adds two models; if the request fails and the user publishes again,
                    // those two are removed and the new results are added, so attachList does not
                    // grow with duplicates.
                    mLifePost.attachList.removeAll(mUploaded);
                    mUploaded = new ArrayList<>(models);
                    mLifePost.attachList.addAll(models);
                    mDialog.dismiss();
                    // If the user cancelled the progress dialog during the upload, the uploaded
                    // models are still recorded, but no request is sent.
                    if (!isCancel) {
                        post();
                    }
                });
    }

    /**
     * Copies every form field into mLifePost just before sending. Dialog choices were already
     * written when they were picked.
     */
    private void post() {
        mLifePost.title = mBinding.editTitle.getText() + "";//"职位"
        mLifePost.description = mBinding.editDesc.getText() + "";//"岗位要求"
        mLifePost.contactPhone = mBinding.editContractPhone.getText() + "";//"联系电话"
        mLifePost.contactName = mBinding.editContractName.getText() + "";//"联系姓名"
        mLifePost.contactEmail = mBinding.editContractEmail.getText() + "";//"邮箱"
        // Throws if the salary text is empty or not numeric.
        mLifePost.hireExt.salary = Double.parseDouble(mBinding.editSalary.getText() + "");//"薪水"
        mLifePost.hireExt.address = mBinding.editWorkplace.getText() + "";//"工作地点"
        mLifePost.hireExt.companyName = mBinding.editCompanyName.getText() + "";//"公司名"
        ProgressSubscriber subscriber = new ProgressSubscriber<>(result -> {
            if (result.getCode() == 200) {
                T.showSuccess(mContext, getString(R.string.post_submitted));
                // Tells registered observers that posts changed, so other screens can refresh
                // before this one closes.
                CCObservable.newInstance().notifyObserver("lifePostChanged");
                finish();
            } else {
                T.showShort(mContext, result.getMsg());
            }
        }, mContext, false);
        Subscription subscribe;
        // isEdit was fixed in init from whether the incoming post had an id. Edit sends to that
        // id; create posts a new one.
        if (!isEdit) {
            subscribe = LifePostsModel.post(mLifePost, subscriber);
        } else {
            subscribe = LifePostsModel.editPost(mLifePost.id, mLifePost, subscriber);
        }
        addSubscribe(subscribe);
    }


    /**
     * Loads the saved post for editing. A network error shows a notice and closes the screen,
     * because editing cannot go on without the data.
     */
    private void getData() {
        addSubscribe(APIServiceV2.createLifeService().details(mLifePost.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifePostsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(mContext, R.string.net_error_notice);
                        finish();
                    }

                    @Override
                    public void onNext(HttpResult<LifePostsModel> result) {
                        if (result.getCode() == 200) {
                            // The server copy replaces the local model entirely, including
                            // attachList, type and hireExt, and the grid is rebuilt from its
                            // images.
                            mLifePost = result.getData();
                            mBinding.setLifePost(mLifePost);
                            mList.clear();
                            mList.addAll(mLifePost.images);
                            mAdapter.notifyDataSetChanged();
                            // Run again so the post type label resolves against the server's
                            // categoryId if the config arrived first.
                            bindConfig();
                            L.e("mLifePost.attachList:" + mLifePost.attachList);

                        } else {
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                }));
    }
}
