/*
 * Shows one news item in a WebView. The item from the launch intent seeds the share data, then a
 * details request replaces it and either loads the item's external link or builds an HTML page
 * from its title, time, source and body. When loading reaches 100, images are unblocked and, for
 * built pages, sized to fit, and their URLs are pulled from the built HTML into mListImgSrc. A
 * short tap is turned into page coordinates, injected JavaScript finds the image there and calls
 * NewsJavascriptInterface, which opens the full-size gallery at that image's index.
 */
package com.drareza.bdt.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.news.FontSizeDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ReadNewsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailsActivity extends BaseFragmentActivity implements View.OnTouchListener {

    @Bind(R.id.html_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private NewsModel mModel;
    private ShareDialogView mShareDialogView;

    private Context mContext;
    /**
     * Deduplicated image URLs from the built HTML, in match order; the gallery receives this list
     * and a tapped image's src is looked up in it.
     */
    private List<String> mListImgSrc;
    /**
     * Touch-down position, already divided by screen density, kept until the matching touch-up.
     */
    private float x, y;
    /**
     * The greedy .* lets one match run from the first img tag on a line to its last src=, but the
     * URL patterns below still find every address inside it. Because data-src contains src=, such
     * tags match this pattern too, so their URLs arrive twice and are dropped by hasImgUrl.
     */
    private static final String IMAGE_URL_TAG = "<img.*src=(.*?)[^>]*?>";
    private static final String IMAGE_URL_TAG1 = "<img.*data-src=(.*?)[^>]*?>";
    /**
     * The http: and https: patterns never match the same text, since http: cannot match where an s
     * follows http; each match ends with a quote, > or whitespace that callers strip.
     */
    private static final String IMAGE_URL_CONTENT = "http:\"?(.*?)(\"|>|\\s+)";
    private static final String IMAGE_URL_CONTENT1 = "https:\"?(.*?)(\"|>|\\s+)";

    private FontSizeDialogView mFontDialog;
    private ShareModel mShareModel;

    private String mContent;

    /**
     * The model travels as an intent extra under the key model, which initView reads back.
     */
    public static void startNewsDetailsActivity(Activity activity, NewsModel model) {
        Intent intent = new Intent();
        intent.setClass(activity, NewsDetailsActivity.class);
        intent.putExtra("model", model);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mStatusbar,mNavigationBar);
        // init must run before initView, which passes mContext to ShareDialogView.
        init();
        initView();
    }

    public void bindView() {
        // Called with the intent's model and again after the details request, so the share data
        // follows the newer model.
        mShareModel.title = mModel.title;
        if(TextUtils.isEmpty(mModel.content)){
            mShareModel.content = mModel.title;
        }else {
            // The share text is the body stripped of markup and cut to 50 characters: a
            // 120-character result yields its first 50, a 30-character one is kept whole.
            mShareModel.content = getHtmlText(mModel.content).length() > 50 ? getHtmlText(mModel.content).substring(0, 50) : getHtmlText(mModel.content);
        }
        // images must be non-null; this thumbnail is provisional and is replaced once the page
        // loads if the built HTML holds an image URL.
        if (mModel.images.size() > 0) {
            mShareModel.thumbnail = CommonMethods.parseURI(mModel.images.get(0)).toString();
        }
        mShareDialogView.setShareModel(mShareModel);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.news_title_details);
    }

    private String getHtmlText(String HTMLSource) {
        // Style and script blocks go before the generic tag pattern, otherwise their inner text
        // would remain once the tags were stripped. Without DOTALL these patterns only catch
        // blocks on a single line, spanning from the first opening to the last closing tag there.
        return HTMLSource.replaceAll(regMatchStyle,"").replaceAll(regMatchScript,"").replaceAll(regMatchEnter, "").replaceAll(regMatchTag, "").replaceAll("&nbsp;", " ");
    }

    private String regMatchEnter = "\t|\r|\n";
    private String regMatchTag = "<[^>]*>";
    private String regMatchStyle = "<style.*</style>";
    private String regMatchScript = "<script.*</script>";

    private void init() {
        mContext = this;
    }

    private void initView() {
        // getExtras must be non-null, so the activity expects to be started through
        // startNewsDetailsActivity.
        mModel = (NewsModel) getIntent().getExtras().get("model");
        mShareDialogView = new ShareDialogView(mContext);
        mShareModel = new ShareModel();
        // A typed item other than T_TEXT shares its own link; text or untyped items share a fixed
        // page address ending in the item id.
        String link = mModel.type != null && !mModel.type.equals(NewsModel.NewsType.T_TEXT) ? mModel.link : "https://m.shop.example/pages/takeout/news_detail.html#newsId=" + mModel.id;
        mShareModel.linkUrl = link;
        bindView();
        mListImgSrc = new ArrayList<>();
        mFontDialog = new FontSizeDialogView(this, new FontSizeDialogView.OnFontSizeChangedListener() {
            @Override
            public void onFontSizeChanged(WebSettings.TextSize textSize) {
                // Maps the dialog's five text-size steps to WebView default font sizes, from 14
                // for SMALLEST up to 21 for LARGEST.
                switch (textSize){
                    case SMALLEST:
                        mWebView.getSettings().setDefaultFontSize(14);
                        break;
                    case SMALLER:
                        mWebView.getSettings().setDefaultFontSize(16);
                        break;
                    case NORMAL:
                        mWebView.getSettings().setDefaultFontSize(17);
                        break;
                    case LARGER:
                        mWebView.getSettings().setDefaultFontSize(19);
                        break;
                    case LARGEST:
                        mWebView.getSettings().setDefaultFontSize(21);
                        break;
                }
            }
        });
        initWebView();
        getData();
    }

    private void initWebView() {
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //启用js
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Network images stay blocked until progress reaches 100, when onProgressChanged lifts the
        // block, so text renders first.
        mWebView.getSettings().setBlockNetworkImage(true);
        //渲染优先级高
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //禁止缩放
        mWebView.getSettings().setSupportZoom(false);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setOnTouchListener(this);
        // Exposed to page scripts as window.imageClick, the name clickImage's script calls.
        mWebView.addJavascriptInterface(new NewsJavascriptInterface(), "imageClick");
        if (Build.VERSION.SDK_INT >= 19){
            WebView.setWebContentsDebuggingEnabled(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true cancels navigation, so text or untyped items stay on the built page
            // while link items follow links inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //图文资讯拦截跳转，链接资讯在当前webview中打开新的url
                return mModel.type == null || mModel.type.equals(NewsModel.NewsType.T_TEXT);
            }
        });
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(mProgressBar != null){
                    if (newProgress >= 100) {
                        //加载完毕进度条消失
                        mWebView.getSettings().setBlockNetworkImage(false);
                        mProgressBar.setVisibility(View.GONE);
                        // Only text or untyped items get the image resize script.
                        if (mModel.type == null || mModel.type.equals(NewsModel.NewsType.T_TEXT)) {
                            imgReset();
                        }
                        // For link items loadHtml never ran, so mContent is null and
                        // getAllImageUrlFromHtml does nothing.
                        getAllImageUrlFromHtml(mContent);

                    } else {
                        //更新进度
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    private void imgReset() {
        // Runs inside the loaded page: each img is capped at the view's width, with height kept in
        // proportion.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 获取ImageUrl地址
     * @param HTML 图文block的内容
     */
    private void getAllImageUrlFromHtml(String HTML) {
        if(HTML != null && !TextUtils.isEmpty(HTML)){
            // Both tag patterns feed one list; repeats are left for getAllImageUrlFormSrcObject to
            // filter.
            Matcher matcher = Pattern.compile(IMAGE_URL_TAG).matcher(HTML);
            List<String> listImgUrl = new ArrayList<>();
            while (matcher.find()) {
                listImgUrl.add(matcher.group());
            }
            matcher = Pattern.compile(IMAGE_URL_TAG1).matcher(HTML);
            while (matcher.find()) {
                listImgUrl.add(matcher.group());
            }
            L.e("Url:" + listImgUrl.toString());
            getAllImageUrlFormSrcObject(listImgUrl);
        }

    }

    /**
     * 获取ImageSrc地址
     *
     * @param listImageUrl 图片地址列表
     */
    private void getAllImageUrlFormSrcObject(List<String> listImageUrl) {

        // Cleared first, so a repeated call replaces the list rather than appending to it.
        mListImgSrc.clear();
        for (String image : listImageUrl) {
            Matcher m = Pattern.compile(IMAGE_URL_CONTENT).matcher(image);
            while (m.find()) {
                // The substring drops the match's last character, the quote, > or space that ended
                // it: for src="http:…jpg" the closing quote goes, leaving the address from http:
                // on. Addresses already listed are skipped.
                if (!hasImgUrl(m.group().substring(0, m.group().length() - 1)))
                    mListImgSrc.add(m.group().substring(0, m.group().length() - 1));
            }
            m = Pattern.compile(IMAGE_URL_CONTENT1).matcher(image);
            while (m.find()) {
                if (!hasImgUrl(m.group().substring(0, m.group().length() - 1)))
                    mListImgSrc.add(m.group().substring(0, m.group().length() - 1));
            }
        }
        L.e(mListImgSrc.toString());
        if (mListImgSrc.size() > 0) {
            // The first page image overrides the thumbnail that bindView took from the model's
            // image list.
            mShareModel.thumbnail = CommonMethods.parseURI(mListImgSrc.get(0)).toString();
        }

    }

    /**
     * 是否已经存在了相同链接
     */
    private boolean hasImgUrl(String string) {
        // Exact string comparison, so the same address written differently counts as new.
        for (String data : mListImgSrc) {
            if (string.equals(data)) {
                return true;
            }
        }
        return false;
    }

    private void getData() {
        // The request runs on the IO scheduler and delivers on the main thread, where the WebView
        // may be touched.
        addSubscribe(APIServiceV2.createNewsService()
                .details(mModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<NewsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<NewsModel> v) {
                        // Any code other than 200 only shows the server message and leaves the
                        // page unloaded; failures reach onError, which does nothing.
                        if (v.getCode() == 200) {
                            mModel = v.getData();
                            bindView();
                            // A null type is handled like T_TEXT; any other type loads nothing.
                            if (mModel.type == null) {
                                loadHtml();
                            } else switch (mModel.type) {
                                case T_LINK:
                                    mWebView.loadUrl(mModel.link);
                                    break;
                                case T_TEXT:
                                    loadHtml();
                                    break;
                            }
                        } else {
                            T.showShort(NewsDetailsActivity.this, v.getMsg());
                        }
                    }
                }));
    }

    private void loadHtml() {

        mContent = ("<div style=\"box-sizing:border-box;\">");//外围容器

        //标题+时间+来源
        //标题
        mContent += ("<div class=\"top\">");
        mContent += ("<div class=\"title\">");
        // Title and source are HTML-escaped, and String.valueOf turns null into the text null;
        // content, in contrast, is inserted as raw HTML.
        mContent += TextUtils.htmlEncode(String.valueOf(mModel.title)) + "</div>";
        mContent += "<div class=\"addTime\">" + CommonMethods.parseTime(mModel.addAt) +"\t"+ TextUtils.htmlEncode(String.valueOf(mModel.source)) + "</div>";
        mContent += "</div>";
        mContent += "<div class=\"content\">" + mModel.content + "</div>";

        // .title at 1.8em and .addTime at 1.6em sit inside .top at 62.5%, so the title renders at
        // 1.8 × 0.625 = 1.125 times the default font size and the time at exactly 1.0; the body is
        // outside .top and follows the font dialog directly.
        mContent += "<style type=\"text/css\">.title{padding-top: 25px;padding-left: 10px;padding-right: 10px;margin-bottom:10px;box-sizing: border-box !important;line-height:150%;font-weight:bold;font-size:1.8em;color:#181818;}.content{margin-top:25px;box-sizing: border-box;letter-spacing: 2px;padding-left: 10px;padding-right: 10px;box-sizing: border-box !important;line-height: 150%;}.addTime{color:#92979f;margin-top:10px;margin-bottom:25px;padding-left: 10px;padding-right: 10px;box-sizing: border-box !important;font-size:1.6em;}.top{Font-size:62.5%;}</style>";

        mContent += "</div>";//外围容器末尾

        // The base URL lets relative image paths in the body resolve against the image host.
        mWebView.loadDataWithBaseURL("http://images.shop.example/", mContent, "text/html", "UTF-8", null);
        // The item is marked read as soon as its page is handed to the WebView.
        ReadNewsManager.getInstance().add(mModel.id);
    }

    @OnClick({R.id.action_bar_message_image_left, R.id.action_bar_image_right, R.id.action_bar_image_share})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_message_image_left:
                // Back steps through WebView history first and closes the activity only when no
                // earlier page remains.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.action_bar_image_right:
                mFontDialog.show();
                break;
            case R.id.action_bar_image_share:
                mShareDialogView.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before being destroyed; the cast assumes its
            // parent is a ViewGroup.
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the tapped element's src from page JavaScript; only a value equal to an entry in
     * mListImgSrc opens the gallery, at that entry's index, and anything else is ignored.
     */
    public class NewsJavascriptInterface {
        @JavascriptInterface
        public void click(String img) {
            for (int i = 0; i < mListImgSrc.size(); i++) {
                if (img.equals(mListImgSrc.get(i))) {
                    HDImageActivity.startHDImageActivity(NewsDetailsActivity.this,mListImgSrc,i);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float OldY;
        float OldX;
        float div;

        // Dividing by density turns touch pixels into the page coordinates elementFromPoint
        // expects, which holds because zoom is disabled.
        div = getResources().getDisplayMetrics().density;
        OldX = event.getX() / div;
        OldY = event.getY() / div;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = OldX;
            y = OldY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x1 = OldX - x;
            float y1 = OldY - y;

            // Both deltas are already scaled by 1/div, so comparing them to 10/div means the
            // finger moved under 10 raw pixels on each axis; at density 3 the limit is about 3.33
            // scaled units.
            if (Math.abs(x1) < 10 / div && Math.abs(y1) < 10 / div) {
                clickImage(OldX, OldY);
            }
        }
        // Returning false leaves the event to the WebView, so scrolling and links keep working.
        return false;
    }

    private void clickImage(float oldX, float oldY) {
        // Elements without a src, such as text, make no callback.
        String js = "javascript:(function(){" +
                "var  obj=document.elementFromPoint(" + oldX + "," + oldY + ");" +
                "if(obj.src!=null){" +
                " window.imageClick.click(obj.src);" +
                "}" +
                "})()";
        mWebView.loadUrl(js);
    }

}
