/*
 * Shows a list of banner models as one full-width carousel row in a multitype RecyclerView list.
 * The constructor reads the screen width once and derives a fixed row height from it. Each bind
 * sets the carousel's auto-play interval, its data and a new BannerAdapter, then sizes the
 * container to that width and height. An empty list shrinks the row to a one-pixel square instead.
 */
package com.drareza.bdt.adapter.index;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.BannerAdapter;
import com.drareza.bdt.databinding.LayoutBannerIndexBinding;
import com.drareza.bdt.model.BannerModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexBannerBinder extends ItemViewBinder<IndexBannerBinder.BannerList, BaseViewHolder<LayoutBannerIndexBinding>> {

    public IndexBannerBinder(Context mContext) {
        this.mContext = mContext;
        // Width is the full display width in pixels from the given context. The integer division
        // in the next step truncates before the multiply, so a 1080-pixel width gives 1080 / 25 =
        // 43, then 43 * 7 = 301, just under the exact 302.4.
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        // banner keeps a 25:7 aspect ratio across the full screen width
        height25 = (width / 25) * 7;
    }

    private Context mContext;

    private int width = 0;
    private int height25 = 0;

    /**
     * Gives the banner list its own class, so the multitype adapter, which picks a binder by the
     * item's class, can route it to this binder.
     */
    public static final class BannerList {
        public BannerList(List<BannerModel> list) {
            this.list = list;
        }

        public List<BannerModel> list;
    }

    private BannerAdapter mAdapterBanner;

    @NonNull
    @Override
    protected BaseViewHolder<LayoutBannerIndexBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutBannerIndexBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_banner_index, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutBannerIndexBinding> holder, @NonNull BannerList item) {
        // The list must be non-null, since size() is called on it here and again below.
        if (item.list.size() > 0) {
            // a single banner effectively never auto-plays
            if (item.list.size() == 1) {
                holder.getBinding().itemIndexBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            } else {
                holder.getBinding().itemIndexBanner.setAutoPlayInterval(5000);
            }
            holder.getBinding().itemIndexBanner.setData(R.layout.item_banner_draweeview, item.list, null);
            // A new BannerAdapter is built on every bind and stored in the field, replacing the
            // one from the previous bind.
            mAdapterBanner = new BannerAdapter(mContext, item.list);
            // Restores the full width and the derived height on every non-empty bind, which undoes
            // the 1x1 size left behind if this recycled holder last showed an empty list.
            holder.getBinding().itemLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(width, height25));
            holder.getBinding().itemIndexBanner.setAdapter(mAdapterBanner);
        }
        // collapse the row when there is nothing to show
        if (item.list.size() <= 0) {
            holder.getBinding().itemLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        }
    }
}
