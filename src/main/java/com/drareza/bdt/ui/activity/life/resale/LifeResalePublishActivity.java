/*
 * Runs the form for a resale post, either a new one or an existing one passed to start. Edit mode
 * is chosen by a non-empty post id: the passed post is bound at once and then replaced by the
 * server copy from getData, while a new post gets the account's name and phone. The category and
 * condition pickers use the config that getConfig loads, and bindConfig fills in the category name
 * whichever of config or details arrives last. Submit uploads the local pictures first; post then
 * copies the fields into mLifePost and sends it as a new or edited post.
 */
package com.drareza.bdt.ui.activity.life.resale;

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
import com.drareza.bdt.databinding.ActivityLifeResalePublishBinding;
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

/**
 * 发布/编辑二手信息：分类、新旧程度、价格、城市、描述、联系方式和图片
 */
public class LifeResalePublishActivity extends BaseFragmentActivity {
    /**
     * Kept for the listeners and callbacks, where this would mean the inner object.
     */
    private Context mContext = this;
    /**
     * Request code of the album pick; onActivityResult reacts to no other code.
     */
    private final int REQ_ALBUM = 1;
    /**
     * Picture paths in the grid, remote urls and local files mixed; the adapter holds this same
     * list, so it is changed in place and then notified.
     */
    private ArrayList<String> mList;

    /**************************************************************************************************
     * 界面View
     **************************************************************************************************/
    private ActivityLifeResalePublishBinding mBinding;
    private DictDialogView mDictDialog;
    private AreaDialog mAreaDialog;
    private CustomDialog mAlertDialog;
    private LifeMenuDialog mMenuDialog;
    private ProgressDialog mProgressDialog;

    private MultiImageSelectAdapter mAdapter;

    /**************************************************************************************************
     * 数据实体
     **************************************************************************************************/
    private boolean isEdit;
    /**
     * The post being edited or created; the pickers and post() write into it, and getData may swap
     * in the server copy.
     */
    private LifePostsModel mLifePost;
    /**
     * Null until getConfig succeeds; while it is null the category and condition pickers do
     * nothing.
     */
    private LifeConfigModel mConfig;

