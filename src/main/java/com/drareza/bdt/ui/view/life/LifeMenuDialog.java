/*
 * Shows a full-width dialog anchored to the bottom of the screen with a wheel for picking one
 * LifeMenuModel. setData stores the list and the listener and installs an adapter that labels each
 * entry with its name field. Confirm passes the wheel's current entry to the listener and closes;
 * the close image only closes. setDefaultValue reads mList, so it must follow setData.
 */
package com.drareza.bdt.ui.view.life;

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
import com.drareza.bdt.databinding.LayoutLifeMenuDialogBinding;
import com.drareza.bdt.model.life.LifeMenuModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LifeMenuDialog {
    private Context mContext;

    private Dialog mDialog;

    private OnSelectedListener mListener;

    private String mId;

    private List<LifeMenuModel> mList;

    LayoutLifeMenuDialogBinding mBinding;

    public LifeMenuDialog(Context context, String title) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_life_menu_dialog, null, false);
        View view = View.inflate(mContext, R.layout.layout_life_menu_dialog, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        // This replaces the view set as content above, so the dialog shows the binding's layout
        // and the click handler set below applies to it.
        mDialog.setContentView(mBinding.getRoot());
        // scaledDensity is truncated before the multiply. For example, 2.75 gives 15 * 2 = 30, not
        // 41.
        int textSize = (int) context.getResources().getDisplayMetrics().scaledDensity;
        mBinding.wheelDict.setTextSize(15 * textSize);
        mBinding.wheelDict.setVisibleItems(5);
        mBinding.textTitle.setText(title);
        mBinding.setClick(v -> {
            switch (v.getId()) {
                case R.id.image_close:
                    dismiss();
                    break;
                case R.id.btn_confirm:
                    if (mListener != null) {
                        // Needs setData to have run with a non-empty list; the wheel's current
                        // index chooses the entry.
                        mListener.onSelected(mList.get(mBinding.wheelDict.getCurrentItem()));
                    }
                    dismiss();
                    break;
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setData(List<LifeMenuModel> list, OnSelectedListener listener, @Nullable String title) {
        // A null or empty title keeps the constructor's title.
        if (!TextUtils.isEmpty(title)) {
            mBinding.textTitle.setText(title);
        }
        mList = list;
        mListener = listener;
        mBinding.wheelDict.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                // The wheel shows the name field. The id field is what setDefaultValue matches
                // against.
                return list.get(index).name;
            }

            @Override
            public int getMaximumLength() {
                return 20;
            }
        });
    }

    public void setData(List<LifeMenuModel> list, OnSelectedListener listener) {
        setData(list, listener, null);
    }

    /**
     * Scans mList for entries whose id equals id. For each match it moves the wheel there and
     * fires the listener with that entry. With no match, nothing changes.
     */
    public void setDefaultValue(String id) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).id.equals(id)) {
                mBinding.wheelDict.setCurrentItem(i, false);
                if (mListener != null) {
                    mListener.onSelected(mList.get(mBinding.wheelDict.getCurrentItem()));
                }
            }
        }
    }

    /**
     * Called on confirm and on each setDefaultValue match with the entry under the wheel.
     */
    public interface OnSelectedListener {
        void onSelected(LifeMenuModel menu);
    }

}
