/*
 * Shows one system message in full and marks it read. The caller passes a message id, and onCreate
 * uses it to fetch the detail model from SystemMsgManager. onCreate then binds the views, sizes
 * the status and navigation bar placeholders, and fills in the title, time and content. Only after
 * that does it hand the same model back to the manager to be marked read.
 */
package com.drareza.bdt.ui.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.utils.SystemMsgManager;

public class SystemDetailActivity extends BaseFragmentActivity {

    private SystemMsgDetailModel mModel, mReadModel;
    private String mId;

    @Bind(R.id.text_system_title)
    TextView mTextTitle;
    @Bind(R.id.text_system_time)
    TextView mTextTime;
    @Bind(R.id.text_system_content)
    TextView mTextContent;

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    /**
     * The id is carried as the "id" extra that onCreate reads back. A null id is allowed here and
     * is passed on to SystemMsgManager unchanged.
     */
    public static void startSystemDetailActivity(Activity activity, @Nullable String id) {
        Intent intent = new Intent();
        intent.putExtra("id",id);
        intent.setClass(activity, SystemDetailActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_detail);
        // Binding has to happen before StatusBarUtil and bindView, because both of them use the
        // bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        mId=getIntent().getStringExtra("id");
        mModel= SystemMsgManager.getInstance().getSystemMsgDetail(mId);
        bindView();
        // The message is marked read after its text is shown, using the same model that bindView
        // displayed.
        SystemMsgManager.getInstance().updateMsgReaded(mModel);
    }

    private void bindView() {
        mTextTitle.setText(mModel.realmGet$title());
        mTextTime.setText(mModel.getTime());
        mTextContent.setText(mModel.realmGet$content());
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.scan_detail);
    }
}
