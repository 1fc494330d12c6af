/*
 * Wraps one Toast whose view is inflated from the library's toast layout; makeText builds it with
 * the text and duration, and the show methods set the icon just before showing. Because each show
 * method sets the icon itself, one instance can be shown again as a different kind, and setText
 * changes its label in place.
 */
package com.base.library.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.R;

/**
 * A Toast with its own view: plain (info), or with a success or error mark before the text.
 */
public class ToastUtil {

    private final Toast mToast;
    private final ImageView mIcon;
    private final TextView mText;

    private ToastUtil(Context context, CharSequence text, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_toast, null);
        mIcon = (ImageView) view.findViewById(R.id.base_toast_icon);
        mText = (TextView) view.findViewById(R.id.base_toast_text);
        mText.setText(text);
        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(view);
    }

    public static ToastUtil makeText(Context context, CharSequence text, int duration) {
        return new ToastUtil(context, text, duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void showInfo() {
        // The icon is hidden each time, so a toast shown earlier as success or error appears here
        // without its mark.
        mIcon.setVisibility(View.GONE);
        mToast.show();
    }

    public void showSuccess() {
        mIcon.setImageResource(R.drawable.base_toast_success);
        mIcon.setVisibility(View.VISIBLE);
        mToast.show();
    }

    public void showError() {
        mIcon.setImageResource(R.drawable.base_toast_error);
        mIcon.setVisibility(View.VISIBLE);
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
