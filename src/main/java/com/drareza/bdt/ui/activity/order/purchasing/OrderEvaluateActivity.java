/*
 * Lets a user rate a shop for an order with stars, up to 500 characters of text and up to 9
 * photos, then sends the review to the server. The static starters put the order and shop data
 * into intent extras, and onCreate reads them back before building the views. mList holds the
 * local paths of the chosen photos. The grid adapter draws that list, the photo picker replaces
 * it, and upload sends it to cloud storage. Submitting first uploads any photos, then posts a
 * CommentSubmitModel with the upload results in mListImage. On success it notifies observers and
 * closes the screen.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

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
import com.drareza.bdt.api.APIs;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.CommentSubmitModel;
import com.drareza.bdt.model.purchasing.OrderModel;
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

/**
 * Extends BaseFragmentActivity, which supplies the bar title through getBarTitle.
 */
public class OrderEvaluateActivity extends BaseFragmentActivity {

    private Constant.CommentType type;
    private String mOrderId;
    private String mImage;
    private String mName;
    private String mType;
    private String shopId;
    private float mRating;
    /**
     * Paths of the locally chosen images; the adapter renders one cell per entry, and it is passed
     * back to the picker as the preselection.
     */
    private ArrayList<String> mList;
    private EvaluateImageAdapter mAdapter;
    private Context mContext = this;
    /**
     * Request code for the image picker; onActivityResult only handles results carrying this code.
     */
    private final int Album = 147;
    /**
     * Starts empty and is only replaced by the uploader's results, so a review without photos is
     * submitted with no images added.
     */
    private List<QiNiuModel> mListImage;
    @Bind(R.id.order_text_merchant_name)
    TextView mOrderTextMerchantName;
    @Bind(R.id.order_image_merchant)
    SimpleDraweeView mOrderImageMerchant;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_rating_merchant_star)
    AppCompatRatingBar mOrderRatingMerchantStar;
    @Bind(R.id.edit_evaluate_content)
    TextInputEditText mEditEvaluateContent;
    @Bind(R.id.scroll_content)
    NestedScrollView mScrollContent;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.edit_evaluate_content_limit)
    TextView mEditEvaluateContentLimit;
    private ProgressDialog mProgressDialog;
    /**
     * Set when the user cancels the progress dialog and reset at the start of every upload.
     */
    private boolean isCancel;
    @Bind(R.id.linear_order_evaluate_top)
    LinearLayout mLinearOrderEvaluateTop;
    private int mHeight;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Reads model.shop for the logo, name and id, so the order must carry a shop; the extra keys
     * must match those read in getNewIntent.
     */
    public static void startOrderEvaluateActivity(Activity activity, Constant.CommentType CommentType, OrderModel model) {
        Intent intent = new Intent();
        intent.putExtra("type", CommentType);
        intent.putExtra("orderId", model.id);
        intent.putExtra("image", model.shop.logo);
        intent.putExtra("name", model.shop.name);
        intent.putExtra("shopId",model.shop.id);
        intent.setClass(activity, OrderEvaluateActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same extras as the OrderModel variant, for callers that hold the values separately.
     */
    public static void startOrderEvaluateActivity(Activity activity, Constant. CommentType CommentType, String orderId, String image, String name, String shopid) {
        Intent intent = new Intent();
        intent.putExtra("type", CommentType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("image", image);
        intent.putExtra("name", name);
        intent.putExtra("shopId",shopid);
        intent.setClass(activity, OrderEvaluateActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order_evaluate);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so mStatusbar and mNavigationBar are bound fields
        // at this point.
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        // Must run before initView, which shows mName and mImage and uses mProgressDialog
        // indirectly through upload.
        getNewIntent();
        initView();
    }

    /**
     * Also creates the progress dialog here, so it exists before any submit click can show it.
     */
    private void getNewIntent() {
        Intent intent = getIntent();
        type = (Constant.CommentType)intent.getSerializableExtra("type");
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
        // Captures the top layout's height each time the screen resumes.
        mHeight = mLinearOrderEvaluateTop.getLayoutParams().height;
    }

    /**
     * Shows the shop header, sets up the photo grid and keeps the submit button enabled only while
     * both a star rating and some text are present.
     */
    private void initView() {
        mOrderTextMerchantName.setText(mName);
        CommonMethods.loadImage(mOrderImageMerchant, mImage, 128);

        mList = new ArrayList<>();
        mListImage = new ArrayList<>();
        mAdapter = new EvaluateImageAdapter();
        // Three columns, matching the adapter, which divides the usable screen width by 3 for each
        // cell.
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
                // Text over the limit is cut back rather than rejected: pasting 520 characters
                // shows the toast and sets the first 500. That setText fires this watcher again
                // with length 500, so the counter ends up showing 500/500, and the cursor moves to
                // the end.
                if (s.length() <= 500) {
                    mEditEvaluateContentLimit.setText(s.toString().length() + "/500"); // 当前字数/500

                } else if (s.length() > 500) {
                    T.showShort(OrderEvaluateActivity.this, getString(R.string.input_reached_limit));
                    mEditEvaluateContent.setText(s.subSequence(0, 500));
                    mEditEvaluateContent.setSelection(s.subSequence(0, 500).length());
                }
                // Mirrors the check in the rating listener: text alone enables submit only if a
                // rating above 0 is already set, and clearing the text always disables it.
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
                // The stored rating is what submit sends as the star value; the keyboard is closed
                // so it does not cover the form after tapping the stars.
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
        return getString(R.string.order_comment);
    }

    /**
     * The picker received mList as its preselection, so its result holds the full new selection,
     * and mList is replaced rather than appended to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Album:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null || data.getStringArrayListExtra("select_result") == null)
                        return;
                    List<String> path = data.getStringArrayListExtra("select_result");
                    mList.clear();
                    mList.addAll(path);
                    mAdapter.notifyDataSetChanged();
                    // Posted so the scroll runs after the grid has been re-laid out for the new
                    // photos. If the first fullScroll has not reached the bottom, it scrolls
                    // again.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollContent.fullScroll(View.FOCUS_DOWN);
                            View child = mScrollContent.getChildAt(0);
                            if (mScrollContent.getScrollY() == (child.getHeight() - mScrollContent.getHeight()))
                                return;
                            mScrollContent.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                break;
        }
    }

    /**
     * The rating bar entry only closes the keyboard; the rating itself is handled by the change
     * listener in initView.
     */
    @OnClick({R.id.btn_submit, R.id.order_rating_merchant_star})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                upload();
            }
            break;
            case R.id.order_rating_merchant_star: {
                SoftKeyBoardUtils.closeSoftInput(mContext);
            }
            break;

        }
    }

    /**
     * The dialog is shown before either branch, and submit is called either straight away or from
     * the uploader's completion callback, so the network post always follows any photo upload.
     */
    private void upload() {
        mProgressDialog.show();
        isCancel = false;
        if (mList.size() != 0) {
            QiNiuUploaderV2.getInstance().upload(this, APIs.OSSDir.idCard, mList, new QiNiuUploaderV2.UploadCompleteListener() {
                @Override
                public void onCompleted(List<QiNiuModel> list) {
                    mListImage = list;
                    submit();
                }
            });
        } else {
            submit();
        }
    }

    /**
     * The review is always sent as not anonymous; content, star, type and shop come from the views
     * and the extras read at startup.
     */
    private void submit() {
        CommentSubmitModel model=new CommentSubmitModel();
        model.orderId=mOrderId;
        model.shopID=shopId;
        model.content= mEditEvaluateContent.getText().toString();
        model.star=mRating;
        model.isAnonymity=false;
        model.type=type;
        model.images.addAll(mListImage);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the dialog and views can be touched.
        APIServiceV2.createTakeOutServiceV2().comment(shopId,model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult t) {
                        mProgressDialog.dismiss();
                        // Only a response code of 200 counts as success. It notifies listeners of
                        // "orderEvaluation" with the order id and of "purchaseOrderChanged", then
                        // closes the screen. Any other code shows the server message and leaves
                        // the form open for another try.
                        if (t.getCode() == 200) {
                            CCObservable.newInstance().notifyObserver("orderEvaluation", mOrderId);
                            CCObservable.newInstance().notifyObserver("purchaseOrderChanged");
                            T.showSuccess(mContext, getString(R.string.order_comment_successed));
                            finish();
                        } else {
                            T.showShort(mContext, t.getMsg());
                        }
                    }
                },mContext,false));
    }

    /**
     * Shows one cell per chosen photo plus a trailing add cell while fewer than 9 photos are
     * chosen.
     */
    public class EvaluateImageAdapter extends RecyclerView.Adapter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_image, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Cell side is the screen width minus 16dp padding on each side and a 5dp gap, split
            // three ways. For example, with 1080px and dp2px giving 48 for 16dp and 15 for 5dp:
            // (1080 - 96 - 15) / 3 = 323px, and the image inside is 20dp (60px) narrower.
            int itemWith = (mContext.getResources().getDisplayMetrics().widthPixels -
                    BGABannerUtil.dp2px(mContext, 16f) * 2 - BGABannerUtil.dp2px(mContext, 5f)) / 3;
            layoutParams.width = itemWith;
            layoutParams.height = itemWith;
            layoutParams.topMargin = BGABannerUtil.dp2px(mContext, 10f);
            view.setLayoutParams(layoutParams);
            ViewHolder holder = new ViewHolder(view);
            ViewGroup.LayoutParams params = holder.mImageView.getLayoutParams();
            params.width = itemWith - BGABannerUtil.dp2px(mContext, 20f);
            holder.mImageView.setLayoutParams(params);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder hol, final int position) {
            final ViewHolder holder = (ViewHolder) hol;
            // Positions inside mList are photo cells with a delete icon; the position after them
            // is the add cell.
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
                        // Removes the photo at this bound position and redraws the whole grid,
                        // which brings back the add cell if the list drops below 9.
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
                        // Opens the multi-select picker with the camera option, a 9-photo cap and
                        // the current picks preselected; the result comes back to onActivityResult
                        // under Album.
                        MultiImageSelector.create()
                                .showCamera(true) // 显示相机
                                .multi() // 多选模式
                                .count(9) // 最大选择图片数量
                                .origin(mList) // 已选择的图片
                                .start((Activity) mContext, Album);
                    }
                });
                holder.mImageDelete.setVisibility(View.GONE);
                holder.mImageView.setImageResource(R.drawable.icon_publish_image_add);
            }
        }

        /**
         * Loads a local file path through Fresco, decoding at a 200x200 resize and rotating by the
         * image's orientation data; passing the old controller lets the view reuse it.
         */
        private void loadImage(SimpleDraweeView mImageView, String s) {
            Uri uri = Uri.fromFile(new File(s));
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .setAutoRotateEnabled(true)
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(mImageView.getController())
                    .setImageRequest(request)
                    .build();
            mImageView.setController(controller);
        }

        @Override
        public int getItemCount() {
            // Counts the add cell only while there is room. For example, 0 photos gives 1 cell
            // (just the add cell), 4 photos give 5, and 9 photos give 9 with no add cell.
            return mList.size() < 9 ? mList.size() + 1 : 9;
        }

        /**
         * Binds its three views in the constructor, so onCreateViewHolder can resize mImageView
         * right after creating the holder.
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
