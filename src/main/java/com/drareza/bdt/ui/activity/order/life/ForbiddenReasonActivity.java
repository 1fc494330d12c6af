/*
 * Shows the reason a life post failed review. The static launcher stores the post in an Intent
 * extra, and onCreate reads it back and hands it to the data-bound layout after setting up the
 * transparent status bar.
 */
package com.drareza.bdt.ui.activity.order.life;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivityLifeForbiddenReasonBinding;
import com.drareza.bdt.model.life.LifePostsModel;

public class ForbiddenReasonActivity extends BaseFragmentActivity {
    private ActivityLifeForbiddenReasonBinding mReasonBinding;
    private LifePostsModel mLifePostsModel;

    /**
     * 查看审核不通过的理由
     *
     * @param context
     * @param post
     */
    public static void StartForbiddenReasonActivity(Activity context, LifePostsModel post) {
        Intent intent = new Intent();
        // The key must match the one read back in onCreate, or the screen gets no post.
        intent.putExtra("lifePostsModel", post);
        intent.setClass(context, ForbiddenReasonActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReasonBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_forbidden_reason);
        // 透明状态栏
        StatusBarUtil.initStatus(getWindow());
        // Runs after setContentView because it sizes the status and navigation bar views from the
        // binding.
        StatusBarUtil.initBarHeight(this, mReasonBinding.statusBar, mReasonBinding.navigationBar);
        // Expects the extra placed by the static launcher.
        mLifePostsModel = (LifePostsModel) getIntent().getExtras().get("lifePostsModel");
        mReasonBinding.setModel(mLifePostsModel);
    }

    @Override
    public String getBarTitle() {
        // Supplies the screen title from a string resource.
        return getString(R.string.forbidden_reason_hint);
    }
}
