/*
 * A screen that shows service categories handed over by the caller in a four-column grid, and can
 * be closed by back, by the close control, or by swiping from the top edge.
 * startPublishCategoryActivity packs the list into the intent. onCreate sets the slide transitions
 * and the app language before inflating the layout, then binds the views, sizes the fake status
 * and navigation bars, and lets initView read the list back into PublishTypesAdapter. onResume and
 * onPause bracket page statistics, and onDestroy removes the activity from AppManager and unbinds
 * its views.
 */
package com.drareza.bdt.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.base.library.BaseApplication;
import com.base.library.controller.AppManager;
import com.base.library.utils.StatusBarUtil;
import com.liuguangqiang.swipeback.SwipeBackActivity;
import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.service.PublishTypesAdapter;
import com.drareza.bdt.model.service.ServiceCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

public class PublishCategoryActivity extends SwipeBackActivity {
    private Context mContext = this;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    private List<ServiceCategory> mList;
    private Subscription mSubscription;

    /**
     * The cast needs the caller's list to really be an ArrayList, or it throws ClassCastException.
     * The list travels as a Serializable extra under "category", so its elements must be
     * serializable.
     */
    public static void startPublishCategoryActivity(Activity context, List<ServiceCategory> serviceTypes) {
        Intent intent = new Intent();
        intent.putExtra("category", (ArrayList) serviceTypes);
        intent.setClass(context, PublishCategoryActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide transitions exist only from Lollipop on. Entering slides in over 700 ms and
        // leaving slides out over 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Slide()
                    .setDuration(700));
            getWindow().setExitTransition(new
                    Slide().setDuration(500));
        }
        // The locale is applied before setContentView so that the inflated layout picks up strings
        // in the chosen language.
        configLanguage();
        StatusBarUtil.initStatus(getWindow());
        this.setContentView(R.layout.activity_publish_category);
        // The activity is registered with AppManager here and removed again in onDestroy.
        AppManager.newInstance().addActivity(this);

        // Binding has to come before initBarHeight and initView, because both use the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.initBarHeight(mContext, mStatusBar, mNavigationBar);
        // Swipe-back is started by dragging from the top edge.
        setDragEdge(SwipeBackLayout.DragEdge.TOP);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.newInstance().finishActivity(this);
        if (mSubscription != null)
            mSubscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    private PublishTypesAdapter mPublishTypesAdapter;

    private List<ServiceCategory> mCategory;

    private void initView() {
        // getExtras() is null when the intent has no extras, so this screen must be opened with
        // the category list, as startPublishCategoryActivity does.
        mCategory = (List<ServiceCategory>) getIntent().getExtras().get("category");
        mList = new ArrayList<>();
        // Four columns: for example, ten categories fill two full rows and two cells of a third.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPublishTypesAdapter = new PublishTypesAdapter(mContext, mCategory);
        mRecycler.setAdapter(mPublishTypesAdapter);
    }
    @Override
    public void onBackPressed() {
        // From Lollipop on, finishAfterTransition plays the 500 ms exit slide before closing.
        // Older versions finish at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick(R.id.linear_service_close)
    public void onViewClicked() {
        // Takes the same path as onBackPressed, so both ways out animate alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * Builds a Locale from the language code kept by the application and writes it into the
     * Resources configuration. The current display metrics are passed back unchanged alongside it.
     */
    private void configLanguage() {
        String sta = BaseApplication.getAppContext().getLanguage();
        Locale myLocale = new Locale(sta);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
