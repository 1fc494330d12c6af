/*
 * Binds a header row that holds an image banner carousel and a search bar. The banner list comes
 * from the container given at construction, not from the bound item. Each bind sets again the
 * auto-play interval, the banner size, the data and a new BannerAdapter. Tapping the search bar
 * opens TakeawaySearchActivity.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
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
import com.drareza.bdt.databinding.LayoutTakeawayHeaderBinding;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.ui.activity.takeout.TakeawaySearchActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawayHeaderBinder extends ItemViewBinder<TakeawayHeaderBinder.BannerContainer
        , BaseViewHolder<LayoutTakeawayHeaderBinding>> {

    private Context mContext;
    private BannerContainer mContainer;
    private BGABanner.Adapter mAdapterBanner;
    private int mHeight25;
    private int mScreenWidth;

    public TakeawayHeaderBinder(Context context, BannerContainer container) {
        mContext = context;
        mContainer = container;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Integer math gives a height of 7/25 of the screen width, rounded down at the division.
        // Example: 1080 px wide gives 1080/25 = 43, and 43*7 = 301 px.
        mHeight25 = mScreenWidth / 25 * 7;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutTakeawayHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_takeaway_header, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutTakeawayHeaderBinding> holder, @NonNull BannerContainer item) {
        // A single banner gets an Integer.MAX_VALUE interval, so in practice it never
        // auto-advances. Two or more banners advance every 5000 ms.
        if (mContainer.mBanners.size() == 1) {
            holder.getBinding().banner.setAutoPlayInterval(Integer.MAX_VALUE);
        } else {
            holder.getBinding().banner.setAutoPlayInterval(5000);
        }
        if (mContainer.mBanners.size() > 0) {
            // LinearLayout.LayoutParams is used, so the banner's parent must be a LinearLayout.
            // With no banners, the view shrinks to 1x1 px instead of leaving an empty area.
            holder.getBinding().banner.setLayoutParams(new LinearLayout.LayoutParams(
                    mScreenWidth, mHeight25));
        } else {
            holder.getBinding().banner.setLayoutParams(new LinearLayout.LayoutParams(
                    1, 1));
        }
        // Passing null for tips shows no captions. The adapter set below fills each page's view
        // from the same banner list.
        holder.getBinding().banner.setData(R.layout.item_banner_draweeview, mContainer.mBanners, null);
        holder.getBinding().linearSearch.setOnClickListener(v -> {
            TakeawaySearchActivity.start((Activity) mContext);
        });
        // A new adapter is made on every bind, and the field holds only the latest one.
        mAdapterBanner = new BannerAdapter(mContext, mContainer.mBanners);
        holder.getBinding().banner.setAdapter(mAdapterBanner);
    }

    public static class BannerContainer {
        public List<BannerModel> mBanners;

        public BannerContainer(List<BannerModel> banners) {
            mBanners = banners;
        }
    }
}
