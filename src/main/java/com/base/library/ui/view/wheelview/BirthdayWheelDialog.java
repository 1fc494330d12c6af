/*
 * Bottom-anchored dialog with three wheels for picking a birth year, month and day. The
 * constructor inflates the layout, sizes the wheel text, fills the label lists through initData
 * and then attaches year and month listeners. initData parses the supplied birthday and preselects
 * the matching positions. Changing the year or month runs updateCity, which rebuilds the day list
 * to that month's length. getBirthDay turns the three selected labels back into a dash-joined
 * date, and show applies the width and height set beforehand.
 */
package com.base.library.ui.view.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.base.library.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BirthdayWheelDialog {
    private Activity context = null;
    private Dialog option_dialog = null;
    private Button mBtnConfirm = null;
    /*年 月 日 */
    private WheelView mBirth_year;
    private WheelView mBirth_month;
    private WheelView mBirth_day;

    /**
     * Label lists backing the three adapters; getBirthDay indexes them with wheel positions, so
     * each must hold the same entries in the same order as its wheel's adapter.
     */
    private List<String> mYears = new ArrayList<>();
    private List<String> mMonths = new ArrayList<>();
    private List<String> mDays = new ArrayList<>();
    /**
     * -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT values; show() reads them, so
     * setWidth and setHeight only take effect if called before show().
     */
    private int width = -1;
    private int height = -2;
    private String birthday = "";
    private String formate = "";

    public BirthdayWheelDialog(Activity context, String birthday, String formate) {
        this.context = context;
        this.birthday = birthday;
        this.formate = formate;
        option_dialog = new Dialog(context, R.style.UnusualTypeChooseDialog);
        option_dialog.getWindow().setGravity(Gravity.BOTTOM);
        option_dialog.setCancelable(false);
        option_dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_case_birthday_wheel, null);
        mBirth_year = (WheelView) view.findViewById(R.id.birth_year);
        mBirth_month = (WheelView) view.findViewById(R.id.birth_month);
        mBirth_day = (WheelView) view.findViewById(R.id.birth_day);
        mBirth_year.setVisibleItems(5);
        mBirth_month.setVisibleItems(5);
        mBirth_day.setVisibleItems(5);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        float sp = mDisplayMetrics.scaledDensity;
        // Converts 14sp to pixels via scaledDensity and rounds by adding 0.5 before truncating;
        // for example, density 3.0 gives 42.5, which becomes 42.
        mBirth_year.setTextSize((int) (14 * sp + 0.5f));
        mBirth_month.setTextSize((int) (14 * sp + 0.5f));
        mBirth_day.setTextSize((int) (14 * sp + 0.5f));
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        initData();
        option_dialog.setContentView(view);
        // Listeners are attached only after initData has set the starting positions, so those
        // setCurrentItem calls run with no listener registered.
        addListener();
    }

    private void initData() {
        int mChooseYear = 0;
        int mChooseMonth = 0;
        int mChooseDay = 0;
        int mCurrentYearPosition = 0;
        int mCurrentMonthPosition = 0;
        int mCurrentDayPosition = 0;
        // With an empty birthday the chosen values stay 0, nothing matches, and every wheel starts
        // on its first entry.
        if (!TextUtils.isEmpty(birthday)) {
            Calendar mCalendar = Calendar.getInstance();
            try {
                String mCalendarFormat = "yyyy-MM-dd";
                if (!TextUtils.isEmpty(formate)) {
                    mCalendarFormat = formate;
                }
                SimpleDateFormat format = new SimpleDateFormat(mCalendarFormat);
                Date mDate = format.parse(birthday);
                mCalendar.setTime(mDate);
            } catch (Exception e) {
            }
            mChooseYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 to match the 1 to 12 loop below.
            mChooseMonth = mCalendar.get(Calendar.MONTH) + 1;
            mChooseDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(Calendar.YEAR);
        // Years run from 1955 up to the current year; a chosen year outside that range leaves
        // position 0. For example, 1990 gives position 35.
        for (int year = 1955; year <= current; year++) {
            String format = context.getResources().getString(R.string.birth_year_style);
            String yearvalue = String.format(format, year);
            mYears.add(yearvalue);
            if (year == mChooseYear) {
                mCurrentYearPosition = year - 1955;
            }
        }
        for (int month = 1; month <= 12; month++) {
            String format = context.getResources().getString(R.string.birth_month_style);
            String monthvalue = String.format(format, month);
            mMonths.add(monthvalue);
            if (month == mChooseMonth) {
                mCurrentMonthPosition = month - 1;
            }
        }

        // Always 31 day entries at first; the list is cut to the real month length only after a
        // year or month change.
        for (int day = 1; day <= 31; day++) {
            String format = context.getResources().getString(R.string.birth_day_style);
            String dayvalue = String.format(format, day);
            mDays.add(dayvalue);
            if (day == mChooseDay) {
                mCurrentDayPosition = day - 1;
            }
        }
        mBirth_year.setAdapter(new ListWheelAdapter<String>(mYears));
        mBirth_month.setAdapter(new ListWheelAdapter<String>(mMonths));
        mBirth_day.setAdapter(new ListWheelAdapter<String>(mDays));
        mBirth_year.setCurrentItem(mCurrentYearPosition);
        mBirth_month.setCurrentItem(mCurrentMonthPosition);
        mBirth_day.setCurrentItem(mCurrentDayPosition);
    }

    private void addListener() {
        mBirth_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCity();
            }
        });
        mBirth_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCity();
            }
        });
    }

    /**
     * Drops the last character of each label before joining with dashes, so the result is only a
     * bare number triple when each style string adds exactly one trailing character.
     */
    public String getBirthDay() {
        String year = mYears.get(mBirth_year.getCurrentItem());
        year = year.substring(0, year.length() - 1);
        String moth = mMonths.get(mBirth_month.getCurrentItem());
        moth = moth.substring(0, moth.length() - 1);
        String day = mDays.get(mBirth_day.getCurrentItem());
        day = day.substring(0, day.length() - 1);
        String birthday = year + "-" + moth + "-" + day;
        return birthday;
    }

    /**
     * Rebuilds the day list for the selected year and month and resets the day wheel to its first
     * entry, discarding the earlier day choice.
     */
    private void updateCity() {
        Calendar aCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy年/MM月");
        int year = mBirth_year.getCurrentItem();
        int month = mBirth_month.getCurrentItem();
        try {
            // The joined labels must match the pattern yyyy年/MM月; if parsing fails, the calendar
            // stays on today and the current month's length is used.
            aCalendar.setTime(simpleDate.parse(mYears.get(year) + "/" + mMonths.get(month)));
        } catch (Exception e) {
        }
        // Number of days in the parsed month; for example, February 2000 gives 29 labels.
        int maxDay = aCalendar.getActualMaximum(Calendar.DATE);
        mDays.clear();
        for (int day = 1; day <= maxDay; day++) {
            String format = context.getResources().getString(R.string.birth_day_style);
            String dayvalue = String.format(format, day);
            mDays.add(dayvalue);
        }
        mBirth_day.setAdapter(new ListWheelAdapter<String>(mDays));
        mBirth_day.setCurrentItem(0);
    }

    public void dismiss() {
        option_dialog.dismiss();
    }

    public void show() {
        // The window attributes are changed after show(), and the animation style is set again on
        // each call.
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

    public void setOnDissmissListener(DialogInterface.OnDismissListener listener) {
        option_dialog.setOnDismissListener(listener);
    }

    /**
     * A null listener is ignored and any earlier one stays; nothing here dismisses the dialog on
     * confirm, so the caller must call dismiss().
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            mBtnConfirm.setOnClickListener(listener);
        }
    }
}
