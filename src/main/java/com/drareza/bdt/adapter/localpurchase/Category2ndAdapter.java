/*
 * Shows second-level categories as cells, each with a progressively loaded icon and a name. A
 * tapped cell's OperationCategoryModel is reported to a single OnItemSelectedListener. Unlike
 * CategoryAdapter, it keeps no selection state, so a tap never redraws the list.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class Category2ndAdapter extends RecyclerView.Adapter<Category2ndAdapter.CategoryHolder> {

    public List<OperationCategoryModel> mList;
    public Context mContext;
    public OnItemSelectedListener mListener;

    /**
     * Can be called before or after the list is shown, because the listener is read only at click
     * time.
     */
    public void setOnItemSelected(OnItemSelectedListener listener){
        this.mListener = listener;
    }

    public Category2ndAdapter(Context context, List<OperationCategoryModel> list){
        this.mList = list;
        mContext = context;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(mContext, R.layout.item_purchasing_category_2nd, null);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final OperationCategoryModel model = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageIcon, model.icon);
        holder.mTextName.setText(model.name);
        // A new listener per bind captures this position's model, so a recycled cell reports the
        // item it currently shows.
        holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(mListener != null){
                    mListener.onSelected(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_icon)
        SimpleDraweeView mImageIcon;
        @Bind(R.id.text_name)
        TextView mTextName;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that receives the model of the tapped cell.
     */
    public interface OnItemSelectedListener{
        void onSelected(OperationCategoryModel model);
    }

}
