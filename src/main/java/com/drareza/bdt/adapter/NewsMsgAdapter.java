/*
 * Shows a list of news messages in a RecyclerView and picks one of four row layouts from how many
 * images each item's news carries. getItemViewType turns the image count into a type code.
 * onCreateViewHolder inflates the matching layout into one of four inner holder classes.
 * onBindViewHolder fills that holder's text and image views and stores the news model in it.
 * Tapping a row's container makes the holder open the news detail screen with its stored model,
 * using the adapter's shared context. The list is kept by reference, not copied.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.drareza.bdt.model.MessageModel;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.ui.activity.news.NewsDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class NewsMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These type codes come from getItemViewType and are switched on in both onCreateViewHolder
     * and onBindViewHolder, so the four values must stay distinct.
     */
    private final int TYPE_NO_IMAGE = 1;
    private final int TYPE_ONE_IMAGE = 2;
    private final int TYPE_TWO_IMAGES = 3;
    private final int TYPE_THREE_IMAGES = 4;

    /**
     * This starts as the constructor's context but is replaced by the parent's context whenever a
     * holder is created. Every holder's click handler reads it and casts it to Activity.
     */
    private Context mContext;
    /**
     * Each element's target must be a NewsModel, because getItemViewType and onBindViewHolder both
     * cast it.
     */
    private List<MessageModel> mList;

    public NewsMsgAdapter(Context context, List<MessageModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // This overwrites the shared context with the RecyclerView's own, so taps after this point
        // start the detail screen from that context.
        mContext = parent.getContext();
        // getItemViewType only returns 1 to 4, so one of these cases always matches and holder is
        // never left null.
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
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast fails for any item whose target is not a NewsModel.
        NewsModel newsModel = (NewsModel) mList.get(position).target;
        // The type is recomputed from the same item that decided the holder's creation, so each
        // cast below matches the holder's class.
        switch (getItemViewType(position)) {
            case TYPE_NO_IMAGE:
                ((NoImageHolder) holder).mTextTitle.setText(newsModel.title);
                ((NoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(newsModel.addAt));
                ((NoImageHolder) holder).mTextSource.setText(newsModel.source);
                ((NoImageHolder) holder).setData(newsModel);
                break;
            case TYPE_ONE_IMAGE:
                ((OneImageHolder) holder).mTextTitle.setText(newsModel.title);
                ((OneImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(newsModel.addAt));
                ((OneImageHolder) holder).mTextSource.setText(newsModel.source);
                // This type is chosen only when images holds exactly one entry, so index 0 is
                // present.
                CommonMethods.loadImage(((OneImageHolder) holder).mImageView, newsModel.images.get(0), 128);
                ((OneImageHolder) holder).setData(newsModel);
                break;
            case TYPE_TWO_IMAGES:
                ((TwoImageHolder) holder).mTextTitle.setText(newsModel.title);
                ((TwoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(newsModel.addAt));
                ((TwoImageHolder) holder).mTextSource.setText(newsModel.source);
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageLeft, newsModel.images.get(0), 128);
                // For example, two images give type 3: entry 0 loads into the left view and entry
                // 1 into the right.
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageRight, newsModel.images.get(1), 128);
                ((TwoImageHolder) holder).setData(newsModel);
                break;
            case TYPE_THREE_IMAGES:
                ((ThreeImageHolder) holder).mTextTitle.setText(newsModel.title);
                ((ThreeImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(newsModel.addAt));
                ((ThreeImageHolder) holder).mTextSource.setText(newsModel.source);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageLeft, newsModel.images.get(0), 128);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageCenter, newsModel.images.get(1), 128);
                // Three images fill the left, center and right views in list order.
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageRight, newsModel.images.get(2), 128);
                ((ThreeImageHolder) holder).setData(newsModel);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row is shown per message, and every message becomes a news row.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The 0 start value is never returned, because each path below sets one of the four codes.
        int viewType = 0;
        NewsModel newsModel = (NewsModel) mList.get(position).target;
        // A null image list is treated like an empty one and shows the text-only layout.
        if (newsModel.images == null) {
            viewType = TYPE_NO_IMAGE;
        } else {
            // For example, one image gives TYPE_ONE_IMAGE (2) and three give TYPE_THREE_IMAGES
            // (4).
            switch (newsModel.images.size()) {
                case 0:
                    viewType = TYPE_NO_IMAGE;
                    break;
                case 1:
                    viewType = TYPE_ONE_IMAGE;
                    break;
                case 2:
                    viewType = TYPE_TWO_IMAGES;
                    break;
                case 3:
                    viewType = TYPE_THREE_IMAGES;
                    break;
                // Four or more images fall back to the text-only row, so none of them are shown.
                default:
                    viewType = TYPE_NO_IMAGE;
                    break;
            }
        }
        return viewType;
    }


    //ViewHolder
    public class NoImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        /**
         * onBindViewHolder sets this through setData on every bind, so after recycling it refers
         * to the item currently shown. onClick passes it to the detail screen.
         */
        NewsModel mModel;

        public NoImageHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds this class's ViewBinder and fills the @Bind fields and the
            // container listener from itemView. It must run before onBindViewHolder reads those
            // fields.
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        /**
         * This is reached through the debounced listener the binder set on the container. The
         * adapter's current mContext must be an Activity for the cast below to succeed.
         */
        @OnClick({R.id.item_linear_container})
        void onClick(View view) {
            // Only the container id is handled, so a view with any other id does nothing.
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * Same tap and model handling as NoImageHolder. The single SimpleDraweeView is filled by
     * CommonMethods.loadImage during bind.
     */
    public class OneImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_image_thumbnail)
        SimpleDraweeView mImageView;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        NewsModel mModel;

        public OneImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * Like OneImageHolder, but onBindViewHolder loads the first two images into the left and right
     * views.
     */
    public class TwoImageHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        private NewsModel mModel;

        public TwoImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * Like TwoImageHolder, plus a center view that receives the second image while the right view
     * gets the third.
     */
    public class ThreeImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_image_left)
        SimpleDraweeView mImageLeft;
        @Bind(R.id.item_news_image_center)
        SimpleDraweeView mImageCenter;
        @Bind(R.id.item_news_image_right)
        SimpleDraweeView mImageRight;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        private NewsModel mModel;

        public ThreeImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }
}
