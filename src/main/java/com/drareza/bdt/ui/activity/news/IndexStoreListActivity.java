/*
 * Lists the stores behind a banner, with pull-to-refresh and pages of ten on load-more. start
 * passes the BannerModel as the "model" extra. init reads that extra and registers binders for two
 * store model types on one adapter. It then begins refreshing, which calls getData(true) through
 * the delegate. getData picks the takeaway or local endpoint from the banner's storeType, replaces
 * or extends mList, updates the state layout and stops the refresh indicators.
 */
package com.drareza.bdt.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.LocalStoreBinder;
import com.drareza.bdt.adapter.takeoutV2.TakeawayStoreBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityIndexStoreListBinding;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexStoreListActivity extends BaseFragmentActivity{

    private ActivityIndexStoreListBinding mBinding;
    private MultiTypeAdapter mAdapter;
    /**
     * Holds rows of both store classes; the adapter picks a binder by each row's class.
     */
    private List<Object> mList;
    private BannerModel mBanner;
    /**
     * The banner id, sent as the first argument of either list request.
     */
    private String mId;

    public static void start(Activity activity, BannerModel banner) {
        Intent intent = new Intent();
        intent.setClass(activity, IndexStoreListActivity.class);
        intent.putExtra("model",banner);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_index_store_list);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }


    private void init(){
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        mList = new ArrayList<>();
        // Relies on the "model" extra that start puts on the intent.
        mBanner = getIntent().getExtras().getParcelable("model");
        mId = mBanner.id;
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(StoreModel.class, new TakeawayStoreBinder(this));
        // A different StoreModel class from the one imported, named in full so that local stores
        // get their own binder.
        mAdapter.register(com.drareza.bdt.model.purchasing.StoreModel.class, new LocalStoreBinder(this));
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The delegate is set before beginRefreshing below, so that the first refresh reaches
        // getData(true).
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBinding.refresh.beginRefreshing();
        // Tapping the error view retries with a full refresh from offset 0.
        mBinding.stateLayout.setOnErrorClickListener(()->getData(true));
        //设置页面头
        mTextTitle.setText(mBanner.title);
    }


    private void getData(boolean refresh){
        // The paging offset is 0 on refresh, and the current row count on load-more; with 20 rows
        // loaded, load-more asks for rows starting at 20, ten at a time.
        int start = 0;
        if(!refresh){
            start = mList.size();
        }
        //外卖
        if(mBanner.storeType != null && Constant.StoreType.ST_CATE.equals(mBanner.storeType)){
            // Both requests are scoped to the application's current city id.
            addSubscribe(APIServiceV2.createCommonService().getTakeawayShopList(mId, BDTApplication.getInstance().getCity().realmGet$id(), start, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the error state is shown here; the rows already in mList are
                            // left as they are.
                            mBinding.stateLayout.showError();
                        }

                        @Override
                        public void onNext(HttpResult<List<StoreModel>> result) {
                            // Any code other than 200 leaves the list unchanged, but the refresh
                            // and load-more indicators are still stopped below.
                            if(result.getCode() == 200){
                                // The list is cleared only once a successful response arrives, so
                                // the old rows stay visible until they are replaced.
                                if(refresh) mList.clear();
                                if(result.getData()!= null) mList.addAll(result.getData());
                                // The empty state shows only when no rows remain after merging, so
                                // a load-more that returns nothing keeps the earlier rows showing.
                                if(mList.size() <= 0){
                                    mBinding.stateLayout.showEmpty();
                                } else {
                                    mBinding.stateLayout.showContent();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                        }
                    }));
        }
        //本地
        if(mBanner.storeType != null && (Constant.StoreType.ST_LOCAL.equals(mBanner.storeType) || Constant.StoreType.ST_NZ_CN.equals(mBanner.storeType) ) ||
                 Constant.StoreType.ST_FASTLUNCH.equals(mBanner.storeType)){
            addSubscribe(APIServiceV2.createCommonService().getLocalShopList(mId, BDTApplication.getInstance().getCity().realmGet$id(), start, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<com.drareza.bdt.model.purchasing.StoreModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mBinding.stateLayout.showError();
                        }

                        @Override
                        public void onNext(HttpResult<List<com.drareza.bdt.model.purchasing.StoreModel>> result) {
                            // Same handling as the takeaway response, for the local store model.
                            if(result.getCode() == 200){
                                if(refresh) mList.clear();
                                if(result.getData()!= null) mList.addAll(result.getData());
                                if(mList.size() <= 0){
                                    mBinding.stateLayout.showEmpty();
                                } else {
                                    mBinding.stateLayout.showContent();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            mBinding.refresh.endRefreshing();
                            mBinding.refresh.endLoadingMore();
                        }
                    }));
        }
    }

    /**
     * Assigned when the activity is constructed, so it exists before init hands it to the refresh
     * layout.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getData(false);
            // Returning true keeps the layout in its loading-more state until onNext calls
            // endLoadingMore.
            return true;
        }

    };
}
