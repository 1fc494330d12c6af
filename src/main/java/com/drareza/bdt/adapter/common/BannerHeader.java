/*
 * Renders one banner carousel row in a MultiType list. The constructor fixes the banner size from
 * the screen width. Each bind then sizes the BGABanner, sets its autoplay interval, and hands it
 * the banner list and a new BannerAdapter. The list comes from the BannerContainer passed to the
 * constructor, not from the item given to onBindViewHolder, so the row shows whatever that shared
 * container holds at bind time.
 */
package com.drareza.bdt.adapter.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.BannerAdapter;
import com.drareza.bdt.databinding.LayoutBannerHeaderBinding;
import com.drareza.bdt.model.BannerModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * BannerHeader
 * 轮播图
 *
 */

public class BannerHeader extends ItemViewBinder<BannerHeader.BannerContainer, BaseViewHolder<LayoutBannerHeaderBinding>> {
    private Context mContext;
    private BannerContainer mContainer;
    private BGABanner.Adapter mAdapterBanner;
    private int mScreenWidth;
    private int mHeight25;

    public BannerHeader(Context context, BannerContainer obj) {
        this.mContext = context;
        this.mContainer = obj;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height is 7/25 of the screen width, with the integer division done first: a 1080 px
        // screen gives 1080 / 25 = 43, then 43 * 7 = 301 px.
        mHeight25 = mScreenWidth / 25 * 7;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutBannerHeaderBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.layout_banner_header, parent, false);
        return new BaseViewHolder<>(dataBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutBannerHeaderBinding> holder, @NonNull BannerContainer item) {

        // A single banner gets an Integer.MAX_VALUE interval, so it never visibly auto-advances;
        // two or more banners rotate every 5000 ms.
        if (mContainer.mBanners.size() == 1) {
            holder.getBinding().banner.setAutoPlayInterval(Integer.MAX_VALUE);
        } else {
            holder.getBinding().banner.setAutoPlayInterval(5000);
        }

        // With no banners the view shrinks to 1x1 px, so the header takes almost no space instead
        // of leaving a blank block.
        if (mContainer.mBanners.size() > 0) {
            holder.getBinding().banner.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mHeight25));
        } else {
            holder.getBinding().banner.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
        }


        // setData supplies the per-page layout and the models, and the BannerAdapter set next
        // fills each page; a fresh adapter is built on every bind.
        holder.getBinding().banner.setData(R.layout.item_banner_draweeview, mContainer.mBanners, null);
        mAdapterBanner = new BannerAdapter(mContext, mContainer.mBanners);
        holder.getBinding().banner.setAdapter(mAdapterBanner);
    }

    /**
     * Wraps the banner list so the whole carousel is a single list item. Only the list reference
     * is kept, so later changes to that list appear on the next bind.
     */
    public static class BannerContainer {
        public List<BannerModel> mBanners;

        public BannerContainer(List<BannerModel> banners) {
            this.mBanners = banners;
        }
    }
}
