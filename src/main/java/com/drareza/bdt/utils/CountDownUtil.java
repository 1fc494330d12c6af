/*
 * Runs a countdown on a TextView: while it runs the view is disabled and shows the seconds left,
 * and when it ends or is aborted the view is re-enabled with the retry text and the primary color.
 */
package com.drareza.bdt.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.drareza.bdt.R;

/**
 * 注册的计时器
 */
public class CountDownUtil extends CountDownTimer {

    private TextView mTextView;
    private String mPrefix;
    private String mSuffix;

    /**
     * suffix is used as a format string with one long argument, the whole seconds left, so it
     * needs a matching conversion such as %d.
     */
    public CountDownUtil(TextView textView, String prefix, String suffix, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mPrefix = prefix;
        mSuffix = suffix;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_text_black));
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,999 ms left shows as 59.
        mTextView.setText(mPrefix +String.format(mSuffix, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mTextView.getContext().getString(R.string.auth_sms_retry));
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_primary));
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the ready state is restored here directly.
     */
    public void abort() {
        super.cancel();
        mTextView.setText(mTextView.getContext().getString(R.string.auth_sms_retry));
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_primary));
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}
