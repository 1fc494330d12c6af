/*
 * Shows one product's detail page: an image banner, store info, a script-enabled WebView that
 * renders the HTML description, and a title bar that fades in as the page scrolls. Callers pass a
 * GoodsModel and optionally a StoreModel; init builds the UI, then getData fetches the full goods
 * record, replaces mGoodsModel and calls bindView again. When the WebView reports full progress,
 * the description's image URLs are collected into mListImgSrc and a script makes each img tag call
 * openImage, which opens the gallery at that image. onClick drives the store, chat, share,
 * favorite and add-to-cart actions from the current mGoodsModel and mStoreModel.
 */
package com.drareza.bdt.ui.activity.purchasing;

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
import android.webkit.JavascriptInterface;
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
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchasingGoodsDetailsBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailsActivity extends BaseFragmentActivity {
    private Context mContext = this;

    /**
     * The two tag patterns find img tags by src and by data-src; since "data-src=" also contains
     * "src=", one tag can be matched by both, and the greedy ".*" lets one match span several tags
     * on one line.
     */
    private static final String IMAGE_URL_TAG = "<img.*src=(.*?)[^>]*?>";  //匹配img标签
    private static final String IMAGE_URL_TAG1 = "<img.*data-src=(.*?)[^>]*?>";  //匹配img标签
    private static final String IMAGE_URL_CONTENT = "http:\"?(.*?)(\"|>|\\s+)";  //匹配img当中的内容，如图片的url
    private static final String IMAGE_URL_CONTENT1 = "https:\"?(.*?)(\"|>|\\s+)";  //匹配img当中的内容，如图片的url

    ActivityPurchasingGoodsDetailsBinding mGoodsDetailsBinding;

    private BGABanner.Adapter mAdapter;

    private ShareDialogView mShareDialog;
    private SKUDialogView mSKUDialogView;

    private GoodsModel mGoodsModel;

    /**
     * Rebuilt on each full page load and read by openImage to find the tapped image's index.
     */
    private List<String> mListImgSrc;//页面当中的图片的src
    /**
     * Taken from the "shop" extra, or built from mGoodsModel.shop in bindView when absent; read by
     * the store entry, chat and SKU dialog.
     */
    private StoreModel mStoreModel;

    public static void startGoodsDetailsActivity(Activity activity, GoodsModel goodsModel, StoreModel storeModel) {
        Intent intent = new Intent();
        intent.putExtra("goodsModel", goodsModel);
        intent.putExtra("shop", storeModel);
        intent.setClass(activity, GoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startGoodsDetailsActivity(Activity activity, GoodsModel goodsModel) {
        Intent intent = new Intent();
        intent.putExtra("goodsModel", goodsModel);
        intent.setClass(activity, GoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Only the id is set on the model passed along, so the page's content comes from getData.
     */
    public static void startGoodsDetailsActivity(Activity activity, long id) {
        Intent intent = new Intent();
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.id = id;
        intent.putExtra("goodsModel", goodsModel);
        intent.setClass(activity, GoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchasing_goods_details);
        // Read with get() rather than a typed getter, so the cast assumes the extra holds a
        // GoodsModel; the launch methods above always set it.
        mGoodsModel = (GoodsModel) getIntent().getExtras().get("goodsModel");
        // Null when launched through an overload that passes no store.
        mStoreModel = getIntent().getParcelableExtra("shop");
  L.e("mStoreModel0"+mStoreModel);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoodsDetailsBinding.webView != null) {
            mGoodsDetailsBinding.webView.removeAllViews();
            ((ViewGroup) mGoodsDetailsBinding.webView.getParent()).removeView(mGoodsDetailsBinding.webView);
            mGoodsDetailsBinding.webView.clearHistory();
            mGoodsDetailsBinding.webView.destroy();
        }
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mGoodsDetailsBinding.statusBar, mGoodsDetailsBinding.navigationBar);

        mListImgSrc = new ArrayList<>();

        // A model with an SKU list can be shown at once; otherwise binding waits for getData,
        // which calls bindView again.
        if (mGoodsModel.skuList != null)
            bindView();

        // The title background starts fully transparent and is revealed by the scroll listener
        // below.
        mGoodsDetailsBinding.fragmentTitle.getBackground().mutate().setAlpha(0);

        mGoodsDetailsBinding.scrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Alpha rises linearly over the first 200dp of scroll: at density 3 the span is
                // 600px, so t=300 gives 0.5 and a background alpha of 127.
                float alpha = (float) t / BGABannerUtil.dp2px(GoodsDetailsActivity.this, 200);
                mGoodsDetailsBinding.goodsDetailsTextTitle.setAlpha(alpha);
                mGoodsDetailsBinding.goodsDetailsViewDivider.setAlpha(alpha);
                mGoodsDetailsBinding.statusBar.setAlpha(alpha);
                // Clamped to 255 because scrolling past 200dp gives alpha above 1; e.g. t=900px at
                // density 3 gives 1.5, i.e. 382 before clamping.
                mGoodsDetailsBinding.fragmentTitle.getBackground().mutate().setAlpha(((int) (alpha * 0xff)) <= 0xff ? ((int) (alpha * 0xff)) : 0xff);
            }
        });

        mShareDialog = new ShareDialogView(this);
        initWebView();
        getData();
    }

    /**
     * Runs up to twice, once from init and once after getData, so it rebuilds the store fallback,
     * SKU dialog and banner data each time.
     */
    private void bindView() {
        // Builds a store from the goods' own shop when no StoreModel was passed, taking the city
        // from the application.
        if (mStoreModel == null) {
            mStoreModel = new StoreModel();
            mStoreModel.id = mGoodsModel.shop.id;
            mStoreModel.isSelf = mGoodsModel.isSelf;
            mStoreModel.logo = mGoodsModel.shop.logo;
            mStoreModel.name = mGoodsModel.shop.name;
            mStoreModel.customerServiceList = mGoodsModel.shop.customerServiceList;
            mStoreModel.city = BDTApplication.getInstance().getCity();
        }
        // A passed store may lack customer-service entries, so they are filled from the goods'
        // shop.
        if (mStoreModel.customerServiceList == null || mStoreModel.customerServiceList.size() == 0) {
            mStoreModel.customerServiceList = mGoodsModel.shop.customerServiceList;
        }
        L.e("mStoreModel1" + mStoreModel.toString());
        // A new SKU dialog replaces any earlier one so it holds the latest goods data.
        mSKUDialogView = new SKUDialogView(mContext, mStoreModel);
        mSKUDialogView.setGoods(mGoodsModel);
        mGoodsDetailsBinding.textStoreName.setText(mGoodsModel.shop.name);

        if (mStoreModel.customerServiceList == null || mStoreModel.customerServiceList.size() == 0) {
            mGoodsDetailsBinding.imageStoreService.setVisibility(View.GONE);
        } else {
            mGoodsDetailsBinding.imageStoreService.setVisibility(View.VISIBLE);
        }

        // The banner is square, sized to the screen width, and its images load at 512 via
        // CommonMethods.loadImage.
        if (mGoodsModel.imageList != null) {
            final int width = getResources().getDisplayMetrics().widthPixels;
            final int height = width;
            // A single image is not auto-played.
            if (mGoodsModel.imageList.size() <= 1) {
                mGoodsDetailsBinding.foodDetailsBanner.setAutoPlayAble(false);
            }
            // The interval is the largest int in milliseconds, so even where auto-play stays on,
            // pages do not advance on their own in practice.
            mGoodsDetailsBinding.foodDetailsBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mGoodsDetailsBinding.foodDetailsBanner.setData(R.layout.item_simple_draweeview, mGoodsModel.imageList, null);
            mGoodsDetailsBinding.foodDetailsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            mGoodsDetailsBinding.foodDetailsBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    HDImageActivity.startHDImageActivity(GoodsDetailsActivity.this, mGoodsModel.imageList, position);
                }
            });
            // The adapter and page listener are installed only on the first bindView call; later
            // calls only change the data.
            if (mAdapter == null) {
                mAdapter = new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                        view.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        CommonMethods.loadImage((SimpleDraweeView) view.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                    }
                };
                mGoodsDetailsBinding.foodDetailsBanner.setAdapter(mAdapter);
                mGoodsDetailsBinding.foodDetailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Shows the one-based position, e.g. the second of five images reads
                        // "2/5".
                        mGoodsDetailsBinding.foodDetailsTextIndicator.setText((mGoodsDetailsBinding.foodDetailsBanner.getCurrentItem() + 1) + "/" + mGoodsDetailsBinding.foodDetailsBanner.getItemCount());
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // The counter is hidden for zero or one image, where it would only ever read "1/1" or
            // nothing.
            if (mGoodsModel.imageList.size() <= 1) {
                mGoodsDetailsBinding.foodDetailsTextIndicator.setVisibility(View.GONE);
            } else {
                mGoodsDetailsBinding.foodDetailsTextIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initWebView() {
        mGoodsDetailsBinding.webView.getSettings().setJavaScriptEnabled(true);
        mGoodsDetailsBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mGoodsDetailsBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mGoodsDetailsBinding.webView.setHorizontalScrollBarEnabled(false);
        mGoodsDetailsBinding.webView.setVerticalScrollBarEnabled(false);
        // Images stay blocked until the page reports full progress, so the text appears first.
        mGoodsDetailsBinding.webView.getSettings().setBlockNetworkImage(true);
        mGoodsDetailsBinding.webView.getSettings().setSupportZoom(false);
        mGoodsDetailsBinding.webView.getSettings().setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Exposes openImage to page script as window.android.openImage.
        mGoodsDetailsBinding.webView.addJavascriptInterface(this, "android");
        mGoodsDetailsBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true keeps every link tap inside the description from navigating the
            // WebView away.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        //这段代码支持flash
        mGoodsDetailsBinding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mGoodsDetailsBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Can fire more than once at 100; each time the image list is rebuilt from the
                // current description and the click script is injected again.
                if (progress >= 100) {
                    mGoodsDetailsBinding.webView.getSettings().setBlockNetworkImage(false);
                    getAllImageUrlFromHtml(mGoodsModel.desc);
                    addImageClickListner();
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    /**
     * Called from page script with the tapped image's src; the gallery opens only if that exact
     * string is in mListImgSrc, otherwise nothing happens.
     */
    @JavascriptInterface
    public void openImage(String img) {
        for (int i = 0; i < mListImgSrc.size(); i++) {
            if (img.equals(mListImgSrc.get(i))) {
                HDImageActivity.startHDImageActivity(this, mListImgSrc, i);
                break;
            }
        }
    }

    private void addImageClickListner() {
        // Runs in the loaded page; every img gets an onclick that passes its src to openImage
        // through the interface added in initWebView.
        mGoodsDetailsBinding.webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()   " +
                "   {          window.android.openImage(this.src);   " +
                "   }  " +
                "}" +
                "})()");
    }

    private void getData() {
        // Asks for the goods by id in the configured sale channel; results arrive on the main
        // thread, and the subscription is handed to addSubscribe.
        addSubscribe(APIServiceV2.createPurchasingService()
                .goodsDetails(mGoodsModel.id + "", BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<GoodsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(GoodsDetailsActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<GoodsModel> result) {
                        if (result.getCode() == 200) {
                            // The fetched record replaces the launch model entirely, so later
                            // actions read the server's data.
                            mGoodsModel = result.getData();
                            mGoodsDetailsBinding.setGoods(mGoodsModel);
                            bindView();
                            // Loads the description HTML with no base URL; reaching full progress
                            // then triggers the image scan and click setup.
                            mGoodsDetailsBinding.webView.loadDataWithBaseURL(null, mGoodsModel.desc, "text/html", "UTF-8", null);

                        } else {
                            T.showShort(GoodsDetailsActivity.this, result.getMsg());
                        }
                    }
                }));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_store_entry:
                if (mStoreModel == null)
                    break;
                L.e("mStoreModel2"+mStoreModel.toString());
                StoreActivity.start(this, mStoreModel);
                break;
            case R.id.image_store_service:
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    // Refuses to open a chat when the signed-in user's chat id is the store's own
                    // service id.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mStoreModel.getCustomerServiceId())) {
                        T.showShort(GoodsDetailsActivity.this, R.string.study_can_not_chat_self);
                        return;
                    }
                    // Prefers the goods' shop service id and uses the store's only when that is
                    // empty.
                    LCIMConversationUtils.startConversation(mContext,
                            BDTApplication.getInstance().getAccount().getLeanCloudId(),
                            TextUtils.isEmpty(mGoodsModel.shop.getCustomerServiceId())? mStoreModel.getCustomerServiceId() : mGoodsModel.shop.getCustomerServiceId());
                }
                break;
            case R.id.image_share:
            case R.id.text_share:
                ShareModel shareModel = new ShareModel();
                shareModel.thumbnail = mGoodsModel.getCover();
                shareModel.title = mGoodsModel.name;
                shareModel.linkUrl = "https://m.shop.example/pages/market/market_product_detail.html?"
                        + "goodsId=" + mGoodsModel.id
                        + "&shopId=" + mGoodsModel.shop.id
                        + "&mallSaleChannelId=" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id
                        + "&from=market_store"
                        + "&soure=agent_store_list"
                        + "&lang=" + CommonMethods.getLanguage()
                        + "&platform=" + Constant.Platform.ANDROID.name();
                shareModel.content = getResources().getString(R.string.purchasing_share_goods_content);
                mShareDialog.setShareModel(shareModel);
                mShareDialog.show();
                break;
            case R.id.image_like:
                collectionGoods();
                break;
            case R.id.btn_add_cart:
                if (mSKUDialogView != null)
                    mSKUDialogView.show();
                break;
            default:
                break;
        }
    }

    private void collectionGoods() {
        // On success the favorite flag is flipped locally rather than re-fetched, then the binding
        // is refreshed.
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(t -> {
            if (t.getCode() == 200) {
                mGoodsModel.isCollection = !mGoodsModel.isCollection;
                mGoodsDetailsBinding.setGoods(mGoodsModel);
                if (mGoodsModel.isCollection)
                    T.showSuccess(mContext, getString(R.string.goods_collected));
                else
                    T.showSuccess(mContext, getString(R.string.goods_cancel_collected));

                // Tells other observers that the favorites list changed.
                CCObservable.newInstance().notifyObserver("PurchaseFavoritesChanged");
            } else {
                T.showError(mContext, t.getMsg());
            }
        }, mContext);
        // The current flag picks the request: a favorited item is unfavorited, otherwise
        // favorited.
        if (mGoodsModel.isCollection) {
            GoodsModel.cancelCollectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, mGoodsModel.id + "", subscriber);
        } else {
            GoodsModel.collectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, mGoodsModel.id + "", subscriber);
        }
    }

    /***
     * 取图片的链接
     *
     * @param html (网页html)
     */
    private void getAllImageUrlFromHtml(String html) {
        if (html == null || TextUtils.isEmpty(html)) {
            return;
        }
        // Collects whole img tags, not URLs; getAllImageUrlFormSrcObject then pulls the URLs out
        // of each.
        Matcher matcher = Pattern.compile(IMAGE_URL_TAG).matcher(html);
        List<String> listImgUrl = new ArrayList<>();
        while (matcher.find()) {
            listImgUrl.add(matcher.group());
        }
        // Tags with data-src are added too, which may repeat tags already found above; duplicates
        // are removed later.
        Matcher matcher1 = Pattern.compile(IMAGE_URL_TAG1).matcher(html);
        while (matcher1.find()) {
            listImgUrl.add(matcher1.group());
        }
        getAllImageUrlFormSrcObject(listImgUrl);
    }

    /***
     * 取所有图片的src到集合当中
     *
     * @param listImageUrl (所有图片url的数据)
     */
    private void getAllImageUrlFormSrcObject(List<String> listImageUrl) {
        // Cleared first so repeated full-progress events do not pile up entries.
        mListImgSrc.clear();
        for (String image : listImageUrl) {
            Matcher matcher = Pattern.compile(IMAGE_URL_CONTENT).matcher(image);
            while (matcher.find()) {
                // The last character of a match is the quote, '>' or whitespace ending the URL, so
                // it is dropped; a URL already in the list is skipped, which removes repeats from
                // overlapping tag matches.
                if (!hasImgUrl(matcher.group().substring(0, matcher.group().length() - 1)))
                    mListImgSrc.add(matcher.group().substring(0, matcher.group().length() - 1));
            }
            Matcher matcher1 = Pattern.compile(IMAGE_URL_CONTENT1).matcher(image);
            while (matcher1.find()) {
                if (!hasImgUrl(matcher1.group().substring(0, matcher1.group().length() - 1)))
                    mListImgSrc.add(matcher1.group().substring(0, matcher1.group().length() - 1));
            }
        }
    }

    /**
     * Linear scan of mListImgSrc by exact string equality.
     */
    private boolean hasImgUrl(String url) {
        for (String str : mListImgSrc) {
            if (url.equals(str))
                return true;
        }
        return false;
    }
}
