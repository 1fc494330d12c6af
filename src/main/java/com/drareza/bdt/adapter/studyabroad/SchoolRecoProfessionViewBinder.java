/*
 * Renders each recommended-profession string as a text chip. Its look is fixed by three
 * constructor flags: alternating yellow and orange backgrounds, white or black text, and a
 * one-line limit. The flags are final, so one binder instance always produces one style, and a
 * different style needs another binder.
 */
package com.drareza.bdt.adapter.studyabroad;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemSchoolRecommendBinding;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 功能: 学校推荐专业
 */

public class SchoolRecoProfessionViewBinder extends ItemViewBinder<String, BaseViewHolder<ItemSchoolRecommendBinding>> {
    private final Context mContext;
    private final boolean mIsShowBg;
    private final boolean mIsLightStyle;
    private final boolean mIsSingleLine;

    /**
     * isShowBg turns on the alternating backgrounds, isLightStyle chooses white text over black,
     * and isSingleLine limits the text to one line.
     */
    public SchoolRecoProfessionViewBinder(Context context, boolean isShowBg, boolean isLightStyle, boolean isSingleLine) {
        mContext = context;
        mIsShowBg = isShowBg;
        mIsLightStyle = isLightStyle;
        mIsSingleLine = isSingleLine;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemSchoolRecommendBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_school_recommend, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSchoolRecommendBinding> holder, @NonNull String item) {
        // When mIsShowBg is false, no background is set here, so the text keeps the background it
        // already has.
        if (mIsShowBg) {
            // The colour follows adapter position: positions 0 and 2 get yellow, and 1 and 3 get
            // orange.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.getBinding().textRecommend.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_yellow));
            } else {
                holder.getBinding().textRecommend.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_orange));
            }
        }
        // Both branches set a colour, so the text colour is written on every bind.
        if (mIsLightStyle) {
            holder.getBinding().textRecommend.setTextColor(Color.WHITE);
        } else {
            holder.getBinding().textRecommend.setTextColor(Color.BLACK);
        }
        if (mIsSingleLine) {
            // Without the flag, maxLines keeps the value it already has.
            holder.getBinding().textRecommend.setMaxLines(1);
        }
        holder.getBinding().textRecommend.setText(item);
        holder.getBinding().executePendingBindings();
    }
}
