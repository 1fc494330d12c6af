/*
 * Shows a grid of up to nine picked image paths or URLs, each with a delete button, followed by an
 * add tile while fewer than nine are held. Tapping the add tile opens a multi-image picker on the
 * host Activity with the current list preselected; the result returns through that Activity's
 * onActivityResult with request code 1. Deleting removes the entry from the caller's list in place
 * and redraws the grid, telling the listener first when the entry is a remote image.
 */
package com.drareza.bdt.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class MultiImageSelectAdapter extends RecyclerView.Adapter{
    private  Context mContext;
    private ArrayList<String> mList;
    /**
     * Cell width divided by cell height; the default of 1 gives square cells.
     */
    private float viewAspectRatio = 1;
    private int mResId = R.layout.item_multi_selector_image;
    private OnDeleteListener mOnDeleteListener;
    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        mOnDeleteListener = onDeleteListener;
    }

    public MultiImageSelectAdapter(Context context, ArrayList<String> list, float viewAspectRatio) {
        this.mContext = context;
        this.viewAspectRatio = viewAspectRatio;
        mList = list;
    }


    /**
     * Uses a custom row layout and keeps the default aspect ratio of 1; that layout must hold the
     * four ids the view binder looks up.
     */
    public MultiImageSelectAdapter(Context context, ArrayList<String> list, @LayoutRes int res) {
        this.mContext = context;
        mList = list;
        mResId = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
        // The screen width, minus 16 dp on each side and 5 dp more, is split into three columns.
        // At 1080 px and density 3 this is 1080 - 96 - 15 = 969, giving 323 px wide cells and, at
        // ratio 1, 323 px tall.
        int widthPixels = outMetrics.widthPixels - BGABannerUtil.dp2px(mContext, 16) * 2 - BGABannerUtil.dp2px(mContext, 5);
        layoutParams.width = widthPixels / 3;
        layoutParams.height = (int) (widthPixels / 3 / viewAspectRatio);
        layoutParams.topMargin = BGABannerUtil.dp2px(mContext, 10);
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Positions below the list size show images; the single extra position past the end is the
        // add tile.
        if (i < mList.size()) {

            // Only the first image carries the cover label.
            if (i == 0 &&  mList.size()!=0) {
                holder.mTextViewCover.setVisibility(View.VISIBLE);
            } else {
                holder.mTextViewCover.setVisibility(View.GONE);
            }
            loadImage(holder.mImageView, mList.get(i));
            holder.mImageDelete.setVisibility(View.VISIBLE);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                }
            });
            holder.mImageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries starting with the remote image prefix are reported to the
                    // listener; local files are removed without a callback.
                    if(mList.get(i).startsWith("http://images.example/")){
                        if(mOnDeleteListener!=null){
                            mOnDeleteListener.onDelete(i);
                        }
                    }
                    // i is the position captured at bind time. notifyDataSetChanged rebinds every
                    // row, so each captured position matches the shortened list again.
                    mList.remove(i);
                    notifyDataSetChanged();
                }
            });
            holder.mTextViewAdd.setVisibility(View.GONE);

        } else {
            holder.mTextViewCover.setVisibility(View.GONE);
            holder.mTextViewAdd.setVisibility(View.VISIBLE);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SoftKeyBoardUtils.closeSoftInput(mContext);
                    // The picker allows camera capture and up to nine selections, starting from
                    // the current list. mContext must be an Activity for this cast.
                    MultiImageSelector.create()
                            .showCamera(true)
                            .multi()
                            .count(9)
                            .origin(mList)
                            .start(((Activity) mContext), REQ_ALBUM);
                }
            });
            holder.mImageDelete.setVisibility(View.GONE);

            // CENTER_CROP is set explicitly because the same view shows images when the holder is
            // recycled into an image position.
            holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CommonMethods.loadImage(mContext,holder.mImageView, R.drawable.icon_publish_image_add);
        }
    }

    private final int REQ_ALBUM = 1;

    /**
     * Uses a file URI when the string names an existing local file and parses it as a URI
     * otherwise. Decoding is downsized to 200x200 and auto-rotated, and passing the old controller
     * lets Fresco reuse it on recycled views.
     */
    private void loadImage(final SimpleDraweeView imageView, String str) {
        Uri uri;
        if (new File(str).exists()) {
            uri = Uri.fromFile(new File(str));
        } else {
            uri = CommonMethods.parseURI(str);
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(200, 200))
                .setAutoRotateEnabled(true).build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build();
        imageView.setController(controller);

    }

    public int getItemCount() {
        // Three images give four cells (three plus the add tile). Nine images give exactly nine
        // cells with no add tile, and longer lists also report nine.
        return mList.size() < 9 ? mList.size() + 1 : 9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_content)
        SimpleDraweeView mImageView;
        @Bind(R.id.image_del)
        ImageView mImageDelete;
        @Bind(R.id.text_tips)
        TextView mTextViewAdd;
        @Bind(R.id.text_cover)
        TextView mTextViewCover;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of a removed remote image, called before the entry leaves the list.
     */
    public interface OnDeleteListener{
        void onDelete(int position);
    }

}
