/*
 * Shows second-level categories as rows with an icon and a name. Tapping a row passes that row's
 * OperationCategoryModel to the optional selection listener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class Category2ndAdapter extends RecyclerView.Adapter<Category2ndAdapter.CategoryHolder> {


    /**
     * The caller's list is stored as is. Changes made to it by the caller appear here once the
     * adapter is notified.
     */
    public List<OperationCategoryModel> mList;
    public Context mContext;

    public OnItemSelectedListener mListener;

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.mListener = listener;
    }


    public Category2ndAdapter(Context context, List<OperationCategoryModel> list) {
        this.mList = list;
        this.mContext = context;

    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout attributes on the layout's root element
        // are not applied.
        View v = View.inflate(mContext, R.layout.item_purchasing_category_2nd, null);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The model is captured when the row is bound, so a click reports the item that was shown
        // at that moment.
        final OperationCategoryModel model = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageIcon,model.icon);
        holder.mTextName.setText(model.name);
        holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until setOnItemSelected has supplied a listener.
                if(mListener!=null){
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
            // Fills the @Bind fields through the matching ViewBinder for this holder. A missing
            // view id fails here, while the row is being created.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemSelectedListener{
        void onSelected(OperationCategoryModel model);
    }
}
