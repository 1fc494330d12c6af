/*
 * Lets the user write an order remark of at most 50 characters and hands it back to the caller. A
 * caller opens the screen with one of the start methods, passing the current remark and optionally
 * a hint. onCreate reads those extras, and initView pre-fills the editor with the remark unless it
 * equals the placeholder text. initView then installs a watcher that keeps the "n/50" counter,
 * cuts overflow and enables the finish button only for non-blank text. onClick returns the text
 * under "remark" with RESULT_OK and closes.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;

public class RemarkActivity extends BaseFragmentActivity {

    @Bind(R.id.edit_comment_content)
    EditText mEditCommentContent;
    @Bind(R.id.edit_comment_content_limit)
    TextView mEditCommentContentLimit;
    @Bind(R.id.btn_finished)
    Button mBtnFinished;
    @Bind(R.id.status_bar)
    View mStatusbar;
    @Bind(R.id.navigation_bar)
    View mNavigationBar;
    private String mOrderComment;
    private String mHint;

    /**
     * Opens the screen for a result; the edited remark arrives in the caller's onActivityResult
     * under the given request code.
     */
    public static void start(Activity activity, String orderComment, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra("orderComment", orderComment);
        intent.setClass(activity, RemarkActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    public static void start(Activity activity, String orderComment, String shopId, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra("orderComment", orderComment);
        intent.putExtra("shopId", shopId);
        intent.setClass(activity, RemarkActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }


    /**
     * The hint replaces the layout's placeholder, and a remark equal to the hint is treated as no
     * remark, so the editor starts empty.
     */
    public static void startWithHint(Activity activity, String orderComment, String hint, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra("orderComment", orderComment);
        intent.putExtra("hint", hint);
        intent.setClass(activity, RemarkActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);

        // Both extras may be absent, in which case they are null and TextUtils.isEmpty treats them
        // as empty.
        mOrderComment = getIntent().getStringExtra("orderComment");
        mHint = getIntent().getStringExtra("hint");

        initView();

    }

    private void initView() {
        // Without a hint, a remark equal to the default fresh-comment hint string counts as no
        // remark, so that placeholder text is never pre-filled as if the user had typed it.
        if (TextUtils.isEmpty(mHint)) {
            if (!TextUtils.isEmpty(mOrderComment) && !TextUtils.equals(mOrderComment, getString(R.string.order_submit_fresh_comment_hint))) {
                mEditCommentContent.setText(mOrderComment);
                // The counter is set by hand here because the watcher is only added further down,
                // so it does not fire for this initial text.
                mEditCommentContentLimit.setText(mEditCommentContent.length() + "/50");
                // Moves the cursor to the end so typing continues after the existing remark.
                mEditCommentContent.setSelection(mEditCommentContent.length());
                mBtnFinished.setEnabled(true);
            }
        } else {
            mEditCommentContent.setHint(mHint);
            if (!TextUtils.isEmpty(mOrderComment) && !TextUtils.equals(mOrderComment, mHint)) {
                mEditCommentContent.setText(mOrderComment);
                mEditCommentContentLimit.setText(mEditCommentContent.length() + "/50");
                mEditCommentContent.setSelection(mEditCommentContent.length());
                mBtnFinished.setEnabled(true);
            }
        }
        mEditCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of 50 characters or less only updates the counter. Longer text, such as a
                // paste that reaches 60 characters, shows a toast and is replaced by its first 50
                // characters with the cursor at the end. That setText fires this watcher again
                // with 50 characters, which sets the counter to "50/50".
                if (s.length() <= 50) {
                    mEditCommentContentLimit.setText(s.toString().length() + "/50");
                } else if (s.length() > 50) {
                    T.showShort(RemarkActivity.this, getString(R.string.input_reached_limit));
                    mEditCommentContent.setText(s.subSequence(0, 50));
                    mEditCommentContent.setSelection(s.subSequence(0, 50).length());
                }
                // The button is enabled only when the text has a non-whitespace character, so a
                // remark of only spaces disables it.
                if (s.toString().trim().length() > 0) {
                    mBtnFinished.setEnabled(true);
                } else {
                    mBtnFinished.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.order_add_comment);
    }


    @OnClick(R.id.btn_finished)
    public void onClick() {
        // Appending "" turns the Editable into a String for the extra.
        Intent intent = new Intent();
        intent.putExtra("remark", mEditCommentContent.getText() + "");
        setResult(RESULT_OK, intent);
        finish();
    }
}
