/*
 * Shows a list of CategoryModel entries as rows and keeps one of them as the checked category in
 * mCheckedModel. The checked model changes through setCheckedModel, through a row click, or
 * through the first row bound while nothing is checked yet. Each change is reported to the
 * OnCategoryChangedListener. notifyDataSetChanged then rebinds every row, so only the row whose id
 * matches the checked id shows the indicator and a selected name.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.CategoryModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class TakeOutCategoryAdapter extends RecyclerView.Adapter<TakeOutCategoryAdapter.ViewHolder> {
    private Context mContext;
    private List<CategoryModel> mList;

    /**
     * Sets the checked category from outside, tells the listener and redraws all rows; the
     * listener is called even when the same model is already checked.
     */
    public void setCheckedModel(CategoryModel model) {
        mCheckedModel = model;
        mOnCategoryChangedListener.onChanged(model);
        notifyDataSetChanged();
    }

    private CategoryModel mCheckedModel;

    private OnCategoryChangedListener mOnCategoryChangedListener;

    private String mTypeID;

    public TakeOutCategoryAdapter(Context context, List<CategoryModel> list, OnCategoryChangedListener onCategoryChangedListener) {
        mContext = context;
        mList = list;
        mOnCategoryChangedListener = onCategoryChangedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_category, parent, false);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryModel model = mList.get(position);
        // Rows are matched by id with equals, so a different CategoryModel object with the same id
        // still counts as checked.
        if (mCheckedModel != null) {
            if (model.id.equals(mCheckedModel.id)) {
                holder.mViewIndicator.setVisibility(View.VISIBLE);
                holder.mTextName.setSelected(true);
            } else {
                holder.mViewIndicator.setVisibility(View.INVISIBLE);
                holder.mTextName.setSelected(false);
            }
        } else {
            // With nothing checked yet, the first row bound becomes the checked one and the
            // listener is told at once, so a selection exists as soon as the list appears.
            mCheckedModel = model;
            holder.mViewIndicator.setVisibility(View.VISIBLE);
            holder.mTextName.setSelected(true);
            mOnCategoryChangedListener.onChanged(model);
        }
        holder.setData(model);

        String name = model.name;
        // Names that pass CommonMethods.isChinese and are longer than four characters are split
        // after the fourth one; a six-character name shows four characters, a line break, then the
        // last two. Any other name is shown unchanged.
        if (!TextUtils.isEmpty(model.name) && CommonMethods.isChinese(model.name)) {
            if (name.length() > 4) {
                name = name.substring(0, 4) + "\n" + name.substring(4, name.length());
            } else {
                name = model.name;
            }
        }
        holder.mTextName.setText(name);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_fresh_category_view_indicator)
        View mViewIndicator;

        @Bind(R.id.item_fresh_category_text_name)
        TextView mTextName;

        private CategoryModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CategoryModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View v) {
            // A click checks this row's model and notifies the listener, then rebinds all rows so
            // the previously checked row loses its indicator.
            switch (v.getId()) {
                case R.id.item_linear_container://分类
                    mOnCategoryChangedListener.onChanged(mModel);
                    mViewIndicator.setVisibility(View.VISIBLE);
                    mCheckedModel = mModel;
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    public interface OnCategoryChangedListener {
        void onChanged(CategoryModel model);
    }
}
