/*
 * Lists goods-type dictionary entries as radio buttons spread across RecyclerView rows. Because
 * the buttons are not in one RadioGroup, the adapter keeps at most one checked by hand. Each row
 * binds its DictModel through data binding, then installs a check listener. That listener unchecks
 * the previously checked button, remembers the new one in an adapter-wide field, and reports the
 * row's model to the listener.
 */
package com.drareza.bdt.adapter.errands;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemErrandsTypeBinding;
import com.drareza.bdt.model.DictModel;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {
    private List<DictModel> mList;
    private Context mConext;
    private OnTypeChangedListener mListener;

    public GoodsTypeAdapter(Context conext, List<DictModel> list, OnTypeChangedListener listener) {
        this.mList = list;
        this.mConext = conext;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemErrandsTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_errands_type, parent, false);
        ViewHolder contentViewHolder = new ViewHolder(binding.getRoot());
        // The binding must be set here, before onBindViewHolder calls setData, because setData
        // reads mBinding.
        contentViewHolder.setBinding(binding);
        return contentViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        DictModel data = mList.get(position);
        // generated binding variable id
        holder.mBinding.setVariable(24, data);
        holder.mBinding.executePendingBindings();
        holder.setData(data);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Shared by all rows: the one button currently checked, kept so it can be unchecked when
     * another is picked.
     */
    private RadioButton mCheckedRadio;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ItemErrandsTypeBinding mBinding;
        private DictModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(DictModel dictModel) {
            mModel = dictModel;
            // The listener is replaced on every bind, so a recycled view reports the model it
            // currently shows.
            mBinding.itemErrandsType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mCheckedRadio != null) {
                        // Unchecking the old button fires that button's own listener with
                        // isChecked false, which reports its model first. The newly checked model
                        // is therefore the last one reported.
                        mCheckedRadio.setChecked(false);
                    }
                    if (isChecked) {
                        mCheckedRadio = ((RadioButton) buttonView);
                    }
                    // Runs for both checking and unchecking, so the listener can receive a model
                    // whose button was just cleared.
                    if (mListener != null) {
                        mListener.onChanged(mModel);
                    }

                }
            });
        }

        public void setBinding(ItemErrandsTypeBinding binding) {
            mBinding = binding;

        }


    }


    public interface OnTypeChangedListener {
        void onChanged(DictModel model);
    }
}
