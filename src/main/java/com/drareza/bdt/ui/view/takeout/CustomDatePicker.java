/*
 * Drives five NumberPickers whose values are list indexes. The year picker indexes the given
 * BookingSelectDate list, the month picker that year's months and the day picker that month's
 * dayList, while hour and minute hold 0 to 23 and 0 to 59 directly. A change of year refills
 * months and refilling months refills days, so the three lists always match the current selection.
 * show() loads the years and can reselect an earlier text; confirm() turns the indexes back into
 * the chosen DayModel and formats the result.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.BookingSelectDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog for picking a booking date out of the bookable years, months and days, and (with
 * showSpecificTime) an hour and minute. Confirming hands the handler the shown text
 * ("yyyy-MM-dd HH:mm"), the picked day's time stamp (seconds) and the time ("HH:mm").
 */
public class CustomDatePicker {
    private Dialog mDialog;
    private ResultHandler mHandler;
    private NumberPicker mPickerYear, mPickerMonth, mPickerDay, mPickerHour, mPickerMinute;
    /**
     * Owned by the picker; the year picker's values are indexes into this list.
     */
    private List<BookingSelectDate> mYears = new ArrayList<>();
    /**
     * True by default, so confirm includes the time unless showSpecificTime(false) is called.
     */
    private boolean mSpecificTime = true;

