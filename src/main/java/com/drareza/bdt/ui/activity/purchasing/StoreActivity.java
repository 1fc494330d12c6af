/*
 * Shows one store: a collapsing header with logo, blurred background, name, notice and an open or
 * closed badge, a left-hand accordion of promotion and category groups, a goods list on the right,
 * and a cart bar with its dialog. onCreate reads the StoreModel from the intent, fills the header,
 * then init wires the views and starts three requests: promotions, categories and fresh store
 * details. Their results come back on the main thread and go into mCategories, which the
 * expandable adapter shares, or into mStore, after which the header is filled again. Choosing a
 * group or child loads goods into the recycler, caching per id in mCaches, and mShownId makes late
 * responses for an earlier choice be dropped. The app bar offset drives the toolbar's opacity and
 * switches icons and status-bar colour between light and dark.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.CategoryExpandableAdapter;
import com.drareza.bdt.adapter.purchasing.PromotionAdapter;
import com.drareza.bdt.adapter.purchasing.StoreGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.purchasing.BuyCarDialogView;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreActivity extends BaseFragmentActivity {
    @Bind(R.id.action_bar_image_left1)
    ImageView mImageBack;
    @Bind(R.id.merchant_details_action_bar_title)
    TextView mActionTitle;
    @Bind(R.id.action_bar_image_right)
    ImageView mActionRight;
    @Bind(R.id.merchant_details_app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.image_background)
    SimpleDraweeView mImageBg;
    @Bind(R.id.image_icon)
    SimpleDraweeView mImageIcon;
    @Bind(R.id.text_self_support)
    TextView mTextSupport;
    @Bind(R.id.text_store_name)
    TextView mTextStoreName;
    @Bind(R.id.text_store_notice)
    TextView mTextStoreNotice;
    @Bind(R.id.expand_category)
    ExpandableListView mExpandCategory;
    @Bind(R.id.recycler_goods)
    RecyclerView mRecyclerView;
    @Bind(R.id.frame_merchant_detail)
    FrameLayout mFrameMerchantDetail;
    @Bind(R.id.buy_car_layout)
    BuyCarLayout mBuyCarLayout;
    @Bind(R.id.merchant_details_text_off)
    TextView mTextOff;
    /**
     * Set only when getGoods shows a network result, so getStoreDetails can hand it the refreshed
     * store; null until then.
     */
    private StoreGoodsAdapter mAdapter;

    private StoreModel mStore;
    private BuyCarDialogView mBuyCarDialog;
    private boolean showBuyCar = false;
    /**
     * Goods lists keyed by subcategory id, filled only by getGoods on a 200 reply and never
     * cleared while the screen lives.
     */
    private Map<String, List<GoodsModel>> mCaches;
    public ShareDialogView mShareDialog;
    /**
     * Mixed list: a PromotionModel at index 0 when the store has promotions, then CategoryModels.
     * The adapter holds this same list, so every change is followed by notifyDataSetChanged.
     */
    private List<Object> mCategories;
    private CategoryExpandableAdapter mExpandAdapter;
    @Bind(R.id.action_bar_image_right_v2)
    ImageView mActionRightV2;
    private Context mContext = StoreActivity.this;

    /**
     * The store travels under the key "store", which onCreate reads back; the cart dialog is not
     * opened.
     */
    public static void start(Activity context, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(context, StoreActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    /**
     * With showBuyCar true, init opens the cart dialog as soon as the screen is built.
     */
    public static void start(Activity context, StoreModel store, boolean showBuyCar) {
        Intent intent = new Intent();
        intent.putExtra("showBuyCar", showBuyCar);
        intent.putExtra("store", store);
        intent.setClass(context, StoreActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchasing_store_details);
        // setStatusBarColor exists only from Lollipop on, hence the version check before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.initStatus(getWindow());
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Turning off system-window fitting lets the header draw up under the transparent status
        // bar.
        mFrameMerchantDetail.setFitsSystemWindows(false);
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        // getExtras() must return extras carrying "store"; both start methods put it there.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        showBuyCar = getIntent().getBooleanExtra("showBuyCar", false);
        // The header is first filled from the intent's copy of the store; getStoreDetails fills it
        // again once the server copy arrives.
        bindStoreInfo();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBuyCarLayout != null) {
            mBuyCarDialog.destory();
        }
        if (mBuyCarLayout != null) {
            mBuyCarLayout.destory();
        }
    }

    /**
     * Runs twice, once at creation and again after fresh details arrive, so it only sets view
     * state and never adds anything. The same logo serves as the icon and, blurred by the
     * postprocessor, as the background; a null logo is passed as an empty string for the
     * background.
     */
    private void bindStoreInfo() {
        mTextStoreName.setText(mStore.name);
        mTextSupport.setVisibility(mStore.isSelf ? View.VISIBLE : View.GONE);
        mTextStoreNotice.setText(mStore.brief);
        CommonMethods.loadProgressive(mImageIcon, mStore.logo);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(
                                CommonMethods.parseURI(mStore.logo == null ? "" : mStore.logo))
                                .setPostprocessor(
                                        new BasePostprocessor() {
                                            @Override
                                            public void process(Bitmap bitmap) {
                                                CommonMethods.blur(bitmap);
                                            }
                                        })
                                .build()).build();
        mImageBg.setController(controller);
        // A missing status counts as not open, so the closed badge shows unless the store reports
        // TYPE_OPEN.
        if (mStore.status != null && mStore.status == Constant.StoreStatus.TYPE_OPEN) {
            mTextOff.setVisibility(View.GONE);
        } else {
            mTextOff.setVisibility(View.VISIBLE);
        }
        // The customer-service button is hidden when the list is null or empty, which also keeps
        // the chat branch of onViewClicked out of reach then.
        if (mStore.customerServiceList == null || mStore.customerServiceList.size() == 0) {
            mActionRightV2.setVisibility(View.GONE);
        } else {
            mActionRightV2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {

        CommonMethods.loadImage(mImageIcon, mStore.logo == null ? "" : mStore.logo, 128);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops the category list's scrolling from being passed on as nested scrolling, so it
            // does not drive the collapsing app bar.
            mExpandCategory.setNestedScrollingEnabled(false);
        }
        mBuyCarLayout.setStoreId(mStore.id);
        // onStateChanged fires only on a change of state. onOffsetChanged then sets the icons by
        // the 50 % rule on every offset after it, so that rule wins: at 60 % collapsed (IDLE) this
        // callback sets white icons and the threshold at once turns them dark.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mActionTitle.setTextColor(getResources().getColor(R.color.white));
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
                    // The MIUI and Flyme helpers return a boolean; only when one reports success
                    // is the status-bar colour set again on Lollipop and up.
                    if (android.os.Build.VERSION.SDK_INT >= 23)
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                } else if (state == State.COLLAPSED) {
                    mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                    mImageBack.setImageResource(R.drawable.icon_action_back);
                    mActionRight.setImageResource(R.drawable.icon_store_share_black);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service_black);
                    if (android.os.Build.VERSION.SDK_INT >= 23)
                        getWindow().setStatusBarColor(Color.WHITE);
                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.WHITE);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.WHITE);
                    }
                } else {
                    mActionTitle.setTextColor(getResources().getColor(R.color.white));
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
                    if (Build.VERSION.SDK_INT >= 23)
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                }
            }
        });
        // The requests can start before mCategories and mCaches exist because their results are
        // delivered on the main thread, which is busy running init until it returns.
        getPromotion();
        getTypes();
        getStoreDetails();
        mCaches = new HashMap<>();
        mCategories = new ArrayList<>();
        mExpandAdapter = new CategoryExpandableAdapter(this, mCategories);
        mExpandCategory.setAdapter(mExpandAdapter);
        // A promotion group shows its own goods list at once and takes mShownId, so pending goods
        // replies for an older choice are dropped. A category with no subtypes loads its goods
        // through getRecommends. A category with subtypes does nothing here, and its children load
        // through getGoods.
        mExpandAdapter.registerListener(new CategoryExpandableAdapter.OnGroupClickListener() {
            @Override
            public void onGroup(Object item) {
                if (item instanceof PromotionModel) {
                    mShownId = ((PromotionModel) item).id;
                    PromotionAdapter adapter = new PromotionAdapter(StoreActivity.this, ((PromotionModel) item).list, mStore);
                    mRecyclerView.setAdapter(adapter);

                }
                if (item instanceof CategoryModel) {
                    if (((CategoryModel) item).subTypes == null || ((CategoryModel) item).subTypes.size() <= 0) {
                        getRecommends(((CategoryModel) item).id);
                    }
                }
            }
        }, new CategoryExpandableAdapter.OnChildClickListener() {
            @Override
            public void onChild(CategoryModel item) {
                getGoods(item.id);
            }
        });
        mExpandCategory.setGroupIndicator(null);
        mExpandCategory.setDivider(null);
        // Keeps the list an accordion: expanding group 2 of 4 collapses groups 0, 1 and 3.
        mExpandCategory.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = mExpandCategory.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        mExpandCategory.collapseGroup(i);
                    }
                }
            }
        });
        // The dialog is built from the intent's store, before getStoreDetails has replaced mStore.
        mBuyCarDialog = new BuyCarDialogView(this, mStore);
        mBuyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mBuyCarDialog.show();
            }
        });
        if (showBuyCar) {
            mBuyCarDialog.show();
        }
        mShareDialog = new ShareDialogView(this);
    }

    /**
     * One handler for every bound click; the view id picks the action.
     */
    @OnClick({R.id.action_bar_image_right, R.id.linear_store_info, R.id.action_bar_image_left1, R.id.action_bar_image_right_v2, R.id.goods_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_right:
                ShareModel shareModel = new ShareModel();
                // The share link carries the store id, the app language, the sale-channel id, the
                // current city id and the platform name as query parameters.
                shareModel.linkUrl = "https://m.shop.example/pages/market/market_store.html?shopId="
                        + mStore.id
                        + "&lang=" + CommonMethods.getLanguage()
                        + "&mallSaleChannel=" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id
                        + "&areaId=" + BDTApplication.getInstance().getCity().realmGet$id()
                        + "&platform=" + Constant.Platform.ANDROID.name();
                shareModel.title = mStore.name;
                shareModel.thumbnail = mStore.logo;
                shareModel.content = getResources().getString(R.string.share_purchasing_store_category_content);
                mShareDialog.setShareModel(shareModel);
                mShareDialog.show();
                break;
            case R.id.linear_store_info:
                StoreDetailsActivity.startStoreDetailsActivity(this, mStore);
                break;
            case R.id.action_bar_image_left1:
                finish();
                break;
            case R.id.action_bar_image_right_v2:
                // Chat opens only for a logged-in user. If the user's LeanCloud id equals the
                // store's customer-service id, a toast is shown instead, so nobody opens a chat
                // with themselves.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mStore.getCustomerServiceId())) {
                        T.showShort(StoreActivity.this, R.string.study_can_not_chat_self);
                    } else {
                        LCIMConversationUtils.startConversation(mContext, BDTApplication.getInstance().getAccount().getLeanCloudId(), mStore.getCustomerServiceId());
                    }

                }
                break;
            case R.id.goods_search:
                SearchInStoreV2Activity.startSearchInStoreActivity(this, mStore);
                break;
        }
    }

    /**
     * IDLE covers every offset between fully expanded and fully collapsed.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded, falling to minus the total scroll
     * range when fully collapsed. Starting in IDLE makes the first offset of 0 report EXPANDED.
     */
    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
            // Past half the range the title shows the store name with dark icons. With a range of
            // 400 and i = -240 the ratio is 0.6, so the name appears.
            if (Math.abs((float) i / (float) appBarLayout.getTotalScrollRange()) > 0.50) {
                mActionTitle.setText(mStore.name);
                mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                mActionRight.setImageResource(R.drawable.icon_store_share_black);
                mImageBack.setImageResource(R.drawable.icon_action_back);
                mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service_black);
            } else {
                mActionTitle.setText("");
                mActionTitle.setTextColor(getResources().getColor(R.color.white));
                mActionRight.setImageResource(R.drawable.icon_store_share_white);
                mImageBack.setImageResource(R.drawable.icon_action_back_white);
                mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
            }
            // The toolbar turns from clear to opaque white as the bar collapses: i = -200 with a
            // range of 400 gives 0.5 × 255 = 127.5, cast to alpha 127.
            mToolBar.setBackgroundColor(Color.argb((int) Math.abs((float) i / (float) appBarLayout.getTotalScrollRange() * 255), 255, 255, 255));
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * Errors and non-200 replies leave the category list unchanged; only a promotion with a
     * non-empty list is shown.
     */
    public void getPromotion() {
        addSubscribe(APIServiceV2.createPurchasingService()
                .promotions(mStore.id, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<PromotionModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<PromotionModel> result) {
                        if (result.getCode() == 200 && result.getData().list != null && result.getData().list.size() > 0) {
                            // Group 0 is closed before the insert, since the category now at index
                            // 0 would otherwise stay open one row down; the promotion then opens
                            // in its place.
                            mExpandCategory.collapseGroup(0);
                            mCategories.add(0, result.getData());
                            mExpandAdapter.notifyDataSetChanged();
                            mExpandCategory.expandGroup(0);
                        }
                    }
                }));
    }

    /**
     * Appends the store's categories after any promotion already inserted; failures are ignored.
     */
    public void getTypes() {
        addSubscribe(APIServiceV2.createPurchasingService()
                .shopTypes(mStore.id, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CategoryModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CategoryModel>> result) {
                        if (result.getCode() == 200) {
                            mCategories.addAll(result.getData());
                            // The sizes are equal only when nothing was in the list before, so
                            // group 0 is expanded just when no promotion has arrived first. With a
                            // promotion already there, 1 + 5 categories gives 6 ≠ 5 and the
                            // promotion stays the open group.
                            if (mCategories.size() == result.getData().size()) {
                                mExpandCategory.expandGroup(0);
                            }
                            mExpandAdapter.notifyDataSetChanged();
                        }

                    }
                }));
    }

    /** The promotion, category or subcategory whose goods the list is to show: the latest chosen. */
    private String mShownId;

    /**
     * Takes mShownId first, so any reply still pending for an earlier choice is dropped. A cache
     * hit shows at once without a request; that adapter is not stored in mAdapter.
     */
    private void getGoods(final String id) {
        mShownId = id;
        if (mCaches.get(id) != null) {
            StoreGoodsAdapter adapter = new StoreGoodsAdapter(this, mStore, mCaches.get(id));
            mRecyclerView.setAdapter(adapter);
        } else {
            addSubscribe(APIServiceV2.createPurchasingService()
                    .goods(id, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult<List<GoodsModel>> result) {
                            if (result.getCode() == 200) {
                                // Cached before the stale check, so picking this subcategory later
                                // is served from the cache even if this reply was never shown.
                                mCaches.put(id, result.getData());
                                if (!id.equals(mShownId)) { // another group or category was chosen meanwhile
                                    return;
                                }
                                // Only the freshly loaded list is kept in mAdapter, so
                                // getStoreDetails can push the refreshed store into it.
                                mAdapter = new StoreGoodsAdapter(StoreActivity.this, mStore, result.getData());
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                // A non-200 reply shows its message even when the user has moved
                                // on to another choice.
                                T.showError(StoreActivity.this, result.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * Uses the same goods request as getGoods but caches nothing and shows no error; each tap on a
     * category with no subtypes asks the server again.
     */
    private void getRecommends(final String id) {
        mShownId = id;
        addSubscribe(APIServiceV2.createPurchasingService()
                .goods(id, BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> result) {
                        if (result.getCode() == 200 && id.equals(mShownId)) { // still the choice shown
                            StoreGoodsAdapter adapter = new StoreGoodsAdapter(StoreActivity.this, mStore, result.getData());
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                }));
    }

    /**
     * Refreshes the store from the server. The empty-string id only applies if mStore is null when
     * this runs.
     */
    private void getStoreDetails() {
        addSubscribe(APIServiceV2.createPurchasingService()
                .shopDetails(mStore == null ? "" : mStore.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StoreModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> result) {
                        if (result.getCode() == 200) {
                            // Later shares, chats and adapters use the server copy. Adapters built
                            // earlier from cache hits, promotions or recommendations keep the
                            // store they were given; only mAdapter is updated.
                            mStore = result.getData();
                            //这里获取商家信息  给Adapter赋值
                            if (mAdapter != null) {
                                mAdapter.setStore(mStore);
                            }
                            bindStoreInfo();
                        } else if (result.getCode() == 204) {

                        }
                    }
                }));
    }
}
