/*
 * Lets the user edit one text value and hands it back to the screen that started it. A caller
 * launches it through startMineInfoEditActivity with a title, the initial text and a request code.
 * onCreate reads those extras to fill the title and the edit box, and the save button rejects
 * empty or whitespace-only input before returning the text as the "content" extra with RESULT_OK
 * and closing.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.ClearEditText;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;

public class MineInfoEditActivity extends BaseFragmentActivity {

    /**
     * Uses startActivityForResult, so the caller receives the edited text in its onActivityResult
     * under reqCode.
     */
    public static void startMineInfoEditActivity(Activity activity, String title, int reqCode,String text){
        Intent intent = new Intent();
        intent.putExtra("title",title);
        intent.putExtra("text",text);
        intent.setClass(activity,MineInfoEditActivity.class);
        ActivityCompat.startActivityForResult(activity,intent,reqCode,null);
    }

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    @Bind(R.id.mine_info_edit_content) ClearEditText mEditContent;

    private String mTitle;
    private String mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_edit);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);

        initView();
    }

    @Override
    public String getBarTitle() {
        // Returns whatever the "title" extra held once initView has run.
        return mTitle;
    }

    private void initView() {
        mTitle = getIntent().getStringExtra("title");
        mText = getIntent().getStringExtra("text");
        mTextTitle.setText(mTitle);
        mEditContent.setText(mText);
        // Moves the cursor to the end of the prefilled text, so typing adds to it.
        mEditContent.setSelection(mEditContent.length());
    }

    @OnClick({R.id.mine_info_edit_button_save})
    void onClick(View v){
        switch (v.getId()){
            case R.id.mine_info_edit_button_save:
                String content = mEditContent.getText() + "";
                // An empty box and a box of only spaces get different messages. The returned
                // content keeps its spaces, so " Tom " is returned unchanged.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(this, R.string.mine_info_empty_nick);
                    return;
                } else if (TextUtils.isEmpty(content.trim())) {
                    T.showShort(this, R.string.mine_info_trim_nick);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", content);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
