/*
 * Shows a takeaway merchant list as one RecyclerView: a banner row, a cuisine filter row, then
 * pages of stores, all held in mList and rendered through a MultiTypeAdapter. A pull-down refresh
 * clears the list and fetches banners, then cuisines, and each step appends its row and notifies
 * the adapter. Stores load when the cuisine row reports a choice, when a location fix arrives
 * after the cuisine row is in, when an address is picked, or on load-more, and only while
 * mSelectedAddress is set. curseId is the cuisine filter shared by the in-list cuisine row and a
 * pinned radio group, which appears once the header rows scroll away.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.base.library.controller.layoutmanager.FixedLinearLayoutManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.takeoutV2.TakeawayCuisineBinder;
import com.drareza.bdt.adapter.takeoutV2.TakeawayEmptyListBinder;
import com.drareza.bdt.adapter.takeoutV2.TakeawayHeaderBinder;
import com.drareza.bdt.adapter.takeoutV2.TakeawaySeparator;
import com.drareza.bdt.adapter.takeoutV2.TakeawayStoreBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.common.Location;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.delicacyV2.StoreModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantListActivity extends BaseFragmentActivity implements CCObserver , MultiStateLayout.onErrorClickListener{
    private Context mContext = this;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.refresh)
    BGARefreshLayout mRefresh;
    /**
     * Adapter rows in display order: banner container, cuisine container, then stores with at most
     * one separator, or one empty-list row. The adapter is built on this same list, so every
     * change must be followed by a notify call.
     */
    private List<Object> mList;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    private TakeawayHeaderBinder.BannerContainer mBannerContainer;
    private TakeawayCuisineBinder.DictContainer mDictContainer;
    private TakeawayCuisineBinder mCuisineBinder;
    private TakeawayEmptyListBinder mEmptyBinder;
    private MultiTypeAdapter mAdapter;
    private boolean isLoading = false;
    /**
     * Coordinates for store queries; getStores does nothing while this is null.
     */
    private AddressModelV2 mSelectedAddress = null;
    @Bind(R.id.check_all)
    AppCompatCheckBox mCheckAll;
    @Bind(R.id.linear_cuisine)
    LinearLayout mLinearCuisine;
    /**
     * Cuisine filter sent to the store query; null and "0" both send no cuisine, any other value
     * is the dict id as text.
     */
    private String curseId = null;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * True once the separator between in-range and out-of-range stores has been added; it decides
     * the paging offset and is reset only on refresh.
     */
    private boolean hasSeparator = false;

    /**
     * Latest request handle; the cuisine request is stored here as well, so an unsubscribe cancels
     * whichever request was started last.
     */
    private Subscription mStoreScription;
    /**
     * Request code for the address picker; onActivityResult matches on it.
     */
    private static final int REQ_LOCATION = 1;
    private String mTitle;

    /**
     * initView reads the title extra back through getExtras, so the activity has to be started
     * with extras, as done here.
     */
    public static void startMerchantListActivity(Activity activity, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(activity, MerchantListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        // Binding must come before StatusBarUtil sizes the fake bars and before initView touches
        // any bound view.
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext, mStatusbar, mNavigationBar);
        getNewIntent();
        // Paired with unRegisterObserver in onDestroy; update reacts only to this category.
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.index_businessList);
    }

    private void getNewIntent() {
        getIntent();
    }

    private void initView() {
        mList = new ArrayList<>();
        mTitle = getIntent().getExtras().getString("title");
        mTextTitle.setText(mTitle);
        mTextTitle.setSelected(true);
        mStateLayout.setEmptyText(getString(R.string.index_takeout_business_info_not_available));
        // The banner and cuisine containers are single rows whose inner lists are refilled in
        // place, so the same objects can be re-added to mList after each clear.
        mBannerContainer = new TakeawayHeaderBinder.BannerContainer(new ArrayList<>());
        mDictContainer = new TakeawayCuisineBinder.DictContainer(new ArrayList<>());
        mAdapter = new MultiTypeAdapter(mList);
        // Cuisine row callback: id 0 means all cuisines and checks the pinned "all" box; any other
        // id, e.g. 12, sets curseId to "12" and checks the radio button with that view id so both
        // filter views agree. Stores then reload from offset zero.
        mCuisineBinder = new TakeawayCuisineBinder(this, mDictContainer, id -> {
            curseId = id == 0 ? null : id + "";
            if (id == 0) {
                checkAll(true);
            } else if (mRadioGroup != null) {
                if (mRadioGroup.findViewById(id) != null)
                    ((RadioButton) mRadioGroup.findViewById(id)).setChecked(true);
            }
            getStores(true);
        });
        // The adapter picks a binder by the class of each row object in mList.
        mAdapter.register(TakeawayHeaderBinder.BannerContainer.class, new TakeawayHeaderBinder(this, mBannerContainer));
        mAdapter.register(TakeawayCuisineBinder.DictContainer.class, mCuisineBinder);
        mAdapter.register(StoreModel.class, new TakeawayStoreBinder(this));
        mAdapter.register(TakeawaySeparator.SeparatorModel.class, new TakeawaySeparator());
        mAdapter.register(TakeawayEmptyListBinder.TakeawayEmptyModel.class, new TakeawayEmptyListBinder(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new FixedLinearLayoutManager(mContext));
        mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // The delegate must be set before beginRefreshing, which hands the start of the refresh to
        // onBGARefreshLayoutBeginRefreshing and so to getBanners.
        mRefresh.setDelegate(mDelegate);
        // With a cached fix, locate sets mSelectedAddress at once; otherwise the address is set
        // later from the location listener.
        locate();
        mRefresh.beginRefreshing();

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Positions 0 and 1 are the banner and cuisine rows; once the first visible
                // position is 2 or more, the in-list cuisine row is off screen and the pinned copy
                // is shown.
                if (manager.findFirstVisibleItemPosition() >= 2) {
                    mLinearCuisine.setVisibility(View.VISIBLE);

                } else {
                    mLinearCuisine.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the checked transition acts; unchecking comes from a radio being chosen, and that
        // path sets curseId itself.
        mCheckAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRadioGroup.clearCheck();
                // The store query treats "0" like null, so this selects all cuisines.
                curseId = "0";
                mCuisineBinder.setCheckedId(0);
            }
        });

    }

    /**
     * With refresh true, the list is reset to the two header rows and the first 10 stores are
     * requested; with false, the next 10 are appended from the current offset. Out-of-range stores
     * are placed after a single separator row.
     */
    private void getStores(boolean refresh) {
        if (mSelectedAddress != null) {
            int start = 0;
            if (refresh) {
                // a refresh still in flight (e.g. "all" is reported twice) would add its rows too
                if (mStoreScription != null && !mStoreScription.isUnsubscribed()) {
                    mStoreScription.unsubscribe();
                }
                // The header rows are restored at once so the offset rule and the scroll threshold
                // of two rows keep holding.
                hasSeparator = false;
                mList.clear();
                mList.add(mBannerContainer);
                mList.add(mDictContainer);
                mAdapter.notifyDataSetChanged();
            }
            if (!refresh) {
                // The offset counts loaded stores: rows minus the banner and cuisine rows and the
                // separator. Example: 2 header rows, 10 stores and 1 separator give a start of 10.
                start = mList.size() - 2 - (hasSeparator ? 1 : 0);
            } else {
                // A refresh re-enables load-more until a short page turns it off again.
                hasMoreData = true;
            }
            // Area id comes from preferences and is empty if none was saved.
            String areaId = SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", "");
            // 根据当前选择的位置进行查询
            mStoreScription = APIServiceV2.createTakeOutServiceV2().storeList(areaId, mSelectedAddress.realmGet$lat(), mSelectedAddress.realmGet$lng(), null, start, 10,
                    "0".equals(curseId) ? null : curseId, null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<StoreModel>>>() {
                        @Override
                        public void onCompleted() {
                            mRefresh.endRefreshing();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // mRefresh is checked because the view fields are nulled on unbind.
                            if (mRefresh != null) {
                                isLoading = false;
                                mStateLayout.showError();
                                mRefresh.endRefreshing();
                                mRefresh.endLoadingMore();
                            }
                        }

                        @Override
                        public void onNext(HttpResult<List<StoreModel>> result) {

                            isLoading = false;
                            mRefresh.endRefreshing();
                            mRefresh.endLoadingMore();
                            // A code other than 200 keeps the current rows, shows the server
                            // message and switches to the error view.
                            if (result.getCode() == 200) {
                                if (refresh) {
                                    // A page shorter than 10 is the last one; e.g. 7 stores sets
                                    // hasMoreData to false, so the next load-more only shows a
                                    // message.
                                    if (result.getData().size() < 10) {
                                        hasMoreData = false;
                                    }
                                    // An empty first page adds the empty-list row after the two
                                    // header rows and returns before showContent.
                                    if (result.getData().size() <= 0) {
                                        mList.add(new TakeawayEmptyListBinder.TakeawayEmptyModel());
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                } else {
                                    if (result.getData().size() < 10) {
                                        hasMoreData = false;
                                    }
                                }


                                // A store closer than its delivery distance is added directly. The
                                // first one at or beyond it gets a separator in front, and later
                                // ones follow it, across pages too. E.g. 1.2 against 3 is in
                                // range, while 5 against 3 adds the separator and then the store.
                                for (int i = 0; i < result.getData().size(); i++) {
                                    BigDecimal distance = new BigDecimal(result.getData().get(i).distance);
                                    BigDecimal deliveryDistance = new BigDecimal(result.getData().get(i).deliveryDistance);
                                    if (distance.doubleValue() < deliveryDistance.doubleValue()) {
                                        mList.add(result.getData().get(i));
                                    } else {
                                        if (!hasSeparator) {
                                            mList.add(new TakeawaySeparator.SeparatorModel());
                                            hasSeparator = true;
                                        }
                                        mList.add(result.getData().get(i));
                                    }
                                }
                                mStateLayout.showContent();
                                mAdapter.notifyDataSetChanged();

                            } else {
                                T.showShort(mContext, result.getMsg());
                                mStateLayout.showError();
                            }

                        }
                    });
            addSubscribe(mStoreScription);
        }
    }

    /**
     * Another screen posts this category when the takeaway cart changes; every row is rebound so
     * the store rows redraw.
     */
    @Override
    public void update(String category, Object... objs) {
        if (category.equals("takeOutBuyCarChanged")) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.linear_locate, R.id.action_bar_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_locate:
                // The chosen address comes back through onActivityResult under REQ_LOCATION.
                TakeAwayAddressActivity.startForResult(this, REQ_LOCATION);
                break;
            case R.id.action_bar_search:
                TakeawaySearchActivity.start(this);
                break;
        }
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error view restarts the chain at banners, which clears the list first.
        getBanners();
    }

    /**
     * 自动定位
     */
    private void locate() {
        // A cached fix is used at once. Otherwise a location request starts, and only a fix that
        // is non-null and not of the server, network or criteria error types is kept.
        if (BDTApplication.getInstance().getBDLocation() == null) {
            BDTApplication.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                        if (location.getLocType() != BDLocation.TypeNetWorkException && location.getLocType() != BDLocation.TypeCriteriaException) {
                            // Stored on the application so later openings take the cached branch.
                            BDTApplication.getInstance().setBDLocation(location);

                            mTextTitle.setText(new Location(BDTApplication.getInstance().getBDLocation()).getAddress());
                            mSelectedAddress = new AddressModelV2();
                            mSelectedAddress.realmSet$lat(location.getLatitude());
                            mSelectedAddress.realmSet$lng(location.getLongitude());
                            // Stores wait for a fix; once the cuisine row is in, load them now.
                            if (mList.contains(mDictContainer)) getStores(true);
                        }
                    }

                }
            });
        } else {
            // Same address setup as the listener, done synchronously with the cached fix.
            BDLocation location = BDTApplication.getInstance().getBDLocation();
            mTextTitle.setText(new Location(location).getAddress());
            mSelectedAddress = new AddressModelV2();
            mSelectedAddress.realmSet$lat(location.getLatitude());
            mSelectedAddress.realmSet$lng(location.getLongitude());
        }

    }

    /**
     * 获取轮播图
     */
    private void getBanners() {
        // Clearing first puts the banner row at index 0 and the cuisine row after it.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // City id comes from the application's current city, not from the preference value used
        // for stores.
        APIServiceV2.createCommonService().banners(BDTApplication.getInstance().getCity().realmGet$id(), Constant.Module.T_TAKEAWAY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<BannerModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null) {
                            mStateLayout.showError();
                            mRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<BannerModel>> result) {
                        // With a non-200 code no banner row is added, yet cuisines are still
                        // requested.
                        if (result.getCode() == 200) {
                            mBannerContainer.mBanners.clear();
                            mBannerContainer.mBanners.addAll(result.getData());
                            mList.add(mBannerContainer);

                        }
                        mStateLayout.showContent();
                        mAdapter.notifyDataSetChanged();
                        // Cuisines are fetched only after the banner response arrives. A banner
                        // network error ends the chain and shows the error view.
                        getCuisine(true);
                    }
                });
    }

    /**
     * 获取菜系
     *
     * @param force 是否强制刷新
     */
    private void getCuisine(boolean force) {
        // With force false, the request is skipped once cuisines are loaded; the only caller shown
        // passes true.
        if (mDictContainer.mCuisines == null || mDictContainer.mCuisines.size() <= 0 || force) {
            Map<String, String> body = new HashMap<>();
            body.put("key", "CateCuisne");
            mStoreScription = APIServiceV2.createCommonService().getDict(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<DictModel>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mRefresh != null) {
                                mStateLayout.showError();
                                mRefresh.endRefreshing();
                            }
                        }

                        @Override
                        public void onNext(HttpResult<List<DictModel>> result) {
                            if (result.getCode() == 200) {
                                // On a non-200 code nothing here runs, so the cuisine row is not
                                // added.
                                mCuisineBinder.refresh();
                                mDictContainer.mCuisines.clear();
                                mDictContainer.mCuisines.addAll(result.getData());
                                // createRadios reads mCuisines, so it has to follow the refill.
                                createRadios();
                                mList.add(mDictContainer);
                                mStateLayout.showContent();
                                mAdapter.notifyDataSetChanged();

                            }
                        }
                    });
            addSubscribe(mStoreScription);
        }
    }

    /**
     * Rebuilds the pinned radio group with one button per cuisine and queues the "all" box to be
     * checked. The group is cleared and emptied first, so repeated loads do not stack buttons.
     */
    private void createRadios() {
        checkAll(true);
        mRadioGroup.clearCheck();
        mRadioGroup.removeAllViews();
        for (DictModel dict : mDictContainer.mCuisines) {
            RadioButton radioBtn = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_cuisine_radio, mRadioGroup, false);
            radioBtn.setTag(dict);
            // The dict id becomes the view id, so the cuisine row callback can find this button
            // with findViewById(id).
            radioBtn.setId((int) dict.realmGet$id());
            radioBtn.setText(dict.realmGet$value());
            radioBtn.setOnCheckedChangeListener(mOnCheckChangedListener);
            mRadioGroup.addView(radioBtn);
        }
    }

    /**
     * 设置全选按钮的选中状态
     */
    private void checkAll(boolean isCheck) {
        try {
            new android.os.Handler().post(() -> mCheckAll.setChecked(isCheck));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pull-down resets paging and the "all" box, then restarts at banners. Load-more fetches the
     * next page only while hasMoreData is true, and the return value tells the layout whether a
     * load-more is in progress.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            // Unchecking here makes the later checkAll(true) from createRadios a real change, so
            // the check listener fires and selects all cuisines.
            mCheckAll.setChecked(false);
            getBanners();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData) {
                getStores(false);
            } else {
                T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
            }
            return hasMoreData;
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks keep the current address and list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_LOCATION:
                    // The picker returns an AddressModelV2 under the address extra, and it
                    // replaces the located coordinates for all later queries.
                    AddressModelV2 address = (AddressModelV2) data.getExtras().get("address");
                    mSelectedAddress = address;
                    mTextTitle.setText(address.realmGet$location());
                    mList.clear();
                    // The request in flight is cancelled so its rows are not added to the reloaded
                    // list.
                    if (mStoreScription != null && !mStoreScription.isUnsubscribed()) {
                        mStoreScription.unsubscribe();
                    }
                    getStores(true);

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Shared by every radio button; only the newly checked one acts. Its DictModel tag sets the
     * filter, e.g. id 5 gives "5" and id 0 gives null. It then syncs the in-list cuisine row to
     * that id and queues the "all" box to be unchecked.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckChangedListener = (buttonView, isChecked) -> {
        if (isChecked) {
            curseId = ((DictModel) buttonView.getTag()).realmGet$id() == 0 ? null : ((DictModel) buttonView.getTag()).realmGet$id() + "";
            mCuisineBinder.setCheckedId((int) ((DictModel) buttonView.getTag()).realmGet$id());
            checkAll(false);
        }
    };

}
