/*
 * Connects each view field of a GoodsScanActivity to its view in the inflated layout, and later
 * disconnects it. The activity's ButterKnife.bind call, made after setContentView, reaches bind.
 * bind looks up every id with findRequiredView and casts the view to the field's declared type.
 * ButterKnife.unbind in onDestroy reaches unbind, which sets the same fields back to null. A field
 * added to the activity with @Bind needs a matching line in both methods.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.drareza.bdt.R;

/**
 * The type parameter lets the same binder fill a GoodsScanActivity or any subclass, because it
 * only writes fields declared on that class.
 */
public class GoodsScanActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.purchasing.GoodsScanActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
        view = finder.findRequiredView(source, R.id.check_zxing_light, "field 'mCheckZxingLight'");
        target.mCheckZxingLight = finder.castView(view, R.id.check_zxing_light, "field 'mCheckZxingLight'");
        // The status and navigation bars are plain View fields, so they are assigned directly
        // without castView.
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.radio_spg, "field 'mRadioSpg'");
        target.mRadioSpg = finder.castView(view, R.id.radio_spg, "field 'mRadioSpg'");
        view = finder.findRequiredView(source, R.id.radio_plg, "field 'mRadioPlg'");
        target.mRadioPlg = finder.castView(view, R.id.radio_plg, "field 'mRadioPlg'");
        view = finder.findRequiredView(source, R.id.radio_scan_type, "field 'mRadioScanType'");
        target.mRadioScanType = finder.castView(view, R.id.radio_scan_type, "field 'mRadioScanType'");
        view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.imageView_scan_takePhoto, "field 'mTakePhoto'");
        target.mTakePhoto = finder.castView(view, R.id.imageView_scan_takePhoto, "field 'mTakePhoto'");
        view = finder.findRequiredView(source, R.id.text_input_barcode, "field 'mInputBarcode'");
        target.mInputBarcode = finder.castView(view, R.id.text_input_barcode, "field 'mInputBarcode'");
        view = finder.findRequiredView(source, R.id.edit_barcode, "field 'mEditBarcode'");
        target.mEditBarcode = finder.castView(view, R.id.edit_barcode, "field 'mEditBarcode'");
        view = finder.findRequiredView(source, R.id.text_input_barcode_return, "field 'mBtnReturn'");
        target.mBtnReturn = finder.castView(view, R.id.text_input_barcode_return, "field 'mBtnReturn'");
        view = finder.findRequiredView(source, R.id.text_input_barcode_ok, "field 'mBtnOk'");
        target.mBtnOk = finder.castView(view, R.id.text_input_barcode_ok, "field 'mBtnOk'");
        view = finder.findRequiredView(source, R.id.linear_option, "field 'mLinearOption'");
        target.mLinearOption = finder.castView(view, R.id.linear_option, "field 'mLinearOption'");
        view = finder.findRequiredView(source, R.id.relative_btn, "field 'mRelativeBtn'");
        target.mRelativeBtn = finder.castView(view, R.id.relative_btn, "field 'mRelativeBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mQRCodeView = null;
        target.mCheckZxingLight = null;
        target.mStatusBar = null;
        target.mNavigationBar = null;
        target.mRadioSpg = null;
        target.mRadioPlg = null;
        target.mRadioScanType = null;
        target.mTextTitle = null;
        target.mTakePhoto = null;
        target.mInputBarcode = null;
        target.mEditBarcode = null;
        target.mBtnReturn = null;
        target.mBtnOk = null;
        target.mLinearOption = null;
        target.mRelativeBtn = null;
    }
}
