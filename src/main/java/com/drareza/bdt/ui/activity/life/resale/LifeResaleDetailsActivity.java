/*
 * Shows one resale post: an image banner, the post's fields bound into the layout, and buttons to
 * share, call or chat. The post passed through the start intent is shown right away. getData then
 * replaces it with the server's copy and rebinds the model and the banner, which is why bindBanner
 * is written to run more than once. A scroll listener fades the title bar in over the first 200dp
 * of scrolling. The share dialog is built once in init from the copy passed in through the intent.
 */
package com.drareza.bdt.ui.activity.life.resale;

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
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLifeResaleDetailsBinding;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeResaleDetailsActivity extends BaseFragmentActivity {

    private ActivityLifeResaleDetailsBinding mBinding;
    private ShareDialogView mShareDialog;

    private LifePostsModel mModel;
    private BGABanner.Adapter mAdapter;

    /**
     * The post goes in as a Serializable extra under "model", and init reads it back under that
     * key.
     */
    public static void start(Activity activity, LifePostsModel model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(activity, LifeResaleDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_resale_details);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {

        mModel = (LifePostsModel) getIntent().getSerializableExtra("model");

        mBinding.setModel(mModel);
        mBinding.setAccount(BDTApplication.getInstance().getAccount());

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);

        // mutate() gives this view its own drawable, so changing the alpha does not affect other
        // views sharing the background. The bar starts fully transparent.
        mBinding.fragmentTitle.getBackground().mutate().setAlpha(0);
        mBinding.scrollView.setScrollListener((l, t, oldl, oldt) -> {
            // Alpha grows linearly with the scroll offset. For example, if 200dp is 600px,
            // scrolling 300px gives 0.5, and the background gets int(0.5 * 255) = 127.
            float alpha = (float) t / BGABannerUtil.dp2px(this, 200);
            mBinding.goodsDetailsTextTitle.setAlpha(alpha);
            mBinding.goodsDetailsViewDivider.setAlpha(alpha);
            mBinding.statusBar.setAlpha(alpha);
            // Past 200dp the product exceeds 255, so the background alpha is capped at 255.
            mBinding.fragmentTitle.getBackground().mutate().setAlpha(((int) (alpha * 255)) <= 255 ? ((int) (alpha * 255)) : 255);

        });

        mBinding.setClick(mOnClickListener);

        bindBanner();

        // The share content is filled from the intent's copy of the post. The later server refresh
        // does not rebuild it.
        mShareDialog = new ShareDialogView(this);
        ShareModel model = new ShareModel();
        model.title = mModel.title;
        model.content = getResources().getString(R.string.life_share_resale_content);
        model.thumbnail = mModel.getCover();
        model.linkUrl = "https://m.resale-app.example/pages/life/second_hand_detail.html?postId=" + mModel.id + "&lang=" + CommonMethods.getLanguage();
        mShareDialog.setShareModel(model);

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

                    // Failures are ignored, so the intent's copy stays on screen with no notice.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<LifePostsModel> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            // The binding and banner are refreshed from the server copy.
                            mModel = listHttpResult.getData();
                            mBinding.setModel(mModel);
                            bindBanner();
                        } else {
                            T.showError(LifeResaleDetailsActivity.this, listHttpResult.getMsg());
                        }
                    }
                }));

    }

    private void bindBanner() {
        // With no image list the banner is left untouched, including its adapter and indicator.
        if (mModel.images != null) {

            int width = this.getResources().getDisplayMetrics().widthPixels;
            // The banner is a square as wide as the screen.
            int height = width;
            if(mModel.images.size() <= 1)
                mBinding.detailsBanner.setAutoPlayAble(false);
            // An interval of Integer.MAX_VALUE means the pages in effect never advance by
            // themselves.
            mBinding.detailsBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mBinding.detailsBanner.setData(R.layout.item_simple_draweeview, mModel.images, null);
            mBinding.detailsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // The click handler reads mModel.images when it fires, so after a refresh it opens the
            // server's image list at the tapped position.
            mBinding.detailsBanner.setDelegate((banner, itemView, model, position) -> HDImageActivity.startHDImageActivity(this, mModel.images, position));
            // bindBanner runs once from init and again after getData. The null check makes sure
            // the adapter and the page listener are set only once, while the data and size are set
            // again on each call.
            if (mAdapter == null) {
                mAdapter = (banner, view, model, position) -> {
                    view.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    CommonMethods.loadImage((SimpleDraweeView) view.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                };
                mBinding.detailsBanner.setAdapter(mAdapter);
                mBinding.detailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The indicator is built from the banner's current item, not the position
                        // argument, and shown one-based: the second of five images reads "2/5".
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
            // A single image or none hides the indicator, and two or more show it again, so a
            // refresh can switch it either way.
            if(mModel.images.size() <= 1)
                mBinding.textIndicator.setVisibility(View.GONE);
            else
                mBinding.textIndicator.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.image_share:
                mShareDialog.show();
                break;
            case R.id.button_call:
                // Dials the post's contact number through the shared helper.
                CommonMethods.callPhoneV2(this, mModel.contactPhone);
                break;
            case R.id.button_im:
                // Chat needs a logged-in user. The two chat ids are compared so that the author
                // cannot open a conversation with themselves.
                if(BDTApplication.getInstance().isLogin(this)) {
                    if(BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mModel.creator.getLeanCloudId())) {
                        T.showError(this, R.string.study_can_not_chat_self);
                        break;
                    }
                    // Opens a conversation between the current account's chat id and the post
                    // creator's chat id.
                    LCIMConversationUtils.startConversation(this, BDTApplication.getInstance().getAccount().getLeanCloudId(), mModel.creator.getLeanCloudId());
                }
                break;
            default:
                break;
        }
    };
}
