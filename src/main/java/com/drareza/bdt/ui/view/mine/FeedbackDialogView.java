/*
 * DialogFragment that builds a simple alert with a title, a message and an OK button, and calls an
 * optional listener from onDismiss. showDialog looks up the instance stored under TAG or creates a
 * new one. It adds that instance only while the activity is not finishing and the fragment is not
 * yet added.
 */
package com.drareza.bdt.ui.view.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.drareza.bdt.R;

/**
 * Thank-you dialog shown once feedback is submitted; its dismiss listener runs however the dialog
 * is closed.
 */
public class FeedbackDialogView extends DialogFragment {
    private static final String TAG = "FeedbackDialogView";

    public interface FeedbackDialogDismissListener {
        void OnDismissListener();
    }

    private FeedbackDialogDismissListener mListener;

    public void setOnDismissListener(FeedbackDialogDismissListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no click listener, yet the alert still closes on OK, and that close reaches
        // onDismiss.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mine_feedback_dialog_title)
                .setMessage(R.string.mine_feedback_dialog_message)
                .setPositiveButton(R.string.btn_ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismiss handling, so it fires however the dialog was
        // closed.
        if (mListener != null) mListener.OnDismissListener();
    }

    /**
     * Reuses a dialog already added under TAG, so repeated calls do not stack dialogs.
     */
    public static FeedbackDialogView showDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // If a dialog is already added, that instance is returned, so a listener set on the result
        // applies to the dialog on screen.
        FeedbackDialogView dialog = (FeedbackDialogView) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new FeedbackDialogView();
        }
        if (!activity.isFinishing() && !dialog.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the add can then be lost if that state is restored.
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }
}
