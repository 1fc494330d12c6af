/*
 * Shows a list of operation categories as rows with one selectable entry at a time. The index in
 * mSelected decides which row shows its indicator. A tap on a row, or a call to
 * performItemSelected, passes the chosen model to the registered listener, stores the new index
 * and redraws every row so the indicator moves.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public List<OperationCategoryModel> mList;
    public Context mContext;
    public OnItemSelectedListener mListener;
    /**
     * Starts at 0, so the first row shows its indicator before any tap; it is a list index, not a
     * model id.
     */
    public int mSelected = 0;

    public CategoryAdapter(Context context, List<OperationCategoryModel> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_purchasing_category, null);
        return new CategoryAdapter.CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryHolder holder, final int position) {
        final OperationCategoryModel model = mList.get(position);
        // Only the row whose position equals mSelected gets a visible indicator. INVISIBLE, not
        // GONE, keeps the other rows' layout the same width.
        if (position == mSelected) {
            holder.mIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mIndicator.setVisibility(View.INVISIBLE);
        }
        holder.mTextName.setText(model.name);
        holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the index changes. Example: with mSelected 0, tapping
                // row 2 sends model 2 to the listener, sets mSelected to 2 and then redraws,
                // moving the indicator from row 0 to row 2.
                if (mListener != null) {
                    mListener.onSelected(model);
                }
                mSelected = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects a row from code. On an empty list the listener is skipped but the index is still
     * stored. On a non-empty list the index must be in range, or the get call fails.
     */
    public void performItemSelected(int index) {
        mSelected = index;
        if (mListener != null && mList.size() > 0) {
            mListener.onSelected(mList.get(index));
        }
        notifyDataSetChanged();
    }

    /**
     * Bound through the matching ViewBinder when the holder is built, so the three fields are set
     * before onBindViewHolder uses them.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_purchasing_indicator)
        View mIndicator;
        @Bind(R.id.item_purchasing_category)
        TextView mTextName;
    }


    public interface OnItemSelectedListener {
        void onSelected(OperationCategoryModel list);
    }
}
