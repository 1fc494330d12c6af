/*
 * Shows the details of one hire post passed in by start, and offers share, call and chat actions.
 * init binds the intent's model right away and wires a scroll listener that fades in the title
 * bar. It then builds the image banner in bindView and calls getData, which fetches the post again
 * by id and rebinds the layout with the server copy. mModel itself stays the intent's copy, so
 * onClick builds the share text, phone number and chat target from it.
 */
package com.drareza.bdt.ui.activity.life.hire;

import android.app.Activity;
import android.content.Context;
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
import com.drareza.bdt.databinding.ActivityLifeHireDetailsBinding;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeHireDetailsActivity extends BaseFragmentActivity {
    private Context mContext = this;
    private ActivityLifeHireDetailsBinding mBinding;

    /**
     * Post read from the intent; bindView and onClick use it even after getData binds the fetched
     * copy.
     */
    private LifePostsModel mModel;
    private ShareDialogView mShareDialog;

    public static void start(Activity activity, LifePostsModel model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(activity, LifeHireDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_life_hire_details);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        init();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.life_type_hire);
    }

    private void init() {
        mModel = (LifePostsModel) getIntent().getSerializableExtra("model");
        mBinding.setModel(mModel);
        mBinding.setAccount(BDTApplication.getInstance().getAccount());
        // mutate gives this view its own drawable state, so changing alpha does not touch other
        // users of the same background; the background starts fully transparent.
        mBinding.fragmentTitle.getBackground().mutate().setAlpha(0);
        mBinding.scrollView.setScrollListener((l, t, oldl, oldt) -> {
            // Alpha grows linearly over the first 200dp of scroll: 100dp of scroll gives 0.5, so
            // the title bar background alpha becomes 127.
            float alpha = t / (float) BGABannerUtil.dp2px(mContext, 200);
            mBinding.actionBarTextTitle.setAlpha(alpha);
            mBinding.postDetailsViewDivider.setAlpha(alpha);
            mBinding.statusBar.setAlpha(alpha);
            // The background alpha is capped at 255 because the ratio goes above 1 once the view
            // is scrolled past 200dp.
            mBinding.fragmentTitle.getBackground().mutate().setAlpha((int) (alpha * 255) > 255 ? 255 : (int) (alpha * 255));
        });
        mShareDialog = new ShareDialogView(this);
        bindView();
        getData();
    }

    private BGABanner.Adapter mAdapter;

    private void bindView() {
        // With no image list, the banner and indicator keep whatever the layout defines.
        if (mModel.images != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // The banner is square and as wide as the screen.
            int height = width * 1;
            if (mModel.images.size() <= 1)
                mBinding.postDetailsBanner.setAutoPlayAble(false);
            // With the largest int as the interval, the banner in practice does not advance by
            // itself, even where autoplay stays enabled.
            mBinding.postDetailsBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mBinding.postDetailsBanner.setData(R.layout.item_simple_draweeview, mModel.images, null);
            mBinding.postDetailsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Tapping an image opens HDImageActivity with the whole image list and the tapped
            // position.
            mBinding.postDetailsBanner.setDelegate((banner1, itemView, model, position) ->
                    HDImageActivity.startHDImageActivity((Activity) mContext, mModel.images, position));
            // The adapter and page listener are created only once, guarded by the null check, so a
            // repeated bindView reuses them.
            if (mAdapter == null) {
                mAdapter = (banner, view, model, position) -> {
                    view.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // Each banner item is turned into a String by concatenation and loaded with
                    // 512 as the size argument.
                    CommonMethods.loadImage((SimpleDraweeView) view.findViewById(R.id.item_simple_drawee_view), model + "", 512);
                };
                mBinding.postDetailsBanner.setAdapter(mAdapter);
                mBinding.postDetailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The indicator is one-based: on the second of five images it reads 2/5.
                        mBinding.postDetailsTextIndicator.setText(mBinding.postDetailsBanner.getCurrentItem() + 1 + "/" + mBinding.postDetailsBanner.getItemCount());
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }

            // The counter is hidden for zero or one image, where it would show nothing useful.
            if (mModel.images.size() <= 1)
                mBinding.postDetailsTextIndicator.setVisibility(View.GONE);
            else mBinding.postDetailsTextIndicator.setVisibility(View.VISIBLE);

        }
    }

    private void getData() {
        // On failure the layout keeps showing the intent's copy of the post.
        addSubscribe(APIServiceV2.createLifeService().details(mModel.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LifePostsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<LifePostsModel> result) {
                        if (result.getCode() == 200) {
                            mBinding.setModel(result.getData());
                        } else {
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Dispatches the share, call and chat buttons by view id; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_share:
                ShareModel share = new ShareModel();
                share.content = getString(R.string.share_life_hire_content);
                // The share title joins the post title and its formatted amount with a space; the
                // link carries the post id and the current language as query parameters.
                share.title = mModel.title + " " + mModel.getAmountV2();
                share.linkUrl = "https://m.hireapp.example/pages/life/life_hire_detail.html?postId=" + mModel.id + "&lang=" + CommonMethods.getLanguage();
                mShareDialog.setShareModel(share);
                mShareDialog.show();
                break;
            case R.id.button_call:
                CommonMethods.callPhoneV2((Activity) mContext, mModel.contactPhone);
                break;
            case R.id.button_im:
                // Chat proceeds only when isLogin, given this activity, returns true; otherwise
                // nothing more happens here.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    // Matching LeanCloud ids stop users from opening a chat with their own post.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mModel.creator.getLeanCloudId())) {
                        T.showError(this, R.string.study_can_not_chat_self);
                    } else {
                        // The conversation is opened from the account's LeanCloud id to the
                        // creator's LeanCloud id.
                        LCIMConversationUtils.startConversation(mContext, BDTApplication.getInstance().getAccount().getLeanCloudId(), mModel.creator.getLeanCloudId());
                    }
                }
                break;
        }
    }
}
