/*
 * Screen where the signed-in user writes feedback of up to 400 characters, attaches up to three
 * images and sends both to the server. onCreate binds views and sets up the bar and keyboard
 * helpers, then initView builds the image grid and a text watcher that turns the two submit
 * buttons on or off. Tapping either button calls upload, which sends the chosen local images
 * through QiNiuUploader and then calls submit with the returned list. submit joins that list into
 * one string and posts the form. Images picked in the selector come back in onActivityResult and
 * replace mList, which the grid adapter reads directly.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.oss.QiNiuUploader;
import com.drareza.bdt.ui.view.mine.FeedbackDialogView;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseFragmentActivity {

    /**
     * The activity itself. It is later cast to Activity and FragmentActivity, and those casts hold
     * because the value is this.
     */
    private Context mContext = this;

    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.edit_feedback_content)
    TextInputEditText mEditFeedbackContent;

    @Bind(R.id.text_content_limit)
    TextView mTextContentLimit;

    @Bind(R.id.text_upload_limit)
    TextView mTextUploadLimit;

    @Bind(R.id.btn_feedback)
    AppCompatButton mBtnFeedBack;

    @Bind(R.id.linear_feedback)
    LinearLayout mLinearFeedback;

    @Bind(R.id.linear_feedbackv2)
    LinearLayout mLinearFeedbackV2;

    @Bind(R.id.btn_feedbackv2)
    AppCompatButton mBtnFeedbackV2;

    private FeedbackImageAdapter mAdapter;
    /**
     * Local paths of the chosen images. The picker is capped at three, the adapter indexes into
     * this list by position, and upload sends its contents.
     */
    private ArrayList<String> mList;
    /**
     * Results returned by the uploader. The list stays empty when no image was chosen, so submit
     * then sends an empty pics value.
     */
    private List<String> mListImage;

    private ProgressDialog mProgressDialog;

    public static void startFeedbackActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(this.getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        initKeyBoard();
    }

    private void initKeyBoard() {
        mAndroidBug5497Workaround.setOnKeyBoardListener(new AndroidBug5497Workaround.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow) {
                if (isShow) {
                    mLinearFeedbackV2.setVisibility(View.GONE);
                    mLinearFeedbackV2.setBackgroundResource(R.color.color_common_bg);
                    mLinearFeedback.setVisibility(View.VISIBLE);
                } else {
                    mLinearFeedbackV2.setVisibility(View.GONE);
                    mLinearFeedbackV2.setBackgroundResource(R.color.color_common_bg);
                    mLinearFeedback.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        // The buttons start disabled and are only enabled once the text is non-empty.
        btnSetEnable(false);
        mList = new ArrayList<>();
        mListImage = new ArrayList<>();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.requesting));

        mAdapter = new FeedbackImageAdapter();
        // Three columns, matching the three cells that getItemCount allows at most.
        mRecyclerView.setLayoutManager(new GridLayoutManager(FeedbackActivity.this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mEditFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The buttons are enabled exactly when at least one character is present.
                if (s.length() > 0) {
                    btnSetEnable(true);
                } else {
                    btnSetEnable(false);
                }

                if (s.length() <= 400) {
                    mTextContentLimit.setText(s.toString().length() + "/400");
                } else if (s.length() > 400) {
                    T.showShort(mContext, getString(R.string.input_reached_limit));
                    mEditFeedbackContent.setText(s.subSequence(0, 400));
                    mEditFeedbackContent.setSelection(s.subSequence(0, 400).length());
                }
            }
        });
    }

    /**
     * Both buttons always get the same enabled state.
     */
    private void btnSetEnable(boolean b) {
        if (b) {
            mBtnFeedBack.setEnabled(true);
            mBtnFeedbackV2.setEnabled(true);
        } else {
            mBtnFeedBack.setEnabled(false);
            mBtnFeedbackV2.setEnabled(false);
        }
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_setting_feedback);
    }

    private void upload() {
        // The dialog covers only the image upload step and is dismissed on both paths before
        // submit is called.
        mProgressDialog.show();
        if (mList.size() != 0) {
            QiNiuUploader.getInstance().upload(FeedbackActivity.this, APIs.OSSDir.feedback, mList, new QiNiuUploader.UploadCompleteListener() {
                @Override
                public void onCompleted(List<String> result) {
                    mProgressDialog.dismiss();
                    // Replaces the list with the uploader's results, which submit then joins.
                    mListImage = result;
                    submit();

                }
            });
        } else {
            mProgressDialog.dismiss();
            submit();
        }
    }

    private void submit() {
        // Joins the uploaded results with "|" and no trailing separator. For example,
        // ["a","b","c"] gives "a|b|c", one item gives just that item, and an empty list gives an
        // empty string.
        StringBuilder picFeedback = new StringBuilder();
        for (int i = 0; i < mListImage.size(); i++) {
            if (i != mListImage.size() - 1) {
                picFeedback.append(mListImage.get(i) + "|");
            } else {
                picFeedback.append(mListImage.get(i));
            }
        }
        // Name and phone come from the account held by the application, not from the form.
        AccountModel account = BDTApplication.getInstance().getAccount();
        Map<String, Object> body = new HashMap<>();
        body.put("realName", account.realmGet$nickname());
        body.put("mobilePhone", account.realmGet$phone());
        body.put("pics", picFeedback);
        body.put("businessLineID", 0);
        body.put("businessLineName", getString(R.string.mine_feedback_bdt));
        body.put("context", mEditFeedbackContent.getText().toString());
        L.e(body.toString());
        APIService.createCommonService().feedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult o) {
                        // On code 200 a dialog is shown, and the activity finishes when that
                        // dialog is dismissed. Any other code shows the server's message, and the
                        // screen stays open with the text kept.
                        if (o.getCode() == 200) {
                            FeedbackDialogView.showDialog((FragmentActivity) mContext).setOnDismissListener(new FeedbackDialogView.FeedbackDialogDismissListener() {
                                @Override
                                public void OnDismissListener() {
                                    finish();
                                }
                            });
                        } else {
                            T.showShort(mContext, o.getMsg());
                        }
                    }
                }, mContext));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Album:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The selector returns its full selection under "select_result". It was
                    // started with origin(mList), so the result already includes the earlier
                    // picks, which is why mList is replaced rather than appended to.
                    if (data.getStringArrayListExtra("select_result") != null) {
                        // 获取返回的图片列表
                        List<String> path = data.getStringArrayListExtra("select_result");
                        mList.clear();
                        mList.addAll(path);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows one cell per chosen image plus a trailing "add" cell while fewer than three images are
     * chosen. It reads the activity's mList directly.
     */
    public class FeedbackImageAdapter extends RecyclerView.Adapter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Positions below mList.size() are image cells; the position equal to the size is the
            // add cell.
            if (position < mList.size()) {
                CommonMethods.loadImage(holder.mImageView, mList.get(position));
                holder.mImageDelete.setVisibility(View.VISIBLE);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                holder.mImageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this cell was bound. The full
                        // refresh then rebinds every cell, so each delete listener picks up its
                        // new position.
                        mList.remove(position);
                        FeedbackImageAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                // The add cell closes the keyboard and opens the multi-image selector with a
                // camera option, a cap of three and the current picks preselected. The result
                // comes back to onActivityResult under Album.
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyBoardUtils.closeSoftInput(mContext);
                        MultiImageSelector.create()
                                .showCamera(true)
                                .multi()
                                .count(3)
                                .origin(mList)
                                .start((Activity) mContext, Album);
                    }
                });
                // These two lines reset state left on a holder that was recycled from an image
                // cell.
                holder.mImageDelete.setVisibility(View.GONE);
                holder.mImageView.setImageResource(R.drawable.icon_publish_image_add);
            }
        }

        @Override
        public int getItemCount() {
            // Examples: 0 images give 1 cell (add only), 2 images give 3 cells, and 3 images give
            // 3 cells with no add cell.
            return mList.size() < 3 ? mList.size() + 1 : 3;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_image)
            SimpleDraweeView mImageView;

            @Bind(R.id.item_image_delete)
            ImageView mImageDelete;

            /**
             * Binding the holder's fields to the inflated item happens here, once per holder.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Both buttons take the same path: close the keyboard, then upload.
     */
    @OnClick({R.id.btn_feedback, R.id.btn_feedbackv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                SoftKeyBoardUtils.closeSoftInput(mContext);
                upload();
                break;
            case R.id.btn_feedbackv2:
                SoftKeyBoardUtils.closeSoftInput(mContext);
                upload();
                break;
        }
    }

    /**
     * Request code shared by the selector launch and onActivityResult. It is a compile-time
     * constant, so it can be used as a case label above its declaration.
     */
    private final int Album = 0x93;
}
