/*
 * Guards an amount field by building the text an edit would produce and refusing the edit when
 * that text is not a plain amount within the limit.
 */
package com.base.library.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for amounts: digits with at most two decimals and a value up to MAX_VALUE. An edit
 * that would leave anything else in the field is refused.
 */
public class MaxValueInputFilter implements InputFilter {

    public static final double MAX_VALUE = 99999999.99;

    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate is the old text with the range dstart to dend replaced by the typed part
        // of source.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // An empty field is allowed, so the user can delete everything.
        if (result.isEmpty()) {
            return null;
        }
        if (!AMOUNT.matcher(result).matches() || Double.parseDouble(result) > MAX_VALUE) {
            // Returning the replaced part of dest keeps the field unchanged. Example: 12.34
            // followed by 5 gives 12.345, which has three decimals and is refused; .5 is refused
            // too, because a digit must come first.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
