/*
 * Drives a home-screen RecyclerView made of four fixed header rows (banner carousel, service menu
 * grid, horizontal hot-goods strip, news section title), then one row per news item, then a single
 * footer row. getItemViewType maps each position to a row kind, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it from shared state: the news list
 * passed to the constructor and the banner, hot-goods and service lists filled through the
 * setters. Of those setters only setServices refreshes the list itself; after the others the
 * caller must notify the adapter. Header rows with no data are collapsed to a 1x1 size rather than
 * removed, so news always starts at position 4. Click handlers in the holders cast mContext to
 * Activity, so the adapter must be built with an Activity context.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.HotGoodsAdapter;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.news.NewsDetailsActivity;
import com.drareza.bdt.ui.activity.news.NewsListActivity;
import com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.MenuCacheUtil;
import com.drareza.bdt.utils.ReadNewsManager;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes for the header rows. They are tied to fixed positions 0 to 2 in
     * getItemViewType.
     */
    private final int TYPE_BANNER = 0x1;
    private final int TYPE_MENU = 0x2;
    private final int TYPE_HOT_GOODS = 0x3;

    /**
     * View-type codes for the news title row, the news rows (picked by how many images an item
     * has) and the footer.
     */
    private final int TYPE_NEWS_TITLE = 0x4;
    private final int TYPE_NO_IMAGE_NEWS = 0x5;
    private final int TYPE_ONE_IMAGE_NEWS = 0x6;
    private final int TYPE_TWO_IMAGE_NEWS = 0x7;
    private final int TYPE_THREE_IMAGE_NEWS = 0x8;
    private final int TYPE_FOOTER = 0x9;
    private Context mContext;
    /**
     * The caller's own list, kept by reference, so changes the caller makes to it show up after
     * the adapter is notified.
     */
    private List<NewsModel> mList;
    /**
     * Screen width in pixels, read once at construction and used as the banner width.
     */
    private int width = 0;
    /**
     * Banner height derived from the screen width in the constructor.
     */
    private int height25 = 0;
    /**
     * Rebuilt on every bind of the banner row, so it always wraps the current mBanners.
     */
    private BGABanner.Adapter mAdapterBanner;
    private List<BannerModel> mBanners;
    /**
     * Scratch value that only lives for one news bind; it carries no state from one row to the
     * next.
     */
    private boolean mIsRead;
    private List<GoodsModel> mHotGoods;
    /**
     * Comes from the menu cache for the home module and is later refilled in place by setServices,
     * so anyone holding the list from getService sees the update.
     */
    private List<CommonService.Service> mServices;

    public IndexAdapter(Context context, List<NewsModel> list) {
        mContext = context;
        mList = list;
        mBanners = new ArrayList<>();
        mHotGoods = new ArrayList<>();
        mServices = MenuCacheUtil.get(Constant.Module.T_HOME);
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Integer division runs before the multiply. For example, a 1080px-wide screen gives 1080
        // / 25 = 43, then 43 * 7 = 301px, slightly less than the exact 302.4.
        height25 = width / 25 * 7;
    }

    /**
     * Replaces the hot-goods list in place without notifying. The list must be non-null, because
     * size() is called on it before anything else.
     */
    public void setHotGoods(List<GoodsModel> list) {
        L.e("setHotGoods.size():" + list.size());
        mHotGoods.clear();
        mHotGoods.addAll(list);
    }

    /**
     * Replaces the banners in place. A null list leaves the banner list empty, and
     * onBindViewHolder then collapses the banner row. The caller must notify the adapter for the
     * change to show.
     */
    public void setBanners(List<BannerModel> list) {
        mBanners.clear();
        if (list != null) {
            mBanners.addAll(list);
        }
    }

    /**
     * Empties the banners without notifying. On its next bind the banner row shrinks to 1x1.
     */
    public void clearBanners() {
        mBanners.clear();
    }

    /**
     * Refills the cached service list in place and refreshes the whole adapter, so the menu grid's
     * column count is recomputed on the next bind.
     */
    public void setServices(List<CommonService.Service> services) {
        mServices.clear();
        mServices.addAll(services);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Mutating it changes what the menu row shows.
     */
    public List<CommonService.Service> getService() {
        return mServices;
    }

    /**
     * Every type that getItemViewType returns has a case here. An unknown type falls to default
     * and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_index, parent, false);
                holder = new BannerHolder(view);
                break;

            case TYPE_MENU:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_index_menu, parent, false);
                holder = new MenuHolder(view);
                break;

            case TYPE_HOT_GOODS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_index_hot_goods, parent, false);
                holder = new GoodsHolder(view);
                break;

            case TYPE_NEWS_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_index_news, parent, false);
                holder = new TitleHolder(view);
                break;

            case TYPE_NO_IMAGE_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no_image, parent, false);
                holder = new NoImageHolder(view);
                break;

            case TYPE_ONE_IMAGE_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_image, parent, false);
                holder = new OneImageHolder(view);
                break;

            case TYPE_TWO_IMAGE_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_two_images, parent, false);
                holder = new TwoImageHolder(view);
                break;

            case TYPE_THREE_IMAGE_NEWS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_three_images, parent, false);
                holder = new ThreeImageHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_footer, parent, false);
                holder = new FooterHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Binds the row at a position by its view type. The news title and footer rows have static
     * content, so no case here touches them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Maps an adapter position to a news index: position 4 is mList index 0. For header
        // positions the value is negative, but it is only read in the news cases.
        final int pos = position - 4;//指定新闻内容开始的位置

        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                // A banner row with data gets the computed width by height25 size and a fresh
                // BannerAdapter. One banner disables auto-play; several rotate every 5000 units of
                // the banner's auto-play interval.
                if (mBanners.size() > 0) {
                    if (mBanners.size() == 1) {
                        //只有一张banner图不滚动
                        ((BannerHolder) holder).mBanner.setAutoPlayInterval(Integer.MAX_VALUE);
                    } else {
                        ((BannerHolder) holder).mBanner.setAutoPlayInterval(5000);
                    }
                    ((BannerHolder) holder).mBanner.setData(R.layout.item_banner_draweeview, mBanners, null);
                    // Created anew on each bind so it reflects the current mBanners contents.
                    mAdapterBanner = new BannerAdapter(mContext, mBanners);
                    ((BannerHolder) holder).mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(width, height25));
                    ((BannerHolder) holder).mBanner.setAdapter(mAdapterBanner);
                }
                // With no banners the container is shrunk to 1x1 instead of hidden, which keeps
                // the row at position 0 so the news offset stays 4.
                if (mBanners.size() <= 0) {
                    ((BannerHolder) holder).mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
                }

                break;

            case TYPE_MENU:
                //没有热门商品时不显示分割线
                if (mHotGoods.size() <= 0) {
                    ((MenuHolder) holder).mDivider.setVisibility(View.GONE);
                } else {
                    ((MenuHolder) holder).mDivider.setVisibility(View.VISIBLE);
                }
                // Picks the grid column count from the service count. Over 5 uses 4 columns (8
                // services give two rows of 4), exactly 5 uses one row of 5, 1 to 4 uses one row
                // of that many, and 0 falls back to 3. This replaces the layout manager set in
                // MenuHolder's constructor.
                if (mServices.size() > 5) {
                    ((MenuHolder) holder).mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                } else if (mServices.size() == 5) {
                    ((MenuHolder) holder).mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                } else if (mServices.size() != 0) {
                    ((MenuHolder) holder).mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mServices.size()));
                } else {
                    ((MenuHolder) holder).mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                ((MenuHolder) holder).mRecyclerView.setNestedScrollingEnabled(false);
                ((MenuHolder) holder).setData(mServices);
                break;
            // When goods exist, the container's saved layout params are restored and the list is
            // shown in a horizontal strip. The restore is needed because a recycled holder may
            // have been collapsed to 1x1 on an earlier bind when the list was empty.
            case TYPE_HOT_GOODS:

                L.e("mHotGoods.size():" + mHotGoods.size());
                // A new HotGoodsAdapter wraps the same mHotGoods list on every bind, so a later
                // setHotGoods followed by a notify is shown.
                if (mHotGoods.size() > 0) {
                    ((GoodsHolder) holder).mLinearContainer.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).mLinearContainer.setLayoutParams(((GoodsHolder) holder).mOriginalParams);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((GoodsHolder) holder).mRecyclerView.setLayoutManager(manager);
                    ((GoodsHolder) holder).mRecyclerView.setNestedScrollingEnabled(false);
                    ((GoodsHolder) holder).mRecyclerView.setAdapter(new HotGoodsAdapter(mContext, mHotGoods));
                }
                // With no goods the row is collapsed to 1x1 so the header positions do not shift.
                if (mHotGoods.size() <= 0) {
                    ((GoodsHolder) holder).mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
                }
                break;

            // Each news case follows the same steps: dim the title if ReadNewsManager marks this
            // id as read, fill title, time and source, load the images the layout has room for,
            // and hand the model to the holder for its click handler.
            case TYPE_NO_IMAGE_NEWS:
                // The read state is checked on every bind, so when the adapter is notified after a
                // detail view, that row's title turns gray.
                mIsRead = ReadNewsManager.getInstance().getIsRead(mList.get(pos).id);
                if (mIsRead) {
                    ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((NoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }

                ((NoImageHolder) holder).mTextTitle.setText(mList.get(pos).title + "".trim());
                ((NoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((NoImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                ((NoImageHolder) holder).setData(mList.get(pos));
                // An empty or null source hides the source view. Because holders are recycled, the
                // visible branch must reset it too.
                if (TextUtils.isEmpty(mList.get(pos).source)) {
                    ((NoImageHolder) holder).mTextSource.setVisibility(View.GONE);
                } else {
                    ((NoImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                }
                break;

            case TYPE_ONE_IMAGE_NEWS:

                mIsRead = ReadNewsManager.getInstance().getIsRead(mList.get(pos).id);
                if (mIsRead) {
                    ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((OneImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((OneImageHolder) holder).mTextTitle.setText(mList.get(pos).title + "".trim());
                ((OneImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((OneImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // getItemViewType only picks this layout when images has exactly one non-empty
                // entry, so get(0) is present here.
                CommonMethods.loadImage(((OneImageHolder) holder).mImageView, mList.get(pos).images.get(0), 128);
                ((OneImageHolder) holder).setData(mList.get(pos));
                if (TextUtils.isEmpty(mList.get(pos).source)) {
                    ((OneImageHolder) holder).mTextSource.setVisibility(View.GONE);
                } else {
                    ((OneImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                }
                break;

            case TYPE_TWO_IMAGE_NEWS:

                mIsRead = ReadNewsManager.getInstance().getIsRead(mList.get(pos).id);
                if (mIsRead) {
                    ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((TwoImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((TwoImageHolder) holder).mTextTitle.setText(mList.get(pos).title + "".trim());
                ((TwoImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((TwoImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // This layout is chosen only when images has exactly two entries, so indexes 0 and
                // 1 exist. Both images load at size 200, while the other layouts use 128.
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageLeft, mList.get(pos).images.get(0), 200);
                CommonMethods.loadImage(((TwoImageHolder) holder).mImageRight, mList.get(pos).images.get(1), 200);
                ((TwoImageHolder) holder).setData(mList.get(pos));
                if (TextUtils.isEmpty(mList.get(pos).source)) {
                    ((TwoImageHolder) holder).mTextSource.setVisibility(View.GONE);
                } else {
                    ((TwoImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                }
                break;

            case TYPE_THREE_IMAGE_NEWS:

                mIsRead = ReadNewsManager.getInstance().getIsRead(mList.get(pos).id);


                if (mIsRead) {
                    ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
                } else {
                    ((ThreeImageHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                }
                ((ThreeImageHolder) holder).mTextTitle.setText(mList.get(pos).title + "".trim());

                ((ThreeImageHolder) holder).mTextTime.setText(CommonMethods.parseTime(mList.get(pos).addAt));
                ((ThreeImageHolder) holder).mTextSource.setText(mList.get(pos).source);
                // This layout is chosen for three or more images. Only the first three are shown
                // and any others are ignored.
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageLeft, mList.get(pos).images.get(0), 128);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageCenter, mList.get(pos).images.get(1), 128);
                CommonMethods.loadImage(((ThreeImageHolder) holder).mImageRight, mList.get(pos).images.get(2), 128);
                ((ThreeImageHolder) holder).setData(mList.get(pos));
                if (TextUtils.isEmpty(mList.get(pos).source)) {
                    ((ThreeImageHolder) holder).mTextSource.setVisibility(View.GONE);
                } else {
                    ((ThreeImageHolder) holder).mTextSource.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Adds the four header rows and one footer to the news count. For example, 10 news items give
     * 15 rows: headers at 0 to 3, news at 4 to 13, footer at 14.
     */
    @Override
    public int getItemCount() {
        //前四个为头部，最后一个为底部
        return mList.size() + 5;
    }

    /**
     * Positions 0 to 3 are fixed headers, the last position is the footer, and every position
     * between them is classed by the news item's image count.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_BANNER;
            case 1:
                return TYPE_MENU;
            case 2:
                return TYPE_HOT_GOODS;
            case 3:
                return TYPE_NEWS_TITLE;
            default:
                // With an empty news list this is position 4, so the footer follows the title row
                // directly.
                if (position == mList.size() + 4) {
                    return TYPE_FOOTER;
                } else {
                    final int pos = position - 4;//指定新闻内容开始的位置
                    // Image count decides the layout: 0 means no image, 2 means two images, and 3
                    // or more means three images. Each item's images list must be non-null.
                    switch (mList.get(pos).images.size()) {
                        case 0:
                            return TYPE_NO_IMAGE_NEWS;
                        case 1:
                            // A single image whose URL is null or empty is treated as no image, so
                            // the one-image layout never loads a blank URL.
                            return TextUtils.isEmpty(mList.get(pos).images.get(0)) ? TYPE_NO_IMAGE_NEWS : TYPE_ONE_IMAGE_NEWS;
                        case 2:
                            return TYPE_TWO_IMAGE_NEWS;
                        case 3:
                            return TYPE_THREE_IMAGE_NEWS;
                        default:
                            return TYPE_THREE_IMAGE_NEWS;
                    }
                }
        }
    }

    /**
     * Static footer row with no bound views and no data.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * News section header. Both its container and its "more" link open the full news list.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_index_category_linear_container, R.id.item_index_text_more_news})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_index_category_linear_container:
                case R.id.item_index_text_more_news:
                    // Both ids share one branch. Casting mContext to Activity throws if the
                    // adapter was built with a non-Activity context.
                    NewsListActivity.startNewsListActivity((Activity) mContext);
                    break;
            }
        }
    }

    /**
     * Holds the service grid. Its inner adapter reads its own mList, which setData refills from
     * the outer service list on each bind.
     */
    public class MenuHolder extends RecyclerView.ViewHolder {

        /**
         * Holder-local copy of the services. It shadows the outer news mList inside this class.
         */
        List<CommonService.Service> mList;
        @Bind(R.id.recycler)
        RecyclerView mRecyclerView;
        private CommonRecyclerAdapter<CommonService.Service> mAdapter;
        @Bind(R.id.view_divider)
        View mDivider;

        public MenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mList = new ArrayList<>();
            // Each grid cell shows the service logo and name, and a tap routes by the service code
            // to the matching screen.
            mAdapter = new CommonRecyclerAdapter<CommonService.Service>(mList, mContext, R.layout.item_index_menu) {
                @Override
                public void convert(RecyclerViewHolder holder, final CommonService.Service model, int position) {
                    CommonMethods.loadImage((SimpleDraweeView) holder.getView(R.id.item_index_menu_image), model.logo, 256);
                    holder.setText(R.id.item_index_menu_text, model.name)
                            .setOnClickListener(R.id.item_index_menu_linear, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A service with no code, or one whose code has no screen yet,
                                    // shows the "in new version" toast. showShortNoRepeat is used
                                    // so repeated taps do not stack toasts.
                                    if (model.code == null) {
                                        T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                    } else {
                                        // The switch is on an enum, so a code not listed here does
                                        // nothing on tap.
                                        switch (model.code) {
                                            case S_MARKET:
                                                MainActivity.start((Activity) mContext, Constant.ServiceType.S_MARKET);//超市
                                                break;
                                            case S_FASTLUNCH:
                                                MainActivity.start((Activity) mContext, Constant.ServiceType.S_FASTLUNCH);//快餐
                                                break;
                                            case S_LOGISTICS:
                                                T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                                break;
                                            case S_LIFE:
                                                com.drareza.bdt.ui.activity.life.MainActivity.start((Activity) mContext, model.name);
                                                break;
                                            case S_DELICACY:
                                                MerchantListActivity.startMerchantListActivity((Activity) mContext, model.name);
                                                break;
                                            case S_ERRANDS:
                                                SubmitOrderActivity.start((Activity) mContext);
                                                break;
                                            case S_PURCHASING:
                                                com.drareza.bdt.ui.activity.purchasing.MainActivity.start((Activity) mContext);//采购
                                                break;
                                            case S_TRAVEL:
                                                T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                                break;
                                            case S_YOUGO:
                                                // Opens an in-app web page whose URL is the
                                                // configured link plus platform and language query
                                                // parameters.
                                                HtmlActivity.startHtmlActivity(mContext, mContext.getResources().getString(R.string.mine_home_become_yougo), BDTApplication.getInstance().getConfig().link.getGoYougo() + "?platform=Android&lang=" + CommonMethods.getLanguage());//成为游购
                                                break;
                                            case S_STUDY:
                                                // Study routing depends on the app config. One store
                                                // and one school opens that school's detail page
                                                // through defaultSchoolId. One store with any other
                                                // school count opens the school list titled with the
                                                // service name. Any other store count shows the "in
                                                // new version" toast.
                                                if (BDTApplication.getInstance().getConfig().studyConfig.storeCount == 1) {
                                                    if (BDTApplication.getInstance().getConfig().studyConfig.schoolCount == 1) {
                                                        SchoolDetailActivity.startSchoolDetailActivity((Activity) mContext, new SchoolModel(BDTApplication.getInstance().getConfig().studyConfig.defaultSchoolId));
                                                    } else {
                                                        SchoolListActivity.startSchoolListActivity((Activity) mContext, model.name);
                                                    }
                                                } else {
                                                    T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                                }
                                                break;
                                        }
                                    }
                                }
                            });
                }
            };
            // At construction mList is still empty, so the default four-column grid is set here.
            // onBindViewHolder then replaces it based on the real service count.
            switch (mList.size()) {
                case 1:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
                    break;
                case 2:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    break;
                case 3:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    break;
                default:
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                    break;
            }
            mRecyclerView.setAdapter(mAdapter);
        }

        /**
         * A null list keeps the previous services but still notifies the inner adapter.
         */
        public void setData(List<CommonService.Service> list) {
            if (list != null) {
                mList.clear();
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * News row with no image. Its click opens the detail screen for the model last given through
     * setData.
     */
    public class NoImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;

        /**
         * Set on each bind so a recycled holder opens the news item now shown, not the one it
         * showed before.
         */
        NewsModel mModel;

        public NoImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        /**
         * The detail screen receives mModel, so setData must run in onBindViewHolder before any
         * tap.
         */
        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * News row with one thumbnail. It binds, tracks its model and handles clicks the same way as
     * NoImageHolder.
     */
    public class OneImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_news_image_thumbnail)
        SimpleDraweeView mImageView;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        NewsModel mModel;

        public OneImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * News row with left and right images. Clicks open the bound item's detail screen.
     */
    public class TwoImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_news_image_left)
        SimpleDraweeView mImageLeft;
        @Bind(R.id.item_news_image_right)
        SimpleDraweeView mImageRight;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        private NewsModel mModel;

        public TwoImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    /**
     * News row with three images, used for items with three or more images.
     */
    public class ThreeImageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_image_left)
        SimpleDraweeView mImageLeft;
        @Bind(R.id.item_news_image_center)
        SimpleDraweeView mImageCenter;
        @Bind(R.id.item_news_image_right)
        SimpleDraweeView mImageRight;
        @Bind(R.id.item_news_text_time)
        TextView mTextTime;
        @Bind(R.id.item_news_text_title)
        TextView mTextTitle;
        @Bind(R.id.item_news_text_source)
        TextView mTextSource;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        private NewsModel mModel;

        public ThreeImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsModel model) {
            mModel = model;
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    NewsDetailsActivity.startNewsDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }

    public class IntervalNewsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.flipper_title)
        ViewFlipper mFlipper;

        public IntervalNewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }
    }

    /**
     * Banner row. mLinearContainer is resized on bind to either the full banner size or 1x1.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_index_banner)
        BGABanner mBanner;
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hot-goods row. It keeps the container's layout params as inflated so it can restore them
     * after being collapsed.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.textView)
        TextView mTextTitle;
        @Bind(R.id.recycler_goods)
        RecyclerView mRecyclerView;
        /**
         * The layout params as inflated from XML. onBindViewHolder puts them back when goods are
         * present.
         */
        ViewGroup.LayoutParams mOriginalParams;


        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding and before any collapse, so this always holds the
            // inflated size.
            mOriginalParams = mLinearContainer.getLayoutParams();
        }
    }
}