    /**
     * Passing null opens an empty form for a new post.
     */
    public static void start(Activity activity, LifePostsModel lifePostsModel) {
        Intent intent = new Intent();
        intent.putExtra("lifePostsModel", lifePostsModel);
        intent.setClass(activity, LifeResalePublishActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_resale_publish);
        init();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.life_publish_title);
    }

    private void init() {
        mLifePost = (LifePostsModel) getIntent().getSerializableExtra("lifePostsModel");
        if (mLifePost == null) {
            mLifePost = new LifePostsModel();
        }
        // The type is set to resale whatever the passed post held.
        mLifePost.type = Constant.PostType.T_RESALE;
        mList = new ArrayList<>();
        mAdapter = new MultiImageSelectAdapter(this, mList, 1.333f);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Title and description get limits of 50 and 500 characters, each with its own limit text.
        EditLimitWatcherUtils.register(this, mBinding.editTitle, mBinding.textTitleLimit, 50);
        EditLimitWatcherUtils.register(this, mBinding.editDesc, mBinding.textDescLimit, 500);
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.setClick(mOnClickListener);
        mDictDialog = new DictDialogView(this, getString(R.string.life_resale_dialog_old_degree));
        mMenuDialog = new LifeMenuDialog(this, getString(R.string.life_resale_dialog_category));
        mAreaDialog = new AreaDialog(this, getString(R.string.life_city_dialog_title));
        // Picking a city shows its name and stores its id as the post's areaId.
        mAreaDialog.setData(BDTApplication.getInstance().getConfig().cities, model -> {
            mBinding.textCity.setText(model.getName());
            mLifePost.areaId = model.realmGet$id();
        });
        // The request runs in the background; when it succeeds, bindConfig fills in the category
        // name.
        getConfig();
        // Submit is enabled only while every required field holds text; the e-mail is optional.
        EditWatcher.regist(mBinding.btnSubmit, mBinding.editTitle,
                mBinding.textCategory, mBinding.textOldDegree,
                mBinding.editPrice, mBinding.textCity,
                mBinding.editName, mBinding.editPhone);
        mBinding.editPrice.setFilters(new InputFilter[]{new MaxValueInputFilter()});
        String closeMessage;
        // A post that already has an id exists on the server, so the form opens in edit mode.
        if (!TextUtils.isEmpty(mLifePost.id)) {
            isEdit = true;
            mBinding.setModel(mLifePost);
            if (mLifePost.images != null) {
                mList.addAll(mLifePost.images);
            }
            mAdapter.notifyDataSetChanged();
            closeMessage = getString(R.string.mine_service_close_dialogMessage);
            // The passed post is shown at once and then replaced by the server copy when it
            // arrives.
            getData();
        } else {
            isEdit = false;
            closeMessage = getString(R.string.mine_service_close_dialogMessagev2);
            // Contact name and phone are prefilled from the logged-in account, after the first
            // binding pass (which would otherwise empty them on the first frame).
            mBinding.executePendingBindings();
            mBinding.editName.setText(BDTApplication.getInstance().getAccount().realmGet$nickname());
            mBinding.editPhone.setText(BDTApplication.getInstance().getAccount().realmGet$phone());
        }
        // Both close messages use the same dialog: Yes finishes the activity, Cancel only
        // dismisses.
        mAlertDialog = new CustomDialog.Builder(this)
                .setMessage(closeMessage)
                .setPositiveButton(R.string.btn_yes_v2, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user waits while the pictures upload.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.requesting));
    }

    /**************************************************************************************************
     * 点击
     **************************************************************************************************/
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    String mail = mBinding.editMail.getText().toString();
                    // An empty e-mail passes; a non-empty one must pass StringUtils.isEMail, or
                    // submit is refused with a hint.
                    if (!TextUtils.isEmpty(mail) && !StringUtils.isEMail(mail)) {
                        T.showShort(mContext, getString(R.string.input_correct_email));
                    } else {
                        submit();
                    }
                    break;
                case R.id.linear_city:
                    mAreaDialog.show();
                    // The current areaId is passed after show as the dialog's preselected value.
                    mAreaDialog.setDefaultValue(mLifePost.areaId);
                    break;
                case R.id.linear_category:
                    // The choices come with the config; until it is loaded there is nothing to pick.
                    if (mConfig == null || mConfig.resale == null) {
                        return;
                    }
                    // Choosing a category shows its name and stores its id in the post.
                    mMenuDialog.setData(mConfig.resale.resaleType, model -> {
                        mBinding.textCategory.setText(model.name);
                        mLifePost.categoryId = model.id;
                    }, getString(R.string.life_resale_dialog_category));
                    mMenuDialog.show();
                    mMenuDialog.setDefaultValue(mLifePost.categoryId);
                    break;
                case R.id.linear_old_degree:
                    if (mConfig == null || mConfig.resale == null) {
                        return;
                    }
                    mDictDialog.setData(mConfig.resale.oldDegree, model -> {
                        mBinding.textOldDegree.setText(model.realmGet$value());
                        // The dict id is stored as text, so id 3 becomes "3", next to its display
                        // name.
                        mLifePost.resaleExt.oldDegreeId = model.realmGet$id() + "";
                        mLifePost.resaleExt.oldDegreeName = model.realmGet$value();
                    }, getString(R.string.life_resale_dialog_old_degree));
                    mDictDialog.show();
                    // The stored condition id is passed after show as the preselected value.
                    mDictDialog.setDefaultValue(mLifePost.resaleExt.oldDegreeId);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album returns the whole selection, so it replaces the list.
        if (requestCode == REQ_ALBUM && resultCode == RESULT_OK && data != null
                && data.getStringArrayListExtra("select_result") != null) {
            // The list is cleared first, so pictures left out of the new selection drop out of the
            // grid.
            mList.clear();
            mList.addAll(data.getStringArrayListExtra("select_result"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // An enabled submit button means the form holds input, so leaving asks first.
        if (mBinding.btnSubmit.isEnabled()) {
            mAlertDialog.show();
        } else {
            // With the button disabled, a required field is empty, so the activity closes without
            // asking.
            finish();
        }
    }

    private void getConfig() {
        // Errors are ignored, so after a failure mConfig stays null and both pickers stay
        // inactive.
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
                        // Only code 200 counts; any other code leaves mConfig as it was.
                        if (result.getCode() == 200) {
                            mConfig = result.getData();
                            bindConfig();
                        }
                    }
                }));
    }

    /**
     * Shows the name of the category whose id is the post's categoryId.
     */
    private void bindConfig() {
        if (mConfig != null && mConfig.resale != null && mConfig.resale.resaleType != null) {
            for (LifeMenuModel lifeMenuModel : mConfig.resale.resaleType) {
                // A null categoryId matches no entry and leaves the text as it is; the loop does
                // not stop at a match, so with repeated ids the last name wins.
                if (lifeMenuModel.id.equals(mLifePost.categoryId)) {
                    mBinding.textCategory.setText(lifeMenuModel.name);
                }
            }
        }
    }

    /**************************************************************************************************
     * 提交：先上传本地图片到七牛，回调中再发布
     **************************************************************************************************/
    private void submit() {
        // Shown for the upload; it is dismissed in the upload callback.
        mProgressDialog.show();
        // Pictures already on the image host are kept as they are; the others are uploaded.
        List<String> local = ListUtils.filter(mList, s -> !s.startsWith("http://images.example/"));
        // Both filters keep mList's order: for example [remote A, local B, remote C] gives local
        // [B] and images [A, C].
        mLifePost.images = ListUtils.filter(mList, s -> s.startsWith("http://images.example/"));
        // The callback receives one model per uploaded file and builds the attachments before
        // posting.
        QiNiuUploaderV2.getInstance().upload(this, "life", local, models -> {
            // The attachments are the whole picture list, as rent and hire send it: the kept ones,
            // then the new uploads.
            mLifePost.attachList = new ArrayList<>();
            for (String url : mLifePost.images) {
                mLifePost.attachList.add(new QiNiuModel(url));
            }
            // With the example above the attachments are A, C, then B: kept pictures always come
            // before new ones, whatever their place in the grid.
            mLifePost.attachList.addAll(models);
            // Dismissed here, before the request in post() starts.
            mProgressDialog.dismiss();
            post();
        });
    }

    private void post() {
        // Prefixing "" turns each Editable into a String.
        mLifePost.title = "" + mBinding.editTitle.getText();
        mLifePost.description = "" + mBinding.editDesc.getText();
        mLifePost.contactPhone = "" + mBinding.editPhone.getText();
        mLifePost.contactName = "" + mBinding.editName.getText();
        mLifePost.contactEmail = "" + mBinding.editMail.getText();
        // The price is parsed from the field's text, so "12.5" becomes 12.5.
        mLifePost.resaleExt.price = Double.parseDouble("" + mBinding.editPrice.getText());
        ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(result -> {
            // On success observers of "lifePostChanged" are notified and the form closes;
            // otherwise the server's message is shown and the form stays open.
            if (result.getCode() == 200) {
                T.showSuccess(mContext, getString(R.string.post_submitted));
                CCObservable.newInstance().notifyObserver("lifePostChanged");
                finish();
            } else {
                T.showShort(mContext, result.getMsg());
            }
        }, this, false);
        Subscription subscription;
        // A new post and an edit go to different calls; the edit also passes the post id.
        if (!isEdit) {
            subscription = LifePostsModel.post(mLifePost, subscriber);
        } else {
            subscription = LifePostsModel.editPost(mLifePost.id, mLifePost, subscriber);
        }
        addSubscribe(subscription);
    }

    private void getData() {
        // Loads the server copy of the post being edited; errors are ignored and the passed copy
        // stays on screen.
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
                        // The server copy replaces the passed model, is bound and its images shown.
                        if (result.getCode() == 200) {
                            mLifePost = result.getData();
                            // Type and an empty resaleExt are put back because the condition
                            // picker writes into resaleExt and post() sets its price.
                            mLifePost.type = Constant.PostType.T_RESALE;
                            if (mLifePost.resaleExt == null) {
                                mLifePost.resaleExt = new com.drareza.bdt.model.life.LifeResaleExt();
                            }
                            mBinding.setModel(mLifePost);
                            // The grid is reset to the server's images, dropping those added from
                            // the passed post.
                            mList.clear();
                            if (mLifePost.images != null) {
                                mList.addAll(mLifePost.images);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Runs here as well as after getConfig, so the category name shows
                            // whichever request finishes last.
                            bindConfig();
                        } else {
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                }));
    }
}
