/*
 * Shows a form for rating an order's merchant with stars, up to 200 characters of text and up to
 * nine local images, then submits it. startOrderEvaluateActivity packs the order type, id,
 * merchant image and name into the intent, and onCreate binds views, reads them back and installs
 * listeners. Those listeners enable submit only when both text and a positive rating are present.
 * Picked image paths return through onActivityResult into mList, which the nested adapter shows as
 * a grid with a trailing add cell. Submitting uploads any images through QiNiuUploader first, then
 * posts the model with the returned keys and finishes on code 200.
 */
package com.drareza.bdt.ui.activity.order;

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
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.MerchantSubmitModel;
import com.drareza.bdt.oss.QiNiuUploader;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @interface 订单的评价页
 */
public class OrderEvaluateActivity extends BaseFragmentActivity {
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
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * The activity itself, used for toasts, the keyboard helper and, in the adapter, as the
     * Activity that launches the image selector.
     */
    private Context mContext = this;
    private EvaluateImageAdapter mAdapter;
    /**
     * Local file paths of the selected images, shared with the adapter, which reads it for item
     * count and binding and removes entries on delete.
     */
    private ArrayList<String> mList;
    /**
     * Keys returned by the uploader. It starts empty, so a submit without images adds no image
     * keys to the model.
     */
    private List<String> mListImage;
    // 添加图片的code
    private final int Album = 0x93;
    private String mName;
    private String mImage;
    private String mOrderId;
    private int mHeight;
    /**
     * The last rating read from the bar, sent as the star value. It stays 0 until the rating
     * listener fires.
     */
    private float mRating;

    //评价类型
    private Constant.OrderType mOrderType;

    /**
     * The extra keys written here must match those read in getNewIntent, otherwise the screen
     * opens with null fields.
     */
    public static void startOrderEvaluateActivity(Activity activity, Constant.OrderType type, String orderId, String image, String name) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("image", image);
        intent.putExtra("name", name);
        intent.setClass(activity, OrderEvaluateActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    private ProgressDialog mProgressDialog;
    /**
     * Set true when the progress dialog is cancelled, and checked after the image upload so that a
     * cancelled request does not go on to submit.
     */
    private boolean isCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        // Order matters here: ButterKnife.bind needs the content view already set, initBarHeight
        // needs the bound bar views, and initView needs the name and image read by getNewIntent.
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        getNewIntent();
        initView();
    }

