/*
 * Runs a store search screen for takeout. The user types a keyword or taps a saved one, and
 * results are paged from the takeout service into a list. Keywords are kept in a Realm store and
 * shown as tappable history entries when the screen opens. The refresh delegate, the Enter key,
 * history taps and the error view's retry all call getData. Its boolean decides whether a response
 * replaces the list or is appended as the next page. mList is shared by the adapter and getData,
 * so every change to it is followed by an adapter notify.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.takeoutV2.TakeawaySearchBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityTakeawaySearchBinding;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.purchasing.SearchHistoryModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeawaySearchActivity extends com.base.library.ui.activity.BaseFragmentActivity implements com.base.library.ui.view.MultiStateLayout.onErrorClickListener {

    ActivityTakeawaySearchBinding mBinding;
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list handed to mAdapter. getData clears it on a refresh and appends to it on
     * load-more, and its size is the offset for the next page.
     */
    private java.util.List<com.drareza.bdt.model.delicacyV2.StoreModel> mList;

    /**
     * Default Realm instance opened when the activity is constructed. loadHistory, getData and the
     * clear-history click all read or write search history through it.
     */
    io.realm.Realm mRealm = io.realm.Realm.getDefaultInstance();

    /**
     * Opens the search screen from the given activity with no transition options.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TakeawaySearchActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before init, because init reads every view through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_takeaway_search);
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.take_out_search_stores);
    }

    /**
     * Wires the adapter, status bar, refresh layout and key listener, then loads history. The
     * search box is still empty when beginRefreshing runs, so that first refresh only stops the
     * indicators again and sends no request.
     */
    private void init() {
        mList = new java.util.ArrayList<>();
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(StoreModel.class, new TakeawaySearchBinder(this));

        com.base.library.utils.StatusBarUtil.initStatus(getWindow());
        com.base.library.utils.StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);

        mBinding.recycler.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.beginRefreshing();
        // Reacts only to the key-up of Enter, so one press starts one search. It returns false so
        // the event is not consumed. With an empty box it shows an error toast, and getData then
        // only ends the indicators.
        mBinding.editSearch.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) {
                if (android.text.TextUtils.isEmpty(mBinding.editSearch.getText()))
                    com.base.library.ui.view.T.showError(this, R.string.supermarket_search_input_keyword);
                getData(true);
                hideKeyboard();
            }
            return false;
        });

        // Runs after the refresh layout is set up, because loadHistory switches the layout's
        // visibility.
        loadHistory();
        mBinding.setClick(mOnClickListener);
        mBinding.stateLayout.setOnErrorClickListener(this);
    }

    /**
     * A pull-down starts again from the first page. Load-more asks for the page after the stores
     * already in mList.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate =
            new BGARefreshLayout.BGARefreshLayoutDelegate() {
                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                    getData(true);
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                    getData(false);
                    return false;
                }
            };

    /**
     * Reads every saved keyword, newest first by addTime. With none saved, the history panel is
     * hidden and the results list is shown. Otherwise one TextView per entry is inflated into
     * autoLineHistory. History views are built only here, so keywords saved during this session
     * appear the next time the screen is created.
     */
    private void loadHistory() {
        java.util.List<SearchHistoryModel> list = mRealm.where(SearchHistoryModel.class).findAll().sort("addTime", io.realm.Sort.DESCENDING);
        if (list.size() <= 0) {
            mBinding.linearSearchHistory.setVisibility(View.GONE);
            mBinding.refresh.setVisibility(View.VISIBLE);
        } else {
            int[] colors = new int[]{
                    android.graphics.Color.parseColor("#CCCC99"),
                    android.graphics.Color.parseColor("#99CCCC"),
                    android.graphics.Color.parseColor("#996699"),
                    android.graphics.Color.parseColor("#99CC66"),
                    android.graphics.Color.parseColor("#666666"),
                    android.graphics.Color.parseColor("#CC9999"),
                    android.graphics.Color.parseColor("#99CC99"),
                    android.graphics.Color.parseColor("#FFCC99"),
                    android.graphics.Color.parseColor("#009966"),
                    android.graphics.Color.parseColor("#990033"),
                    android.graphics.Color.parseColor("#CC6600"),
                    android.graphics.Color.parseColor("#CC9933"),
            };
            for (int i = 0; i < list.size(); i++) {
                TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_history, mBinding.autoLineHistory, false);
                text.setText(list.get(i).realmGet$text());
                // Each listener reads the label of its own entry, puts it in the search box and
                // runs a fresh search from the first page.
                text.setOnClickListener((v) -> {
                    mBinding.editSearch.setText("" + text.getText());
                    getData(true);
                });
                mBinding.autoLineHistory.addView(text);
            }
        }
    }

    /**
     * While the input is empty it only ends the refresh and load-more indicators. Otherwise it
     * hides history, saves the keyword with insertOrUpdate, so an entry with the same primary key
     * is overwritten, and then requests a page.
     */
    private void getData(boolean refresh) {
        if (!android.text.TextUtils.isEmpty(mBinding.editSearch.getText())) {
            mBinding.linearSearchHistory.setVisibility(View.GONE);
            mBinding.textCancel.setVisibility(View.VISIBLE);

            // insertOrUpdate must run inside a write transaction. Searching the same keyword again
            // overwrites its entry instead of adding a second one.
            mRealm.beginTransaction();
            mRealm.insertOrUpdate(new SearchHistoryModel("" + mBinding.editSearch.getText()));
            mRealm.commitTransaction();

            mBinding.textHint.setVisibility(View.GONE);

            // A refresh asks from offset 0 and shows the loading state. A load-more starts at the
            // current count. For example, with 20 stores listed the next request uses start 20
            // with page size 10.
            int start = 0;
            if (!refresh)
                start = mList.size();
            else
                mBinding.stateLayout.showLoading();

            // Sends the saved cityId (empty string if none is stored), page size 10 and the
            // keyword, leaving the other filters null.
            addSubscribe(APIServiceV2.createTakeOutServiceV2()
                    .storeList(com.base.library.utils.SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", ""), null, null, null, start, 10, null, "" + mBinding.editSearch.getText())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both indicators are stopped because either a refresh or a load-more
                            // may be running.
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                            mBinding.stateLayout.showError();
                        }

                        @Override
                        public void onNext(HttpResult<List<StoreModel>> result) {
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                            // Only code 200 counts as success, and any other code shows the error
                            // state. A refresh clears old results before adding the new page, and
                            // an empty list afterwards shows the empty state.
                            if (result.getCode() == 200) {
                                if (refresh)
                                    mList.clear();
                                mList.addAll(result.getData());
                                if (mList.size() <= 0)
                                    mBinding.stateLayout.showEmpty();
                                else
                                    mBinding.stateLayout.showContent();
                                // Makes the results visible again, since the cancel button may
                                // have hidden them.
                                mBinding.refresh.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            } else
                                mBinding.stateLayout.showError();
                        }
                    }));
        } else {
            // Empty input sends no request, but the refresh layout still has to leave its loading
            // state.
            mBinding.refresh.endRefreshing();
            mBinding.refresh.endLoadingMore();
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = (v) -> {
        switch (v.getId()) {
            case R.id.text_empty:
                mRealm.beginTransaction();
                mRealm.where(SearchHistoryModel.class).findAll().deleteAllFromRealm();
                mBinding.linearSearchHistory.removeAllViews();
                mRealm.commitTransaction();
                break;
            case R.id.text_cancel:
                mBinding.textCancel.setVisibility(View.GONE);
                mBinding.linearSearchHistory.setVisibility(View.VISIBLE);
                mBinding.refresh.setVisibility(View.GONE);
                break;
        }
    };

    @Override
    public void onErrorClick() {
        getData(true);
    }
}
