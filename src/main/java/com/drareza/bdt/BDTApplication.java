/*
 * Holds the app-wide state that screens share through getInstance: the account, the current and
 * located cities, the area config, the location client and the last location. Each value is loaded
 * from its manager on the first get and kept in a field afterwards, and the setters write through
 * to storage. onCreate starts the libraries, opens chat for a logged-in account and fetches a
 * fresh config in the background. The saved language is applied when the base context is attached
 * and again on every language notification.
 */
package com.drareza.bdt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.base.library.BaseApplication;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.utils.LocalManageUtil;
import com.base.library.utils.SharePreferenceUtils;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.leanchat.BDTUserProvider;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.ConfigModel;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.utils.AccountManager;
import com.drareza.bdt.utils.CityManager;
import com.drareza.bdt.utils.SystemConfigManager;
import com.drareza.bdt.wxapi.WxApi;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import okhttp3.OkHttpClient;

import cn.leancloud.chatkit.LCChatKit;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import skin.support.SkinCompatManager;

/**
 * The application: it keeps the account, the current and the located city, the area config and
 * the location client, and starts the libraries the screens use.
 */
public class BDTApplication extends BaseApplication implements CCObserver {
    private static final String LEANCLOUD_APP_ID = "YOUR_LEANCLOUD_APP_ID";
    private static final String LEANCLOUD_APP_KEY = "YOUR_LEANCLOUD_APP_KEY";

    /**
     * Set at the start of onCreate; before that, getInstance returns null.
     */
    public static BDTApplication mInstance;

    private AccountModel mAccount;
    private CityModel mCity;
    /**
     * The id of the city last stored; setCity compares against it to tell whether the city really
     * changed.
     */
    private String mCityId;
    private CityModel mLocationCity;
    private ConfigModel mConfig;
    private LocationClient mLocationClient;
    private BDLocation mBDLocation;

