/*
 * Shows one store's details above a paged list of its comments. The StoreModel arrives as the
 * "model" intent extra. init sets up the bars and a RecyclerView whose adapter shares the
 * activity's comment list, then loads the first page. Scrolling down to the last row requests the
 * next page: isLoadingMore keeps only one request in flight, and the adapter's footer shows in the
 * meantime. The adapter lays out one header row with store info, one row per comment, then a
 * footer; a comment's photos appear in a horizontal strip that opens HDImageActivity at the tapped
 * image.
 */
package com.drareza.bdt.ui.activity.purchasing;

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
import android.text.SpannableString;
import android.text.Spanned;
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
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * Created once in init and reused for every share tap; onClick gives it a new ShareModel
     * before each show.
     */
    ShareDialogView mShareDialog;
    private StoreDetailsAdapter mAdapter;
    /**
     * Read from the intent in init; its id feeds both the comment requests and the share link.
     */
    private StoreModel mModel;
    /**
     * The adapter holds this same list instance, so getData changes it in place and
     * notifyDataSetChanged redraws; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<CommentModel> mList;
    private boolean showFooter;

    /**
     * Passes the store under the "model" key that init reads back; putExtra accepts it only
     * because StoreModel is Serializable or Parcelable.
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
        // The content view must be set before init, because init uses mRecycler, mStatusBar and
        // mNavigationBar from this layout.
        setContentView(R.layout.activity_purchase_store_details);

        init();
    }

    @Override
    public String getBarTitle() {
        return "";
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);

        // The cast and getExtras() rely on the extra having been put under "model", as
        // startStoreDetailsActivity does.
        mModel = (StoreModel) getIntent().getExtras().get("model");
        mTextTitle.setText(mModel.name);
        mList = new ArrayList<>();
        mAdapter = new StoreDetailsAdapter(mModel, mList);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more trigger. It fires when the last visible position is the adapter's last
                // position and the scroll went downward. Example: with 10 comments the adapter has
                // 12 rows (header, 10 comments, footer), so it fires once position 11 is visible
                // and dy > 0.
                int lastVisibleItem = ((LinearLayoutManager) mRecycler.getLayoutManager()).findLastVisibleItemPosition();
                int totalVisibleItem = mRecycler.getLayoutManager().getItemCount();
                // dy > 0 keeps upward scrolls, and layout passes that report a dy of 0, from
                // triggering a load.
                if (lastVisibleItem >= totalVisibleItem - 1 && dy > 0) {
                    // The flag is set before the request and cleared on every response or error,
                    // so scroll events that arrive while a page is loading are ignored.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // The footer row only picks up its new visibility when rebound, hence the
                        // full notify.
                        mAdapter.setShowFooter(true);
                        mAdapter.notifyDataSetChanged();
                        getData(false);
                    }
                }
            }
        });

        // The first load uses refresh true, which starts at offset 0 and decides whether the
        // header shows its no-comment text.
        getData(true);
        mShareDialog = new ShareDialogView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.action_bar_image_left, R.id.action_bar_image_right})
    void onClick(View v) {
        switch (v.getId()) {
            //左边
            case R.id.action_bar_image_left:
                finish();
                break;
            case R.id.action_bar_image_right:
                ShareModel shareModel = new ShareModel();
                // The share link carries the store id, the sale channel id from the app config and
                // the current language as query parameters.
                shareModel.linkUrl = "https://m.shop.example/pages/market/market_store_detail.html?shopId=" + mModel.id + "&mallSaleChannelId="+ BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id + "&lang=" + CommonMethods.getLanguage();
                shareModel.title = mModel.name;
                shareModel.thumbnail = mModel.logo;
                shareModel.content = getResources().getString(R.string.share_purchasing_store_category_content);
                mShareDialog.setShareModel(shareModel);
                mShareDialog.show();
                break;
        }
    }

    /**
     * Guards against overlapping page requests. It is read and written only on the main thread,
     * because the scroll callback and the observeOn(mainThread) subscriber both run there.
     */
    private boolean isLoadingMore;

    /**
     * refresh true reloads from offset 0 and replaces the list; false appends from the current
     * list size with a page size of 10. Example: with 20 comments loaded, getData(false) asks for
     * comments starting at 20.
     */
    public void getData(final boolean refresh) {
        int start;
        if (refresh)
            start = 0;
        else
            start = mList.size();

        // The network call runs on Schedulers.io(), and the callbacks run on the Android main
        // thread, which is the only place the list and adapter are changed.
        addSubscribe(APIServiceV2.createCommonService().comments(mModel.id, Constant.CommentType.A_NZ_CN, start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CommentModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets the next downward scroll retry the page.
                        isLoadingMore = false;
                    }

                    @Override
                    public void onNext(HttpResult<List<CommentModel>> result) {
                        // Only a 200 result changes the list. Any other result just ends the load.
                        if (result.getCode() == 200) {
                            if (refresh) {
                                mList.clear();

                                // Set only from the first page. An empty first page makes the
                                // header show its empty-comment text and stretch to fill the list.
                                mAdapter.setHasComment(result.getData().size() > 0);
                            }

                            isLoadingMore = false;

                            mList.addAll(result.getData());

                            // An empty page from a load-more is reported with the no_more_date
                            // string; an empty refresh is not.
                            if (result.getData().size() == 0 && !refresh)
                                T.showShortNoRepeat(StoreDetailsActivity.this, getString(R.string.no_more_date));

                            mAdapter.setShowFooter(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            isLoadingMore = false;
                            mAdapter.setShowFooter(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));

    }

    public class StoreDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * getItemViewType maps position 0 to the header, position mList.size()+1 to the footer,
         * and every position between them to a comment.
         */
        private final int TYPE_HEADER = 0;
        private final int TYPE_COMMENT = 1;
        private final int TYPE_FOOTER = 2;
        StoreModel mModel;
        private List<CommentModel> mList;

        public StoreDetailsAdapter(StoreModel model, List<CommentModel> list) {
            mModel = model;
            mList = list;
        }

        /**
         * Defaults to true so the header hides its empty text until a first page says otherwise.
         */
        private boolean hasComment = true;


        void setHasComment(boolean hasComment) {
            this.hasComment = hasComment;
        }

        /**
         * Controls only the visibility of the footer's container; the footer row itself exists
         * whenever the list is non-empty.
         */
        private boolean showFooter = false;

        void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only the three declared types, so one of the cases always
            // sets holder.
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
                    HeadHolder headHolder = (HeadHolder) holder;
                    headHolder.setData(mModel);
                    break;

                case TYPE_COMMENT:
                    CommentHolder commentHolder = (CommentHolder) holder;
                    // The header takes position 0, so position 1 is comment 0, hence the -1.
                    commentHolder.setData(mList.get(position - 1));

                    break;

                case TYPE_FOOTER:
                    FooterHolder footerHolder = (FooterHolder) holder;

                    // The footer row stays in the adapter and only its container is hidden, so the
                    // row count does not change when loading starts or ends.
                    footerHolder.mLinearContainer.setVisibility(showFooter ? View.VISIBLE : View.GONE);

                    break;
            }
        }

        /**
         * The new model reaches the header on the next bind of row 0.
         */
        public void setStore(StoreModel model) {
            this.mModel = model;
        }


        @Override
        public int getItemViewType(int position) {
            // Example with 3 comments: 0 is the header, 1 to 3 are comments, and 4 is the footer.
            return position == 0 ? TYPE_HEADER :
                    (position == mList.size() + 1 ? TYPE_FOOTER : TYPE_COMMENT);
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives one row, the header alone, so no footer row exists until
            // comments arrive. Otherwise the count is the comments plus the header and the footer.
            return mList != null && mList.size() > 0 ? mList.size() + 2 : 1;
        }

        public class HeadHolder extends RecyclerView.ViewHolder {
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
            @Bind(R.id.item_linear_container)
            LinearLayout mLinearContainer;
            @Bind(R.id.merchant_details_text_notice_more)
            TextView mTextMore;

            private StoreModel mModel;
            /**
             * Built on the first phone tap and then reused; its message is formatted with the
             * phone text as it was at that moment.
             */
            private CustomDialog mPhoneDialog;

            public HeadHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(StoreModel model) {
                this.mModel = model;
                bindView();
            }

            private void bindView() {
                if (mModel != null) {
                    // The background uses a fixed image path, not one taken from the store.
                    String icon = "merchant/fresh_merchant_bg.png";
                    CommonMethods.loadImage(mImageMerchantBg, icon, 512);


                    // An empty path is passed when the store has no logo.
                    CommonMethods.loadImage(mImageIcon, mModel.logo != null ? mModel.logo : "", 128);

                    mTextPhone.setText(mModel.phone);
                    mTextNotice.setText(mModel.brief);


                    // The "more" link shows only when the notice runs past two lines; setLines(2)
                    // below then keeps the notice at its collapsed height.
                    if (mTextNotice.getLineCount() > 2) {
                        mTextMore.setVisibility(View.VISIBLE);

                    } else {
                        mTextMore.setVisibility(View.GONE);

                    }

                    mTextNotice.setLines(2);

                    mRatingBar.setRating(mModel.getStar());

                    mTextStar.setText(mModel == null ? "5.00" : mModel.getStar() + "");

                    // With comments, the header fills the width and wraps its height (-1, -2).
                    // Without comments, it fills the list in both directions (-1, -1) so the empty
                    // text stands alone.
                    if (hasComment) {
                        mTextEmpty.setVisibility(View.GONE);
                        mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

                    } else {
                        mTextEmpty.setVisibility(View.VISIBLE);
                        mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                    }
                }

            }

            @OnClick({R.id.merchant_details_linear_phone, R.id.merchant_details_text_notice_more})
            void onClick(View v) {
                switch (v.getId()) {
                    case R.id.merchant_details_linear_phone:
                        confirmCall();
                        break;
                    case R.id.merchant_details_text_notice_more:
                        TextView textView = (TextView) v;
                        // The link's own text holds the toggle state: "more" expands the notice to
                        // full length, and "pack up" collapses it back to two lines. Both sides of
                        // the comparison come from resources, so it follows the current locale.
                        if (textView.getText().toString().equals(getString(R.string.fresh_merchant_notice_more))) {
                            mTextNotice.setSingleLine(false);
                            textView.setText(getString(R.string.fresh_merchant_notice_pack_up));

                        } else if (textView.getText().toString().equals(getString(R.string.fresh_merchant_notice_pack_up))) {
                            mTextNotice.setLines(2);
                            textView.setText(getString(R.string.fresh_merchant_notice_more));
                        }
                        break;
                }
            }

            private void confirmCall() {
                if (mPhoneDialog == null) {
                    mPhoneDialog = new CustomDialog.Builder(StoreDetailsActivity.this).setMessage(
                            String.format(getResources().getString(R.string.fresh_confirm_phone_call), mTextPhone.getText() + "")
                    ).setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dials the number shown in mTextPhone, trimmed, and not the stored
                            // model field directly.
                            CommonMethods.callPhone(StoreDetailsActivity.this, mTextPhone.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.btn_cancel_v2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                }
                mPhoneDialog.show();
            }
        }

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

            public void setData(CommentModel model) {
                this.mMode = model;

                bindView();
            }

            private void bindView() {
                if (mMode.user != null) {
                    mTextNick.setText(mMode.user.realmGet$nickname());
                    CommonMethods.loadImage(mImageAvatar, mMode.user.avatar + "", 64);
                }

                mTextContent.setText(mMode.content);
                mRatingStar.setRating(mMode.star);
                mTextTime.setText(mMode.getTime());


                // A new layout manager and adapter are set on every bind, because recycled holders
                // show comments with different photo lists.
                if (mMode.images != null && mMode.images.size() > 0) {

                    mRecyclerView.setVisibility(View.VISIBLE);

                    LinearLayoutManager manager = new LinearLayoutManager(StoreDetailsActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    mRecyclerView.setLayoutManager(manager);

                    mRecyclerView.setAdapter(new FreshCommentImageAdapter(mMode.images));


                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }


                //商家回复
                if (mMode.reply != null && mMode.reply.size() > 0) {
                    // Only the first reply is shown. The colour span runs from the start of the
                    // text to the format string's length minus 2. Example: for a format string of
                    // length 10, the first 8 characters of the result are coloured.
                    String reply = String.format(getResources().getString(R.string.fresh_comment_replay), mMode.reply.get(0).content);
                    mTextReply.setVisibility(View.VISIBLE);
                    SpannableString sp = new SpannableString(reply);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ca7c7e"));
                    sp.setSpan(span, 0, getResources().getString(R.string.fresh_comment_replay).length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextReply.setText(sp);


                } else {
                    mTextReply.setVisibility(View.GONE);
                }
            }


            public CommentHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class FreshCommentImageAdapter extends RecyclerView.Adapter<FreshCommentImageAdapter.ViewHolder> {

            private List<String> mList;

            public FreshCommentImageAdapter(List<String> list) {
                this.mList = list;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each thumbnail is a 75dp square view built in code, with no layout file.
                SimpleDraweeView imageView = new SimpleDraweeView(StoreDetailsActivity.this);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        BGABannerUtil.dp2px(StoreDetailsActivity.this, 75), BGABannerUtil.dp2px(StoreDetailsActivity.this, 75));
                imageView.setLayoutParams(params);

                return new ViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mImageView.getLayoutParams();

                // The first image sits flush left; every later one gets a 10dp gap before it.
                if (position == 0)
                    params.leftMargin = BGABannerUtil.dp2px(StoreDetailsActivity.this, 0);
                else
                    params.leftMargin = BGABannerUtil.dp2px(StoreDetailsActivity.this, 10);

                holder.mImageView.setLayoutParams(params);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole photo list and the index of this row, as captured when
                        // the row was bound.
                        HDImageActivity.startHDImageActivity(StoreDetailsActivity.this, mList, position);
                    }
                });

                // Loads the stored URL with "_400x400" appended.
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
                    // The view built in onCreateViewHolder is the SimpleDraweeView itself, so this
                    // cast holds.
                    mImageView = (SimpleDraweeView) itemView;
                }
            }


        }

        public class FooterHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.linear_container)
            LinearLayout mLinearContainer;

            public FooterHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
