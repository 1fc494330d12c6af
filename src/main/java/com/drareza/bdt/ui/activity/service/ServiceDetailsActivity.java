/*
 * Shows the details of one service post: a banner of images, the title, date and text, and
 * optional phone, email and website rows. The post arrives as a Serializable Intent extra and is
 * drawn at once. getData then asks the publish API for the current copy and draws the screen again
 * from the reply. Screen changes, and notices to other parts of the app through CCObservable,
 * cover three outcomes: a disabled post, an edited post, and a deleted post (reply code 204).
 * Scrolling fades the action bar and status bar in as the content moves up.
 */
package com.drareza.bdt.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.service.ServiceContentModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.view.common.EmailDialogView;
import com.drareza.bdt.ui.view.common.PhoneDialogView;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceDetailsActivity extends BaseFragmentActivity {
    @Bind(R.id.service_details_linear_action_bar)
    TextView mActionBar;
    @Bind(R.id.service_details_frame_banner)
    FrameLayout mFrameBanner;
    @Bind(R.id.service_details_banner)
    BGABanner mBanner;
    @Bind(R.id.service_details_text_indicator)
    TextView mTextIndicator;
    @Bind(R.id.service_details_text_title)
    TextView mTextServiceTitle;
    @Bind(R.id.service_details_text_time)
    TextView mTextTime;
    @Bind(R.id.service_details_text_content)
    TextView mTextContent;
    @Bind(R.id.text_service_name)
    TextView mTextName;
    @Bind(R.id.text_service_phone)
    TextView mTextPhone;
    @Bind(R.id.text_service_website)
    TextView mTextWebsite;
    @Bind(R.id.text_service_email)
    TextView mTextEmail;
    /**
     * The status bar and navigation bar views are sized by StatusBarUtil.initBarHeight in
     * onCreate. The status bar view's alpha then follows the scroll position together with
     * mActionBar.
     */
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.action_bar_view_divider)
    View mDivider;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.scroll_content)
    ObserveScrollView mScrollView;
    @Bind(R.id.action_bar_image_share)
    ImageView mImageShare;
    @Bind(R.id.service_details_linear_email)
    LinearLayout mLinearEmail;
    @Bind(R.id.service_details_linear_phone)
    LinearLayout mLinearPhone;
    @Bind(R.id.service_details_linear_website)
    LinearLayout mLinearWebsite;
    @Bind(R.id.text_post_disable)
    TextView mTextPostDisable;

    /**
     * Starts as the Intent extra. onNext replaces it with the server copy after a successful
     * reply. onClick and the banner click handler read whichever copy is current.
     */
    private ServiceContentModel mServiceContent;
    /**
     * Holds the activity itself so the anonymous listeners below can pass it to
     * BGABannerUtil.dp2px and HDImageActivity.
     */
    private Context mContext = this;
    /**
     * The phone, email and share dialogs are created only in the enabled branch of bindView, and
     * each bindView call creates them again.
     */
    private PhoneDialogView mPhoneDialogView;
    private EmailDialogView mEmailDialogView;
    /**
     * Set on the first enabled bindView call. Because bindView normally runs twice, this guard
     * makes sure the adapter and page listener are attached to mBanner only once.
     */
    private BGABanner.Adapter mAdapter;
    private ShareDialogView mShareDialog;
    private boolean isContentChanged;

    /**
     * Puts the model under the key "model". initView reads it back with getSerializable("model"),
     * so the two keys must stay the same.
     */
    public static void startServiceDetailsActivity(Activity activity,ServiceContentModel model){
        Intent intent = new Intent();
        intent.putExtra("model",model);
        intent.setClass(activity,ServiceDetailsActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
    }
    /**
     * The order matters. setContentView must come before ButterKnife.bind finds the views. bind
     * must come before StatusBarUtil uses mStatusBar and mNavigationBar. initView sets
     * mServiceContent, and getData then reads its categoryID and id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mStatusBar,mNavigationBar);
        initView();
        getData();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void initView(){
        // On API 23 and above the status bar view is white. On API 19 to 22 it is white only if
        // one of the two StatusBarUtil light-mode calls returns true; the second call is tried
        // only when the first returns false. Otherwise it is black. Below API 19 it is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            mStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT >= 19) {
            if(StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(),true)||StatusBarUtil.MIUISetStatusBarLightMode(getWindow(),true)){
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
            }else
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.black));
        }
        mScrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // The ratio is the scroll offset t divided by 220dp in pixels. At density 2 that
                // is 440px, so t=300 gives 0.68, which is above 0.5, and both bars take alpha
                // 0.68. At or below 0.5 the alpha changes only while scrolling back up (t<oldt),
                // so on a downward scroll the bars keep their earlier alpha until the halfway
                // point.
                if(t/(float)BGABannerUtil.dp2px(mContext,220)>0.5) {
                    mActionBar.setAlpha(t / (float) BGABannerUtil.dp2px(mContext, 220));
                    mStatusBar.setAlpha(t / (float) BGABannerUtil.dp2px(mContext, 220));
                } else if(t<oldt){
                    mActionBar.setAlpha(t / (float) BGABannerUtil.dp2px(mContext, 220));
                    mStatusBar.setAlpha(t / (float) BGABannerUtil.dp2px(mContext, 220));
                }
                // The divider shows only once t reaches the full 220dp, for example 440px at
                // density 2.
                if(t/(float)BGABannerUtil.dp2px(mContext,220)>=1){
                    mDivider.setVisibility(View.VISIBLE);
                }else {
                    mDivider.setVisibility(View.GONE);
                }
            }
        });
        mServiceContent = (ServiceContentModel) getIntent().getExtras().getSerializable("model");
        bindView();
    }

    /**
     * Called from initView with the extra, and from onNext with the server copy. A null model
     * leaves every view as it is.
     */
    private void bindView() {
        if(mServiceContent!=null) {
            // A disabled post gets fully opaque bars, the divider and the disabled notice. The
            // content and the share button are hidden, and observers get "postDisabled" with the
            // current model.
            if(!mServiceContent.isEnable){
                mActionBar.setAlpha(1);
                mStatusBar.setAlpha(1);
                mDivider.setVisibility(View.VISIBLE);
                mTextPostDisable.setVisibility(View.VISIBLE);
                mImageShare.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);

                CCObservable.newInstance().notifyObserver("postDisabled",mServiceContent);
            }else {
                mDivider.setVisibility(View.GONE);
                mTextPostDisable.setVisibility(View.GONE);
                mImageShare.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
            int width = getResources().getDisplayMetrics().widthPixels;
            // The banner is three quarters of the screen width. The division happens first, so
            // width 1080 gives 270*3=810, and width 1081 also gives 810.
            int height = (width / 4) * 3;
            mFrameBanner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            // Auto-play is turned off when there are zero or one images. For larger sets the
            // largest int interval below is used in its place.
            if (mServiceContent.images.size() <= 1) {
                mBanner.setAutoPlayAble(false);
            }
            mBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mBanner.setData(R.layout.item_simple_draweeview, mServiceContent.images, null);
            mBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            mBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // A tap opens the full image list at the tapped position.
                    HDImageActivity.startHDImageActivity((Activity) mContext, mServiceContent.images, position);
                }
            });
            if (mAdapter == null) {
                mAdapter = new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                        // width and height are captured when the adapter is first created. Later
                        // bindView calls reuse that adapter, so they keep these first values.
                        view.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                        // The banner model is turned into a String by concatenation before it is
                        // passed as the image address.
                        CommonMethods.loadImage((SimpleDraweeView) view.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                    }
                };
                mBanner.setAdapter(mAdapter);

                mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Updated on every scroll step and not in onPageSelected. With item 0 of 3
                        // current, the text is "1/3".
                        mTextIndicator.setText(mBanner.getCurrentItem() + 1 + "/" + mBanner.getItemCount());
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }

            if (mServiceContent.images.size() <= 1) {
                mTextIndicator.setVisibility(View.GONE);
            } else {
                mTextIndicator.setVisibility(View.VISIBLE);
            }
            mTextServiceTitle.setText(mServiceContent.title);
            mTextTime.setText(mServiceContent.getDate());
            mTextContent.setText(mServiceContent.content + getResources().getString(R.string.service_content_suffix));
            mTextName.setText(mServiceContent.name);
            // TextUtils.isEmpty is true for both null and "". A missing phone, email or website
            // therefore hides its whole row, and the old text is left in place.
            if (TextUtils.isEmpty(mServiceContent.phone)) {
                mLinearPhone.setVisibility(View.GONE);
            } else {
                mLinearPhone.setVisibility(View.VISIBLE);
                mTextPhone.setText(mServiceContent.phone);
            }
            if (TextUtils.isEmpty(mServiceContent.email)) {
                mLinearEmail.setVisibility(View.GONE);
            } else {
                mLinearEmail.setVisibility(View.VISIBLE);
                mTextEmail.setText(mServiceContent.email);
            }
            if (TextUtils.isEmpty(mServiceContent.website)) {
                mLinearWebsite.setVisibility(View.GONE);
            } else {
                mLinearWebsite.setVisibility(View.VISIBLE);
                mTextWebsite.setText(mServiceContent.website);
            }

            // A new share dialog is built on each enabled bindView call and replaces the previous
            // one.
            mShareDialog = new ShareDialogView(this);
            ShareModel model = new ShareModel();
            model.content = mServiceContent.content;
            // The share link is the service_share_baseuri format string filled in with categoryID
            // and then id.
            model.linkUrl = String.format(getString(R.string.service_share_baseuri), mServiceContent.categoryID, mServiceContent.id);
            model.title = mServiceContent.title;
            mShareDialog.setShareModel(model);

            mPhoneDialogView = new PhoneDialogView(this);
            mPhoneDialogView.setPhone(mServiceContent.phone);
            mEmailDialogView = new EmailDialogView(this);
            mEmailDialogView.setEmail(mServiceContent.email);
            }
        }
    }

    /**
     * The binder routes the five listed ids here.
     */
    @OnClick({R.id.service_details_image_email,R.id.service_details_image_phone,R.id.action_bar_image_left,R.id.action_bar_image_share,R.id.text_service_website})
    void onClick(View v){
        switch (v.getId()){
            case R.id.action_bar_image_left:
                finish();
                break;
            case R.id.action_bar_image_share:
                mShareDialog.show();
                break;
            case R.id.service_details_image_email:
                // An email or phone tap does nothing when the current model has no value for it,
                // even though the dialog may already exist.
                if(!TextUtils.isEmpty(mServiceContent.email)){
                    mEmailDialogView.show();
                }
                break;
            case R.id.service_details_image_phone:
                if(!TextUtils.isEmpty(mServiceContent.phone)){
                    mPhoneDialogView.show();
                }
                break;
            case R.id.text_service_website:
                // The website page opens with an empty title and the URL shown in mTextWebsite,
                // which bindView set from the model.
                HtmlActivity.startHtmlActivity(mContext,"",mTextWebsite.getText().toString());
                break;
        }
    }

    private void getData(){

        // The request runs on the IO scheduler and its callbacks on the main thread, so onNext can
        // touch views directly. onError and onCompleted do nothing, so on failure the screen keeps
        // showing the extra's content.
        addSubscribe(APIService.createPublishService().details(mServiceContent.categoryID,mServiceContent.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ServiceContentModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<ServiceContentModel> result) {
                        // The change check must run before mServiceContent is replaced, because it
                        // compares the old copy with the new one. bindView then draws the new
                        // copy, including the disabled case. Codes other than 200 and 204 are
                        // ignored.
                        if(result.getCode()== 200){
                            isContentChanged = isContentChanged(mServiceContent,result.getData());
                            mServiceContent =result.getData();
                            if(isContentChanged){
                                CCObservable.newInstance().notifyObserver("postEdited",mServiceContent);
                            }
                            bindView();
                        }else if(result.getCode()==204){
                            // no content: the post has been deleted
                            mActionBar.setAlpha(1);
                            // This uses the same hidden-content state as a disabled post.
                            // mServiceContent is not replaced, so "postDelete" carries the copy
                            // that was shown.
                            mStatusBar.setAlpha(1);
                            mDivider.setVisibility(View.VISIBLE);
                            mTextPostDisable.setVisibility(View.VISIBLE);
                            mImageShare.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);

                            CCObservable.newInstance().notifyObserver("postDelete",mServiceContent);
                        }
                    }
                }));

    }

    /**
     * Returns true if the images, title, content, name, website, email or phone differ. The date,
     * isEnable, categoryID and id are not compared. TextUtils.equals treats null and "" as
     * different, so a phone that goes from null to "" counts as a change.
     */
    private boolean isContentChanged(ServiceContentModel serviceContent, ServiceContentModel data) {
        if(!serviceContent.images.equals(data.images)||!TextUtils.equals(serviceContent.title,data.title)||!TextUtils.equals(serviceContent.content,data.content)||
                !TextUtils.equals(serviceContent.name,data.name)||!TextUtils.equals(serviceContent.website,data.website)||!TextUtils.equals(serviceContent.email,data.email)||
                !TextUtils.equals(serviceContent.phone,data.phone)){
            return true;
        }
        return false;
    }
}
