/*
 * Shows a rotating strip of news titles on the home list. Each bind rebuilds the flipper's
 * children as one styled TextView per news model. A tap on the title area opens the news list
 * screen. IntervalNewsList wraps the models so the multitype adapter can route them here by class.
 */
package com.drareza.bdt.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemIndexIntervalNewsBinding;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.ui.activity.news.NewsListActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexIntervalNewsBinder extends ItemViewBinder<IndexIntervalNewsBinder.IntervalNewsList, BaseViewHolder<ItemIndexIntervalNewsBinding>> {
    /**
     * Builds the TextViews, reads colours and sizes, and is cast to Activity to start the news
     * list, so it must be an Activity.
     */
    Context mContext;
    public IndexIntervalNewsBinder(Context mContext) {
        this.mContext = mContext;
    }

    public static final class IntervalNewsList {
        /**
         * Must be non-null, because onBindViewHolder calls size() on it.
         */
        List<NewsModel> list;

        public IntervalNewsList(List<NewsModel> list) {
            this.list = list;
        }
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemIndexIntervalNewsBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemIndexIntervalNewsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_index_interval_news, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemIndexIntervalNewsBinding> holder, @NonNull IntervalNewsList item) {

        // one single-line title per news entry, rotated by the flipper
        holder.getBinding().flipperTitle.removeAllViews();
        // Clearing first matters for recycled holders, since titles from the last bind would
        // otherwise stay in the rotation. An empty list leaves the flipper with no children.
        for (int i = 0; i < item.list.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText(item.list.get(i).title);
            // -1 for both sides is MATCH_PARENT, so each title fills the flipper frame and is
            // centred vertically in it.
            tv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            tv.setSingleLine(true);
            // The dimension is read as whole pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled by display density a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.text_size_14sp));
            holder.getBinding().flipperTitle.addView(tv);
        }


        // The listener is set on linearTitle, not on each title, so a tap opens the full news list
        // whichever title is showing.
        holder.getBinding().linearTitle.setOnClickListener(v -> {
            NewsListActivity.startNewsListActivity((Activity) mContext);
        });
    }
}
