/*
 * Edits an order comment of at most 50 characters and sends it out through CCObservable under the
 * "orderComment" category. The static helpers put the existing comment into the Intent, and
 * optionally a hint or a shop id. onCreate reads these extras before initView fills in the editor.
 * A text watcher keeps the counter, the 50-character cap and the finish button's enabled state in
 * line with the text. onClick publishes the trimmed text, adding the shop id when one was given,
 * and then finishes.
 */
package com.drareza.bdt.ui.activity.order;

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

import com.base.library.controller.observer.CCObservable;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;

/**
 * OrderCommentActivity
 * file desc: 添加订单备注
 */

public class OrderCommentActivity extends BaseFragmentActivity{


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
    /**
     * All three values come from Intent extras and are null when the starting helper did not set
     * them. TextUtils.isEmpty treats null and empty the same way.
     */
    private String mOrderComment;
    private String mHint;
    private String mShopId;

    public static void startOrderCommentActivity(Activity activity, String orderComment) {
        Intent intent = new Intent();
        intent.putExtra("orderComment",orderComment);
        intent.setClass(activity, OrderCommentActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startActivity(Activity activity,String orderComment,String shopId) {
        Intent intent = new Intent();
        intent.putExtra("orderComment",orderComment);
        intent.putExtra("shopId",shopId);
        intent.setClass(activity, OrderCommentActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * This has the same parameter types as startActivity above, so the method name decides whether
     * the third string becomes the hint or the shop id.
     */
    public static void startOrderCommentActivity(Activity activity, String orderComment, String hint) {
        Intent intent = new Intent();
        intent.putExtra("orderComment",orderComment);
        intent.putExtra("hint",hint);
        intent.setClass(activity, OrderCommentActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mStatusbar,mNavigationBar);
        mOrderComment = getIntent().getStringExtra("orderComment");
        mHint = getIntent().getStringExtra("hint");
        mShopId = getIntent().getStringExtra("shopId");
        initView();
    }

    private void initView() {
        // With no custom hint, a comment equal to the default hint string counts as no comment and
        // is not filled in. With a custom hint, a comment equal to that hint is skipped in the
        // same way.
        if(TextUtils.isEmpty(mHint)) {
            if (!TextUtils.isEmpty(mOrderComment) && !TextUtils.equals(mOrderComment, getString(R.string.order_submit_fresh_comment_hint))) {
                mEditCommentContent.setText(mOrderComment);
                // The counter and the button are set by hand because this setText runs before the
                // watcher is added, so the watcher never sees this text.
                mEditCommentContentLimit.setText(mEditCommentContent.length() + "/50");
                mEditCommentContent.setSelection(mEditCommentContent.length());
                mBtnFinished.setEnabled(true);
            }
        }else {
            mEditCommentContent.setHint(mHint);
            if(!TextUtils.isEmpty(mOrderComment)&&!TextUtils.equals(mOrderComment,mHint)){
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
                // Up to 50 characters, only the counter changes; for example, 37 characters shows
                // "37/50".
                if(s.length()<=50){
                    mEditCommentContentLimit.setText(s.toString().length() + "/50");
                }else if(s.length()>50){
                    T.showShort(OrderCommentActivity.this,getString(R.string.input_reached_limit));
                    mEditCommentContent.setText(s.subSequence(0,50));
                    mEditCommentContent.setSelection(s.subSequence(0,50).length());
                }
                // Text made only of whitespace counts as empty, so the finish button stays
                // disabled for it.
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
        // Without a shop id, one value is sent. With one, the shop id comes first and the trimmed
        // comment second, so listeners get either one or two values under the same category.
        if(TextUtils.isEmpty(mShopId)){
            CCObservable.newInstance().notifyObserver("orderComment",mEditCommentContent.getText().toString().trim());
        }else{
            CCObservable.newInstance().notifyObserver("orderComment",mShopId,mEditCommentContent.getText().toString().trim());
        }
        // No result Intent is set, so the notification above is how the text leaves this screen.
        finish();

    }
}
