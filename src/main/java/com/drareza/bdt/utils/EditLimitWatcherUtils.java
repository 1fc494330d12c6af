/*
 * Caps an EditText at max characters and keeps a label showing "current/max" in step with every
 * edit.
 */
package com.drareza.bdt.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Limits a field to max characters and shows the count as "n/max" in a label.
 */
public class EditLimitWatcherUtils {

    public static void register(Context context, EditText editText, final TextView limitView, final int max) {
        // Replaces any filters already set on the field. The LengthFilter truncates typed or
        // pasted text beyond max, so the count can never show more than max.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // Sets the label once up front so it is correct before the first edit, for example "0/200"
        // on an empty field with max 200.
        limitView.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the filter has trimmed the text, so with max 200 a 250-character
                // paste shows "200/200".
                limitView.setText(s.length() + "/" + max);
            }
        });
    }
}