    private void getNewIntent() {
        Intent intent = getIntent();
        mOrderType = (Constant.OrderType) intent.getSerializableExtra("type");
        mOrderId = intent.getStringExtra("orderId");
        mImage = intent.getStringExtra("image");
        mName = intent.getStringExtra("name");
        // The dialog is created here so that upload can show it. Its cancel listener is the only
        // place that sets isCancel to true.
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

        // Loads the merchant image from the passed URL into the drawee view, passing 128 as the
        // size argument.
        CommonMethods.loadImage(mOrderImageMerchant, mImage, 128);

        mList = new ArrayList<>();
        mListImage = new ArrayList<>();
        mAdapter = new EvaluateImageAdapter();

        // The three columns match the division by 3 in the adapter's cell-size calculation.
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
                // If the text grows past 200 characters, it is cut back with setText, which fires
                // afterTextChanged again with exactly 200 characters and sets the counter to
                // "200/200". For example, pasting until the text reaches 205 characters shows the
                // limit toast, keeps the first 200 and moves the cursor to the end.
                if (s.length() <= 200) {
                    mEditEvaluateContentLimit.setText(s.toString().length() + "/200");
                } else if (s.length() > 200) {
                    T.showShort(OrderEvaluateActivity.this, getString(R.string.input_reached_limit));
                    mEditEvaluateContent.setText(s.subSequence(0, 200));
                    mEditEvaluateContent.setSelection(s.subSequence(0, 200).length());
                }

                // Submit is enabled only when there is text and a positive rating. Empty text
                // always disables it, while non-empty text with a zero rating leaves its state
                // unchanged.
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
                // Mirrors the text watcher's rule from the rating side. It also closes the
                // keyboard so the user sees the form while rating.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Album:
                // The selector was started with the current list as preselected, so its result
                // holds the full selection. That is why mList is cleared and replaced rather than
                // appended to.
                if (resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("select_result") != null) {
                    List<String> path = data.getStringArrayListExtra("select_result");
                    mList.clear();
                    mList.addAll(path);
                    mAdapter.notifyDataSetChanged();
                    // 滚动到底部
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollContent.fullScroll(View.FOCUS_DOWN);
                            View childView = mScrollContent.getChildAt(0);
                            if (mScrollContent.getScrollY() != childView.getHeight() - mScrollContent.getHeight()) {
                                mScrollContent.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_submit, R.id.order_rating_merchant_star})
    public void onClick(View view) {
        // A tap on the rating bar only closes the keyboard, while the submit button starts the
        // upload-then-submit sequence.
        switch (view.getId()) {
            case R.id.order_rating_merchant_star:
                SoftKeyBoardUtils.closeSoftInput(mContext);
                break;
            case R.id.btn_submit:
                upload();
                break;
            default:
                break;
        }
    }

    private void upload() {
        // isCancel is reset on each attempt so that an earlier cancel does not block this one.
        // With images selected, submit waits for the uploader's completion callback. Without
        // images, the dialog is dismissed and submit runs at once.
        mProgressDialog.show();
        isCancel = false;
        if (mList.size() != 0) {
            QiNiuUploader.getInstance().upload(this, APIs.OSSDir.idCard, mList, new QiNiuUploader.UploadCompleteListener() {
                @Override
                public void onCompleted(List<String> keys) {
                    // The uploaded keys replace mListImage, and submit copies them into the
                    // model's image list.
                    mListImage = keys;
                    mProgressDialog.dismiss();
                    if (!isCancel) {
                        submit();
                    }
                }
            });
        } else {
            mProgressDialog.dismiss();
            submit();
        }
    }

    private void submit() {
        // Gathers the order id, current text, mRating, the uploaded image keys and the order type
        // into one request model.
        MerchantSubmitModel merchantSubmitModel = new MerchantSubmitModel();
        merchantSubmitModel.orderId = mOrderId;
        merchantSubmitModel.content = mEditEvaluateContent.getText().toString();
        merchantSubmitModel.star = mRating;
        merchantSubmitModel.images.addAll(mListImage);
        merchantSubmitModel.type = mOrderType;
        // The request runs on the IO scheduler and delivers its result on the main thread, so the
        // callback can show toasts and finish the activity. ProgressSubscriber wraps the listener
        // with the context and a false flag.
        APIService.createCommentService().submit(merchantSubmitModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult t) {
                        // Only code 200 counts as success. It notifies "orderEvaluation" observers
                        // with the order id, shows a toast and closes the screen. Any other code
                        // shows the server's message and keeps the form open.
                        if (t.getCode() == 200) {
                            CCObservable.newInstance().notifyObserver("orderEvaluation", mOrderId);
                            T.showSuccess(mContext, mContext.getString(R.string.mine_evaluate_order_succeed));
                            finish();
                        } else {
                            T.showShort(mContext, t.getMsg());
                        }
                    }


                },mContext,false));
    }

    public class EvaluateImageAdapter extends RecyclerView.Adapter<EvaluateImageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_image, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Cell side = (screen width − 2×16dp − 5dp) / 3. For example, on a 1080px-wide screen
            // at density 3, this gives (1080 − 96 − 15) / 3 = 323px square cells. The image inside
            // is then 20dp narrower: 323 − 60 = 263px.
            int length = (mContext.getResources().getDisplayMetrics().widthPixels - BGABannerUtil.dp2px(mContext, 16) * 2 - BGABannerUtil.dp2px(mContext, 5)) / 3;

            layoutParams.width = length;
            layoutParams.height = length;
            layoutParams.topMargin = BGABannerUtil.dp2px(mContext, 10);
            view.setLayoutParams(layoutParams);
            ViewHolder viewHolder = new ViewHolder(view);
            ViewGroup.LayoutParams final_params = viewHolder.mImageView.getLayoutParams();
            final_params.width = length - BGABannerUtil.dp2px(mContext, 20);
            viewHolder.mImageView.setLayoutParams(final_params);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Positions below mList.size() show a selected image with its delete icon. The
            // position equal to mList.size() is the add cell, which only exists while fewer than
            // nine images are selected.
            if (position < mList.size()) {
                loadImage(holder.mImageView, mList.get(position));
                holder.mImageDelete.setVisibility(View.VISIBLE);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The listener removes the position captured at bind time. The full
                // notifyDataSetChanged that follows rebinds every cell, so later cells capture
                // their shifted positions.
                holder.mImageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.mTextViewAdd.setVisibility(View.GONE);
            } else {
                holder.mTextViewAdd.setVisibility(View.VISIBLE);
                // The add cell opens a multi-image picker with the camera option, a limit of nine
                // and the current paths preselected. Its result arrives in onActivityResult under
                // the Album request code.
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyBoardUtils.closeSoftInput(mContext);
                        MultiImageSelector.create()
                                .showCamera(true)
                                .multi()
                                .count(9)
                                .origin(mList)
                                .start(((Activity) mContext), Album);
                    }
                });
                holder.mImageDelete.setVisibility(View.GONE);
                holder.mImageView.setImageResource(R.drawable.icon_publish_image_add);
            }
        }

        /**
         * Loads a local file path through a file URI, decoded at about 200×200 with auto-rotation.
         * Passing the old controller lets the drawee view reuse it when the cell is recycled.
         */
        private void loadImage(SimpleDraweeView imageView, String path) {
            Uri uri = Uri.fromFile(new File(path));
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .setAutoRotateEnabled(true)
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build();
            imageView.setController(controller);
        }

        @Override
        public int getItemCount() {
            // Below nine images, one extra slot holds the add cell; at nine there is none. For
            // example, 0 images give 1 item, 4 give 5 and 9 give 9.
            return mList.size() < 9 ? mList.size() + 1 : 9;
        }

        /**
         * The constructor binds the three cell views through ButterKnife, so the fields are ready
         * before onCreateViewHolder resizes mImageView.
         */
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
    }

}
