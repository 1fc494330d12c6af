/*
 * Screen for rating and reviewing an order. The user sets a star rating, types up to 200
 * characters and may attach up to 9 local images. Submitting uploads the images through
 * QiNiuUploaderV2, then posts a CommentSubmitModel to the comment endpoint.
 * startOrderEvaluateActivity packs the intent extras; onCreate binds the views, reads the extras
 * in getNewIntent and wires the listeners in initView. mList, the chosen local file paths, is
 * shared by onActivityResult, the grid adapter and upload. On a 200 response the screen notifies
 * observers under "orderEvaluation" with the order id and closes.
 */
package com.drareza.bdt.ui.activity.order.v2;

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

    /**
     * Kept as a field so the anonymous listeners and the adapter can reach resources. The picker
     * launch casts it to Activity, which works because it is this activity.
     */
    private Context mContext = this;

    private EvaluateImageAdapter mAdapter;

    /**
     * Starts empty in initView and is replaced by the uploader's result list. Its contents are
     * copied into the submitted model's images.
     */
    private List<QiNiuModel> mListImage;

    /**
     * All five come from intent extras in getNewIntent. A missing extra leaves its field null.
     */
    private String mOrderId, mImage, mName, mType, shopId;

    private Constant.OrderType mOrderType;


    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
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

    private ProgressDialog mProgressDialog;
    /**
     * Set true when the progress dialog is cancelled and reset to false at the start of each
     * upload.
     */
    private boolean isCancel;

    /**
     * Request code passed to the image picker and matched in onActivityResult.
     */
    private final int Album = 0x93;
    /**
     * Local file paths of the chosen images, in picker order. The list is also handed back to the
     * picker as its origin, so earlier picks start preselected.
     */
    private ArrayList<String> mList;
    /**
     * Last value reported by the rating listener and sent as the star count. It stays 0 until the
     * user changes the bar.
     */
    private float mRating;
    /**
     * Holds the declared layout height, which can be a negative constant such as MATCH_PARENT
     * rather than a pixel size.
     */
    private int mHeight;

    /**
     * The extra keys must match those read in getNewIntent. The order type travels as a
     * Serializable enum.
     */
    public static void startOrderEvaluateActivity(Activity activity, Constant.OrderType orderType, String orderID, String imgUrl, String name, String shopId) {
        Intent starter = new Intent();
        starter.putExtra("type", orderType);
        starter.putExtra("orderId", orderID);
        starter.putExtra("image", imgUrl);
        starter.putExtra("name", name);
        starter.putExtra("shopId", shopId);
        starter.setClass(activity, OrderEvaluateActivity.class);
        ActivityCompat.startActivity(activity, starter, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in the
        // content. initBarHeight needs the bound bar placeholders, and initView needs mName and
        // mImage from getNewIntent, which fixes the order of these calls.
        setContentView(R.layout.activity_order_evaluate);
        //解决键盘覆盖
        AndroidBug5497Workaround.assistActivity(this);
        //初始化状态栏
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        getNewIntent();
        initView();
    }

    private void getNewIntent() {
        Intent intent = getIntent();
        // submit calls mOrderType.equals, so the "type" extra must be present.
        mOrderType = (Constant.OrderType) intent.getSerializableExtra("type");
        mOrderId = intent.getStringExtra("orderId");
        mImage = intent.getStringExtra("image");
        mName = intent.getStringExtra("name");
        shopId = intent.getStringExtra("shopId");
        // One dialog is created per screen and reused by every upload.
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
        mHeight = mLinearOrderEvaluateTop.getLayoutParams().height;
    }

    private void initView() {
        mOrderTextMerchantName.setText(mName);
        CommonMethods.loadImage(mOrderImageMerchant, mImage, 128);
        mList = new ArrayList<>();
        mListImage = new ArrayList<>();
        mAdapter = new EvaluateImageAdapter();
        // The grid has three columns; the adapter's count decides how many rows appear.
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
                // Pasting 250 characters shows the toast, cuts the text to its first 200
                // characters and puts the cursor at the end. The setText call fires this watcher
                // again with 200 characters, which updates the counter to "200/200".
                if (s.length() <= 200) {
                    mEditEvaluateContentLimit.setText(s.toString().length() + "/200");
                } else if (s.length() > 200) {
                    T.showShort(OrderEvaluateActivity.this, getString(R.string.input_reached_limit));
                    mEditEvaluateContent.setText(s.subSequence(0, 200));
                    mEditEvaluateContent.setSelection(s.subSequence(0, 200).length());
                }
                // Submit becomes enabled only when the text is non-empty and the rating is above
                // 0. The rating listener makes the mirror check, so whichever input changes last
                // enables the button. Empty text disables it whatever the rating.
                if (s.length() > 0) {
                    if (mOrderRatingMerchantStar.getRating() > 0) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        mOrderRatingMerchantStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The keyboard is closed on every rating change, so it does not cover the form.
                mRating = ratingBar.getRating();
                //关闭键盘
                SoftKeyBoardUtils.closeSoftInput(mContext);

                // A rating of 0 disables submit even when text is present.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; any other code is ignored.
        switch (requestCode) {
            case Album:
                if (resultCode == RESULT_OK) {
                    // The picker is given mList as its origin, so its result is the full selection
                    // and replaces mList rather than adding to it.
                    if (data != null && data.getStringArrayListExtra("select_result") != null) {
                        List<String> path = data.getStringArrayListExtra("select_result");
                        mList.clear();
                        mList.addAll(path);
                        mAdapter.notifyDataSetChanged();
                        // The scroll is posted so it runs after this callback returns, giving the
                        // grid a chance to lay out its new rows.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollContent.fullScroll(NestedScrollView.FOCUS_DOWN);
                                View views = mScrollContent.getChildAt(0);
                                // The bottom position is the child's height minus the viewport
                                // height. For example, a 1800 px child in a 1200 px view is at the
                                // bottom when scrollY is 600. If the first scroll stopped short,
                                // the second one finishes it.
                                if (mScrollContent.getScrollY() == views.getHeight() - mScrollContent.getHeight()) {
                                } else {
                                    mScrollContent.fullScroll(NestedScrollView.FOCUS_DOWN);
                                }
                            }
                        });

                    }
                }
                break;
        }
    }

    //上传图片
    private void upload() {
        // The dialog stays up while images upload. Without images, submit runs at once with the
        // empty mListImage.
        mProgressDialog.show();
        isCancel = false;
        if (mList.size() != 0) {
            // The paths go to the uploader's idCard directory, and submit runs from its completion
            // callback.
            QiNiuUploaderV2.getInstance().upload(OrderEvaluateActivity.this, APIs.OSSDir.idCard, mList, new QiNiuUploaderV2.UploadCompleteListener() {
                @Override
                public void onCompleted(List<QiNiuModel> mQiNiuModelList) {
                    mListImage = mQiNiuModelList;
                    submit();
                }
            });
        } else {
            submit();
        }
    }

    //评论
    private void submit() {
        // The dialog is dismissed before the request starts. The request's own progress is left to
        // ProgressSubscriber.
        mProgressDialog.dismiss();
        CommentSubmitModel submitModel = new CommentSubmitModel();
        submitModel.orderId = mOrderId;
        submitModel.shopID = shopId;
        submitModel.content = mEditEvaluateContent.getText().toString();
        submitModel.star = mRating;
        // TYPE_DEFAULT sends no type, TYPE_SELF_PICK sends A_PICKUP, and every other order type
        // sends A_TAKE_OUT.
        submitModel.type = (mOrderType.equals(Constant.OrderType.TYPE_DEFAULT)) ? null : (mOrderType.equals(Constant.OrderType.TYPE_SELF_PICK)) ? Constant.CommentType.A_PICKUP : Constant.CommentType.A_TAKE_OUT;
        submitModel.images.addAll(mListImage);

        // The request runs on the io scheduler and delivers on the main thread, so onNext can
        // update views and call finish.
        APIServiceV2.createTakeOutServiceV2()
                .comment(shopId, submitModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Any code other than 200 shows the server message and keeps the screen
                        // open, with the form intact for another try.
                        if (result.getCode() == 200) {
                            CCObservable.newInstance().notifyObserver("orderEvaluation", mOrderId);
                            T.showSuccess(mContext, mContext.getString(R.string.mine_evaluate_order_succeed));
                            finish();
                        } else T.showShort(mContext, result.getMsg());
                    }
                }, mContext, false));
    }

    @OnClick({R.id.btn_submit, R.id.order_rating_merchant_star})
    public void onClick(View view) {
        // Both bound views arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_submit:
                upload();
                break;
            case R.id.order_rating_merchant_star:
                //关闭键盘
                SoftKeyBoardUtils.closeSoftInput(mContext);
                break;
        }
    }

    /**
     * Shows one cell per chosen path, plus a trailing add cell while fewer than 9 are chosen.
     */
    public class EvaluateImageAdapter extends RecyclerView.Adapter {
        @Override
        public EvaluateImageAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_image, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The cell width is the screen width minus 16dp padding on each side and a 5dp gap,
            // split three ways. At 1080 px and density 3 that is (1080 - 96 - 15) / 3 = 323 px.
            // The cell is square, and the picture inside it is 20dp narrower: 263 px.
            int width = (mContext.getResources().getDisplayMetrics().widthPixels - BGABannerUtil.dp2px(mContext, 16) * 2 - BGABannerUtil.dp2px(mContext, 5)) / 3;
            layoutParams.width = width;
            layoutParams.height = width;
            // The 10dp top margin separates the grid rows.
            layoutParams.topMargin = (BGABannerUtil.dp2px(mContext, 10));
            rootView.setLayoutParams(layoutParams);
            EvaluateImageAdapter.ViewHolder viewHolder = new ViewHolder(rootView);
            ViewGroup.LayoutParams lp = viewHolder.mImageView.getLayoutParams();
            lp.width = width - BGABannerUtil.dp2px(mContext, 20);
            viewHolder.mImageView.setLayoutParams(lp);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Positions below mList.size() show a chosen image with its delete icon. The remaining
            // position is the add cell.
            if (position < mList.size()) {
                loadImage(viewHolder.mImageView, mList.get(position));
                viewHolder.mImageDelete.setVisibility(View.VISIBLE);
                viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.mImageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time. notifyDataSetChanged
                        // rebinds every cell, so each delete listener gets a fresh position. For
                        // example, with 3 images, deleting position 1 drops the second path and
                        // leaves 2 images plus the add cell.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                viewHolder.mTextViewAdd.setVisibility(View.GONE);
            } else {
                viewHolder.mTextViewAdd.setVisibility(View.VISIBLE);
                viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭键盘
                        SoftKeyBoardUtils.closeSoftInput(mContext);
                        // Opens the picker with camera capture and multi-select, capped at 9, with
                        // mList preselected. The result comes back to onActivityResult under
                        // Album.
                        MultiImageSelector.create().showCamera(true).multi().count(9).origin(mList).start((Activity) mContext, Album);
                    }

                });
                viewHolder.mImageDelete.setVisibility(View.GONE);
                // The add cell shows the placeholder drawable in the same image view that image
                // cells use.
                viewHolder.mImageView.setImageResource(R.drawable.icon_publish_image_add);
            }
        }

        private void loadImage(SimpleDraweeView img, String mylogo) {
            // Builds a file Uri from the local path. Fresco then decodes it resized toward 200x200
            // and rotated by its EXIF orientation.
            Uri uri = Uri.fromFile(new File(mylogo));
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .setAutoRotateEnabled(true)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(img.getController())
                    .setImageRequest(request)
                    .build();
            img.setController(controller);
        }

        @Override
        public int getItemCount() {
            // With 0 images the count is 1 (just the add cell), with 4 it is 5, and at 9 the count
            // stays 9 with no add cell.
            return mList.size() < 9 ? mList.size() + 1 : 9;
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
                // Binding in the constructor means the three view fields are set before
                // onCreateViewHolder adjusts mImageView.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
