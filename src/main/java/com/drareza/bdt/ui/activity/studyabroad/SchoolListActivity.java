/*
 * Shows a titled, pull-to-refresh list of schools fetched for the configured default store. A
 * caller opens it through startSchoolListActivity with a title. onCreate binds the layout and
 * shows that title, then initView wires a shared list into the adapter and starts a refresh, whose
 * delegate calls getData. getData loads the schools off the main thread and delivers them on it.
 * It then refills the shared list in place, notifies the adapter and switches the state layout
 * between content, empty and error. The error-click callback runs getData again.
 */
package com.drareza.bdt.ui.activity.studyabroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.studyabroad.SchoolListViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivitySchoolListBinding;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.utils.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolListActivity extends BaseFragmentActivity implements MultiStateLayout.onErrorClickListener {

    private Context mContext = this;
    private ActivitySchoolListBinding mSchoolListBinding;
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list handed to the adapter; getData refills this same instance in place, so the
     * adapter shows new rows only after notifyDataSetChanged.
     */
    private List<SchoolModel> mList;

    private String mTitle;

    /**
     * Stores the title under the "title" key that onCreate reads back, then launches this activity
     * from the given one.
     */
    public static void startSchoolListActivity(Activity activity, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(activity, SchoolListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSchoolListBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_school_list);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mSchoolListBinding.statusBar, mSchoolListBinding.navigationBar);


        // Reads the title that startSchoolListActivity stored under the same key.
        mTitle = getIntent().getExtras().getString("title");
        mTextTitle.setText(mTitle);

        initView();

    }

    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(SchoolModel.class, new SchoolListViewBinder(mContext));
        mSchoolListBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));

        mSchoolListBinding.recycler.addItemDecoration(new SpacesItemDecoration(0, 1, getResources().getColor(R.color.color_divider)));

        mSchoolListBinding.recycler.setAdapter(mAdapter);

        mSchoolListBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mSchoolListBinding.refresh.setDelegate(mDelegate);
        // Fires the delegate's begin-refreshing callback, so the first load takes the same path as
        // a manual pull.
        mSchoolListBinding.refresh.beginRefreshing();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false declines load-more, so the list is only ever reloaded as a whole.
            return false;
        }
    };

    private void getData() {

        // The request runs on the io scheduler and results arrive on the main thread, because
        // every callback below updates views.
        addSubscribe(APIServiceV2.createStudyService()
                .schoolList(BDTApplication.getInstance().getConfig().studyConfig.defaultStoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<SchoolModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end calls run so that neither the refresh nor the load-more
                        // indicator keeps spinning after a failure.
                        mSchoolListBinding.stateLayout.showError();
                        mSchoolListBinding.refresh.endRefreshing();
                        mSchoolListBinding.refresh.endLoadingMore();
                    }

                    @Override
                    public void onNext(HttpResult<List<SchoolModel>> result) {

                        // The indicators stop before the result code is checked, so they end
                        // whatever the outcome.
                        mSchoolListBinding.refresh.endRefreshing();
                        mSchoolListBinding.refresh.endLoadingMore();

                        // Only code 200 counts as success; any other code shows the empty state
                        // and toasts the server's message.
                        if (result.getCode() == 200) {

                            if (result.getData() == null) {
                                mSchoolListBinding.stateLayout.showEmpty();
                            } else {

                                // Clearing and then adding keeps the adapter's list reference. For
                                // example, 3 returned schools leave 3 rows and show content, while
                                // an empty list shows the empty state.
                                mList.clear();
                                mList.addAll(result.getData());

                                if (mList.size() <= 0) {
                                    mSchoolListBinding.stateLayout.showEmpty();
                                } else {
                                    mSchoolListBinding.stateLayout.showContent();
                                }

                                mAdapter.notifyDataSetChanged();

                            }

                        } else {
                            mSchoolListBinding.stateLayout.showEmpty();
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onErrorClick() {
        // Retries with the same request a pull-to-refresh makes.
        getData();
    }
}
