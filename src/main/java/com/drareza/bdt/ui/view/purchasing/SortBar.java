/*
 * A horizontal bar with three sort options (time, sale and price) that tracks the selected option
 * and, for price only, whether the order is descending. init inflates the layout, binds the labels
 * and marks the starting option as selected. onClick then moves the selection, flips the direction
 * when price is tapped again, shows an arrow icon on the price label and reports the new choice to
 * the listener set through setOnCheckedListener.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareza.bdt.R;

public class SortBar extends LinearLayout {

    Context mContext;

    @Bind(R.id.radio_time)
    TextView mButtonTime;

    @Bind(R.id.radio_sale)
    TextView mRadioSale;

    @Bind(R.id.radio_price)
    TextView mRadioPrice;

    /**
     * mBy, desc and checkedId together hold the current choice; checkedId is the id of the
     * selected label, and -1 means none is set yet.
     */
    private OrderBy mBy = OrderBy.time;
    private boolean desc = true;
    private int checkedId = -1;

    /**
     * May stay null, in which case a tap only updates the bar itself.
     */
    private OnCheckedChangedListener mOnChangedListener;


    public interface OnCheckedChangedListener {
        /**
         * isDesc is the bar's single direction flag, and only price taps change it, so time and
         * sale are reported with whatever value price last left.
         */
        void onChanged(OrderBy by, boolean isDesc);
    }

    public enum OrderBy {
        time, price, sale
    }

    public SortBar(Context context) {
        super(context);
        init(context);
    }

    public SortBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setOnCheckedListener(OnCheckedChangedListener listener) {
        mOnChangedListener = listener;
    }

    /**
     * 请查 R.layout.view_sort_bar
     */
    private void init(Context context) {
        mContext = context;
        // The layout is inflated without a parent and added as this bar's child; binding must come
        // after inflation because the labels are looked up inside this view.
        View view = View.inflate(mContext, R.layout.view_sort_bar, null);
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        addView(view);
        ButterKnife.bind(this, view);

        Drawable drawable = getResources().getDrawable(desc ? R.drawable.icon_sort_desc : R.drawable.icon_sort_asc);
        // setCompoundDrawables draws with the drawable's own bounds, so it is sized here to a 40
        // by 40 pixel square before use.
        drawable.setBounds(0, 0, 40, 40);

        //默认按时间
        int checkedId = R.id.radio_time;
        // With the field default of time, this picks radio_time, so the price icon below is not
        // set at start.
        switch (mBy) {
            case time:
                checkedId = R.id.radio_time;
                break;
            case price:
                checkedId = R.id.radio_price;
                break;
            case sale:
                checkedId = R.id.radio_sale;
                break;
        }

        this.checkedId = checkedId;
        if (checkedId == R.id.radio_price) {
            ((TextView) findViewById(checkedId)).setCompoundDrawables(null, null, drawable, null);
        }
        findViewById(checkedId).setSelected(true);

    }

    @OnClick({R.id.linear_time, R.id.linear_price, R.id.linear_sale})
    void onClick(View view) {
        int id = R.id.radio_time;
        switch (view.getId()) {
            case R.id.linear_time:
                mBy = OrderBy.time;
                id = R.id.radio_time;
                break;
            case R.id.linear_price:
                mBy = OrderBy.price;
                id = R.id.radio_price;
                break;
            case R.id.linear_sale:
                mBy = OrderBy.sale;
                id = R.id.radio_sale;
                break;
            default:
                break;
        }

        // The old label loses its icon and selection before the new one is marked.
        if (checkedId != -1) {
            ((TextView) findViewById(checkedId)).setCompoundDrawables(null, null, null, null);
        }
        findViewById(checkedId).setSelected(false);

        // Example: with price selected and desc true, tapping price again sets desc to false,
        // reports (price, false) and shows the ascending icon; tapping price while time is
        // selected leaves desc unchanged.
        if (checkedId == id) {
            if (id == R.id.radio_price) {
                desc = !desc;
            }
        }

        // The listener runs before checkedId is updated, but mBy and desc already hold the new
        // choice.
        if (mOnChangedListener != null)
            mOnChangedListener.onChanged(mBy, desc);

        checkedId = id;

        // Only the price label shows a direction arrow, rebuilt each time from the current desc.
        if (id == R.id.radio_price) {
            Drawable drawable = getResources().getDrawable(desc ? R.drawable.icon_sort_desc : R.drawable.icon_sort_asc);
            drawable.setBounds(0, 0, 40, 40);
            ((TextView) view.findViewById(id)).setCompoundDrawables(null, null, drawable, null);
        }
        findViewById(id).setSelected(true);

    }


}
