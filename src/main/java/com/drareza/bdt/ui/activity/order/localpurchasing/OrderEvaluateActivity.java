/*
 * Shows a screen where the user rates a merchant, writes up to 500 characters of review and
 * attaches up to nine local photos. The submit button is enabled only when both a rating above
 * zero and some text are present. On submit, any chosen photos are uploaded first and the returned
 * models are attached. The comment is then posted, and on a 200 reply observers are told the order
 * was evaluated and the screen closes. Photo paths live in mList, which both the grid adapter and
 * the result of the image picker share.
 */
package com.drareza.bdt.ui.activity.order.localpurchasing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.CommentSubmitModel;
import com.drareza.bdt.oss.QiNiuModel;
import com.drareza.bdt.oss.QiNiuUploaderV2;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderEvaluateActivity extends BaseFragmentActivity {

    private Context mContext = this;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_image_merchant)
    SimpleDraweeView mOrderImageMerchant;
    @Bind(R.id.order_text_merchant_name)
    TextView mOrderTextMerchantName;
    @Bind(R.id.order_rating_merchant_star)
    AppCompatRatingBar mOrderRatingMerchantStar;
    @Bind(R.id.edit_evaluate_content)
    TextInputEditText mEditEvaluateContent;
    @Bind(R.id.edit_evaluate_content_limit)
    TextView mEditEvaluateContentLimit;
    @Bind(R.id.scroll_content)
    NestedScrollView mScrollContent;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.linear_order_evaluate_top)
    LinearLayout mLinearOrderEvaluateTop;

    /**
     * 状态栏高度占位
     */
    @Bind(R.id.fake_status_bar)
    View mStatusbar;

    /**
     * 虚拟导航键占位符
     */
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Local file paths of the chosen photos; the adapter draws one cell per entry, plus an add
     * cell while there are fewer than nine.
     */
    private ArrayList<String> mList;
    private EvaluateImageAdapter mAdapter;

    /**
     * The request code passed to the image picker, matched again in onActivityResult.
     */
    private final int albumRequestCode = 147;
    private ProgressDialog mProgressDialog;

    private int mHeight;
    private float mRating;
    /**
     * Upload results that submit attaches to the comment; it starts empty and is replaced by the
     * uploader's list.
     */
    private List<QiNiuModel> mListImage;
    private String shopId;

    private String mOrderId, mImage, mName, mType;
    private boolean isCancel;

    private Constant.CommentType type;

    /**
     * The extra keys written here must match the ones getNewIntent reads back. type is read with
     * getSerializableExtra, so it has to travel as a Serializable extra.
     */
    public static void startOrderEvaluateActivity(Activity context, Constant.CommentType type, String orderId, String image, String name, String shopId) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("image", image);
        intent.putExtra("name", name);
        intent.putExtra("shopId", shopId);
        intent.setClass(context, OrderEvaluateActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. The layout must be set before ButterKnife.bind can
        // find views, the bar placeholders must be bound before initBarHeight sizes them, and the
        // extras must be read before initView shows the name and image.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_order_evaluate);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        getNewIntent();
        initView();
    }

    /**
     * Besides reading the extras, it builds the progress dialog that upload shows; cancelling the
     * dialog sets isCancel.
     */
    private void getNewIntent() {
        Intent intent = getIntent();
        type = (Constant.CommentType) intent.getSerializableExtra("type");
        mOrderId = intent.getStringExtra("orderId");
        mImage = intent.getStringExtra("image");
        mName = intent.getStringExtra("name");
        shopId = intent.getStringExtra("shopId");

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.requesting));
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isCancel = true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the layout-param height, so it can be a negative MATCH_PARENT or WRAP_CONTENT
        // constant rather than a pixel value.
        mHeight = mLinearOrderEvaluateTop.getLayoutParams().height;
    }

    /**
     * Fills the merchant header, sets up the three-column photo grid, and installs the two
     * listeners that together control whether submit is enabled.
     */
    private void initView() {

        mOrderTextMerchantName.setText(mName);
        CommonMethods.loadImage(mOrderImageMerchant, mImage, 128);

        mList = new ArrayList<>();
        mListImage = new ArrayList<>();
        mAdapter = new EvaluateImageAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);

        mEditEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 500) {
                    mEditEvaluateContentLimit.setText(s.toString().length() + "/500");
                } else if (s.length() > 500) {
                    T.showShort(OrderEvaluateActivity.this, getString(R.string.input_reached_limit));
                    mEditEvaluateContent.setText(s.subSequence(0, 500));
                    mEditEvaluateContent.setSelection(s.subSequence(0, 500).length());
                }
                // Typing only enables the button when a rating already exists. Emptying the text
                // disables it whatever the rating is.
                if (s.length() > 0) {
                    if (mOrderRatingMerchantStar.getRating() > 0) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mBtnSubmit.setEnabled(false);

                }
            }
        });

        // This is the mirror of the text rule: a rating above zero enables submit only if text
        // exists, and a zero rating always disables it. The rating is also cached in mRating for
        // submit.
        mOrderRatingMerchantStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mRating = ratingBar.getRating();
                SoftKeyBoardUtils.closeSoftInput(mContext);
                if (mRating > 0) {
                    if (mEditEvaluateContent.getText().toString().length() > 0) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mBtnSubmit.setEnabled(false);
                }

            }
        });
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.order_recommend);
    }

    /**
     * Only the picker's request code is handled. A cancelled pick, or one with no result list,
     * leaves the current photos untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case albumRequestCode:
                if (resultCode == RESULT_OK && data != null && data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null) {
                    List<String> path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    // The picker was opened with origin(mList), so its result is the complete new
                    // selection and replaces the old list rather than being added to it.
                    mList.clear();
                    mList.addAll(path);
                    mAdapter.notifyDataSetChanged();
                    // The scroll is posted so it runs after the current main-thread work, giving
                    // the grid a chance to resize first. If the view still is not at the bottom,
                    // it scrolls a second time.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollContent.fullScroll(ScrollView.FOCUS_DOWN);
                            View contentChild = mScrollContent.getChildAt(0);
                            if (!(mScrollContent.getScrollY() == (contentChild.getHeight() - mScrollContent.getHeight())))
                                mScrollContent.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Submit starts the upload. A tap on the rating bar only hides the soft keyboard.
     */
    @OnClick({R.id.btn_submit, R.id.order_rating_merchant_star})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                upload();
                break;
            case R.id.order_rating_merchant_star:
                SoftKeyBoardUtils.closeSoftInput(mContext);
                break;
        }
    }

    /**
     * The dialog is shown here, and submit's reply handler dismisses it. With no photos the upload
     * step is skipped and the comment is sent straight away.
     */
    private void upload() {
        mProgressDialog.show();
        isCancel = false;
        if (mList.size() != 0) {
            QiNiuUploaderV2.getInstance().upload(this, APIs.OSSDir.idCard, mList, new QiNiuUploaderV2.UploadCompleteListener() {
                @Override
                public void onCompleted(List<QiNiuModel> models) {
                    // The uploader's models replace mListImage before submit reads them, so the
                    // comment carries exactly this upload's results.
                    mListImage = models;
                    submit();
                }
            });
        } else {
            submit();
        }
    }

    /**
     * Builds the comment from the order and shop ids, the current text, the cached rating and the
     * uploaded images. It is always sent as non-anonymous.
     */
    private void submit() {
        CommentSubmitModel model = new CommentSubmitModel();
        model.orderId = mOrderId;
        model.shopID = shopId;
        model.content = mEditEvaluateContent.getText().toString();
        model.star = mRating;
        model.isAnonymity = false;
        model.type = type;
        model.images.addAll(mListImage);

        // The request runs on the io scheduler and delivers its reply on the main thread, where
        // the dialog and toasts can be touched.
        APIServiceV2.createTakeOutServiceV2().comment(shopId, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        mProgressDialog.dismiss();
                        // Only code 200 counts as success. It broadcasts "orderEvaluation" with
                        // the order id and closes the screen; any other code shows the server's
                        // message and keeps the form.
                        if (httpResult.getCode() == 200) {
                            CCObservable.newInstance().notifyObserver("orderEvaluation", mOrderId);
                            T.showSuccess(mContext, getString(R.string.order_comment_successed));
                            finish();
                        } else {
                            T.showShort(mContext, httpResult.getMsg());
                        }
                    }
                }, mContext, false));

    }


    /**
     * A grid adapter over mList: positions below mList.size() show a photo with a delete badge,
     * and the one position after them is the add cell.
     */
    public class EvaluateImageAdapter extends RecyclerView.Adapter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_image, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Cell side = (screen width − 2×16dp − 5dp) / 3. At 1080px wide and density 3, that is
            // (1080 − 48×2 − 15) / 3 = 969 / 3 = 323px, giving square cells.
            int width = (mContext.getResources().getDisplayMetrics().widthPixels - 2 * BGABannerUtil.dp2px(mContext, 16) - BGABannerUtil.dp2px(mContext, 5)) / 3;
            layoutParams.width = width;
            layoutParams.height = width;
            layoutParams.topMargin = BGABannerUtil.dp2px(mContext, 10);
            rootView.setLayoutParams(layoutParams);
            ViewHolder holder = new ViewHolder(rootView);
            ViewGroup.LayoutParams params2 = holder.mImageView.getLayoutParams();
            // The picture is 20dp narrower than its cell, 323 − 60 = 263px at density 3, which
            // leaves room beside it for the delete badge.
            params2.width = width - BGABannerUtil.dp2px(mContext, 20);
            holder.mImageView.setLayoutParams(params2);
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Listeners are set again on every bind, because recycled holders move between photo
            // cells and the add cell.
            if (position < mList.size()) {
                loadImage(holder.mImageView, mList.get(position));
                holder.mImageDelete.setVisibility(View.VISIBLE);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.mImageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole grid is redrawn, so the add cell comes back once the count
                        // drops below nine.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.mTextViewAdd.setVisibility(View.GONE);
            } else {
                holder.mTextViewAdd.setVisibility(View.VISIBLE);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyBoardUtils.closeSoftInput(mContext);
                        // Opens a multi-select picker limited to nine photos, with camera allowed
                        // and the current paths preselected; its result arrives in
                        // onActivityResult under albumRequestCode.
                        MultiImageSelector.create()
                                .showCamera(true)
                                .multi()
                                .count(9)
                                .origin(mList)
                                .start((Activity) mContext, albumRequestCode);
                    }
                });
                holder.mImageDelete.setVisibility(View.GONE);
                holder.mImageView.setImageResource(R.drawable.icon_publish_image_add);
            }

        }

        /**
         * Loads a local file. Decoding is resized toward 200×200 and rotated to match the photo's
         * orientation. The old controller is passed in so a recycled view can reuse it.
         */
        private void loadImage(SimpleDraweeView imageView, String path) {
            Uri uri = Uri.fromFile(new File(path));

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .setAutoRotateEnabled(true).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request).build();
            imageView.setController(controller);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_publish_service_image)
            SimpleDraweeView mImageView;
            @Bind(R.id.item_publish_service_image_delete)
            ImageView mImageDelete;
            @Bind(R.id.text_add_image)
            TextView mTextViewAdd;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // One extra cell holds the add button until nine photos are chosen: 3 photos give 4
            // cells, while 9 photos give 9 cells and no add cell.
            return mList.size() < 9 ? mList.size() + 1 : 9;
        }
    }

}
