/*
 * Fills BGABanner pages with an image and sends banner taps to the screen that matches the banner.
 * A tap looks up the banner by position in the list given to the constructor. It then chooses a
 * destination by type (link, single shop, shop listing, promotion) and, for shop-related types, by
 * store type. Each screen is started by casting the stored Context to Activity, so the adapter
 * must be built with an Activity.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.PromotionsActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.MenuCacheUtil;

import java.util.List;

public class BannerAdapter implements BGABanner.Adapter{

    /**
     * The click handler reads banners from this list by position, while the image comes from the
     * model argument; the two must line up position for position.
     */
    private List<BannerModel> mBanners;
    private Context mContext;

    public BannerAdapter(Context context, List<BannerModel> models) {
        mBanners = models;
        mContext = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // The handler looks the banner up when tapped; a null banner or one without a type does
        // nothing.
        itemView.setOnClickListener(view -> {
            if (mBanners.get(position) == null || mBanners.get(position).type == null) {
                return;
            }
            switch (mBanners.get(position).type) {
                case T_LINK:
                    // OT_INSIDE opens the link in the in-app HTML screen with platform and
                    // language query parameters appended. Any other or missing openType hands the
                    // raw link to the external browser.
                    if (mBanners.get(position).openType != null && mBanners.get(position).openType.equals("OT_INSIDE")){
                        HtmlActivity.startHtmlActivity((Activity) mContext, mBanners.get(position).title, mBanners.get(position).linkUrl + "?platform=Android&lang="+ CommonMethods.getLanguage(), true);

                    }else {
                        CommonMethods.startBrowser(mContext, mBanners.get(position).linkUrl);
                    }
                    break;
                case T_SHOP:
                    // Store types not listed in a nested switch fall through without starting
                    // anything.
                    switch (mBanners.get(position).storeType){
                        case ST_CATE:
                            StoreModel storeModel = new StoreModel();
                            storeModel.id = mBanners.get(position).target.shopId;
                           // Starts the takeout merchant screen built from the target shop id,
                           // with the takeout order type and an empty last argument.
                           MerchantDetailsActivity.start((Activity) mContext,new StoreModel(mBanners.get(position).target.shopId), Constant.OrderTypeV2.T_TAKEOUT,"");
                            break;
                        // NZ-CN and local shops use different StoreActivity classes but the same
                        // purchasing StoreModel, filled with only the shop id.
                        case ST_NZ_CN:
                            com.drareza.bdt.model.purchasing.StoreModel storeModel1 = new com.drareza.bdt.model.purchasing.StoreModel();
                            storeModel1.id = mBanners.get(position).target.shopId;
                            StoreActivity.start((Activity) mContext,storeModel1);
                            break;
                        case ST_LOCAL:
                            com.drareza.bdt.model.purchasing.StoreModel storeModel2 = new com.drareza.bdt.model.purchasing.StoreModel();
                            storeModel2.id = mBanners.get(position).target.shopId;
                            com.drareza.bdt.ui.activity.localpurchase.StoreActivity.start((Activity) mContext, storeModel2);
                            break;
                        case ST_STUDY:
                            // Acts only when the study config reports exactly one store. It then
                            // opens the school list titled with the first home-menu service whose
                            // code is S_STUDY, and does nothing when there is none.
                            if (BDTApplication.getInstance().getConfig().studyConfig.storeCount == 1) {
                                List<CommonService.Service> studyServiceList = MenuCacheUtil.get(Constant.Module.T_HOME);
                                studyServiceList = ListUtils.filter(studyServiceList, service -> service.code == Constant.ServiceType.S_STUDY);

                                if (!studyServiceList.isEmpty()) {
                                    SchoolListActivity.startSchoolListActivity((Activity) mContext, studyServiceList.get(0).name);
                                }
                            }
                            break;
                        case ST_FASTLUNCH:
                            com.drareza.bdt.model.purchasing.StoreModel storeModel3 = new com.drareza.bdt.model.purchasing.StoreModel();
                            storeModel3.id = mBanners.get(position).target.shopId;
                            // Fast-lunch shops reuse the local-purchase store screen, told apart
                            // only by mallShopType.
                            storeModel3.mallShopType = Constant.MallShopType.TYPE_FASTLUNCH;
                            com.drareza.bdt.ui.activity.localpurchase.StoreActivity.start((Activity) mContext, storeModel3);
                            break;

                    }

                    break;
                case T_SHOPS:
                    switch (mBanners.get(position).storeType){
                        case ST_CATE:
                            // The catering list screen receives the target's promotionName as its
                            // argument.
                            MerchantListActivity.startMerchantListActivity((Activity) mContext, mBanners.get(position).target.promotionName);
                            break;
                        case ST_NZ_CN:
                            MainActivity.start((Activity) mContext);
                            break;
                        case ST_LOCAL:
                            // Local market and fast lunch open the same local-purchase main screen
                            // with a different service type.
                            com.drareza.bdt.ui.activity.localpurchase.MainActivity.start((Activity) mContext, Constant.ServiceType.S_MARKET);
                            break;
                        case ST_FASTLUNCH:
                            com.drareza.bdt.ui.activity.localpurchase.MainActivity.start((Activity) mContext, Constant.ServiceType.S_FASTLUNCH);

                            break;
                    }
                    break;
                case T_PROMOTION:
                    switch (mBanners.get(position).storeType){
                        case ST_NZ_CN:
                            PromotionModel.Promotions promotions = new PromotionModel.Promotions();
                            // NZ-CN promotions take their name from the target; the local and
                            // fast-lunch branch below uses the banner title instead.
                            promotions.name = mBanners.get(position).target.promotionName;
                            promotions.id = mBanners.get(position).target.promotionId;
                            com.drareza.bdt.model.purchasing.StoreModel storeModel1 = new com.drareza.bdt.model.purchasing.StoreModel();
                            storeModel1.id = mBanners.get(position).target.shopId;
                            PromotionsActivity.start((Activity) mContext,promotions,storeModel1);
                            break;
                        // Local and fast-lunch promotions share one branch and open the
                        // local-purchase promotions screen.
                        case ST_LOCAL:
                        case ST_FASTLUNCH:
                            PromotionModel.Promotions promotions2 = new PromotionModel.Promotions();
                            promotions2.id = mBanners.get(position).target.promotionId;
                            promotions2.name = mBanners.get(position).title;
                            com.drareza.bdt.model.purchasing.StoreModel storeModel2 = new com.drareza.bdt.model.purchasing.StoreModel();
                            storeModel2.id = mBanners.get(position).target.shopId;
                            com.drareza.bdt.ui.activity.localpurchase.PromotionsActivity.start((Activity) mContext, promotions2, storeModel2);

                    }

                    break;
            }
        });
        // Loads the banner image into the page's drawee view.
        CommonMethods.loadImage((SimpleDraweeView) itemView.findViewById(R.id.item_simple_drawee_view), ((BannerModel)model).image, 256);

    }
}
