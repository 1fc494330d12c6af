/*
 * Shows the home feed and tracks the current city. After the view exists, init starts the locate
 * animation and a location request, builds a multi-type adapter over mList and begins a refresh.
 * The refresh layout's delegate then calls getData, which zips six requests for the current city
 * into one item list, and getMoreStore pages further stores onto the end. A location fix goes to
 * geocoder, which stops locating and may set the city, open city selection or offer a switch; a
 * failure goes to abortLocate. City changes arrive through update, from the observable registered
 * in onCreate, and start a fresh refresh.
 */
package com.drareza.bdt.ui.fragment.news;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.base.library.BaseApplication;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.index.IndexBannerBinder;
import com.drareza.bdt.adapter.index.IndexBannerTemplateBinder;
import com.drareza.bdt.adapter.index.IndexFooterBinder;
import com.drareza.bdt.adapter.index.IndexIntervalNewsBinder;
import com.drareza.bdt.adapter.index.IndexMenuBinder;
import com.drareza.bdt.adapter.index.IndexNewsBinder;
import com.drareza.bdt.adapter.index.IndexStoreBinder;
import com.drareza.bdt.adapter.index.IndexStoreTitleBinder;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.model.common.BannerTemplateModel;
import com.drareza.bdt.model.common.RecommendStoreModel;
import com.drareza.bdt.ui.activity.msg.MessageActivity;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;
import com.drareza.bdt.utils.MenuCacheUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements CCObserver {
	/**
	 * The adapter is built over mList, so mList is changed in place and then notified; assigning a
	 * new list would not reach the adapter.
	 */
	private MultiTypeAdapter mAdapter;
	private List<Object> mList;
	private List<NewsModel> mNews;
	/**
	 * City built from the last location fix, with the located name put in both name fields.
	 */
	private CityModel mLocate;
	AnimationDrawable mAnimLoc;
	private String TAG = "IndexFragment";
	/**
	 * Dialog text from R.string.location_changed, loaded in onViewCreated; geocoder fills it with
	 * the supported city's name twice.
	 */
	private String format;
	/**
	 * Failure count used by abortLocate.
	 */
	private int mRetryTimes = 0;
	/**
	 * Receives location results. It is registered in locate and removed in geocoder, abortLocate,
	 * onStop and update.
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix is used only when it is non-null and its type is none of the three listed
			// codes; anything else counts as a failure.
			if (location != null && location.getLocType() !=167 && location.getLocType() != 63 && location.getLocType() != 62) {
				L.e(TAG, "经纬度：getCountryCode:" + location.getCountryCode());
				L.e(TAG, "经纬度：getCity:" + location.getCity());
				L.e(TAG, "经纬度：getLatitude:" + location.getLatitude());
				L.e(TAG, "经纬度：getLongitude:" + location.getLongitude());
				// The raw fix is stored on the application before geocoder runs.
				BDTApplication.getInstance().setBDLocation(location);
				geocoder(location);
			} else {
				abortLocate();
			}
		}
	};

	/**
	 * Stores loaded so far: the first page from getData and later pages from getMoreStore. Its
	 * size is the offset of the next page.
	 */
	private List<RecommendStoreModel> mStoreList;
	/**
	 * Subscription of the running getData load, kept so that a new load can drop it.
	 */
	private rx.Subscription mFeed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes to the two categories that update handles; undone in onDestroy.
		CCObservable.newInstance().registerObserver(this, "cityChanged", "newsReaded");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Read before init, since geocoder may use it as soon as a fix arrives.
		this.format = getResources().getString(R.string.location_changed);
		StatusBarUtil.initBarHeight(getContext(), mStatusbar, null);
		init();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Location stops whenever the fragment stops. onStart does not restart it, and locate runs
		// only from init.
		BDTApplication.getInstance().unregisterListener(mListener);
		BDTApplication.getInstance().stopLocationClient();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CCObservable.newInstance().unRegisterObserver(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_index;
	}

	@Override
	public String getBarTitle() {
		return null;
	}

	@OnClick({R.id.index_relative_msg, R.id.error_layout_linear_container, R.id.index_action_left,
			R.id.index_action_bar_text_title})
	void onClick(View v) {
		// The location icon and the title both open city selection; the error layout retries the
		// load.
		switch (v.getId()) {
			case R.id.index_action_left:
			case R.id.index_action_bar_text_title:
				CitySelectActivity.startCitySelectActivity(getActivity());
				break;
			case R.id.index_relative_msg:
				MessageActivity.start(getActivity());
				break;
			case R.id.error_layout_linear_container:
				getData();
				break;
		}
	}

	@Bind(R.id.index_action_left)
	ImageView mImageLeft;
	@Bind(R.id.index_action_bar_text_title)
	TextView mTextTitle;
	@Bind(R.id.refresh)
	BGARefreshLayout mRefreshLayout;
	@Bind(R.id.recycler)
	RecyclerView mRecyclerView;
	@Bind(R.id.error_layout_linear_container)
	LinearLayout mLinearError;
	@Bind(R.id.fake_status_bar)
	View mStatusbar;
	@Bind(R.id.main_view_msg_indicator)
	View mMsgIndicator;

	/**
	 * A pull-down refresh reloads everything through getData; a pull-up loads the next store page.
	 */
	private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
		@Override
		public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
			getData();
		}

		@Override
		public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
			getMoreStore();
			// Returning true keeps the loading-more state until getMoreStore calls endLoadingMore.
			return true;
		}
	};

	private void init() {
		// The background must be an AnimationDrawable for the cast below; stopAnimation ends it
		// once locating is done or given up.
		mImageLeft.setBackgroundResource(R.drawable.anim_locate);
		mAnimLoc = (AnimationDrawable) mImageLeft.getBackground();
		mAnimLoc.start();
		locate();
		// The title shows the saved city's English name, else the configured default city's, else
		// keeps its layout text.
		CityModel model = BDTApplication.getInstance().getCity();
		if (model != null && !TextUtils.isEmpty(model.realmGet$englishName())) {
			mTextTitle.setText(model.realmGet$englishName());
		} else {
			if (BDTApplication.getInstance().getConfig().defaultCity != null) {
				mTextTitle.setText(BDTApplication.getInstance().getConfig().defaultCity.realmGet$englishName());
			}
		}
		mList = new ArrayList<>();
		mNews = new ArrayList<>();
		mStoreList = new ArrayList<>();
		// Each item class maps to one binder, so getData may add only these classes; a plain
		// String item renders the footer.
		mAdapter = new MultiTypeAdapter(mList);
		mAdapter.register(IndexNewsBinder.NewsList.class, new IndexNewsBinder(getActivity()));
		mAdapter.register(IndexMenuBinder.ServiceList.class, new IndexMenuBinder(getActivity()));
		mAdapter.register(IndexBannerBinder.BannerList.class, new IndexBannerBinder(getActivity()));
		mAdapter.register(String.class, new IndexFooterBinder());
		mAdapter.register(IndexIntervalNewsBinder.IntervalNewsList.class, new IndexIntervalNewsBinder(getActivity()));
		mAdapter.register(IndexStoreTitleBinder.StoreTitle.class, new IndexStoreTitleBinder(getActivity()));
		mAdapter.register(RecommendStoreModel.class, new IndexStoreBinder(getActivity()));
		mAdapter.register(BannerTemplateModel.class, new IndexBannerTemplateBinder(getActivity()));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);

		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
		mRefreshLayout.setDelegate(mDelegate);
		// This calls the delegate, which makes the first getData call.
		mRefreshLayout.beginRefreshing();
		// The message dot shows only when chat has unread messages.
		mMsgIndicator.setVisibility(LCIMConversationItemCache.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
	}

	private void stopAnimation() {
		// Posted to the UI thread, since it changes views and may be called from the location
		// callback.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAnimLoc.stop();
				mImageLeft.setImageResource(R.drawable.icon_index_action_locate_p);
			}
		});
	}

	private void locate() {
		// Locating needs the fine or the coarse permission; with neither, no request is made and
		// abortLocate runs at once.
		if (ActivityCompat.checkSelfPermission
				(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			abortLocate();
		} else {
			BDTApplication.getInstance().startLocation(mListener);
		}
	}

	private void geocoder(BDLocation location) {
		// One fix is enough: the listener and client stop first, so later fixes don't reach here.
		BDTApplication.getInstance().unregisterListener(mListener);
		BDTApplication.getInstance().stopLocationClient();
		stopAnimation();
		// With no city name nothing changes and the title keeps its value.
		if (TextUtils.isEmpty(location.getCity())) return;
		mLocate = new CityModel();
		mLocate.realmSet$countryCode(location.getCountryCode());
		mLocate.realmSet$englishName(location.getCity());
		mLocate.realmSet$chineseName(location.getCity());
		BDTApplication.getInstance().setLocationCity(mLocate);
		// isSupportCity reads getLocationCity, so the city must be set just above.
		CityModel support = isSupportCity();
		// getCity() falls back to the default city, so "no city chosen yet" is the empty "cityId"
		// preference (as in abortLocate)
		if (TextUtils.isEmpty(SharePreferenceUtils.getPrefString(getActivity(), "cityId", ""))) {
			if (support == null) { //如果定位的城市没有存储，那么弹框
				// The default city is made current first, so a city exists while selection is
				// open.
				BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
				CitySelectActivity.startCitySelectActivity(getActivity());
			} else { //不弹框直接刷数据
				BDTApplication.getInstance().setCity(support);
				mTextTitle.setText(location.getCity());
			}
		} else { //判断当前是不是跟上次一样，一样就不弹框了
			// Example: the saved city is Auckland and the located city is Wellington. If
			// Wellington is supported, a dialog offers it; if not, nothing happens.
			if (!equalToLast(mLocate)) { //不一样
				if (support != null) {
					String s = "";
					if (BaseApplication.getAppContext().isZH()) {
						s = support.realmGet$chineseName();
					} else {
						s = support.realmGet$englishName();
					}
					CustomDialog dialog = new CustomDialog.Builder(getActivity())
							.setMessage(String.format(format, s, s))
							.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									BDTApplication.getInstance().setCity(support);
									mTextTitle.setText(support.realmGet$englishName());
									dialog.dismiss();
								}
							})
							.create();
					dialog.show();
				}

			}
		}
	}

	/**
	 * Called on a failed fix or missing permission. The counter starts at zero, reaches the
	 * threshold on this call and is reset, so the abort steps run each time.
	 */
	private void abortLocate() {
		mRetryTimes++;
		if (mRetryTimes >= 1) {
			mRetryTimes = 0;
			stopAnimation();
			BDTApplication.getInstance().unregisterListener(mListener);
			BDTApplication.getInstance().stopLocationClient();
			// Only when no city was ever chosen: the configured default city gets the NZ country
			// code, becomes current, and city selection opens. A saved city is left as it is.
			if (TextUtils.isEmpty(SharePreferenceUtils.getPrefString(getActivity(), "cityId", ""))) {
				CityModel defaultCity = BDTApplication.getInstance().getConfig().defaultCity;
				defaultCity.realmSet$countryCode(Constant.CountryType.NZ.CountryCode);
				BDTApplication.getInstance().setCity(defaultCity);
				CitySelectActivity.startCitySelectActivity(getActivity());
			}
		}
	}

	/**
	 * Returns the first configured city whose name is contained in the located name. English names
	 * are compared lower-cased and Chinese names as they are, so a located "Auckland City" matches
	 * "auckland". getLocationCity() must already be set with both names non-null.
	 */
	public CityModel isSupportCity() {
		// With no configured city list, no city is supported.
		if (BDTApplication.getInstance().getConfig().cities != null) {
			for (CityModel city : BDTApplication.getInstance().getConfig().cities) {
				if (BDTApplication.getInstance().getLocationCity().realmGet$englishName().toLowerCase()
						.contains(city.realmGet$englishName().toLowerCase())
						|| BDTApplication.getInstance().getLocationCity().realmGet$chineseName()
						.contains(city.realmGet$chineseName())) {
					return city;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Returns true when the current city has a country code and both names, and one of its names
	 * contains the given one, with English lower-cased. For example, "Auckland Central" contains a
	 * located "auckland". A missing field gives false, so the fix then counts as a change.
	 */
	public boolean equalToLast(CityModel model) {
		CityModel last = BDTApplication.getInstance().getCity();
		if (last != null && !TextUtils.isEmpty(last.realmGet$countryCode())
				&& !TextUtils.isEmpty(last.realmGet$englishName())
				&& !TextUtils.isEmpty(last.realmGet$chineseName())) {
			if (last.realmGet$englishName().toLowerCase().contains(model.realmGet$englishName().toLowerCase()) ||
					last.realmGet$chineseName().contains(model.realmGet$chineseName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scrolls to the top and reloads; it is public so the host can call it.
	 */
	public void topAndRefresh() {
		mRecyclerView.smoothScrollToPosition(0);
		getData();
	}

	private void getData() {
		// Old items are cleared and shown empty before the new load, so a failed load leaves only
		// the error layout.
		mLinearError.setVisibility(View.GONE);
		mList.clear();
		mStoreList.clear();
		mAdapter.notifyDataSetChanged();
		// a load still running (e.g. for the city before) is dropped, and the new one is kept with
		// the fragment, so no answer comes after it is gone
		if (mFeed != null) mFeed.unsubscribe();
		// zip waits for one result from each of the six requests; if any request fails, the whole
		// load goes to onError. A non-200 code from one request only leaves its item out.
		addSubscribe(mFeed = Observable.zip(getBanner(), getMenus(), getNews(), getCenterBanner(), getIntervalNews(), getStores(),
				(bannerResult, menuResult, newsResult, centerBannerResult, intervalNewsResult, storeResult) -> {
					List<Object> list = new ArrayList<>();
					if (bannerResult.getCode() == 200) {
						list.add(new IndexBannerBinder.BannerList(bannerResult.getData()));
					}
					if (menuResult.getCode() == 200) {
						list.add(new IndexMenuBinder.ServiceList(menuResult.getData().services));
						// Menu services are cached under the home module.
						MenuCacheUtil.save(menuResult.getData().services, Constant.Module.T_HOME);
					}
					// The center banner is added only when it has data and a template type.
					if (centerBannerResult.getCode() == 200 && centerBannerResult.getData() != null
							&& centerBannerResult.getData().templateType != null) {
						list.add(centerBannerResult.getData());
					}
					// With stores, 4 stores give banner, menu, center banner, interval news, store
					// title, then 4 store items. Without stores, the news list and the String
					// footer come instead.
					if (storeResult.getCode() == 200 && storeResult.getData() != null &&
							storeResult.getData().size() > 0) {
						list.add(new IndexIntervalNewsBinder.IntervalNewsList(intervalNewsResult.getData()));
						list.add(new IndexStoreTitleBinder.StoreTitle());
						list.addAll(storeResult.getData());
						mStoreList.addAll(storeResult.getData());
					} else {
						list.add(new IndexNewsBinder.NewsList(newsResult.getData()));
						list.add(new String());
					}
					mRefreshLayout.endRefreshing();
					return list;
				}).subscribe(new Subscriber<List>() {
			@Override
			public void onCompleted() {
				mRefreshLayout.endRefreshing();
			}

			@Override
			public void onError(Throwable e) {
				mRefreshLayout.endRefreshing();
				mLinearError.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNext(List list) {
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}));
	}

	/**
	 * Every request takes the current city's id, so getCity must be non-null whenever getData
	 * runs. Each request runs on the io scheduler and delivers on the main thread.
	 */
	private Observable<HttpResult<List<BannerModel>>> getBanner() {
		return APIServiceV2.createCommonService()
				.banners(BDTApplication.getInstance().getCity().realmGet$id(), Constant.Module.T_HOME)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Observable<HttpResult<CommonService.ServiceContainer>> getMenus() {
		return
				APIServiceV2.createCommonService()
						.service(BDTApplication.getInstance().getCity().realmGet$id(), Constant.Module.T_HOME)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
	}

	private Observable<HttpResult<List<NewsModel>>> getNews() {
		mAdapter.notifyDataSetChanged();
		// First 10 news items, from offset 0.
		return APIServiceV2.createNewsService().list(0, 10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Observable<HttpResult<BannerTemplateModel>> getCenterBanner() {
		return APIServiceV2.createCommonService().bannerTemplate(BDTApplication.getInstance().getCity().realmGet$id())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<HttpResult<List<NewsModel>>> getIntervalNews() {
		// First 5 news items, shown above the stores.
		return APIServiceV2.createNewsService().list(0, 5)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Observable<HttpResult<List<RecommendStoreModel>>> getStores() { //第一次获取商家列表
		return APIServiceV2.createCommonService()
				.getRecommendStores(BDTApplication.getInstance().getCity().realmGet$id(), 0, 10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private void getMoreStore() {
		// The next page starts after the stores already held: after a first page of 10, start is
		// 10.
		int start = mStoreList.size();
		addSubscribe(APIServiceV2.createCommonService()
				.getRecommendStores(BDTApplication.getInstance().getCity().realmGet$id(), start, 10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpResult<List<RecommendStoreModel>>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mRefreshLayout.endLoadingMore();
					}

					@Override
					public void onNext(HttpResult<List<RecommendStoreModel>> result) {
						if (result.getCode() == 200) {
							// Stores go to both the offset list and the shown list, after the
							// items already there.
							mStoreList.addAll(result.getData());
							mList.addAll(result.getData());
							mAdapter.notifyDataSetChanged();
						}
						// Any reply, even a non-200 one, ends both states; an error only ends
						// loading more.
						mRefreshLayout.endRefreshing();
						mRefreshLayout.endLoadingMore();
					}
				}));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After returning from another activity, such as city selection, the title shows the
		// current city's English name if there is one.
		if (BDTApplication.getInstance().getCity() != null && BDTApplication.getInstance().getCity().realmGet$englishName() != null) {
			mTextTitle.setText(BDTApplication.getInstance().getCity().realmGet$englishName());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void update(String category, Object... objs) {
		switch (category) {
			case "cityChanged":
				// Reloads data for the new city, also when the first load is still running (the
				// layout starts no refresh while one is on). Stopping location here means no later fix
				// reaches geocoder and its dialog.
				mRefreshLayout.endRefreshing();
				mRefreshLayout.beginRefreshing();
				BDTApplication.getInstance().unregisterListener(mListener);
				BDTApplication.getInstance().stopLocationClient();
				// Expects the new CityModel as the first argument; otherwise the title is left
				// alone.
				if (objs[0] != null && objs[0] instanceof CityModel) {
					mTextTitle.setText(((CityModel) objs[0]).realmGet$englishName());
				}
				stopAnimation();
				break;
			case "newsReaded":
				// Rebinds every item after a news item has been read.
				mAdapter.notifyDataSetChanged();
				break;
		}
	}
}
