/*
 * A screen for creating or editing a rental listing: it takes an optional post model from the
 * start intent and collects title, description, rent and room type, city, price, contact details
 * and images into that model. Rent and room type choices come from a config fetched when the
 * screen opens, and the city list comes from the application config. When the post carries an id,
 * the screen fetches the full post from the server and rebinds the form, and submit edits that
 * post instead of creating one. Submit first uploads local image paths, merges the uploaded models
 * into the post's attachments, then sends the post and finishes on a 200 code.
 */
package com.drareza.bdt.ui.activity.life.rent;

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
import com.base.library.ui.view.T;
import com.base.library.utils.MaxValueInputFilter;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.common.MultiImageSelectAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeRentPublishBinding;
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

public class LifeRentPublishActivity extends BaseFragmentActivity {
    /**
     * The activity itself, kept so toasts inside anonymous listeners can reach a context where
     * `this` would mean the listener.
     */
    private Context mContext = this;
    /**
     * Request code matched in onActivityResult for image album results.
     */
    private final int REQ_ALBUM = 1;
    /**
     * The subset of mList handed to the uploader on the latest submit.
     */
    private List<String> mFilter;
    /**
     * Models that the latest upload appended to attachList, kept so the next submit can take them
     * out before adding its own.
     */
    private List<QiNiuModel> mUploaded = new ArrayList<>();
    /**
     * Image paths or URLs shown by the grid; the adapter reads this same list, so every
     * clear/addAll is followed by notifyDataSetChanged, and submit refuses to run while it is
     * empty.
     */
    private ArrayList<String> mList;

    /**************************************************************************************************
     * 界面View
     **************************************************************************************************/
    private ActivityLifeRentPublishBinding mBinding;
    private DictDialogView mDictDialog;
    private AreaDialog mAreaDialog;
    private CustomDialog mAlertDialog;
    private LifeMenuDialog mMenuDialog;
    private ProgressDialog mProgressDialog;

    /**************************************************************************************************
     * 适配器
     **************************************************************************************************/
    private MultiImageSelectAdapter mAdapter;


    /**************************************************************************************************
     * 数据实体
     **************************************************************************************************/
    private boolean isEdit;
    /**
     * Single model that the dialogs and post() write into; getData replaces it wholesale in edit
     * mode.
     */
    private LifePostsModel mLifePost;
    /**
     * Stays null until getConfig gets a 200 result; the rent and room type taps do nothing while
     * it is null.
     */
    private LifeConfigModel mConfig;

