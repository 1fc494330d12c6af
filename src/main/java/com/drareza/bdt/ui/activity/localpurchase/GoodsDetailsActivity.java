/*
 * Shows one local-purchase goods item with a square image banner, store info, a title bar that
 * fades in on scroll, and an HTML description in a WebView. It also offers favourite, store chat,
 * SKU dialog, store entry and share actions. onCreate reads the goods and store from the launching
 * Intent, then init sets up the header, configures the WebView and requests full details through
 * getData. The goods may arrive holding only an id: bindView runs at once only when skuList is
 * already present, and otherwise runs after the server reply replaces mGoodsModel. mStoreModel and
 * mSKUDialogView are filled by bindView and then read by onClick.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLocalPurchasingGoodsDetailsBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailsActivity extends BaseFragmentActivity {

    /**
     * Starts as the Intent's copy, which may carry only an id, and is replaced wholesale by the
     * server's copy in getData.
     */
    private GoodsModel mGoodsModel;
    /**
     * Read from shared preferences in init and used only to decide whether the like button is
     * hidden.
     */
    private String mServiceType;
    /**
     * Store passed by the caller; when it is null, bindView builds one from the goods' shop.
     */
    private StoreModel mStoreModel;
    /**
     * Created in bindView, so it stays null until goods data has been bound.
     */
    private SKUDialogView mSKUDialogView;
    private ShareDialogView mShareDialog;
    ActivityLocalPurchasingGoodsDetailsBinding mGoodsDetailsBinding;
    private Context mContext = this;
    /**
     * Created on the first bindView that has images, so a second bindView after the server reply
     * keeps the same adapter and page listener.
     */
    private BGABanner.Adapter mAdapter;

    public static void startGoodsDetailsActivity(Activity activity, GoodsModel model, StoreModel shop) {
        Intent intent = new Intent();
        intent.putExtra("goodsModel", model);
        intent.putExtra("shop", shop);
        intent.setClass(activity, GoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The model holds only the id, so skuList is null and nothing is bound until getData returns.
     */
    public static void startGoodsDetailsActivity(Activity activity, long id, StoreModel shop) {
        Intent intent = new Intent();
        GoodsModel model = new GoodsModel();
        model.id = id;
        intent.putExtra("goodsModel", model);
        intent.putExtra("shop", shop);
        intent.setClass(activity, GoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_local_purchasing_goods_details);
        // Both start methods always put "goodsModel" and "shop", so the extras exist, but shop may
        // still be null.
        mGoodsModel = (GoodsModel) getIntent().getExtras().get("goodsModel");
        mStoreModel = getIntent().getParcelableExtra("shop");
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and detached from its parent before destroy, so the view tree no
        // longer holds it when it is torn down.
        if (mGoodsDetailsBinding.webView != null) {
            mGoodsDetailsBinding.webView.removeAllViews();
            ((ViewGroup) mGoodsDetailsBinding.webView.getParent()).removeView(mGoodsDetailsBinding.webView);
            mGoodsDetailsBinding.webView.clearHistory();
            mGoodsDetailsBinding.webView.destroy();
        }
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mGoodsDetailsBinding.statusBar, mGoodsDetailsBinding.navigationBar);
        // The default is null when the module was never opened (goods reached from the home
        // page); that counts as the market.
        mServiceType = SharePreferenceUtils.getPrefString(mContext, "serviceType", null);
        // Only the fast-lunch type hides the like button; a null type, counted as market, keeps
        // it.
        if (Constant.ServiceType.S_FASTLUNCH.name().equals(mServiceType)) {
            mGoodsDetailsBinding.imageLike.setVisibility(View.GONE);
        }

        // Goods passed in full already carry a SKU list and are shown immediately, while an
        // id-only model waits for getData.
        if (mGoodsModel.skuList != null) {
            bindView();
        }
        // The title bar background starts fully transparent; mutate keeps the alpha change from
        // reaching other views that share the drawable.
        mGoodsDetailsBinding.fragmentTitle.getBackground().mutate().setAlpha(0);
        mGoodsDetailsBinding.scrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Opacity grows linearly over the first 200dp of scroll: at 100dp alpha is 0.5 and
                // the background alpha is 127, and past 200dp the background is held at 255.
                float alpha = (float) t / BGABannerUtil.dp2px(GoodsDetailsActivity.this, 200);
                mGoodsDetailsBinding.goodsDetailsTextTitle.setAlpha(alpha);
                mGoodsDetailsBinding.goodsDetailsViewDivider.setAlpha(alpha);
                mGoodsDetailsBinding.statusBar.setAlpha(alpha);
                mGoodsDetailsBinding.fragmentTitle.getBackground().mutate().setAlpha((int) (alpha * 255) <= 255 ? (int) (alpha * 255) : 255);
            }
        });
        // Configured before getData so the description HTML loads under these settings.
        initWebView();
        getData();
    }

    /**
     * Binds the store, SKU dialog and image banner from mGoodsModel. It can run twice, from init
     * and again after the server reply, so the adapter is reused rather than rebuilt.
     */
    private void bindView() {
        // With no store from the caller, one is assembled from the goods' shop and the app's
        // current city.
        if (mStoreModel == null) {
            mStoreModel = new StoreModel();
            mStoreModel.id = mGoodsModel.shop.id;
            mStoreModel.isSelf = mGoodsModel.isSelf;
            mStoreModel.logo = mGoodsModel.shop.logo;
            mStoreModel.name = mGoodsModel.shop.name;
            mStoreModel.customerServiceList = mGoodsModel.shop.customerServiceList;
            mStoreModel.city = BDTApplication.getInstance().getCity();
        }
        // A missing or empty service list falls back to the goods' shop list.
        if (mStoreModel.customerServiceList == null || mStoreModel.customerServiceList.size() == 0) {
            mStoreModel.customerServiceList = mGoodsModel.shop.customerServiceList;
        }
        mGoodsDetailsBinding.setStore(mStoreModel);
        mSKUDialogView = new SKUDialogView(mContext, mStoreModel);
        mSKUDialogView.setGoods(mGoodsModel);
        // The service button shows whenever the list is non-null, even when it is empty.
        if (mStoreModel.customerServiceList == null) {
            mGoodsDetailsBinding.imageStoreService.setVisibility(View.GONE);
        } else {
            mGoodsDetailsBinding.imageStoreService.setVisibility(View.VISIBLE);
        }
        // Without images the banner is left as it was and the indicator's visibility is unchanged.
        if (mGoodsModel.imageList == null)
            return;
        int width = getResources().getDisplayMetrics().widthPixels;
        // The banner is square: as tall as the screen is wide.
        final int height = width;
        if (mGoodsModel.imageList.size() <= 1) {
            mGoodsDetailsBinding.foodDetailsBanner.setAutoPlayAble(false);
        }
        // Even with several images the interval is Integer.MAX_VALUE, so pages change only by
        // swiping.
        mGoodsDetailsBinding.foodDetailsBanner.setAutoPlayInterval(Integer.MAX_VALUE);
        mGoodsDetailsBinding.foodDetailsBanner.setData(R.layout.item_simple_draweeview,
                mGoodsModel.imageList, null);
        mGoodsDetailsBinding.foodDetailsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mGoodsDetailsBinding.foodDetailsBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Tapping an image opens the full-size viewer at the same position in the list.
                HDImageActivity.startHDImageActivity(GoodsDetailsActivity.this, mGoodsModel.imageList, position);
            }
        });
        if (mAdapter == null) {
            mAdapter = new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    // Each item gets the same square size and loads the item model, turned into a
                    // string, as an image URL at size 512.
                    view.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    CommonMethods.loadImage((SimpleDraweeView) view.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                }
            };
            mGoodsDetailsBinding.foodDetailsBanner.setAdapter(mAdapter);
            mGoodsDetailsBinding.foodDetailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Shows the 1-based page over the total, e.g. "2/5" on the second of five
                    // images, refreshed on every scroll callback.
                    mGoodsDetailsBinding.foodDetailsTextIndicator.setText((mGoodsDetailsBinding.foodDetailsBanner.getCurrentItem() + 1) + "/" + mGoodsDetailsBinding.foodDetailsBanner.getItemCount());
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // A single image hides the page indicator.
        if (mGoodsModel.imageList.size() <= 1) {
            mGoodsDetailsBinding.foodDetailsTextIndicator.setVisibility(View.GONE);
        } else {
            mGoodsDetailsBinding.foodDetailsTextIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        mGoodsDetailsBinding.webView.getSettings().setJavaScriptEnabled(true);
        mGoodsDetailsBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mGoodsDetailsBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodsDetailsBinding.webView.setHorizontalScrollBarEnabled(false);
        mGoodsDetailsBinding.webView.setVerticalScrollBarEnabled(false);
        // Network images stay blocked until progress reaches 100 in onProgressChanged below, so
        // the text renders before the images load.
        mGoodsDetailsBinding.webView.getSettings().setBlockNetworkImage(true);
        mGoodsDetailsBinding.webView.getSettings().setSupportZoom(false);
        mGoodsDetailsBinding.webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        mGoodsDetailsBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following any link tapped in the
                // description.
                return true;
            }
        });

        mGoodsDetailsBinding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mGoodsDetailsBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mGoodsDetailsBinding.webView.getSettings().setBlockNetworkImage(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Built once here and reused by every share tap.
        mShareDialog = new ShareDialogView(this);
    }

    /**
     * Fetches full details for the goods id in the local sale channel. Code 200 replaces the
     * model, rebinds, then loads the description; any other code shows the server message; a
     * request error leaves the page as it is.
     */
    private void getData() {
        addSubscribe(APIServiceV2.createPurchasingService().goodsDetails(mGoodsModel.id + "", BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<GoodsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<GoodsModel> model) {
                        if (model.getCode() == 200) {
                            mGoodsModel = model.getData();
                            mGoodsDetailsBinding.setGoods(mGoodsModel);
                            bindView();
                            // The description is inline HTML loaded with no base URL.
                            mGoodsDetailsBinding.webView.loadDataWithBaseURL(null, mGoodsModel.desc, "text/html", "UTF-8", null);
                        } else {
                            T.showShort(GoodsDetailsActivity.this, model.getMsg());
                        }
                    }
                }));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_like:
                collectionGoods();
                break;
            case R.id.image_store_service:
                // isLogin gets the activity; chat opens only when it returns true.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    // Chat is refused when the logged-in id equals the store's customer-service
                    // id.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mStoreModel.getCustomerServiceId())) {
                        T.showShort(this, R.string.study_can_not_chat_self);
                    } else {
                        // The goods' shop service id is preferred, and the store's is used when
                        // that one is empty.
                        LCIMConversationUtils.startConversation(mContext, BDTApplication.getInstance().getAccount().getLeanCloudId(), TextUtils.isEmpty(mGoodsModel.shop.getCustomerServiceId()) ? mStoreModel.getCustomerServiceId() : mGoodsModel.shop.getCustomerServiceId());
                    }
                }
                break;
            case R.id.btn_add_cart:
                // mSKUDialogView exists only after bindView has run, so a tap before the goods are
                // bound does nothing.
                if (mSKUDialogView != null) {
                    mSKUDialogView.show();
                }
                break;
            case R.id.text_store_entry:
                StoreActivity.start(this, mStoreModel);
                break;
            case R.id.image_share:
            case R.id.text_share:
                ShareModel model = new ShareModel();
                // The share text takes a fixed name when the language is en_US and the store name
                // otherwise.
                model.content = getResources().getString(R.string.local_share_goods_content, CommonMethods.getLanguage().equals(Constant.Language.en_US.name()) ? "Tong" : mStoreModel.name);
                model.title = mGoodsModel.name;
                // The link carries goods id, shop id, sale channel, language and platform as query
                // parameters.
                model.linkUrl = "https://m.shop.example/pages/market/market_product_detail.html?goodsId=" + mGoodsModel.id + "&shopId=" + mGoodsModel.shop.id + "&mallSaleChannelId=" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id + "&from=market_store&soure=city_store_list&lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name();
                model.thumbnail = mGoodsModel.getCover();
                mShareDialog.setShareModel(model);
                mShareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the favourite state: it cancels when already collected and collects otherwise. On
     * code 200 it flips isCollection locally, rebinds, shows a message and notifies CCObservable
     * observers with "localPurchaseFavoritesChanged"; other codes show the error and leave the
     * flag unchanged.
     */
    private void collectionGoods() {
        ProgressSubscriber<HttpResult> mObserver = new ProgressSubscriber<HttpResult>(t -> {
            if (t.getCode() == 200) {
                mGoodsModel.isCollection = !mGoodsModel.isCollection;
                mGoodsDetailsBinding.setGoods(mGoodsModel);
                if (mGoodsModel.isCollection) {
                    T.showSuccess(mContext, getString(R.string.goods_collected));
                } else {
                    T.showSuccess(mContext, getString(R.string.goods_cancel_collected));
                }
                CCObservable.newInstance().notifyObserver("localPurchaseFavoritesChanged");
            } else {
                T.showError(mContext, t.getMsg());
            }

        }, mContext);
        if (mGoodsModel.isCollection) {
            GoodsModel.cancelCollectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id, mGoodsModel.id + "", mObserver);
        } else {
            GoodsModel.collectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id, mGoodsModel.id + "", mObserver);
        }
    }

}
