/*
 * Renders store comments in a RecyclerView with one extra row at the end for a paging footer. The
 * footer row always exists, even for an empty list, and its inner container is shown or hidden
 * from the showFooter flag each time it is bound. Each comment row fills user, rating, time and
 * text. When the comment has photos it also builds a nested horizontal image strip, and it shows
 * only the first store reply, with its label coloured. Tapping a photo opens the full-screen
 * viewer over the whole photo list at that index.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * Store comments: one row per comment (avatar, nick, stars, time, text, photos, the store's first
 * reply), then a loading footer row that showFooter turns on while the next page loads.
 */
public class TakeoutCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<CommentModel> mList;
    /**
     * Read only when the footer row is bound, so a change shows once that row is rebound.
     */
    private boolean showFooter;

    public TakeoutCommentAdapter(Context context, List<CommentModel> list) {
        mContext = context;
        mList = list;
    }

    public void showFooter(boolean show) {
        showFooter = show;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(): with 3 comments, positions 0 to 2 are comments
        // and 3 is the footer.
        return position == mList.size() ? TYPE_FOOTER : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of comments, to make room for the footer row.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            // An anonymous holder is enough, since the footer only has its container's visibility
            // set.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.view_normal_refresh_footer, parent, false)) {
            };
        }
        return new CommentHolder(inflater.inflate(R.layout.item_fresh_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen in onCreateViewHolder from the view type, picks the branch,
        // so mList.get is reached only for comment positions.
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).setData(mList.get(position));
        } else {
            holder.itemView.findViewById(R.id.linear_container).setVisibility(showFooter ? View.VISIBLE : View.GONE);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageAvatar;
        TextView mTextNick;
        TextView mTextContent;
        TextView mTextTime;
        AppCompatRatingBar mRatingStar;
        RecyclerView mRecyclerView;
        TextView mTextReply;

        CommentHolder(View itemView) {
            super(itemView);
            mImageAvatar = (SimpleDraweeView) itemView.findViewById(R.id.item_fresh_comment_image_avatar);
            mTextNick = (TextView) itemView.findViewById(R.id.item_fresh_comment_text_nick);
            mTextContent = (TextView) itemView.findViewById(R.id.item_fresh_comment_text_content);
            mTextTime = (TextView) itemView.findViewById(R.id.item_fresh_comment_text_time);
            mRatingStar = (AppCompatRatingBar) itemView.findViewById(R.id.item_fresh_comment_rating_star);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_fresh_comment_recycler);
            mTextReply = (TextView) itemView.findViewById(R.id.item_fresh_comment_reply);
        }

        void setData(CommentModel model) {
            // Without a user, the nick is cleared and no avatar is loaded.
            if (model.user != null) {
                mTextNick.setText(model.user.realmGet$nickname());
                CommonMethods.loadImage(mImageAvatar, model.user.getAvatar(), 64);
            } else {
                mTextNick.setText("");
            }
            mTextContent.setText(model.content);
            mRatingStar.setRating(model.star);
            mTextTime.setText(model.getTime());

            // A new horizontal layout manager and image adapter are set on every bind, so a reused
            // row shows only this comment's photos.
            if (model.images != null && model.images.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setAdapter(new ImageAdapter(model.images));
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }

            //商家回复
            if (model.reply != null && model.reply.size() > 0) {
                // Only the first reply is shown, filled into the string's %s. If %s sits at index
                // 5, characters 0 to 4 get the colour; with no %s, the index -1 is clamped to 0
                // and nothing is coloured.
                String format = mContext.getResources().getString(R.string.fresh_comment_replay);
                SpannableString sp = new SpannableString(String.format(format, model.reply.get(0).content));
                // The label before the "%s" placeholder is coloured.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ca7c7e")), 0,
                        Math.max(0, format.indexOf("%s")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextReply.setText(sp);
                mTextReply.setVisibility(View.VISIBLE);
            } else {
                mTextReply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Horizontal strip of 75dp photos; tapping one opens them all full screen at that photo.
     */
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The comment's own list is kept, so the tapped index passed to the viewer matches this
         * list.
         */
        private List<String> mImages;

        ImageAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            // Views are built in code as fixed 75dp squares, converted to pixels for the screen
            // density.
            int size = BGABannerUtil.dp2px(mContext, 75);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Every photo but the first gets a 10dp left gap, set on each bind because views are
            // reused at different positions.
            params.leftMargin = position == 0 ? 0 : BGABannerUtil.dp2px(mContext, 10);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(v -> HDImageActivity.startHDImageActivity((Activity) mContext, mImages, position));
            // The suffix _400x400 is appended to each URL before loading, while the viewer
            // receives the list without it.
            CommonMethods.loadProgressive((SimpleDraweeView) holder.itemView, mImages.get(position) + "_400x400");
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
