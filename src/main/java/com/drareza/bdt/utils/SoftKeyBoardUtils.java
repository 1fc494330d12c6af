/*
 * Wraps InputMethodManager to hide, toggle or show the soft keyboard. Every call looks up the
 * service from the given context.
 */
package com.drareza.bdt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class SoftKeyBoardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard of the activity's focused view.
     */
    public static void closeSoftInput(Context context) {
        // Only an Activity context can supply a focused view; any other context does nothing.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                // With nothing focused, the decor view still gives a window token, so the keyboard
                // can be hidden anyway.
                view = ((Activity) context).getWindow().getDecorView();
            }
            imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context) {
        // Toggles the keyboard: it hides it if shown and shows it if hidden. When shown this way
        // it stays up until explicitly hidden.
        imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showSoftInputMethod(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The field must hold input focus before showSoftInput, because the input method only
        // opens for the focused view.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        // The view must be attached to a window; otherwise its token is null and nothing is
        // hidden.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
