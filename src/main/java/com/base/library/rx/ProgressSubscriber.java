/*
 * Rx subscriber for one API call. onStart opens a progress dialog, onNext casts each item to
 * HttpResult and hands it to the listener, and onCompleted, onError or an unsubscribe closes the
 * dialog. Every path closes it through dismissProgressDialog on the main thread. The subscription
 * added in the constructor makes any unsubscribe close the dialog, whether it comes from a dialog
 * cancel or from the host.
 */
package com.base.library.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.base.library.R;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber of an API call that shows a progress dialog while the call runs and hands each
 * HttpResult to the listener. Cancelling the dialog (when cancelable) unsubscribes, which drops
 * the call; unsubscribing by any way also closes the dialog. An error closes the dialog and shows
 * a toast.
 * <p>
 * T is the type of the payload (the listener gets HttpResult&lt;T&gt;). The superclass is left raw
 * so that one class serves both ways the callers use it: as the subscriber of an
 * Observable&lt;HttpResult&lt;T&gt;&gt;, and as a Subscriber&lt;HttpResult&gt;.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProgressSubscriber<T> extends Subscriber implements ProgressCancelListener {

    private final SubscriberOnNextListener<T> mListener;
    private final Context mContext;
    // When false the back key cannot cancel the dialog, so the call ends only by itself or by an
    // outside unsubscribe.
    private final boolean mCancelable;
    private ProgressDialog mDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this(listener, context, true);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean cancelable) {
        mListener = listener;
        mContext = context;
        mCancelable = cancelable;
        // Runs dismissProgressDialog whenever this subscriber is unsubscribed; if onCompleted or
        // onError has already closed the dialog, this call finds mDialog null and does nothing.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                dismissProgressDialog();
            }
        }));
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        L.e("ProgressSubscriber", String.valueOf(e));
        if (mContext != null) {
            com.base.library.ui.view.T.showError(mContext, R.string.base_request_failed);
        }
    }

    @Override
    public void onNext(Object result) {
        if (mListener != null) {
            // Unchecked cast: the source must emit HttpResult objects, or this throws
            // ClassCastException.
            mListener.onNext((HttpResult<T>) result);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void showProgressDialog() {
        // A dialog window needs a live activity.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()
                || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // The dialog is reused while it is kept; dismissProgressDialog drops it, so a later show
        // builds a new one.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mContext.getString(R.string.base_loading));
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            });
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Calls itself again on the main thread, since the dialog is only touched there; e.g.
            // onCompleted delivered on a background thread closes the dialog a moment later.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            return;
        }
        if (mDialog != null) {
            // Skips dismiss when the activity is already destroyed and its window is gone; the
            // reference is dropped either way.
            if (mDialog.isShowing() && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
