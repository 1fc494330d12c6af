/*
 * Shows top-level categories as a single-choice list: the row at index mSelected shows its
 * indicator and all other rows hide it. A tap, or a call to performItemSelected, tells the
 * listener which category was chosen and moves mSelected. It then redraws every row so the old
 * indicator disappears.
 */
package com.drareza.bdt.adapter.localpurchase;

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
    /**
     * Index of the highlighted row. It is 0 by default, so the first category starts selected, and
     * it is not clamped to the list size.
     */
    public int mSelected = 0;
    public OnItemSelectedListener mListener;

    public CategoryAdapter(Context context, List<OperationCategoryModel> list) {
        this.mList = list;
        mContext = context;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(mContext, R.layout.item_purchasing_category, null);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        final OperationCategoryModel model = mList.get(position);
        if(position == mSelected){
            holder.mIndicator.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the indicator's space, so names stay aligned whether or not a row is
            // selected.
            holder.mIndicator.setVisibility(View.INVISIBLE);
        }
        holder.mTextName.setText(model.name);
        // The position captured here is the one at bind time, and it is what mSelected receives on
        // tap.
        holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onSelected(model);
                }
                mSelected = position;
                // A full refresh is needed because both the old and the new selected rows change.
                // For example, moving from 0 to 2 hides row 0's indicator and shows row 2's.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Selects a row by index from code. mSelected is updated before the listener runs, so the
     * listener already sees the new index.
     */
    public void performItemSelected(int index) {
        mSelected = index;
        // An empty list skips the callback, so get is never called on it. For a non-empty list,
        // index must lie within 0..size-1.
        if (mListener != null && mList.size() > 0) {
            mListener.onSelected(mList.get(index));
        }
        notifyDataSetChanged();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_purchasing_indicator)
        View mIndicator;
        @Bind(R.id.item_purchasing_category)
        TextView mTextName;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemSelectedListener{
        void onSelected(OperationCategoryModel model);
    }

}
