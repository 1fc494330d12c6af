/*
 * Counts down on a TextView, showing the remaining time as hours, minutes and seconds, then shows
 * 00:00 and calls the optional OnFinishListener.
 */
package com.drareza.bdt.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drareza.bdt.R;

import java.text.DecimalFormat;

/**
 * 说明:倒计时显示剩余时间,结束时回调
 */
public class ErrandsCancelCountDownUtil extends CountDownTimer {

    private TextView mTextView;

    /**
     * Optional; onFinish skips the call when it is null.
     */
    public OnFinishListener mOnFinishListener;

    /**
     *
     * @param textView  用来显示文字
     * @param millisInFuture  未来的时间
     * @param countDownInterval  倒数间隔
     */
    public ErrandsCancelCountDownUtil(TextView textView, long millisInFuture, long countDownInterval , OnFinishListener listener) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mOnFinishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.primary_color));
        // The whole seconds left are boxed as a Long, which the (long) casts in formatSecond
        // unbox.
        mTextView.setText(formatSecond(millisUntilFinished/1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("00:00");
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.primary_color));
        if (mOnFinishListener != null){
            mOnFinishListener.onFinish();
        }
    }

    public interface OnFinishListener{
        void onFinish();
    }

    /**
     * 时间单位转换 (秒->时分)
     * @param second 秒(s)
     * @return String
     */
    public String formatSecond(Object second) {
        String countDown = "";

        // A null argument returns the empty string.
        if(null!=second){
            // The "00" pattern pads each part to two digits, so 5 prints as 05.
            DecimalFormat formatDate = new DecimalFormat("00");

            String format;
            Object[] array;

            // The cast from Object unboxes a Long, so other boxed types fail here. Example: 3725
            // gives hour 1, minute 62 - 60 = 2 and s 3725 - 120 - 3600 = 5, printed as "01:02:05";
            // 125 drops the hour part and prints "02:05"; 45 prints "00:45".
            Long hour = (long) second / (60 * 60);
            Long minute = (long) second / 60 - hour * 60;
            Long s = (long) second - (minute * 60) - (hour * 60 * 60);

            //时分秒
            if (hour > 0) {
                format = "%1$s:%2$s:%3$s";
                array = new Object[]{formatDate.format(hour), formatDate.format(minute), formatDate.format(s)};
            } else if (0 < minute) {
                format = "%1$s:%2$s";
                array = new Object[]{formatDate.format(minute), formatDate.format(s)};
            } else {
                format = "00:%1$s";
                array = new Object[]{formatDate.format(s)};
            }
            countDown = String.format(format, array);
        }

        return countDown;
    }

}
