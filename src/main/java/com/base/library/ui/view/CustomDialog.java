/*
 * Builds a message dialog from settings gathered on CustomDialog.Builder: create() inflates a
 * fresh layout, fills in the title and message, and wires each button through bindButton. A
 * button's text decides whether the button and the divider between the buttons are shown. Its
 * listener decides whether a click closes the dialog or leaves closing to the caller. Because
 * create() makes a new dialog and view each time, one builder can make several dialogs.
 */
package com.base.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.library.R;

/**
 * Message dialog with an optional title and up to two buttons, made by CustomDialog.Builder. A
 * button calls its listener with this dialog (the listener dismisses it); a button without a
 * listener just closes the dialog. Unset buttons are hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Every dialog uses the library's BaseCustomDialog style; the content view is set later by
        // the builder.
        super(context, R.style.BaseCustomDialog);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Integer rather than int, so null can mean the layout's own colour is kept; mMsgGravity
         * works the same way for gravity.
         */
        private Integer mTitleColor;
        private CharSequence mMessage;
        private Integer mMsgGravity;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource id is turned into a string at once, so the builder's context must be
            // able to resolve it.
            return setTitle(mContext.getString(title));
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getString(message));
        }

        /**
         * Gravity of the message text (centred by default).
         */
        public Builder setMsgGravity(int gravity) {
            mMsgGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(text), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.base_custom_dialog, null);

            TextView title = (TextView) layout.findViewById(R.id.base_dialog_title);
            // An empty title counts as no title, so the title view is left as the layout has it
            // and the title colour is not applied.
            if (!TextUtils.isEmpty(mTitle)) {
                title.setText(mTitle);
                title.setVisibility(View.VISIBLE);
                if (mTitleColor != null) title.setTextColor(mTitleColor);
            }
            TextView message = (TextView) layout.findViewById(R.id.base_dialog_message);
            message.setText(mMessage);
            if (mMsgGravity != null) message.setGravity(mMsgGravity);

            bindButton(dialog, (Button) layout.findViewById(R.id.base_dialog_positive),
                    mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.base_dialog_negative),
                    mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider sits between the two buttons, so it goes whenever either one has no
            // text; this uses the same null test as bindButton.
            if (mPositiveText == null || mNegativeText == null) {
                layout.findViewById(R.id.base_dialog_button_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, CharSequence text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Text, not the listener, decides whether the button appears: a button with a listener
            // but null text is hidden.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener gets the dialog and which button was pressed
                    // (BUTTON_POSITIVE or BUTTON_NEGATIVE), and the dialog is not dismissed here,
                    // so the listener must dismiss it to close it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
