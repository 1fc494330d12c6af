/*
 * A dialog anchored at the bottom of the screen that lets the user pick one DictModel entry from a
 * wheel. The constructor builds the dialog, the data-bound layout and the title. setData must come
 * before a confirm or a setDefaultValue, because it stores the list and the listener and installs
 * the wheel adapter. Confirm reports the wheel's current entry and closes the dialog; the close
 * icon only closes it.
 */
package com.drareza.bdt.ui.view.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.base.library.ui.view.wheelview.WheelAdapter;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutDictDialogBinding;
import com.drareza.bdt.model.DictModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DictDialogView {

    private Context mContext;
    private Dialog mDialog;
    LayoutDictDialogBinding mBinding;
    private List<DictModel> mList;
    private OnSelectedListener mListener;

    private String mId;

    public DictDialogView(Context context, String title) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_dict_dialog, null, false);
        // A second copy of the layout is inflated for ButterKnife and set as content, then
        // replaced at the last setContentView by the binding's root. Only the binding's views are
        // shown and wired to clicks.
        View view = View.inflate(mContext, R.layout.layout_dict_dialog, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Full screen width, anchored to the bottom edge.
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(mBinding.getRoot());
        // Casting scaledDensity to int drops the fraction before it is multiplied by 15. For
        // example, 2.75 becomes 2, which gives 30 rather than 41.
        int textSize = (int) (context.getResources().getDisplayMetrics().scaledDensity);
        mBinding.wheelDict.setTextSize(textSize * 15);
        mBinding.wheelDict.setVisibleItems(5);
        mBinding.textTitle.setText(title);
        mBinding.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirm:
                        // The entry is read from mList at the wheel's current index, and the
                        // listener is skipped when none was given.
                        if (mListener != null)
                            mListener.onSelected(mList.get(mBinding.wheelDict.getCurrentItem()));
                        dismiss();
                        break;
                    case R.id.image_close:
                        dismiss();
                        break;
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setData(List<DictModel> list, OnSelectedListener listener) {
        setData(list, listener, null);
    }

    public void setData(final List<DictModel> list, OnSelectedListener listener, @Nullable String title) {
        if (!TextUtils.isEmpty(title)) {
            mBinding.textTitle.setText(title);
        }
        mList = list;
        mListener = listener;
        // The adapter reads the captured list argument, while confirm and setDefaultValue read
        // mList; after this call both refer to the same list.
        mBinding.wheelDict.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return list.get(index).realmGet$value();
            }

            @Override
            public int getMaximumLength() {
                return 20;
            }
        });
    }

    /**
     * Matches each entry by the string form of its id, so a numeric id 7 matches "7". It moves the
     * wheel there without animation and reports the entry to the listener at once. Every entry is
     * checked, so with duplicate ids the listener fires for each match and the last one stays
     * selected. No match changes nothing.
     */
    public void setDefaultValue(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if ((mList.get(i).realmGet$id() + "").equals(id)) {
                mBinding.wheelDict.setCurrentItem(i, false);
                if (mListener != null)
                    mListener.onSelected(mList.get(mBinding.wheelDict.getCurrentItem()));
            }
        }
    }


    public interface OnSelectedListener {
        void onSelected(DictModel dictModel);
    }
}
