/*
 * Registers a broadcast receiver for incoming SMS between onStart and onStop. Each message's
 * segments are joined and scanned for four-digit codes, and the last one found goes to the
 * listener. Calls must be paired: onStart registers at most once, and onStop unregisters and
 * clears the receiver so onStart can register again.
 */
package com.drareza.bdt.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * While started, reads incoming SMS and hands the verification code (the last standalone run of
 * four digits) to the listener.
 */
public class SmsVerifyCatcher {
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private final Activity mActivity;
    private final OnSmsCatchListener<String> mListener;
    private BroadcastReceiver mReceiver;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onStart() {
        // Guards against registering a second receiver, which would deliver each code twice.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // A missing extras bundle or missing "pdus" array ends handling without calling
                // the listener.
                Object[] pdus = bundle == null ? null : (Object[]) bundle.get("pdus");
                if (pdus == null) {
                    return;
                }
                StringBuilder body = new StringBuilder();
                // Each PDU is one segment of a possibly multipart message. The bodies are joined
                // in order so a code is matched against the whole text.
                for (Object pdu : pdus) {
                    body.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
                }
                String code = null;
                // Word boundaries reject digits inside longer runs. In "Code 1234, ref 56789" only
                // 1234 matches, and in "1234 then 5678" the loop leaves 5678, the last match.
                Matcher matcher = Pattern.compile("\\b\\d{4}\\b").matcher(body);
                while (matcher.find()) {
                    code = matcher.group();
                }
                if (code != null) {
                    // The receiver was registered without a handler, so this callback runs on the
                    // main thread.
                    mListener.onSmsCatch(code);
                }
            }
        };
        mActivity.registerReceiver(mReceiver, new IntentFilter(SMS_RECEIVED));
    }

    public void onStop() {
        if (mReceiver != null) {
            // Leaving the receiver registered past the activity's lifetime would leak it. Nulling
            // the field lets a later onStart register again.
            mActivity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