    /**************************************************************************************************
     * 方法
     **************************************************************************************************/
    public static void start(Activity activity, LifePostsModel lifePostsModel) {
        // Passing a null model opens the screen in create mode, because init swaps a null extra
        // for a new empty model.
        Intent intent = new Intent();
        intent.putExtra("lifePostsModel", lifePostsModel);
        intent.setClass(activity, LifeRentPublishActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which reads every view through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_rent_publish);
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.life_publish_title);
    }

    /**************************************************************************************************
     * 方法
     **************************************************************************************************/
    private void init() {
        // A missing model becomes a blank one, which has no id and so leads to create mode below.
        mLifePost = getIntent().getExtras().get("lifePostsModel") == null ? new LifePostsModel() : (LifePostsModel) getIntent().getExtras().get("lifePostsModel");
        // The type is forced to rent whatever the passed model carried.
        mLifePost.type = Constant.PostType.T_RENT;
        mList = new ArrayList<>();
        mAdapter = new MultiImageSelectAdapter(this, mList, 1.333f);
        // Deleting an image in the grid removes the attachment at the same index in attachList.
        mAdapter.setOnDeleteListener(index -> mLifePost.attachList.remove(index));
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Title is limited to 50 characters and description to 500, each with its own counter
        // view.
        EditLimitWatcherUtils.register(this, mBinding.editTitle, mBinding.textTitleLimit, 50);
        EditLimitWatcherUtils.register(this, mBinding.editDesc, mBinding.textDescLimit, 500);
        // Images are laid out three per row.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.setClick(mOnClickListener);
        // The config arrives asynchronously; bindConfig then sets the rent type label from
        // whatever categoryId mLifePost holds at that moment.
        getConfig();
        mDictDialog = new DictDialogView(this, getResources().getString(R.string.life_rent_dialog_room_type));
        mMenuDialog = new LifeMenuDialog(this, getResources().getString(R.string.life_rent_dialog_rent_type));
        mAreaDialog = new AreaDialog(this, getResources().getString(R.string.life_city_dialog_title));
        // Picking a city writes its English name to the label and its id to areaId.
        mAreaDialog.setData(BDTApplication.getInstance().getConfig().cities, model -> {
            mBinding.textCity.setText(model.realmGet$englishName());
            mLifePost.areaId = model.realmGet$id();
        });
        // The submit button is registered with these nine views; onBackPressed uses the button's
        // enabled state to decide whether to ask before leaving.
        EditWatcher.regist(mBinding.btnSubmit, mBinding.editTitle,
                mBinding.textRentType, mBinding.textRoomType,
                mBinding.textCity, mBinding.textPrice,
                mBinding.editName, mBinding.editPhone, mBinding.editAddress);
        mBinding.textPrice.setFilters(new InputFilter[]{new MaxValueInputFilter()});
        String closeMessage;
        // A non-empty id means edit mode: the images already on the passed model are shown at
        // once, then getData refreshes everything from the server.
        if (!TextUtils.isEmpty(mLifePost.id)) {
            mList.clear();
            mList.addAll(mLifePost.images);
            mAdapter.notifyDataSetChanged();
            closeMessage = getString(R.string.mine_service_close_dialogMessage);
            isEdit = true;
            getData();
        } else {
            closeMessage = getString(R.string.mine_service_close_dialogMessagev2);
            isEdit = false;
        }
        // Leave-confirmation dialog: yes dismisses and finishes, cancel only dismisses. Its
        // message differs between edit and create mode.
        mAlertDialog = new CustomDialog.Builder(this)
                .setMessage(closeMessage)
                .setPositiveButton(R.string.btn_yes_v2, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        // Non-cancelable, so the user cannot dismiss it while the upload runs.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.requesting));
        // Contact name and phone are prefilled from the logged-in account, after the first binding
        // pass (which would otherwise empty them on the first frame).
        mBinding.executePendingBindings();
        mBinding.editName.setText(BDTApplication.getInstance().getAccount().realmGet$nickname());
        mBinding.editPhone.setText(BDTApplication.getInstance().getAccount().realmGet$phone());
    }


    /**************************************************************************************************
     * 点击
     **************************************************************************************************/
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    // At least one image is required; email is optional, but if typed it must pass
                    // the email check before submit runs.
                    if (mList.size() == 0) {
                        T.showShort(mContext, R.string.life_toast_empty_image);
                        return;
                    }
                    if (!TextUtils.isEmpty(mBinding.editMail.getText().toString())) {
                        if (StringUtils.isEMail(mBinding.editMail.getText().toString())) {
                            submit();
                        } else
                            T.showShort(mContext, getString(R.string.input_correct_email));
                    } else {
                        submit();
                    }
                    break;
                case R.id.linear_city:
                    mAreaDialog.show();
                    // The dialog is shown first, then the current areaId is preselected.
                    mAreaDialog.setDefaultValue(mLifePost.areaId);
                    break;
                case R.id.linear_rent_type:
                    // Until the config has loaded, the tap is ignored.
                    if (mConfig == null) break;
                    // Menu data is set again on each tap from the config; a choice writes its name
                    // to the label and its id to categoryId.
                    mMenuDialog.setData(mConfig.rent.rentType, model -> {
                        mBinding.textRentType.setText(model.name);
                        mLifePost.categoryId = model.id;
                    }, getResources().getString(R.string.life_rent_dialog_rent_type));
                    mMenuDialog.show();
                    mMenuDialog.setDefaultValue(mLifePost.categoryId);
                    break;
                case R.id.linear_room_type:
                    if (mConfig == null) break;
                    mDictDialog.setData(mConfig.rent.roomType, model -> {
                        mBinding.textRoomType.setText(model.realmGet$value());
                        // The room type id is stored as a string, so an id of 3 becomes "3".
                        mLifePost.rentExt.roomTypeId = model.realmGet$id() + "";
                    }, getResources().getString(R.string.life_rent_dialog_room_type));
                    mDictDialog.show();
                    mDictDialog.setDefaultValue(mLifePost.rentExt.roomTypeId);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ALBUM:
                // Only album results with a non-null list are used; the selection replaces the
                // whole list rather than appending to it.
                if (resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("select_result") != null) {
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
        // If the button is enabled the user is asked to confirm; otherwise the screen closes at
        // once.
        if (mBinding.btnSubmit.isEnabled()) {
            mAlertDialog.show();
        } else {
            finish();
        }
    }

    private void getConfig() {
        // The request runs on the io scheduler and results come back on the main thread, so
        // bindConfig can touch views.
        addSubscribe(APIServiceV2.createLifeService().config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifeConfigModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, which leaves mConfig null and the type dialogs inactive.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<LifeConfigModel> lifeConfigModelHttpResult) {
                        // Only a 200 code stores the config; any other code leaves it null.
                        if (lifeConfigModelHttpResult.getCode() == 200) {
                            mConfig = lifeConfigModelHttpResult.getData();
                            bindConfig();
                        }
                    }
                })
        );
    }

    /**
     * Finds the rent type whose id equals the post's categoryId and shows its name; with no match
     * the label keeps its text.
     */
    public void bindConfig() {
        if (mConfig != null) {
            for (LifeMenuModel lifeMenuModel : mConfig.rent.rentType) {
                if (lifeMenuModel.id.equals(mLifePost.categoryId)) {
                    mBinding.textRentType.setText(lifeMenuModel.name);
                }
            }
        }
    }

    /**************************************************************************************************
     * 提交
     * 先调用上传七牛方法，再调用上传主题方法，
     * 前者回调中dismiss进度条并调用post
     **************************************************************************************************/
    private void submit() {
        mProgressDialog.show();
        mProgressDialog.show();
        // Only paths without the remote image prefix are kept, so already-hosted images are not
        // sent again; with two local paths and one hosted URL, two files are uploaded.
        mFilter = ListUtils.filter(mList, s -> !s.startsWith("http://images.example/"));
        // post() runs only from this callback, so the post is sent after its attachments are
        // merged in.
        QiNiuUploaderV2.getInstance().upload(this, "life", mFilter, models -> {
            // Uploaded models are appended after dropping those added by a previous submit, so a
            // second submit does not duplicate them in attachList.
            mLifePost.attachList.removeAll(mUploaded);
            mUploaded = new ArrayList<>(models);
            mLifePost.attachList.addAll(models);
            mProgressDialog.dismiss();
            post();
        });
    }

    private void post() {
        // Each field is read into the model just before sending, so edits made after the upload
        // started are still included.
        mLifePost.title = "" + mBinding.editTitle.getText();
        mLifePost.description = "" + mBinding.editDesc.getText();
        mLifePost.contactPhone = "" + mBinding.editPhone.getText();
        mLifePost.contactName = "" + mBinding.editName.getText();
        mLifePost.contactEmail = "" + mBinding.editMail.getText();
        mLifePost.rentExt.address = "" + mBinding.editAddress.getText();
        mLifePost.rentExt.roomLayout = "" + mBinding.editRoomLayout.getText();
        // An empty or non-numeric price text makes parseDouble throw NumberFormatException.
        mLifePost.rentExt.price = Double.parseDouble("" + mBinding.textPrice.getText());
        // On a 200 code a success toast is shown, observers of "lifePostChanged" are notified and
        // the screen closes; any other code shows the server message and keeps the form open.
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(result -> {
            if (result.getCode() == 200) {
                T.showSuccess(mContext, getString(R.string.post_submitted));
                CCObservable.newInstance().notifyObserver("lifePostChanged");
                finish();
            } else {
                T.showShort(this, result.getMsg());
            }
        }, this, false);
        Subscription subscription;
        // Without an id the post is created; with one the same model is sent to the edit call
        // under that id.
        if (!isEdit) {
            CCObservable.newInstance().notifyObserver("lifePostChanged");
            subscription = LifePostsModel.post(mLifePost, subscriber);
        } else {
            subscription = LifePostsModel.editPost(mLifePost.id, mLifePost, subscriber);
        }
        addSubscribe(subscription);
    }

    private void getData() {
        // Loads the full post for the id carried by the passed model.
        addSubscribe(APIServiceV2.createLifeService().details(mLifePost.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifePostsModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<LifePostsModel> result) {
                        if (result.getCode() == 200) {
                            // The server model replaces the local one, so choices made before it
                            // arrives are dropped; binding it refreshes the form and its images
                            // replace the grid list.
                            mLifePost = result.getData();
                            mBinding.setModel(mLifePost);
                            mList.clear();
                            mList.addAll(mLifePost.images);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the server message is shown and the passed-in
                            // model stays in use.
                            T.showShort(LifeRentPublishActivity.this, result.getMsg());
                        }
                    }
                }));
    }
}
