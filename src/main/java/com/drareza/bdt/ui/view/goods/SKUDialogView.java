/*
 * Shows a full-width dialog anchored to the bottom of the screen for picking one SKU, with each
 * entry as a checkbox in mLinearSKUs. notifyDataSetChanged rebuilds the boxes from mList and
 * preselects the first in-stock entry when nothing is chosen yet. A click on a box goes through
 * checkChanged, which updates the price, the chosen-SKU text, the image and skuModel, and then
 * through check, which re-syncs every box to skuModel. The pick can be read with getSKU, for
 * example from the OK-button listener.
 */
package com.drareza.bdt.ui.view.goods;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class SKUDialogView {
    private Context mContext;

    private List<SKUModel> mList;

    @Bind(R.id.layout_sku_dialog_image_sku)
    SimpleDraweeView mImageSKU;

    @Bind(R.id.layout_sku_dialog_text_price)
    TextView mTextPrice;

    @Bind(R.id.layout_sku_dialog_text_stock)
    TextView mTextStock;

    @Bind(R.id.layout_sku_dialog_text_sku)
    TextView mTextSKU;

    @Bind(R.id.layout_sku_dialog_sku)
    AutoLineView mLinearSKUs;

    @Bind(R.id.layout_sku_dialog_button_ok)
    Button mBtnOK;

    private Dialog mDialog;

    private CompoundButton mChecked;

    /**
     * The chosen SKU, which getSKU returns. It stays null until addSKU preselects an in-stock
     * entry or the user clicks one.
     */
    private SKUModel skuModel;

    public SKUDialogView(Context context, List<SKUModel> list) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_sku_dialog, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mList = list;
        mDialog.setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * A null listener is ignored, so any earlier OK handler stays in place.
     */
    public void setOnSelectedListener(View.OnClickListener listener) {
        if (listener != null) {
            mBtnOK.setOnClickListener(listener);
        }
    }

    public SKUModel getSKU() {
        return skuModel;
    }

    /**
     * The constructor only stores the list, so no option appears until this is called.
     */
    public void notifyDataSetChanged() {
        addSKU();
    }

    public List<SKUModel> getSKUs() {
        return mList;
    }

    private void addSKU() {
        mLinearSKUs.removeAllViews();
        for (final SKUModel model : mList) {
            final CheckBox checkbox = (CheckBox) LayoutInflater.from(mLinearSKUs.getContext()).inflate(R.layout.item_sku_option_value, mLinearSKUs, false);
            // The tag carries the model so that check can match each box to skuModel by id.
            checkbox.setTag(model);

            // Entries with zero or negative stock stay visible but are disabled.
            if (model.realmGet$stock() <= 0) {
                checkbox.setEnabled(false);
            }

            // Only the first in-stock entry is preselected, and only while skuModel is null. For
            // example, stocks [0, 3, 5] preselect the second entry. A rebuild with skuModel
            // already set leaves every box unchecked.
            if (skuModel == null) {
                if (model.realmGet$stock() > 0) {
                    skuModel = model;
                    mChecked = checkbox;
                    checkChanged(model);
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            } else {
                checkbox.setChecked(false);
            }

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The CheckBox has already toggled itself by the time this runs. check then
                    // forces the clicked box on and every other box off, so at most one box is
                    // checked.
                    checkChanged(model);
                    check();
                }
            });
            checkbox.setText(model.realmGet$goodsName());
            mLinearSKUs.addView(checkbox);
        }
    }

    private void checkChanged(SKUModel model) {
        mTextPrice.setText(model.getPriceChar());

        // The text is the chosen_sku string followed directly by the name, with no separator added
        // here.
        mTextSKU.setText(mContext.getResources().getString(R.string.chosen_sku) + model.realmGet$goodsName());

        CommonMethods.loadImage(mImageSKU, model.getCover(), 128);

        skuModel = model;
    }

    private void check() {
        for (int i = 0; i < mLinearSKUs.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mLinearSKUs.getChildAt(i);
            if (((SKUModel) checkBox.getTag()).realmGet$id().equals(skuModel.realmGet$id())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @OnClick({R.id.layout_sku_dialog_image_sku, R.id.layout_sku_dialog_image_close})
    void onClick(View v) {
        switch (v.getId()) {
            // Only the close id does anything. A click on the SKU image lands in the default
            // branch and is ignored.
            case R.id.layout_sku_dialog_image_close:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