    public CustomDatePicker(Context context, ResultHandler handler) {
        mHandler = handler;
        mDialog = new Dialog(context, R.style.DialogBottomSlidIn);
        View view = View.inflate(context, R.layout.layout_custom_date_picker, null);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mPickerYear = (NumberPicker) view.findViewById(R.id.picker_year);
        mPickerMonth = (NumberPicker) view.findViewById(R.id.picker_month);
        mPickerDay = (NumberPicker) view.findViewById(R.id.picker_day);
        mPickerHour = (NumberPicker) view.findViewById(R.id.picker_hour);
        mPickerMinute = (NumberPicker) view.findViewById(R.id.picker_minute);
        // Hour takes 0 to 23 and minute 0 to 59; the formatters below pad to two digits, so 7
        // shows as 07.
        setRange(mPickerHour, 24, null);
        setRange(mPickerMinute, 60, null);
        mPickerHour.setFormatter(value -> String.format(Locale.US, "%02d", value));
        mPickerMinute.setFormatter(value -> String.format(Locale.US, "%02d", value));
        // A user change of year or month resets every picker below it to its first entry.
        mPickerYear.setOnValueChangedListener((picker, oldVal, newVal) -> fillMonths(0));
        mPickerMonth.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays(0));
        view.findViewById(R.id.text_cancel).setOnClickListener(v -> mDialog.dismiss());
        view.findViewById(R.id.text_confirm).setOnClickListener(v -> confirm());
    }

    public void showSpecificTime(boolean show) {
        mSpecificTime = show;
        mPickerHour.setVisibility(show ? View.VISIBLE : View.GONE);
        mPickerMinute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean loop) {
        for (NumberPicker picker : new NumberPicker[]{mPickerYear, mPickerMonth, mPickerDay, mPickerHour, mPickerMinute}) {
            picker.setWrapSelectorWheel(loop);
        }
    }

    /**
     * Opens on the bookable dates given; a current text in the picker's own form
     * ("yyyy-MM-dd HH:mm") is selected again. Without bookable dates nothing opens.
     */
    public void show(List<BookingSelectDate> years, String current) {
        mYears.clear();
        if (years != null) {
            mYears.addAll(years);
        }
        // Returning here also keeps fillMonths from indexing an empty list.
        if (mYears.isEmpty()) return;
        // Each year's label is its BookingSelectDate's toString.
        setRange(mPickerYear, mYears.size(), mYears.toArray());
        mPickerYear.setValue(0);
        fillMonths(0);
        // Without a current text, the first year, month and day stay selected.
        if (current != null) {
            select(current);
        }
        mDialog.show();
    }

    private void select(String current) {
        for (int y = 0; y < mYears.size(); y++) {
            List<BookingSelectDate.MonthModel> months = mYears.get(y).months;
            for (int m = 0; m < months.size(); m++) {
                List<BookingSelectDate.MonthModel.DayModel> days = months.get(m).dayList;
                for (int d = 0; d < days.size(); d++) {
                    // Matches on the day's date prefix; days are formatted in the device's default
                    // time zone, so the text must use that zone as well.
                    if (current.startsWith(formatDay(days.get(d)))) {
                        // setValue does not fire the change listener, so months and days are
                        // refilled here by hand.
                        mPickerYear.setValue(y);
                        fillMonths(m);
                        fillDays(d);
                        // The part after the date is trimmed and split, so " 14:30" gives hour 14
                        // and minute 30.
                        String[] time = current.substring(formatDay(days.get(d)).length()).trim().split(":");
                        // A date-only text splits into one part and leaves hour and minute
                        // unchanged; a non-numeric part is ignored.
                        if (time.length == 2) {
                            try {
                                mPickerHour.setValue(Integer.parseInt(time[0]));
                                mPickerMinute.setValue(Integer.parseInt(time[1]));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    private void fillMonths(int selected) {
        List<BookingSelectDate.MonthModel> months = mYears.get(mPickerYear.getValue()).months;
        setRange(mPickerMonth, months.size(), months.toArray());
        // Clamps to the last month; for example, index 5 with 3 months selects index 2.
        mPickerMonth.setValue(Math.min(selected, months.size() - 1));
        // Days restart at their first entry; select() sets its own day right after.
        fillDays(0);
    }

    private void fillDays(int selected) {
        List<BookingSelectDate.MonthModel.DayModel> days = currentMonth().dayList;
        setRange(mPickerDay, days.size(), days.toArray());
        // max(0, ...) keeps the index at 0 for a month with no days, and confirm then returns
        // early.
        mPickerDay.setValue(Math.min(selected, Math.max(0, days.size() - 1)));
    }

    private BookingSelectDate.MonthModel currentMonth() {
        return mYears.get(mPickerYear.getValue()).months.get(mPickerMonth.getValue());
    }

    /**
     * Sets a picker to values 0..count-1, showing the labels' toString when given. The shown
     * values are cleared first, since NumberPicker checks them against the old range.
     */
    private static void setRange(NumberPicker picker, int count, Object[] labels) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // A count of 0 still leaves the one-value range 0..0.
        picker.setMaxValue(Math.max(0, count - 1));
        // Without labels the picker shows the bare numbers, as the hour and minute pickers do.
        if (labels != null && labels.length > 0) {
            String[] shown = new String[labels.length];
            for (int i = 0; i < labels.length; i++) {
                shown[i] = String.valueOf(labels[i]);
            }
            picker.setDisplayedValues(shown);
        }
    }

    private static String formatDay(BookingSelectDate.MonthModel.DayModel day) {
        // timeStamp is in seconds and is scaled to milliseconds in long arithmetic; the date uses
        // the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(day.timeStamp * 1000L));
    }

    private void confirm() {
        List<BookingSelectDate.MonthModel.DayModel> days = currentMonth().dayList;
        // An empty month gives no day, so confirm does nothing and the dialog stays open.
        if (days.isEmpty()) return;
        BookingSelectDate.MonthModel.DayModel day = days.get(mPickerDay.getValue());
        // Without a specific time, both the time and its part of the shown text are empty. The
        // stamp passed on is always the day's own, never moved by the picked hour and minute.
        String time = mSpecificTime ? String.format(Locale.US, "%02d:%02d", mPickerHour.getValue(), mPickerMinute.getValue()) : "";
        String shown = mSpecificTime ? formatDay(day) + " " + time : formatDay(day);
        // The dialog is closed before the handler runs.
        mDialog.dismiss();
        if (mHandler != null) {
            mHandler.handle(shown, day.timeStamp, time);
        }
    }

    public interface ResultHandler {
        void handle(String time, long appointTimestamp, String appointTime);
    }
}
