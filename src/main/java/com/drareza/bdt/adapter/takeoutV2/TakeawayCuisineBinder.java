/*
 * Renders a header row of cuisine filter radio buttons in a multitype list. The row has an "all"
 * button plus one button for each DictModel in the container. The binder keeps the binding from
 * the most recently created holder, and setCheckedId and refresh act on that view. Radios are
 * built in onBindViewHolder only while the group is empty. refresh empties the group, so the next
 * bind rebuilds it from mContainer. Selection changes reach the caller through
 * OnCuisineCheckedChanged with the cuisine id, or 0 for "all".
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutTakeawayCuisineBinding;
import com.drareza.bdt.databinding.LayoutTakeawayHeaderBinding;
import com.drareza.bdt.model.DictModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawayCuisineBinder extends ItemViewBinder<TakeawayCuisineBinder.DictContainer
        , BaseViewHolder<LayoutTakeawayHeaderBinding>> {
    private Context mContext;
    private DictContainer mContainer;
    private int mScreenWidth;
    private LayoutTakeawayCuisineBinding mBinding;
    private OnCuisineCheckedChanged mOnCuisineChangedListener;
    /**
     * 0 means "all". Any other value is a cuisine id, which also serves as the RadioButton's view
     * id.
     */
    private int checkedId = 0;

    public TakeawayCuisineBinder(Context context, DictContainer container, OnCuisineCheckedChanged changedListener) {
        mContext = context;
        mContainer = container;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mOnCuisineChangedListener = changedListener;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutTakeawayCuisineBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_takeaway_cuisine, parent, false);
        // Only the latest binding is kept. Views from holders created earlier are not updated by
        // setCheckedId or refresh.
        mBinding = binding;
        // radioAll is checked before its listener is attached, so creating the view does not
        // report 0.
        mBinding.radioAll.setChecked(true);
        mBinding.radioAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change to checked is reported. radioAll becoming unchecked when a cuisine is
            // picked stays silent.
            if (isChecked) {
                mOnCuisineChangedListener.onChanged(0);
            }
        });
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutTakeawayHeaderBinding> holder, @NonNull DictContainer item) {
        // The empty-group check makes the radios get built once after each refresh, not on every
        // bind.
        if (mBinding != null && mBinding.headerRadioGroup.getChildCount() <= 0) {
            createRadios();
        }
    }

    private void createRadios() {
        mBinding.headerRadioGroup.removeAllViews();
        for (DictModel dict : mContainer.mCuisines) {
            RadioButton radioBtn = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_cuisine_radio, mBinding.headerRadioGroup, false);
            radioBtn.setTag(dict);
            // The dictionary id is narrowed to int and used as the view id, so it must be unique
            // within the group. The group listener finds the button again through
            // findViewById(checkedId).
            radioBtn.setId((int) dict.realmGet$id());
            radioBtn.setText(dict.realmGet$value());
            // A change is reported only when the id maps to a button in this group and that button
            // is checked. So the -1 that clearCheck sends finds no view and is not reported.
            mBinding.headerRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                if (mOnCuisineChangedListener != null &&
                        mBinding.headerRadioGroup.findViewById(checkedId) != null &&
                        ((RadioButton) mBinding.headerRadioGroup.findViewById(checkedId)).isChecked()) {
                    mOnCuisineChangedListener.onChanged(checkedId);
                }
            });
            // This runs once per cuisine. A nonzero checkedId leaves "all" unchecked.
            mBinding.radioAll.setChecked(checkedId == 0);
            // A button starts checked only when its id equals a nonzero checkedId. Example: with
            // checkedId 5, the radio whose dict id is 5 is checked and all the others are not.
            if (dict.realmGet$id() == checkedId && checkedId != 0) {
                radioBtn.setChecked(true);
            } else {
                radioBtn.setChecked(false);
            }
            mBinding.headerRadioGroup.addView(radioBtn);
        }
    }

    /**
     * The id is stored first, so a later rebuild in createRadios restores the selection even when
     * no binding exists yet. For 0, the listener is told at once, before the binding check, and
     * the group is cleared. For a nonzero id, the report comes through the group listener when the
     * matching button becomes checked. If no button matches, nothing is reported.
     */
    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        if (checkedId == 0) {
            mOnCuisineChangedListener.onChanged(checkedId);
            if (mBinding == null) {
                return ;
            }
            if (mBinding.headerRadioGroup != null) {
                mBinding.headerRadioGroup.clearCheck();
            }
            mBinding.radioAll.setChecked(true);
        } else {
            if (mBinding == null) {
                return ;
            }
            mBinding.radioAll.setChecked(false);
        }
        // Reached only when a binding exists; the loop checks the first radio
        // whose cuisine id matches.
        for (int i = 0; i < mBinding.headerRadioGroup.getChildCount(); i++) {
            if (((DictModel) mBinding.headerRadioGroup.getChildAt(i).getTag()).realmGet$id() == checkedId && checkedId != 0) {
                ((RadioButton) mBinding.headerRadioGroup.getChildAt(i)).setChecked(true);
                break;
            }
        }
    }

    /**
     * This only empties the group. The radios are rebuilt from mContainer the next time this item
     * is bound.
     */
    public void refresh() {
        if (mBinding != null && mBinding.headerRadioGroup != null) {
            mBinding.headerRadioGroup.removeAllViews();
        }
    }

    /**
     * The cuisine list is held by reference, and createRadios reads it when it rebuilds. So if its
     * contents change before refresh, the rebuilt radios reflect the change.
     */
    public static class DictContainer {
        public List<DictModel> mCuisines;

        public DictContainer(List<DictModel> cuisines) {
            mCuisines = cuisines;
        }
    }

    public interface OnCuisineCheckedChanged {
        void onChanged(int checkedId);
    }
}
