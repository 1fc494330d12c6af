/*
 * Draws one banner carousel row that spans the screen width, with a height of 7/25 of that width.
 * The banners come from the `BannerContainer` passed to the constructor, not from the item being
 * bound. A single banner is effectively kept still, while two or more rotate on a timer.
 */
package com.drareza.bdt.adapter.life;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.BannerAdapter;
import com.drareza.bdt.databinding.ItemLifeBannerBinding;
import com.drareza.bdt.model.BannerModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class LifeBannerBinder extends ItemViewBinder<LifeBannerBinder.BannerContainer, BaseViewHolder<ItemLifeBannerBinding>> {

    private BGABanner.Adapter mAdapterBanner;
    private Context mContext;
    private int mScreenWidth;
    private int mHeight25;
    private BannerContainer mContainer;

    public LifeBannerBinder(Context context, BannerContainer container) {
        mContext = context;
        mContainer = container;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The width is divided before it is multiplied, so the result is rounded down early. A
        // 1080-pixel width gives 1080 / 25 = 43, and 43 × 7 = 301 rather than 302.
        mHeight25 = mScreenWidth / 25 * 7;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemLifeBannerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_banner, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeBannerBinding> holder, @NonNull BannerContainer item) {
        // With one banner the interval is `Integer.MAX_VALUE`, so the auto-play never advances in
        // practice. With more banners it is 5000.
        if (mContainer.mBanners.size() == 1) {
            holder.getBinding().lifeBanner.setAutoPlayInterval(Integer.MAX_VALUE);
        } else {
            holder.getBinding().lifeBanner.setAutoPlayInterval(5000);
        }
        // The banner gets explicit `RecyclerView` layout params on every bind, so it always
        // measures to the computed width and height whatever the layout file says.
        holder.getBinding().lifeBanner.setLayoutParams(new RecyclerView.LayoutParams(
                mScreenWidth, mHeight25));
        // `setData` gives the banner its page layout and models, and the `BannerAdapter` set right
        // after fills each page. A new adapter is created on each bind from the same list.
        holder.getBinding().lifeBanner.setData(R.layout.item_banner_draweeview, mContainer.mBanners, null);


        mAdapterBanner = new BannerAdapter(mContext, mContainer.mBanners);
        holder.getBinding().lifeBanner.setAdapter(mAdapterBanner);
    }

    /**
     * Wraps the banner list so the whole carousel can be registered as a single item type in a
     * multi-type list.
     */
    public static class BannerContainer {
        public List<BannerModel> mBanners;

        public BannerContainer(List<BannerModel> banners) {
            mBanners = banners;
        }

    }
}
