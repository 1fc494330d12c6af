/*
 * Binds a SchoolModel into a school list row: the model and a click listener go into the
 * data-binding layout, and each recommended profession becomes one label view in an AutoLineView.
 * Tapping the row opens SchoolDetailActivity for that school, with the binder's context cast to
 * Activity.
 */
package com.drareza.bdt.adapter.studyabroad;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemSchoolBinding;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 功能: 院校列表
 */

public class SchoolListViewBinder extends ItemViewBinder<SchoolModel, BaseViewHolder<ItemSchoolBinding>> {
    private final Context mContext;

    public SchoolListViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemSchoolBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_school, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSchoolBinding> holder, @NonNull SchoolModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolDetailActivity.startSchoolDetailActivity((Activity) mContext, item);
            }
        });
        holder.getBinding().setSchool(item);
        // Rows are recycled and addMajorLabel only appends, so the previous school's labels must
        // be removed first.
        holder.getBinding().autoLineRecommend.removeAllViews();
        addMajorLabel(item.recoProfessionList, holder.getBinding().autoLineRecommend);
        // Applies pending binding values at once, so the row shows this school's data before it is
        // drawn.
        holder.getBinding().executePendingBindings();
    }

    /**
     * The list must not be null because size() is called on it directly; an empty list adds no
     * labels.
     */
    private void addMajorLabel(List<String> list, AutoLineView autoLineRecommend) {
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_major_label, autoLineRecommend, false);
            // Backgrounds alternate by index: labels 0, 2 and 4 get the yellow shape, and labels 1
            // and 3 get the orange one.
            if (i % 2 == 0) {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_yellow));
            } else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_orange));
            }
            textView.setMaxLines(1);
            textView.setText(list.get(i));
            autoLineRecommend.addView(textView);
        }
    }
}
