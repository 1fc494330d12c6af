/*
 * Shows a bottom-anchored dialog where the user picks a due time from six slots: forenoon or
 * afternoon of today, tomorrow or the day after tomorrow. onCreateDialog inflates the layout,
 * binds widgets and calls initView, which reads two hour thresholds from string resources, greys
 * out today's slots that have passed, labels the third day with its date and pre-checks the slot
 * matching the dueTime argument. A click is handled by onClick, which re-checks the clock, sends
 * the chosen label to the registered listener and dismisses. A click on a passed slot shows a
 * notice through DialogSetting instead. showDialog adds the fragment to an activity under a fixed
 * tag.
 */
package com.drareza.bdt.ui.view.logistics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;

import java.util.Calendar;
import java.util.TimeZone;

public class DueTimeDialogView extends DialogFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateDialog from the dialog's own view,
     * not from onCreateView, and are nulled again in onDestroyView.
     */
    @Bind(R.id.radio_duetime_today_forenoon)
    RadioButton mRadioDuetimeTodayForenoon;
    @Bind(R.id.radio_duetime_today_afternoon)
    RadioButton mRadioDuetimeTodayAfternoon;
    @Bind(R.id.radio_duetime_tomorrow_forenoon)
    RadioButton mRadioDuetimeTomorrowForenoon;
    @Bind(R.id.radio_duetime_tomorrow_afternoon)
    RadioButton mRadioDuetimeTomorrowAfternoon;
    @Bind(R.id.radio_duetime_after_tomorrow_forenoon)
    RadioButton mRadioDuetimeAfterTomorrowForenoon;
    @Bind(R.id.radio_duetime_aftertomorrow_afternoon)
    RadioButton mRadioDuetimeAftertomorrowAfternoon;
    @Bind(R.id.text_duetime_after_tomorrow)
    TextView mTextDuetimeAfterTomorrow;
    private static final String TAG = "DueTimeDialogView";
    /**
     * Cached root for onCreateView, inflated once per fragment instance and returned again on
     * later calls.
     */
    protected View fragmentRoot;
    /**
     * mMessage holds the dueTime argument that decides the pre-checked slot; mAfterTomorrow holds
     * the formatted date of the third day, used both as its label and in its messages.
     */
    private String mMessage,mAfterTomorrow;
    private DueTimeDialogSelectDueTime mDueTimeDialogSelectDueTime;
    private CustomDialog.Builder mBuilder;
    /**
     * Hours of day (0 to 23 scale) taken from the afternoon and forenoon labels; at or past
     * timeOneEnd today's forenoon is closed, at or past timeTwoEnd both of today's slots are.
     */
    private int timeTwoEnd,timeOneEnd;
    /**
     * These flags start true and onClick only ever sets them to false, so once a slot is closed it
     * stays closed for this instance.
     */
    private boolean todayForenoonIsEnable = true;
    private boolean todayAfternoonIsEnable = true;
    private FragmentActivity mActivityCompat;

    /**
     * Set this before the dialog is created if the "please select" callback from initView is
     * wanted; onClick and the notice button also report through it.
     */
    public void setOnSelectDueTimeListener(DueTimeDialogSelectDueTime dueTimeDialogSelectDueTime) {
        mDueTimeDialogSelectDueTime = dueTimeDialogSelectDueTime;
    }


    private AlertDialog mDialog;

    public DueTimeDialogView() {
    }

    /**
     * The dueTime string travels in the arguments Bundle, so it is kept when the system recreates
     * the fragment.
     */
    public static DueTimeDialogView newInstance(String dueTime) {
        DueTimeDialogView fragment = new DueTimeDialogView();
        Bundle args = new Bundle();
        args.putString("dueTime", dueTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        if(dialog!=null){
            // The window exists only once the dialog is built, so its size is forced here: full
            // width and only as tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivityCompat = getActivity();
        mBuilder = new CustomDialog.Builder(getActivity());
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),R.style.DialogBottomSlidIn);
        View view = View.inflate(getContext(), R.layout.item_sendexpress_duetime_popuwindow, null);
        // Binding must happen before initView, which reads and changes the bound radio buttons.
        ButterKnife.bind(this, view);
        // Read before initView, which compares this string against the slot labels to choose the
        // pre-checked radio.
        mMessage = getArguments().getString("dueTime");
        initView();
        builder.setView(view);
        mDialog=builder.create();
        // Gravity, width in pixels and the slide-in animation are set on the window attributes so
        // the dialog sits on the bottom edge across the screen.
        mDialog.getWindow().getAttributes().gravity= Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width=getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations=R.style.DialogBottomSlidIn;

        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused; if the cached root is still attached to an old parent, that
        // parent's children are removed so the view can be returned again.
        if (fragmentRoot == null) {
            fragmentRoot = inflater.inflate(R.layout.item_sendexpress_duetime_popuwindow, container, false);
        }
        if (fragmentRoot != null) {
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder.
        ButterKnife.unbind(this);
    }

    private void initView() {
        //获取时间分界点数字部分
        timeTwoEnd = Integer.parseInt(getString(R.string.index_logistics_send_express_duetime_afternoon).split(" ")[2].substring(0, 2));
        timeOneEnd = Integer.parseInt(getString(R.string.index_logistics_send_express_duetime_forenoon).split(" ")[2].substring(0, 2));
        //判断当前时间，决定是否可选
        L.e(timeTwoEnd + "");
        L.e(timeOneEnd + "");
        // Uses the device's default time zone, so the closing hours are compared with local
        // wall-clock time.
        Calendar calendar=getCalendar();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The afternoon threshold is tested first; if thresholds were 12 and 18, hour 19 closes
        // both of today's slots, hour 14 closes only the forenoon, and hour 9 closes none.
        if (hour >= timeTwoEnd) {
            mRadioDuetimeTodayForenoon.setEnabled(false);
            mRadioDuetimeTodayAfternoon.setEnabled(false);
            mRadioDuetimeTodayForenoon.setTextColor(getResources().getColor(R.color.color_light_gray));
            mRadioDuetimeTodayAfternoon.setTextColor(getResources().getColor(R.color.color_light_gray));
        } else if (hour >= timeOneEnd) {
            mRadioDuetimeTodayForenoon.setEnabled(false);
            mRadioDuetimeTodayForenoon.setTextColor(getResources().getColor(R.color.color_light_gray));
        }
        // Adding two days rolls over month and year ends, so the label is correct on the last days
        // of a month.
        calendar.add(Calendar.DATE,2);
        mAfterTomorrow = CommonMethods.parseTime(calendar.getTime(),"MM月dd日","MMM d");
        mTextDuetimeAfterTomorrow.setText(mAfterTomorrow);
        // The expected string is the day label, one space and the slot label; the first exact
        // match wins, and if nothing matches no radio is checked.
        if (mMessage.equals(getString(R.string.index_logistics_send_express_duetime_today)+" "+getString(R.string.index_logistics_send_express_duetime_forenoon))) {
            mRadioDuetimeTodayForenoon.setChecked(true);
        } else if (mMessage.equals(getString(R.string.index_logistics_send_express_duetime_today)+" "+getString(R.string.index_logistics_send_express_duetime_afternoon))) {
            mRadioDuetimeTodayAfternoon.setChecked(true);
        } else if (mMessage.equals(getString(R.string.index_logistics_send_express_duetime_tomorrow)+" "+getString(R.string.index_logistics_send_express_duetime_forenoon))) {
            mRadioDuetimeTomorrowForenoon.setChecked(true);
        } else if (mMessage.equals(getString(R.string.index_logistics_send_express_duetime_tomorrow)+" "+getString(R.string.index_logistics_send_express_duetime_afternoon))) {
            mRadioDuetimeTomorrowAfternoon.setChecked(true);
        } else if (mMessage.equals(mAfterTomorrow+" "+getString(R.string.index_logistics_send_express_duetime_forenoon))) {
            mRadioDuetimeAfterTomorrowForenoon.setChecked(true);
        } else if (mMessage.equals(mAfterTomorrow+" "+getString(R.string.index_logistics_send_express_duetime_afternoon))) {
            mRadioDuetimeAftertomorrowAfternoon.setChecked(true);
        }
        // When nothing matches, the listener is told to show the "please select" text. This
        // only happens if the listener is set before the dialog is created; otherwise the call is
        // skipped.
        if(mDueTimeDialogSelectDueTime != null && !(mRadioDuetimeTodayForenoon.isChecked()||mRadioDuetimeTodayAfternoon.isChecked()||mRadioDuetimeTomorrowForenoon.isChecked()||
                mRadioDuetimeTomorrowAfternoon.isChecked()||mRadioDuetimeAfterTomorrowForenoon.isChecked()||mRadioDuetimeAftertomorrowAfternoon.isChecked())){
            mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_pleaseselect));
        }
    }

    private Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getDefault());
    }

    @OnClick({R.id.radio_duetime_today_forenoon, R.id.radio_duetime_today_afternoon, R.id.radio_duetime_tomorrow_forenoon,
            R.id.radio_duetime_tomorrow_afternoon, R.id.image_duetime_close, R.id.radio_duetime_after_tomorrow_forenoon,
            R.id.radio_duetime_aftertomorrow_afternoon})
    public void onClick(View v) {
        // The clock is read again on every click, so a dialog left open past a threshold still
        // refuses the slot that has just closed.
        if (getCalendar().get(Calendar.HOUR_OF_DAY) >= timeTwoEnd) {
            todayForenoonIsEnable = false;
            todayAfternoonIsEnable = false;
        } else if (getCalendar().get(Calendar.HOUR_OF_DAY) >= timeOneEnd) {
            todayForenoonIsEnable = false;
        }
        // The close image only dismisses; all six radio ids end by reporting a selection or by
        // showing the closed-slot notice.
        switch (v.getId()) {
            case R.id.image_duetime_close:
                dismiss();
                break;
            case R.id.radio_duetime_today_forenoon: {
                if (!todayForenoonIsEnable) {
                    // The notice is shown and the radio is disabled and greyed; the dialog stays
                    // open so the user can choose another slot.
                    DialogSetting();
                    mRadioDuetimeTodayForenoon.setEnabled(false);
                    mRadioDuetimeTodayForenoon.setTextColor(getResources().getColor(R.color.color_light_gray));
                } else {
                    if (mDueTimeDialogSelectDueTime != null) {
                        // The message joins the day and slot labels with a backslash followed by a
                        // vertical bar. Without a listener nothing is reported and the dialog
                        // stays open.
                        mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_duetime_today)+
                                "\\|"+getString(R.string.index_logistics_send_express_duetime_forenoon));
                        dismiss();
                    }
                }
                break;
            }
            case R.id.radio_duetime_today_afternoon: {
                if (!todayAfternoonIsEnable) {
                    DialogSetting();
                    // Reaching this branch means the afternoon threshold has passed, which also
                    // closes the forenoon, so both of today's radios are disabled.
                    mRadioDuetimeTodayForenoon.setEnabled(false);
                    mRadioDuetimeTodayAfternoon.setEnabled(false);
                    mRadioDuetimeTodayForenoon.setTextColor(getResources().getColor(R.color.color_light_gray));
                    mRadioDuetimeTodayAfternoon.setTextColor(getResources().getColor(R.color.color_light_gray));
                } else {
                    if (mDueTimeDialogSelectDueTime != null) {
                        mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_duetime_today)+
                                "\\|"+getString(R.string.index_logistics_send_express_duetime_afternoon));
                        dismiss();
                    }
                }
                break;
            }
            case R.id.radio_duetime_tomorrow_forenoon: {
                // Tomorrow's and the third day's slots have no time check and are always reported
                // when a listener is set.
                if (mDueTimeDialogSelectDueTime != null) {
                    mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_duetime_tomorrow)+
                            "\\|"+getString(R.string.index_logistics_send_express_duetime_forenoon));
                    dismiss();
                }
                break;
            }
            case R.id.radio_duetime_tomorrow_afternoon:
                if (mDueTimeDialogSelectDueTime != null) {
                    mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_duetime_tomorrow)+
                            "\\|"+getString(R.string.index_logistics_send_express_duetime_afternoon));
                    dismiss();
                }
                break;
            case R.id.radio_duetime_after_tomorrow_forenoon: {
                if (mDueTimeDialogSelectDueTime != null) {
                    // The third day is reported by its formatted date rather than by a fixed day
                    // label.
                    mDueTimeDialogSelectDueTime.OnSelectDueTime(mAfterTomorrow+
                            "\\|"+getString(R.string.index_logistics_send_express_duetime_forenoon));
                    dismiss();
                }
                break;
            }
            case R.id.radio_duetime_aftertomorrow_afternoon:
                if (mDueTimeDialogSelectDueTime != null) {
                    mDueTimeDialogSelectDueTime.OnSelectDueTime(mAfterTomorrow+
                            "\\|"+getString(R.string.index_logistics_send_express_duetime_afternoon));
                    dismiss();
                }
                break;
        }
    }

    /**
     * Reuses a fragment already registered under TAG, and that fragment keeps its earlier dueTime
     * argument; a new instance is created only when none is found.
     */
    public static DueTimeDialogView showDialog(FragmentActivity appCompatActivity, String dueTime) {

        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        DueTimeDialogView dialogView = (DueTimeDialogView) fragmentManager.findFragmentByTag(DueTimeDialogView.TAG);
        if (dialogView == null) {
            dialogView = DueTimeDialogView.newInstance(dueTime);
        }
        // The isAdded check keeps the same fragment from being added twice;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        if (!appCompatActivity.isFinishing() && dialogView != null && !dialogView.isAdded()) {
            fragmentManager.beginTransaction().add(dialogView, DueTimeDialogView.TAG).commitAllowingStateLoss();
        }
        return dialogView;
    }

    /**
     * Builds and shows a separate notice through the shared CustomDialog builder, created in
     * onCreateDialog, on top of the due-time dialog.
     */
    private void DialogSetting() {
        mBuilder.setMessage(getResources().getString(R.string.index_logistics_send_express_duetime_logisticsCities))
                .setPositiveButton(getString(R.string.btn_I_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the notice tells the listener to show the "please select"
                        // text, since the chosen slot was refused.
                        mDueTimeDialogSelectDueTime.OnSelectDueTime(getString(R.string.index_logistics_send_express_pleaseselect));
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * The callback receives either a chosen slot as day label plus separator plus slot label, or
     * the "please select" text.
     */
    public interface DueTimeDialogSelectDueTime {
        void OnSelectDueTime(String message);
    }

}