    public static BDTApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied before any resources load, so the application's texts use
        // it from the start.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code that runs during the base set-up already finds
        // the instance.
        mInstance = this;
        super.onCreate();
        // Realm.init must come before any other Realm use; the empty builder gives the default
        // configuration.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        // images are fetched through OkHttp, so the bdt.server rewrite reaches them too, kept in
        // Java heap buffers, and on disk in the cache folder that Settings measures and clears
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this,
                new OkHttpClient.Builder().addInterceptor(OkHttpManager.serverInterceptor()).build())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this).setBaseDirectoryPath(getExternalCacheDir()).build())
                .build());
        SkinCompatManager.init(this);
        WXAPIFactory.createWXAPI(this, WxApi.AppID, true).registerApp(WxApi.AppID);

        // The profile provider is set before init, so chat screens can resolve users from the
        // start.
        LCChatKit.getInstance().setProfileProvider(BDTUserProvider.getInstance());
        LCChatKit.getInstance().init(getApplicationContext(), LEANCLOUD_APP_ID, LEANCLOUD_APP_KEY);
        // There is no activity and showLogin is false, so start-up never opens the login screen.
        if (isLogin(null, false)) {
            LCChatKit.getInstance().open(getAccount().getLeanCloudId(), null);
        }
        CCObservable.newInstance().registerObserver(this, "language");
        // Runs last and asynchronously; until it answers, getConfig falls back to the stored
        // config.
        fetchConfig();
    }

    /**
     * On "language" the application's own resources (texts the models read through it) follow the
     * newly chosen language.
     */
    @Override
    public void update(String category, Object... objs) {
        if ("language".equals(category)) {
            Locale locale = LocalManageUtil.getSetLanguageLocale(this);
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.setLocale(locale);
            // updateConfiguration changes the application's own resources in place, whereas
            // createConfigurationContext would make a new context.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    /**
     * Loads the area config (cities, default city, links, rate, pay types, sale channels) and keeps
     * it for the next start.
     */
    private void fetchConfig() {
        APIServiceV2.createCommonService().config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ConfigModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the stored config stays in use.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<ConfigModel> result) {
                        // Only a 200 code with data replaces the config, so a failed answer never
                        // wipes out the stored one.
                        if (result.getCode() == 200 && result.getData() != null) {
                            mConfig = result.getData();
                            SystemConfigManager.save(mConfig);
                        }
                    }
                });
    }

    public ConfigModel getConfig() {
        if (mConfig == null) {
            // Loaded from storage once; the result can still be null when no config has ever been
            // saved.
            mConfig = SystemConfigManager.get();
        }
        return mConfig;
    }

    /**
     * The logged-in account, or an empty one (no id) when logged out.
     */
    public AccountModel getAccount() {
        if (mAccount == null) {
            mAccount = AccountManager.get();
            if (mAccount == null) {
                // The empty account is not saved; setAccount(null) clears the field, so the next
                // call rebuilds it from storage.
                mAccount = new AccountModel();
            }
        }
        return mAccount;
    }

    /**
     * Stores the account (null logs out). A refreshed record of the same account that comes
     * without a token keeps the current one.
     */
    public void setAccount(AccountModel account) {
        if (account == null) {
            AccountManager.remove();
            mAccount = null;
            return;
        }
        // Goes through getAccount so the comparison sees the stored account even when none has
        // been loaded yet.
        AccountModel current = getAccount();
        // Example: the current account has id 7 and token t. A refreshed record for id 7 without a
        // token gets t copied in, while a record for another id keeps its empty token.
        if (TextUtils.isEmpty(account.realmGet$jwt()) && !TextUtils.isEmpty(current.realmGet$id())
                && current.realmGet$id().equals(account.realmGet$id())) {
            account.realmSet$jwt(current.realmGet$jwt());
        }
        // Computed before mAccount is replaced, because getAccount would return the new account
        // afterwards.
        boolean newUser = !TextUtils.equals(current.realmGet$id(), account.realmGet$id());
        mAccount = account;
        AccountManager.save(account);
        // Chat opens only when the id changes to a non-empty one; saving the same account again
        // does not reopen it.
        if (newUser && !TextUtils.isEmpty(account.realmGet$id())) {
            LCChatKit.getInstance().open(account.getLeanCloudId(), null);
        }
    }

    public boolean isLogin(Activity activity) {
        return isLogin(activity, true);
    }

    /**
     * Whether an account is logged in; when not and showLogin is set, the login screen opens.
     */
    public boolean isLogin(Activity activity, boolean showLogin) {
        // An account counts as logged in exactly when its id is non-empty.
        boolean login = !TextUtils.isEmpty(getAccount().realmGet$id());
        if (!login && showLogin && activity != null) {
            LoginActivity.startLoginActivity(activity);
        }
        return login;
    }

    /**
     * The account's token ("" when logged out), also handed to the web pages.
     */
    public String getToken() {
        String jwt = getAccount().realmGet$jwt();
        return jwt == null ? "" : jwt;
    }

    /**
     * Keeps the session cookies of the API client for the next start.
     */
    public void persistCookie() {
        OkHttpManager.persistCookies(this);
    }

    /**
     * This device's id, sent with a login.
     */
    public String getDeviceToken() {
        // Reads the ANDROID_ID secure setting, which needs no permission.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The current city; until one is chosen or located, the configured default city (not stored).
     */
    public CityModel getCity() {
        if (mCity == null) {
            mCity = CityManager.get();
            // mCityId is filled from the stored city here, which is why setCity calls getCity
            // first.
            mCityId = mCity == null ? null : mCity.realmGet$id();
        }
        // until a city is chosen or located, the screens show the configured default city
        return mCity != null ? mCity : getConfig().defaultCity;
    }

    /**
     * Makes the city current: it is stored, its id goes to the "cityId" preference, and when the
     * city is another one than before the observers hear "cityChanged" with it.
     */
    public void setCity(CityModel city) {
        if (city == null) {
            return;
        }
        // Called only for its side effect of loading mCityId from storage.
        getCity();
        // Example: with stored id 12, setting a city with id 12 saves it but notifies no one,
        // while a city with id 15 sends cityChanged.
        boolean changed = !TextUtils.equals(mCityId, city.realmGet$id());
        mCity = city;
        mCityId = city.realmGet$id();
        CityManager.save(city);
        SharePreferenceUtils.setPrefString(this, "cityId", city.realmGet$id());
        if (changed) {
            CCObservable.newInstance().notifyObserver("cityChanged", city);
        }
    }

    /**
     * The city of the last location fix; an empty city (no names) until one is known.
     */
    public CityModel getLocationCity() {
        if (mLocationCity == null) {
            // A blank city is created once and kept, so callers can read its names without a null
            // check until setLocationCity replaces it.
            mLocationCity = new CityModel();
        }
        return mLocationCity;
    }

    public void setLocationCity(CityModel city) {
        mLocationCity = city;
    }

    /**
     * Starts (or repeats) a location request; the listener gets the fix.
     */
    public void startLocation(BDAbstractLocationListener listener) {
        if (mLocationClient == null) {
            // Created on first use with the application context and address lookup turned on, then
            // reused for every later request.
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
        }
        // Each call adds its listener; callers remove it with unregisterListener when they are
        // done.
        mLocationClient.registerLocationListener(listener);
        // A running client is asked for a new location; a stopped one is started.
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

    public void stopLocationClient() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            // The client and its listeners are kept, so a later startLocation can start it again.
            mLocationClient.stop();
        }
    }

    public BDLocation getBDLocation() {
        return mBDLocation;
    }

    public void setBDLocation(BDLocation location) {
        mBDLocation = location;
    }

    /**
     * Coordinates of the last fix, or null without one.
     */
    public LatLng getCurrentLating() {
        // A new LatLng is built on every call from the location last stored through setBDLocation.
        return mBDLocation == null ? null : new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
    }
}
