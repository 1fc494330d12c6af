/*
 * Shows one rental post as an image banner and bound post fields, with actions to share, call or
 * chat with the poster. init binds the post passed in the intent at once, sets up the fading title
 * bar and share dialog, and draws the banner. getData then asks the server for the same post by id
 * and, on success, replaces mModel and rebinds the view and banner. The click handlers and the
 * banner read mModel, so after a successful reply they use the server copy.
 */
package com.drareza.bdt.ui.activity.life.rent;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeRentDetailsBinding;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeRentDetailsActivity extends BaseFragmentActivity {
    private ActivityLifeRentDetailsBinding mBinding;
    private LifePostsModel mModel;
    private ShareDialogView mShareDialog;
    /**
     * Banner item adapter, created on the first bindBanner call and kept; once it is non-null, the
     * adapter and page listener are already attached.
     */
    private BGABanner.Adapter mAdapter;

    /**
     * The menu-list overload passes no "model" extra: with no post to show, the screen closes.
     */
    public static void start(Activity activity, LifePostsModel model) {
        Intent intent = new Intent();
        // The post must be Serializable; it is shown as passed until the server copy arrives.
        intent.putExtra("model", model);
        intent.setClass(activity, LifeRentDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void start(Activity activity, List<LifeMenuModel> menuModels) {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) menuModels);
        intent.setClass(activity, LifeRentDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_rent_details);
        this.init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        // The post passed by the caller is shown at once; getData later replaces it with the
        // server copy and rebinds the view.
        mModel = (LifePostsModel) getIntent().getExtras().getSerializable("model");
        // With no post, the screen closes before any view setup, so nothing below runs with a null
        // model.
        if (mModel == null) {
            finish();
            return;
        }
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        mBinding.setModel(mModel);
        mBinding.setAccount(BDTApplication.getInstance().getAccount());
        // The title bar background starts fully transparent over the banner; mutate gives this
        // view its own drawable state, so the alpha change is not shared with other users of the
        // same drawable.
        mBinding.fragmentTitle.getBackground().mutate().setAlpha(0);
        mBinding.scrollView.setScrollListener(((l, t, oldl, oldt) -> {
            int banner_height = BGABannerUtil.dp2px(this, 200);
            // The fade is linear in the scroll offset over a 200 dp banner height: with a 600 px
            // banner, scrolling 300 px gives 0.5 and a background alpha of 127, and past the
            // banner height the background alpha is held at 255.
            float alpha = (float) t / banner_height;
            mBinding.goodsDetailsTextTitle.setAlpha(alpha);
            mBinding.goodsDetailsViewDivider.setAlpha(alpha);
            mBinding.statusBar.setAlpha(alpha);
            mBinding.fragmentTitle.getBackground().mutate().setAlpha((int) (alpha * 255) <= 255 ? (int) (alpha * 255) : 255);
        }));

        //分享对话框初始化
        mShareDialog = new ShareDialogView(this);
        ShareModel shareModel = new ShareModel();
        // Share text is built once from the post given at start, with title and price joined by
        // two spaces; the later server copy does not change it.
        shareModel.title = mModel.title + "  " + mModel.getAmountV2();
        shareModel.content = getResources().getString(R.string.life_share_rent_content);
        shareModel.thumbnail = mModel.getCover();
        // The share link carries the post id and the current app language as query parameters.
        shareModel.linkUrl = "https://m.portal.example/pages/life/life_rental_detail.html?postId=" + mModel.id + "&lang=" + CommonMethods.getLanguage();
        mShareDialog.setShareModel(shareModel);
        mBinding.setClick(mOnClickListener);

        // The first banner bind uses the passed images, so the banner shows before the server
        // replies.
        bindBanner();

        getData();
    }

    private void getData() {
        addSubscribe(APIServiceV2.createLifeService()
                .details(mModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifePostsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<LifePostsModel> httpResult) {
                        // Success swaps in the server copy and rebinds; any other code leaves the
                        // passed post in place and shows the server message.
                        if (httpResult.getCode() == 200) {
                            mModel = httpResult.getData();
                            mBinding.setModel(mModel);
                            bindBanner();
                        } else {
                            com.base.library.ui.view.T.showShort(LifeRentDetailsActivity.this, httpResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * Handlers read mModel at tap time, so once the server copy has arrived they act on it.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.image_share:
                mShareDialog.show();
                break;
            case R.id.button_call:
                // Dials the post's contact number through the shared call helper.
                CommonMethods.callPhoneV2(this, mModel.contactPhone);
                break;
            case R.id.button_im:
                if (BDTApplication.getInstance().isLogin(this)) {
                    // Chat needs a logged-in user; when that user's chat id equals the post
                    // creator's, an error is shown instead of opening a conversation with oneself.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId()
                            .equals(mModel.creator.getLeanCloudId())) {
                        com.base.library.ui.view.T.showError(this, R.string.study_can_not_chat_self);
                    } else {
                        LCIMConversationUtils.startConversation(this,
                                BDTApplication.getInstance().getAccount().getLeanCloudId(),
                                mModel.creator.getLeanCloudId());
                    }
                }
                break;
        }
    };

    private void bindBanner() {
        // With null images the banner is left as it was.
        if (mModel.images != null) {
            final int width = getResources().getDisplayMetrics().widthPixels;
            // The banner is square, sized to the full screen width.
            final int height = width;
            if (mModel.images.size() <= 1) {
                mBinding.detailsBanner.setAutoPlayAble(false);
            }
            // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice pages do not turn
            // on their own.
            mBinding.detailsBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mBinding.detailsBanner.setData(R.layout.item_simple_draweeview, mModel.images, null);
            mBinding.detailsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Tapping an image opens the full-size viewer over the whole image list, starting at
            // that position.
            mBinding.detailsBanner.setDelegate((banner, itemView, model, position) -> {
                HDImageActivity.startHDImageActivity(this, mModel.images, position);
            });

            // This guard attaches the adapter and page listener once, even though bindBanner runs
            // again after getData; the width and height captured on the first call are used for
            // later binds too.
            if (mAdapter == null) {
                mAdapter = (banner, itemView, model, position) -> {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_simple_drawee_view);
                    simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // Each banner item is turned into a string and loaded into the drawee with a
                    // size argument of 512.
                    CommonMethods.loadImage((SimpleDraweeView) itemView.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                };
                mBinding.detailsBanner.setAdapter(mAdapter);

                mBinding.detailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The indicator shows the 1-based position over the count (the second of
                        // five images reads "2/5") and updates while scrolling.
                        mBinding.textIndicator.setText(mBinding.detailsBanner.getCurrentItem() + 1 + "/" + mBinding.detailsBanner.getItemCount());
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // The indicator is hidden for one image or none, and shown again if a rebind brings
            // more.
            if (mModel.images.size() <= 1) {
                mBinding.textIndicator.setVisibility(View.GONE);
            } else {
                mBinding.textIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
