/*
 * Bottom-anchored dialog with one wheel offering two SexModel entries: code 1 named 男 and code 2
 * named 女. The constructor builds the data source first and then hands it to a ListWheelAdapter,
 * which shows each entry's sexName. The second constructor preselects from an existing choice.
 * getCurrentTableCode maps the wheel position back to the model, and show applies the width and
 * height set beforehand.
 */
package com.base.library.ui.view.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.base.library.R;
import com.base.library.model.SexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别
 */
public class SexWheelDialog {
    private Activity context = null;
    private Dialog option_dialog = null;
    private Button mBtnConfirm = null;
    private RelativeLayout title_btn_layout = null;

    /*性别 */
    private WheelView mTableCodeView;

    /**
     * Index order here equals wheel order, because the adapter copies this list in the same order;
     * getCurrentTableCode relies on that.
     */
    private List<SexModel> mDataSource = new ArrayList<SexModel>();

    /**
     * MATCH_PARENT and WRAP_CONTENT defaults, read only inside show().
     */
    private int width = -1;
    private int height = -2;

    public SexWheelDialog(Activity context) {
        this.context = context;
        // Must run before setAdapter below, because ListWheelAdapter copies the items when it is
        // constructed and would not see entries added later.
        initDataSource();
        option_dialog = new Dialog(context, R.style.UnusualTypeChooseDialog);
        option_dialog.getWindow().setGravity(Gravity.BOTTOM);
        option_dialog.setCancelable(false);
        option_dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_sex_wheelview, null);
        mTableCodeView = (WheelView) view.findViewById(R.id.sex_table_code);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        title_btn_layout = (RelativeLayout) view.findViewById(R.id.title_btn_layout);
        mTableCodeView.setVisibleItems(5);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        float sp = mDisplayMetrics.scaledDensity;
        mTableCodeView.setTextSize((int) (14 * sp + 0.5f));
        mTableCodeView.setAdapter(new ListWheelAdapter<SexModel>(mDataSource));
        mTableCodeView.setCurrentItem(0);
        option_dialog.setContentView(view);
    }

    /**
     * mChoose must be non-null; a sexCode of 1 selects the first entry, and any other code selects
     * the second.
     */
    public SexWheelDialog(Activity context, SexModel mChoose) {
        this(context);
        if (mChoose.sexCode == 1) {
            mTableCodeView.setCurrentItem(0);
        } else {
            mTableCodeView.setCurrentItem(1);
        }
    }

    private void initDataSource() {
        SexModel man = new SexModel();
        man.sexCode = 1;
        man.sexName = "男";
        mDataSource.add(man);
        SexModel woman = new SexModel();
        woman.sexCode = 2;
        woman.sexName = "女";
        mDataSource.add(woman);
    }

    public SexModel getCurrentTableCode() {
        // The size check guards an empty source, but initDataSource always adds two entries here.
        return mDataSource.size() > 0 ? mDataSource.get(mTableCodeView.getCurrentItem()) : null;
    }

    /**
     * Takes a View visibility constant such as View.GONE to hide the title and button row.
     */
    public void setTitleLayoutVisibility(int visibility) {
        title_btn_layout.setVisibility(visibility);
    }

    public void dismiss() {
        option_dialog.dismiss();
    }

    /**
     * The window attributes are changed after show(), so the width and height must be set before
     * this call.
     */
    public void show() {
        option_dialog.show();
        Window win = option_dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = width;
        params.height = height;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        win.setAttributes(params);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * A null listener is ignored and any earlier one stays; the dialog is not dismissed
     * automatically on confirm.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            mBtnConfirm.setOnClickListener(listener);
        }
    }
}
