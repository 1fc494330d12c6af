/*
 * Shows news items in a RecyclerView, picking one of four row layouts by how many image URLs an
 * item has, plus an optional trailing footer row. getItemViewType maps a position to a type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder's text and images from the NewsModel at the position. Titles of items that
 * ReadNewsManager reports as read are drawn gray, and the rest are black. Each item holder keeps
 * its NewsModel through setData, so a tap on the row can open NewsDetailsActivity with it, using
 * the Context captured when holders are created.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.ui.activity.news.NewsDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ReadNewsManager;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewsModel> mList;
    /**
     * Read state of the item being bound. It is a field rather than a local, so at the footer
     * position it keeps the value left by the last item bound.
     */
    private boolean mIsRead;
    /**
     * Controls both whether getItemCount adds a slot after the last item and whether the footer is
     * visible when bound. A change only alters the row count once RecyclerView is told the data
     * changed.
     */
    public boolean isShowFooter = false;

    public NewsListAdapter(List<NewsModel> mList) {
        this.mList = mList;
    }

    /**
     * Row type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Each must stay distinct, because the rows are told apart only by this
     * number.
     */
    private final int TYPE_NO_IMAGE = 1;
    private final int TYPE_ONE_IMAGE = 2;
    private final int TYPE_TWO_IMAGES = 3;
    private final int TYPE_THREE_IMAGES = 4;
    private final int TYPE_FOOTER = 5;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for the color lookups in onBindViewHolder and for the Activity cast in the
        // holders' onClick. The RecyclerView must therefore sit in an Activity context.
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_NO_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no_image, parent, false);
                holder = new NoImageHolder(view);
                break;
            case TYPE_ONE_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_image, parent, false);
                holder = new OneImageHolder(view);
                break;
            case TYPE_TWO_IMAGES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_two_images, parent, false);
                holder = new TwoImageHolder(view);
                break;
            case TYPE_THREE_IMAGES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_three_images, parent, false);
                holder = new ThreeImageHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newslist_footer, parent, false);
                holder = new FooterHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The footer position equals mList.size() and has no model, so the read lookup is skipped
        // there.
        if (pos < mList.size()) {
            mIsRead = ReadNewsManager.getInstance().getIsRead(mList.get(pos).id);
        }

        // Each case casts the holder to the class onCreateViewHolder built for the same type, so
        // the two switches must map types to holders identically.
        switch (getItemViewType(pos)) {
            case TYPE_NO_IMAGE:
                // Both branches set a color because a recycled holder may still carry the previous
                // item's color. Without the else branch, an unread item could show a gray title.
                if (mIsRead) {
                    ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((NoImageHolder) holder).mTextTitle.setText(mList.get(pos).title.trim());
                ((NoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((NoImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                ((NoImageHolder) holder).setData(mList.get(pos));
                break;
            case TYPE_ONE_IMAGE:
                if (mIsRead) {
                    ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((OneImageHolder) holder).mTextTitle.setText(mList.get(pos).title.trim());
                ((OneImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((OneImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // The one-image type is only chosen when images holds exactly one non-empty URL,
                // so index 0 exists here.
                CommonMethods.loadImage(((OneImageHolder) holder).mImageView, mList.get(pos).images.get(0), 128);
                ((OneImageHolder) holder).setData(mList.get(pos));
                break;
            case TYPE_TWO_IMAGES:
                if (mIsRead) {
                    ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((TwoImageHolder) holder).mTextTitle.setText(mList.get(pos).title.trim());
                ((TwoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((TwoImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // TYPE_TWO_IMAGES means exactly two URLs, so indexes 0 and 1 both exist.
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageLeft, mList.get(pos).images.get(0), 128);
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageRight, mList.get(pos).images.get(1), 128);
                ((TwoImageHolder) holder).setData(mList.get(pos));
                break;
            case TYPE_THREE_IMAGES:
                if (mIsRead) {
                    ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((ThreeImageHolder) holder).mTextTitle.setText(mList.get(pos).title.trim());
                ((ThreeImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((ThreeImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // Reached with three or more URLs, and only the first three are shown. With five
                // URLs, indexes 0, 1 and 2 go to left, center and right, and 3 and 4 are not
                // displayed.
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageLeft, mList.get(pos).images.get(0), 128);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageCenter, mList.get(pos).images.get(1), 128);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageRight, mList.get(pos).images.get(2), 128);
                ((ThreeImageHolder) holder).setData(mList.get(pos));
                break;
            case TYPE_FOOTER:
                // Visibility follows isShowFooter at bind time. GONE removes the row's space as
                // well as its content.
                if (isShowFooter) {
                    ((FooterHolder) holder).itemView.setVisibility(View.VISIBLE);
                } else {
                    ((FooterHolder) holder).itemView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Worked cases: an empty list gives 0 even when isShowFooter is true, so the footer never
        // appears on its own. Ten items give 11 with the footer on and 10 with it off.
        return mList.size() <= 0 ? 0 : isShowFooter ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // Index mList.size() is the slot getItemCount adds for the footer, and every lower index
        // is a news item.
        if (position == mList.size()) {
            result = TYPE_FOOTER;
        } else {
            // The type follows the count of image URLs: 0 gives no image, 1 gives one image unless
            // that URL is empty, 2 gives two, and 3 or more give three.
            int type = mList.get(position).images.size();
            switch (type) {
                case 0:
                    result = TYPE_NO_IMAGE;
                    break;
                case 1:
                    // TextUtils.isEmpty is true for null or "", so a lone blank URL falls back to
                    // the no-image layout and nothing is loaded.
                    result = !TextUtils.isEmpty(mList.get(position).images.get(0)) ?
                            TYPE_ONE_IMAGE : TYPE_NO_IMAGE;
                    break;
                case 2:
                    result = TYPE_TWO_IMAGES;
                    break;
                case 3:
                    result = TYPE_THREE_IMAGES;
                    break;
                // More than three URLs still use the three-image layout, which binds only the
                // first three.
                default:
                    result = TYPE_THREE_IMAGES;
                    break;
            }
        }
        return result;
    }

    /**
     * Holder for rows without pictures. Its view fields are filled by ButterKnife.bind in the
     * constructor, and mModel stays null until onBindViewHolder calls setData.
     */
    public class NoImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;

        /**
         * The item last bound to this holder. It is replaced on every bind because holders are
         * recycled across positions, so a tap opens the item currently shown.
         */
        NewsModel mModel;

        public NoImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Starts the details screen for mModel, using the adapter's mContext cast to Activity. The
         * switch has only the container case because that is the only view wired to this method.
         */
        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }

        public void setData(NewsModel model) {
            mModel = model;
        }
    }

    /**
     * Same as NoImageHolder, plus a thumbnail view that onBindViewHolder fills from the first
     * image URL.
     */
    public class OneImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_image_thumbnail)
        SimpleDraweeView mImageView;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;

        NewsModel mModel;

        public OneImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }

        public void setData(NewsModel model) {
            mModel = model;
        }
    }

    /**
     * Same as NoImageHolder, plus left and right image views filled from image URLs 0 and 1.
     */
    public class TwoImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_image_left)
        SimpleDraweeView mImageLeft;
        @Bind(R.id.item_news_image_right)
        SimpleDraweeView mImageRight;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;

        private NewsModel mModel;

        public TwoImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }

        public void setData(NewsModel model) {
            mModel = model;
        }
    }

    /**
     * Same as NoImageHolder, plus left, center and right image views filled from image URLs 0, 1
     * and 2.
     */
    public class ThreeImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_image_left)
        SimpleDraweeView mImageLeft;
        @Bind(R.id.item_news_image_right)
        SimpleDraweeView mImageRight;
        @Bind(R.id.item_news_image_center)
        SimpleDraweeView mImageCenter;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;

        private NewsModel mModel;

        public ThreeImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }

        public void setData(NewsModel model) {
            mModel = model;
        }
    }

    /**
     * Has no bound fields. onBindViewHolder only toggles its itemView between visible and gone.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
