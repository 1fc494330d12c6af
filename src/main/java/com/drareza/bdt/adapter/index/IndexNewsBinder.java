/*
 * Renders one news section: the outer binder inflates a data-bound section layout holding a
 * RecyclerView, and on each bind installs a fresh ImagesAdapter over the NewsList item and makes
 * the section header open the news list screen. ImagesAdapter picks one of four row layouts per
 * article from how many images it has, fills title, time, source and images, and greys titles that
 * ReadNewsManager reports as read. Each row holder keeps its NewsModel so a tap on the row opens
 * that article's details. The adapter reads the list through the binder's mNewsList field, so
 * every adapter shows the most recently bound NewsList, and mContext must be an Activity for the
 * click handlers' casts to succeed.
 */
package com.drareza.bdt.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

import com.base.library.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutIndexNewsBinding;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.ui.activity.news.NewsDetailsActivity;
import com.drareza.bdt.ui.activity.news.NewsListActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ReadNewsManager;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a NewsList item to a section view; the state fields at the bottom are shared by every
 * section this instance binds.
 */
public class IndexNewsBinder extends ItemViewBinder<IndexNewsBinder.NewsList, BaseViewHolder<LayoutIndexNewsBinding>> {

    /**
     * The context is kept for colors and for starting activities; those calls cast it to Activity.
     */
    public IndexNewsBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<LayoutIndexNewsBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row itself; the binding gives
        // typed access to recycler and the header container.
        LayoutIndexNewsBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_index_news, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutIndexNewsBinding> holder, @NonNull NewsList item) {
        // A new adapter is made on every bind, and mNewsList is set before the adapter is attached
        // so any count or bind it triggers reads this item.
        mAdapter = new ImagesAdapter();
        mNewsList = item;
        // A vertical LinearLayoutManager stacks the rows; setting it on each bind replaces the one
        // from an earlier bind of a recycled holder.
        holder.getBinding().recycler.setLayoutManager(new LinearLayoutManager(mContext));
        holder.getBinding().recycler.setAdapter(mAdapter);
        // Tapping the header opens the full news list; the cast throws if mContext is not an
        // Activity.
        holder.getBinding().itemIndexCategoryLinearContainer.setOnClickListener(v -> {
            NewsListActivity.startNewsListActivity((Activity) mContext);
        });
    }

    /**
     * Replaced on each bind; only the latest adapter is kept here.
     */
    private ImagesAdapter mAdapter;

    public class ImagesAdapter extends RecyclerView.Adapter {

        /**
         * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder; within this adapter they only need to differ from each other.
         */
        private final int TYPE_NO_IMAGE_NEWS = 5;
        private final int TYPE_ONE_IMAGE_NEWS = 6;
        private final int TYPE_TWO_IMAGE_NEWS = 7;
        private final int TYPE_THREE_IMAGE_NEWS = 8;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // holder stays null for any type other than these four, but getItemViewType returns
            // only these.
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case TYPE_NO_IMAGE_NEWS:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no_image, parent, false);
                    holder = new NoImageHolder(view);
                    break;
                case TYPE_ONE_IMAGE_NEWS:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_image, parent, false);
                    holder = new OneImageHolder(view);
                    break;
                case TYPE_TWO_IMAGE_NEWS:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_two_images, parent, false);
                    holder = new TwoImageHolder(view);
                    break;
                case TYPE_THREE_IMAGE_NEWS:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_three_images, parent, false);
                    holder = new ThreeImageHolder(view);

                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Each case reads the article at position, sets the title color from its read state,
            // fills title, time and source, loads images, stores the model for clicks and hides an
            // empty source.
            switch (getItemViewType(position)) {
                case TYPE_NO_IMAGE_NEWS:
                    // mIsRead is a scratch field overwritten here before each use, so it carries
                    // nothing between rows.
                    mIsRead = ReadNewsManager.getInstance().getIsRead(mNewsList.list.get(position).id);
                    if (mIsRead) {
                        ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                    } else {
                        ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    }
                    ((NoImageHolder) holder).mTextTitle.setText(mNewsList.list.get(position).title + "".trim());
                    ((NoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mNewsList.list.get(position).addAt));
                    ((NoImageHolder) holder).mTextSource.setText(mNewsList.list.get(position).source);

                    ((NoImageHolder) holder).setData(mNewsList.list.get(position));
                    // An empty or null source uses GONE rather than INVISIBLE so the row takes no
                    // space for it; the else branch restores visibility because a recycled holder
                    // may have hidden it.
                    if (TextUtils.isEmpty(mNewsList.list.get(position).source)) {
                        ((NoImageHolder) holder).mTextSource.setVisibility(View.GONE);
                    } else {
                        ((NoImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_ONE_IMAGE_NEWS:
                    mIsRead = ReadNewsManager.getInstance().getIsRead(mNewsList.list.get(position).id);
                    if (mIsRead) {
                        ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                    } else {
                        ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    }
                    ((OneImageHolder) holder).mTextTitle.setText(mNewsList.list.get(position).title + "".trim());
                    ((OneImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mNewsList.list.get(position).addAt));
                    ((OneImageHolder) holder).mTextSource.setText(mNewsList.list.get(position).source);
                    // The single image was checked non-empty by getItemViewType before this type
                    // was chosen.
                    CommonMethods.loadImage(((OneImageHolder) holder).mImageView, mNewsList.list.get(position).images.get(0), 128);

                    ((OneImageHolder) holder).setData(mNewsList.list.get(position));

                    if (TextUtils.isEmpty(mNewsList.list.get(position).source)) {
                        ((OneImageHolder) holder).mTextSource.setVisibility(View.GONE);
                    } else {
                        ((OneImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                    }

                    break;
                case TYPE_TWO_IMAGE_NEWS:
                    mIsRead = ReadNewsManager.getInstance().getIsRead(mNewsList.list.get(position).id);
                    if (mIsRead) {
                        ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                    } else {
                        ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    }
                    ((TwoImageHolder) holder).mTextTitle.setText(mNewsList.list.get(position).title + "".trim());
                    ((TwoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mNewsList.list.get(position).addAt));
                    ((TwoImageHolder) holder).mTextSource.setText(mNewsList.list.get(position).source);
                    // Two-image rows load indices 0 and 1, passing 200 where the one- and
                    // three-image rows pass 128.
                    CommonMethods.loadImage(((TwoImageHolder) holder).mImageLeft, mNewsList.list.get(position).images.get(0), 200);
                    CommonMethods.loadImage(((TwoImageHolder) holder).mImageRight, mNewsList.list.get(position).images.get(1), 200);
                    ((TwoImageHolder) holder).setData(mNewsList.list.get(position));
                    if (TextUtils.isEmpty(mNewsList.list.get(position).source)) {
                        ((TwoImageHolder) holder).mTextSource.setVisibility(View.GONE);
                    } else {
                        ((TwoImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                    }

                    break;
                case TYPE_THREE_IMAGE_NEWS:
                    mIsRead = ReadNewsManager.getInstance().getIsRead(mNewsList.list.get(position).id);
                    if (mIsRead) {
                        ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                    } else {
                        ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    }
                    ((ThreeImageHolder) holder).mTextTitle.setText(mNewsList.list.get(position).title + "".trim());
                    ((ThreeImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mNewsList.list.get(position).addAt));
                    ((ThreeImageHolder) holder).mTextSource.setText(mNewsList.list.get(position).source);
                    // Indices 0, 1 and 2 exist because this type is only chosen for three or more
                    // images.
                    CommonMethods.loadImage(((ThreeImageHolder) holder).mImageLeft, mNewsList.list.get(position).images.get(0), 128);
                    CommonMethods.loadImage(((ThreeImageHolder) holder).mImageCenter, mNewsList.list.get(position).images.get(1), 128);
                    CommonMethods.loadImage(((ThreeImageHolder) holder).mImageRight, mNewsList.list.get(position).images.get(2), 128);

                    ((ThreeImageHolder) holder).setData(mNewsList.list.get(position));
                    if (TextUtils.isEmpty(mNewsList.list.get(position).source)) {
                        ((ThreeImageHolder) holder).mTextSource.setVisibility(View.GONE);
                    } else {
                        ((ThreeImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                    }

                    break;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from images.size(), so images must be non-null for every article; for
            // example ["a"] gives ONE_IMAGE, [""] gives NO_IMAGE, ["a","b"] gives TWO_IMAGE and
            // five images give THREE_IMAGE.
            switch (mNewsList.list.get(position).images.size()) {

                case 0:
                    return TYPE_NO_IMAGE_NEWS;
                case 1:
                    // A single image that is null or empty is treated as no image, so
                    // onBindViewHolder never loads it.
                    if (TextUtils.isEmpty(mNewsList.list.get(position).images.get(0))) {
                        return TYPE_NO_IMAGE_NEWS;
                    }
                    return TYPE_ONE_IMAGE_NEWS;

                case 2:
                    return TYPE_TWO_IMAGE_NEWS;
                case 3:
                    return TYPE_THREE_IMAGE_NEWS;
                // more than three images: only the first three are shown
                default:
                    return TYPE_THREE_IMAGE_NEWS;
            }
        }

        @Override
        public int getItemCount() {
            // Zero when no list has been bound yet or the list is null, so the RecyclerView shows
            // nothing instead of failing.
            return (mNewsList != null && mNewsList.list != null) ? mNewsList.list.size() : 0;
        }

        /**
         * Holder for text-only rows; its package-private fields are assigned by its ViewBinder.
         */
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
             * Set by setData on every bind; since holders are recycled, onClick must see the model
             * of the row now shown, not an earlier one.
             */
            NewsModel mModel;

            public NoImageHolder(View itemView) {
                super(itemView);
                // Runs the ViewBinder for this class, filling the @Bind fields and attaching the
                // debounced click listener to the container.
                ButterKnife.bind(this, itemView);
            }

            public void setData(NewsModel model) {
                mModel = model;
            }

            @OnClick(R.id.item_linear_container)
            void onClick(View view) {
                // Only the container is bound to this handler, so this case is the one that fires;
                // mModel must have been set by setData first.
                switch (view.getId()) {
                    case R.id.item_linear_container:

                        NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                        break;
                }
            }
        }

        /**
         * Holder for single-image rows; same as NoImageHolder plus the thumbnail view.
         */
        public class OneImageHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_news_text_title)
            TextView mTextTitle;

            @Bind(R.id.item_news_text_time)
            TextView mTextTime;

            @Bind(R.id.item_news_text_source)
            TextView mTextSource;

            @Bind(R.id.item_news_image_thumbnail)
            SimpleDraweeView mImageView;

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

            @OnClick(R.id.item_linear_container)
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_linear_container:

                        // Passes the stored model rather than a position, so the details screen
                        // opens the article that was bound to this row.
                        NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                        break;
                }
            }
        }

        /**
         * Holder for two-image rows, with left and right images and a private model field.
         */
        public class TwoImageHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_news_text_title)
            TextView mTextTitle;

            @Bind(R.id.item_news_text_time)
            TextView mTextTime;

            @Bind(R.id.item_news_text_source)
            TextView mTextSource;


            @Bind(R.id.item_news_image_left)
            SimpleDraweeView mImageLeft;
            @Bind(R.id.item_news_image_right)
            SimpleDraweeView mImageRight;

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

            @OnClick(R.id.item_linear_container)
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_linear_container:

                        NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                        break;
                }
            }

        }

        /**
         * Holder for rows of three or more images; left, center and right show images 0 to 2.
         */
        public class ThreeImageHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_news_text_title)
            TextView mTextTitle;

            @Bind(R.id.item_news_text_time)
            TextView mTextTime;

            @Bind(R.id.item_news_text_source)
            TextView mTextSource;

            @Bind(R.id.item_news_image_left)
            SimpleDraweeView mImageLeft;
            @Bind(R.id.item_news_image_center)
            SimpleDraweeView mImageCenter;
            @Bind(R.id.item_news_image_right)
            SimpleDraweeView mImageRight;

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

            @OnClick(R.id.item_linear_container)
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_linear_container:

                        // Requires mContext to be an Activity, as in the other holders.
                        NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                        break;
                }
            }


        }
    }

    /**
     * Item type this binder handles; it wraps the article list so a whole section is one item in
     * the outer list.
     */
    public static final class NewsList {
        public List<NewsModel> list;

        public NewsList(List<NewsModel> list) {
            // Stores the given list reference, so later changes to that list show up when rows are
            // next bound.
            this.list = list;

        }


    }

    /**
     * Used for colors and for starting activities from both the header and the row holders.
     */
    private Context mContext;
    /**
     * Shared by every ImagesAdapter this binder creates; each bind overwrites it.
     */
    private NewsList mNewsList;
    private boolean mIsRead;


}
