/*
 * Ties a button's enabled state to a set of text fields: one shared watcher is added to every
 * field and recomputes the state after each edit.
 */
package com.base.library.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps a button enabled only while every one of its fields holds text.
 */
public class EditWatcher implements TextWatcher {

    private final View mButton;
    private final TextView[] mFields;

    private EditWatcher(View button, TextView[] fields) {
        mButton = button;
        mFields = fields;
    }

    public static void regist(View button, TextView... fields) {
        EditWatcher watcher = new EditWatcher(button, fields);
        for (TextView field : fields) {
            field.addTextChangedListener(watcher);
        }
        // Sets the state at once, since no edit has happened yet; with no fields the loop finds
        // nothing empty and the button is enabled.
        watcher.update();
    }

    private void update() {
        boolean filled = true;
        for (TextView field : mFields) {
            if (TextUtils.isEmpty(field.getText())) {
                filled = false;
                break;
            }
        }
        mButton.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback is used, so the check runs after the text has its new value.
        update();
    }
}
