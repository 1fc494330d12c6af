/*
 * Shows one local store's details and its paged comments in a single list. The store arrives as an
 * Intent extra. init wires the status-bar spacers, the title, an adapter that shares the
 * activity's comment list, and an infinite-scroll listener, then loads the first page. getData
 * fetches pages of 10 comments on an I/O thread and, on the main thread, replaces or appends to
 * the shared list before notifying the adapter. The adapter shows a store header at position 0,
 * one row per comment, and a loading footer after the last comment.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreDetailsActivity extends BaseFragmentActivity {

    /**
     * Created in init over the same list object as mList, so comments that getData adds appear
     * here after notifyDataSetChanged.
     */
    private StoreDetailsAdapter mAdapter;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Store read from the "model" extra in init; its id keys comment requests and share links, and
     * its name becomes the screen title.
     */
    private StoreModel mModel;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private List<CommentModel> mList;
    /**
     * Set when the scroll listener starts a next-page request and cleared when a 200 response
     * arrives; while it is true, reaching the end of the list starts no new request.
     */
    private boolean isLoadingMore;
    private boolean showFooter;
    //分享
    ShareDialogView mShareDialog;

    /**
     * Opens this screen with the store under the "model" extra; putExtra only accepts StoreModel
     * because it is storable in an Intent (Serializable or Parcelable).
     */
    public static void startStoreDetailsActivity(Activity context, @Nullable StoreModel model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(context, StoreDetailsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_store_details);
        init();
    }

    @Override
    public String getBarTitle() {
        return "";
    }

    private void init() {
        // Prepares the window first; initBarHeight then sizes the two spacer views.
        StatusBarUtil.initStatus(getWindow());

        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);

        // Reads back the store put by startStoreDetailsActivity; the cast assumes the extra holds
        // a StoreModel.
        mModel = (StoreModel) getIntent().getExtras().get("model");

        mTextTitle.setText(mModel.name);

        mList = new ArrayList<>();

        // The adapter receives this exact list instance, so the activity and the adapter share
        // comment state.
        mAdapter = new StoreDetailsAdapter(mModel, mList);

        mRecycler.setAdapter(mAdapter);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Infinite scroll. With 10 comments the adapter has 12 items (header, 10 comments,
        // footer). When the last visible position reaches 11 while scrolling down (dy > 0), the
        // next page is requested with skip 10. Scrolling up, or reaching the end while a load is
        // pending, does nothing.
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) mRecycler.getLayoutManager()).findLastVisibleItemPosition();
                int totalVisibleItem = mRecycler.getLayoutManager().getItemCount();
                if (lastVisibleItem >= totalVisibleItem -1 && dy > 0) {
                    if(!isLoadingMore){
                        // The flag is set before the request, so later onScrolled calls in the
                        // same swipe do not start duplicate requests.
                        isLoadingMore = true;
                        // Shows the footer while the page loads; a successful response hides it
                        // again.
                        mAdapter.setShowFooter(true);
                        mAdapter.notifyDataSetChanged();
                        getData(false);
                    }
                }
            }
        });

        // The first page loads with refresh true, so hasComment is decided from that page's size.
        getData(true);
        mShareDialog = new ShareDialogView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the two action-bar images bound by the activity's view binder: the left one closes
     * the screen and the right one opens the share dialog.
     */
    @OnClick({R.id.action_bar_image_left, R.id.action_bar_image_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_image_left:
                finish();
                break;
            case R.id.action_bar_image_right:
                ShareModel shareModel = new ShareModel();
                // The share link carries the store id, the local sales channel id from the app
                // config and the current language as query parameters.
                shareModel.linkUrl = "https://m.store.example/pages/market/market_store_detail.html?shopId=" + mModel.id +
                        "&mallSaleChannelId=" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id +
                        "&lang=" + CommonMethods.getLanguage();

                shareModel.title = mModel.name;
                shareModel.thumbnail = mModel.logo;
                // Fills the content template with a fixed literal when the language is en_US, and
                // with the store name otherwise.
                shareModel.content = getResources().getString(R.string.share_local_store_category_content,
                        CommonMethods.getLanguage().equals(Constant.Language.en_US.name()) ? "Tong" : mModel.name
                );
                mShareDialog.setShareModel(shareModel);
                mShareDialog.show();
                break;
        }
    }

    /**
     * Requests one page of up to 10 comments for this store. A refresh starts at offset 0;
     * otherwise the offset is the current list size. For example, after 20 loaded comments the
     * next call asks for skip 20, take 10.
     */
    public void getData(boolean refresh) {
        int skip;
        if (refresh) {
            skip = 0;
        } else {
            skip = mList.size();
        }

        // The request runs on the I/O scheduler and the result is delivered on the main thread, so
        // the list and the adapter are only changed on the UI thread.
        addSubscribe(APIServiceV2.createCommonService().comments(mModel.id, Constant.CommentType.A_LOCAL, skip, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CommentModel>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CommentModel>> result) {
                        // Only a 200 result updates the list and the adapter.
                        if (result.getCode() == 200) {
                            if (refresh) {
                                // A refresh replaces the list, and hasComment records whether that
                                // first page had any rows.
                                mList.clear();
                                mAdapter.setHasComment(result.getData().size() > 0);
                            }
                            isLoadingMore = false;
                            mList.addAll(result.getData());
                            // An empty page on a load-more tells the user there is nothing more;
                            // the list stays as it was.
                            if(result.getData().size()==0&&!refresh){
                                T.showShortNoRepeat(StoreDetailsActivity.this,getString(R.string.no_more_date));
                            }
                            // Hiding the footer and notifying redraws the footer row together with
                            // every appended comment.
                            mAdapter.setShowFooter(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Adapter over the store header, the shared comment list and a footer. Position 0 is the
     * header. Positions 1 to n are comments, read from mList at position − 1. Position n + 1 is
     * the footer. With no comments only the header exists.
     */
    public class StoreDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEADER = 0;
        private final int TYPE_COMMENT = 1;
        private final int TYPE_FOOTER = 2;
        StoreModel mModel;
        private List<CommentModel> mList;
        /**
         * Starts as true, so the empty-comments text stays hidden until a first page reports no
         * comments.
         */
        private boolean hasComment = true;
        /**
         * Read when the footer row is bound, so a change takes effect only after a notify.
         */
        private boolean showFooter = false;

        public StoreDetailsAdapter(StoreModel model, List<CommentModel> list) {
            mModel = model;
            mList = list;
        }

        void setHasComment(boolean hasComment) {
            this.hasComment = hasComment;
        }

        void setShowFooter(boolean showFooter) {
            this.showFooter=showFooter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // holder would stay null only for a view type outside the three declared, and
            // getItemViewType returns only those three.
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_details_header, parent, false);
                    holder = new HeadHolder(view);
                    break;
                case TYPE_COMMENT:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_comment, parent, false);
                    holder = new CommentHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_normal_refresh_footer, parent, false);
                    holder = new FooterHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    ((HeadHolder) holder).setData(mModel);
                    break;
                case TYPE_COMMENT:
                    ((CommentHolder) holder).setData(mList.get(position - 1));
                    break;
                case TYPE_FOOTER:
                    ((FooterHolder) holder).mLinearContainer.setVisibility(showFooter ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        /**
         * The new model reaches the header on its next bind.
         */
        public void setStore(StoreModel model) {
            this.mModel = model;
        }

        @Override
        public int getItemViewType(int position) {

            // With 3 comments, position 0 is the header, positions 1–3 are comments, and position
            // 4 (size + 1) is the footer.
            return position == 0 ? TYPE_HEADER : (position == (mList.size() + 1)) ? TYPE_FOOTER : TYPE_COMMENT;
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 1 item (the header, no footer); n comments give n + 2
            // items, so 10 comments give 12.
            return mList == null ? 1 : mList.size() > 0 ? mList.size() + 2 : 1;
        }

        /**
         * Header row showing the store images, phone, rating and notice with a more/less toggle,
         * plus the empty-comments message; it keeps its own model reference and a lazily built
         * call dialog.
         */
        public class HeadHolder extends RecyclerView.ViewHolder {


            @Bind(R.id.item_linear_container)
            LinearLayout mLinearContainer;
            @Bind(R.id.merchant_details_image_bg)
            SimpleDraweeView mImageMerchantBg;
            @Bind(R.id.merchant_details_image_icon)
            SimpleDraweeView mImageIcon;
            @Bind(R.id.merchant_details_text_phone)
            TextView mTextPhone;
            @Bind(R.id.merchant_details_rating_star)
            AppCompatRatingBar mRatingBar;
            @Bind(R.id.merchant_details_text_star)
            TextView mTextStar;
            @Bind(R.id.merchant_details_text_notice)
            TextView mTextNotice;
            @Bind(R.id.merchant_details_text_comment_empty)
            TextView mTextEmpty;
            @Bind(R.id.merchant_details_text_notice_more)
            TextView mTextMore;
            /**
             * Built on the first phone tap and then reused, so its message keeps the phone text
             * from the moment it was first created.
             */
            private CustomDialog mPhoneDialog;
            private StoreModel mModel;

            public HeadHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(StoreModel model) {
                mModel = model;
                bindView();
            }

            private void bindView() {
                if (mModel != null) {
                    // The background is a fixed path loaded at size 512; the icon uses the logo,
                    // or an empty path when the logo is null, at size 128.
                    CommonMethods.loadImage(mImageMerchantBg, "merchant/fresh_merchant_bg.png", 512);
                    CommonMethods.loadImage(mImageIcon, "" + (mModel.logo == null ? "" : mModel.logo), 128);

                    mTextPhone.setText(mModel.phone);
                    mTextNotice.setText(mModel.brief);
                    // The line count is read before the notice is capped at two lines, so "more"
                    // shows only when the brief took more than two lines.
                    if(mTextNotice.getLineCount()>2){
                        mTextMore.setVisibility(View.VISIBLE);
                    }else{
                        mTextMore.setVisibility(View.GONE);
                    }
                    mTextNotice.setLines(2);
                    mRatingBar.setRating(mModel.getStar());
                    mTextStar.setText("" + (mModel == null ? "5.00" : mModel.getStar()));
                    // Without comments the header switches to MATCH_PARENT height, so it fills the
                    // list around the empty message; with comments it wraps its content.
                    if (hasComment) {
                        mTextEmpty.setVisibility(View.GONE);
                        mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    } else {
                        mTextEmpty.setVisibility(View.VISIBLE);
                        mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    }
                }
            }

            /**
             * The notice toggle compares the button's text with the "more" and "pack up" strings.
             * On "more" it lifts the line limit and switches the text to "pack up". On "pack up"
             * it caps the notice at two lines and switches the text back. Any other text does
             * nothing.
             */
            @OnClick({R.id.merchant_details_linear_phone, R.id.merchant_details_text_notice_more})
            void onClick(View v) {
                switch (v.getId()) {
                    case R.id.merchant_details_linear_phone:
                        confirmCall();
                        break;
                    case R.id.merchant_details_text_notice_more:
                        TextView textView=(TextView) v;
                        if(textView.getText().toString().equals(StoreDetailsActivity.this.getString(R.string.fresh_merchant_notice_more))){
                            mTextNotice.setSingleLine(false);
                            textView.setText(StoreDetailsActivity.this.getString(R.string.fresh_merchant_notice_pack_up));
                        }else if(textView.getText().toString().equals(StoreDetailsActivity.this.getString(R.string.fresh_merchant_notice_pack_up))){
                            mTextNotice.setLines(2);
                            textView.setText(StoreDetailsActivity.this.getString(R.string.fresh_merchant_notice_more));
                        }
                        break;
                }
            }

            private void confirmCall() {
                if (mPhoneDialog == null) {
                    mPhoneDialog = new CustomDialog.Builder(StoreDetailsActivity.this)
                            .setMessage(String.format(getResources().getString(R.string.fresh_confirm_phone_call), mTextPhone.getText() + ""))
                            .setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dials the phone text as it is currently shown, trimmed,
                                    // rather than the number baked into the dialog message.
                                    CommonMethods.callPhone(StoreDetailsActivity.this, mTextPhone.getText().toString().trim());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel_v2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                }
                mPhoneDialog.show();
            }
        }

        /**
         * Comment row bound to mMode. Each bind sets the content, rating, time, image strip and
         * reply. Nickname and avatar are set only when the comment has a user.
         */
        public class CommentHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_fresh_comment_image_avatar)
            SimpleDraweeView mImageAvatar;
            @Bind(R.id.item_fresh_comment_text_nick)
            TextView mTextNick;
            @Bind(R.id.item_fresh_comment_text_content)
            TextView mTextContent;
            @Bind(R.id.item_fresh_comment_text_time)
            TextView mTextTime;
            @Bind(R.id.item_fresh_comment_rating_star)
            AppCompatRatingBar mRatingStar;
            @Bind(R.id.item_fresh_comment_recycler)
            RecyclerView mRecyclerView;
            @Bind(R.id.item_fresh_comment_reply)
            TextView mTextReply;

            private CommentModel mMode;

            public CommentHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(CommentModel model) {
                mMode = model;

                bindView();
            }

            private void bindView() {
                if (mMode.user != null) {
                    mTextNick.setText(mMode.user.realmGet$nickname());
                    // fall back to the head image when there is no avatar
                    if(mMode.user.avatar != null && !TextUtils.isEmpty(mMode.user.avatar + "")){
                        CommonMethods.loadImage(mImageAvatar,mMode.user.avatar+"",64);
                    }else if(mMode.user.realmGet$headImageUrl() != null && !TextUtils.isEmpty(mMode.user.realmGet$headImageUrl() + "")){
                        CommonMethods.loadImage(mImageAvatar,mMode.user.realmGet$headImageUrl()+"",64);
                    }else {
                        // With neither an avatar nor a head image, an empty URI clears the avatar
                        // view.
                        mImageAvatar.setImageURI("");
                    }
                }


                mTextContent.setText(mMode.content);
                mRatingStar.setRating(mMode.star);
                mTextTime.setText(mMode.getTime());

                // Each bind with images gives the strip a horizontal layout manager and a new
                // adapter; with no images the strip is hidden.
                if (mMode.images != null && mMode.images.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(StoreDetailsActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerView.setLayoutManager(manager);
                    mRecyclerView.setAdapter(new FreshCommentImageAdapter(mMode.images));
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }

                if (mMode.reply != null && mMode.reply.size() > 0) {
                    // Only the first reply is shown, with its content inserted into the reply
                    // template.
                    String reply=String.format(getResources().getString(R.string.fresh_comment_replay), mMode.reply.get(0).content);
                    mTextReply.setVisibility(View.VISIBLE);
                    SpannableString sp=new SpannableString(reply);
                    // The color span ends at the template length minus 2, exclusive; a
                    // 12-character template colors the first 10 characters of the formatted text.
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ca7c7e")),0,getResources().getString(R.string.fresh_comment_replay).length() - 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextReply.setText(sp);
                } else {
                    mTextReply.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Horizontal strip of comment image thumbnails; tapping one opens the full image viewer on
         * the same URL list at the tapped index.
         */
        public class FreshCommentImageAdapter extends RecyclerView.Adapter<FreshCommentImageAdapter.ViewHolder> {
            private List<String> mList;

            public FreshCommentImageAdapter(List<String> list) {
                mList = list;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SimpleDraweeView imageView = new SimpleDraweeView(StoreDetailsActivity.this);
                // Each thumbnail is a 75 × 75 dp square view created in code, not inflated from a
                // layout.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(BGABannerUtil.dp2px(StoreDetailsActivity.this, 75), BGABannerUtil.dp2px(StoreDetailsActivity.this, 75));
                imageView.setLayoutParams(params);
                return new ViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mImageView.getLayoutParams();
                // The first image sits flush left and later ones get a 10 dp gap; setting 0 also
                // resets the margin when a holder is reused at position 0.
                if (position == 0) {
                    params.leftMargin = BGABannerUtil.dp2px(StoreDetailsActivity.this, 0);
                } else {
                    params.leftMargin = BGABannerUtil.dp2px(StoreDetailsActivity.this, 10);
                }

                holder.mImageView.setLayoutParams(params);

                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HDImageActivity.startHDImageActivity(StoreDetailsActivity.this, mList, position);
                    }
                });
                // Each stored URL is loaded with "_400x400" appended to it.
                CommonMethods.loadProgressive(holder.mImageView, mList.get(position) + "_400x400");
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                SimpleDraweeView mImageView;

                public ViewHolder(View itemView) {
                    super(itemView);
                    mImageView = (SimpleDraweeView) itemView;
                }
            }

        }

        /**
         * Footer row; only its container is bound, and onBindViewHolder sets the container's
         * visibility from showFooter.
         */
        public class FooterHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.linear_container)
            LinearLayout mLinearContainer;

            public FooterHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
