/*
 * Shows the details of one school. It starts from the model passed in the intent, fetches the full
 * record by id, and only then fills the data-bound layout. getData runs the request on the IO
 * scheduler. On success the response replaces mSchoolModel and bindView fills an image grid, the
 * recommended-major labels and a two-tab host; on an error or a non-200 code the state layout
 * switches instead. onClick handles sharing, opening the website and starting a chat with the
 * school's customer service, and scroll moves the scroll view to its bottom.
 */
package com.drareza.bdt.ui.activity.studyabroad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.AutoLineView;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.studyabroad.SchoolPicViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivitySchoolDetailBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.model.studyabroad.TabItem;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.fragment.studyabroad.ApplicationFragment;
import com.drareza.bdt.ui.fragment.studyabroad.CampusVisitFragment;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolDetailActivity extends BaseFragmentActivity implements MultiStateLayout.onErrorClickListener {
    private Context mContext = this;
    /**
     * Holds only what the intent carried until getData succeeds; after that it is the server's
     * full record, which bindView and every click handler read.
     */
    public SchoolModel mSchoolModel;
    /**
     * Holds at most the first three image URLs, which are shown in the three-column grid.
     */
    private List<String> mList;
    private MultiTypeAdapter mAdapter;
    private MultiTypeAdapter mMultiTypeAdapter;

    private FragmentTabHost fragmentTabHost;
    private TextView mTextTab;
    private List<TabItem> tabItemList;
    private ShareDialogView mShareDialog;
    /**
     * initView configures its message and turns off cancel on outside touch; nothing in this class
     * shows or dismisses it.
     */
    public ProgressDialog mDialog;
    private ActivitySchoolDetailBinding mBinding;

    public static void startSchoolDetailActivity(Activity context, SchoolModel schoolModel) {
        Intent intent = new Intent();
        intent.putExtra("schoolModel", schoolModel);
        intent.setClass(context, SchoolDetailActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding, so the views used below come from mBinding;
        // the tab host is the one exception and is looked up with findViewById.
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_school_detail);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mBinding.statusBar, mBinding.navigationBar);
        // Before the fetch, only this model's id is used. The extra must be the Parcelable put by
        // startSchoolDetailActivity or an equal one.
        mSchoolModel = getIntent().getParcelableExtra("schoolModel");
        initView();
    }

    private void bindView() {
        mBinding.setSchool(mSchoolModel);
        mList = new ArrayList<>();
        if (mSchoolModel.images != null && mSchoolModel.images.size() != 0) {
            // subList gives a view of the model's list, which addAll copies into mList. For
            // example, five images give the first three, and two images give both.
            mList.addAll(mSchoolModel.images.size() > 3 ? mSchoolModel.images.subList(0, 3) : mSchoolModel.images);
        }
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(String.class, new SchoolPicViewBinder(mContext));
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // Every item takes one of the three spans, so up to three images fill one row.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(mAdapter);
        // recoProfessionList is iterated without a null check, so the fetched record must contain
        // it.
        addMajorLabel(mSchoolModel.recoProfessionList, mBinding.autoLineRecommend);
        initTabData();
        initTabHost();
    }

    private void addMajorLabel(List<String> list, AutoLineView autoLineRecommend) {
        for (int i = 0; i < list.size(); i++) {
            // The inflater gets the label container as parent for layout params but attachToRoot
            // is false, so the label is added exactly once, by the addView below.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_major_label_v2, autoLineRecommend, false);
            textView.setText(list.get(i));
            autoLineRecommend.addView(textView);
        }
    }

    private void initView() {
        // The dialog is created once and reused, while the settings below are applied on every
        // call.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage(getResources().getString(R.string.requesting));
        mShareDialog = new ShareDialogView(this);
        getData();
    }

    private void getData() {
        addSubscribe(APIServiceV2.createStudyService().schoolDetail(mSchoolModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<SchoolModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state's retry click comes back through onErrorClick, which
                        // repeats this request.
                        mBinding.stateLayout.showError();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolModel> result) {
                        if (result.getCode() == 200) {
                            mBinding.stateLayout.showContent();
                            // The share button appears only after a successful load, because
                            // sharing reads the name, id and logo from the full record.
                            mBinding.imageShare.setVisibility(View.VISIBLE);
                            mSchoolModel = result.getData();
                            // bindView must run after mSchoolModel is replaced, because it binds
                            // and reads that object.
                            bindView();
                        } else {
                            mBinding.stateLayout.showEmpty();
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                })
        );
    }

    private void initTabData() {
        tabItemList = new ArrayList<>();
        tabItemList.add(new TabItem(getString(R.string.campus_visit), CampusVisitFragment.class));
        tabItemList.add(new TabItem(getString(R.string.study_abroad_apply), ApplicationFragment.class));
    }

    private void initTabHost() {
        // The tab host and its content container use the platform ids android.R.id.tabhost and
        // tabcontent, so the layout must declare both; setup must run before any addTab.
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        fragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabItemList.size(); i++) {
            // Each tab is keyed by its display text and shows a freshly inflated indicator; its
            // fragment class is added with a null arguments bundle.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tabItemList.get(i).tabText).setIndicator(getView(i));
            fragmentTabHost.addTab(tabSpec, tabItemList.get(i).tabFragmentClass, null);
        }
    }

    private View getView(int i) {
        View view = View.inflate(mContext, R.layout.item_tab_indicator, null);
        // mTextTab is overwritten on each call, so after initTabHost it refers to the last tab's
        // label.
        mTextTab = (TextView) view.findViewById(R.id.tab_text);
        mTextTab.setText(tabItemList.get(i).tabText);
        return view;
    }


    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onErrorClick() {
        getData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_share:
                ShareModel share = new ShareModel();
                share.content = getResources().getString(R.string.local_share_study_content, mSchoolModel.name);
                share.title = getResources().getString(R.string.local_share_study_title, mSchoolModel.name);
                // The share link carries the school id, the current language and the platform
                // enum's name as query parameters.
                share.linkUrl = "https://m.share-host.example/pages/education/school_detail.html?schoolId=" + mSchoolModel.id + "&soure=school_list&lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name();
                share.thumbnail = mSchoolModel.logo;
                mShareDialog.setShareModel(share);
                mShareDialog.show();
                break;
            case R.id.text_website:
                // Opens the school's website with an empty title.
                HtmlActivity.startHtmlActivity(mContext, "", mSchoolModel.website);
                break;
            case R.id.img_consulting_online:
                if (BDTApplication.getInstance().isLogin(this)) {
                    // A logged-in user whose chat id equals the school's customer-service id gets
                    // an error instead of a conversation with themselves.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mSchoolModel.customerService.getLeanCloudId())) {
                        T.showError(this, R.string.study_can_not_chat_self);
                        return;
                    }
                    LCIMConversationUtils.startConversation(this, BDTApplication.getInstance().getAccount().getLeanCloudId(), mSchoolModel.customerService.getLeanCloudId());
                }
                break;
        }
    }

    /**
     * 滑动到底部
     */
    public void scroll() {
        // new Handler() posts to the calling thread's looper, so the scroll runs in a later
        // message rather than immediately. The second fullScroll repeats the scroll when scrollY
        // has not reached the child's height minus the viewport height; for example, a 2000 px
        // child in an 800 px view should end at 1200.
        new Handler().post(new Runnable() {
            public void run() {
                mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                View childView = mBinding.scrollView.getChildAt(0);
                if (mBinding.scrollView.getScrollY() != (childView.getHeight() - mBinding.scrollView.getHeight())) {
                    mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

}
