/*
 * Builds one home-screen row from a template model. The template type picks one of seven layouts
 * with one to five image slots. Each bind inflates that layout into the row's container and loads
 * each banner's image into its matching slot. Every image shares one click listener: it finds the
 * tapped row's template by walking up to the container tagged during bind, then maps the image's
 * id to a list position. bannerClick then turns that banner into navigation: a web page or browser
 * for links, a store screen picked by store type, a store list, or a promotion screen.
 */
package com.drareza.bdt.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.databinding.ItemBannerTemplate1Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate2Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate3Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate4Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate5Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate6Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate7Binding;
import com.drareza.bdt.databinding.LayoutIndexBannerTemplateBinding;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.BannerTemplateModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.news.IndexStoreListActivity;
import com.drareza.bdt.ui.activity.purchasing.PromotionsActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.MenuCacheUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexBannerTemplateBinder extends ItemViewBinder<BannerTemplateModel, BaseViewHolder<LayoutIndexBannerTemplateBinding>> {
    /**
     * Used to inflate the template layouts and cast to Activity for every screen start, so it must
     * be an Activity.
     */
    private Context mContext;
    /**
     * Holds the template from the most recent bind. With several rows on screen this is only the
     * last one bound, which is why the listener looks first for the tag on the tapped view's
     * container.
     */
    private BannerTemplateModel mTemplate;
    /**
     * The listener reads the template stored as the tag of the tapped row's container, falling
     * back to mTemplate when no such tag is found.
     */
    private View.OnClickListener mOnClickListener = v -> {
        // The lookup and dispatch sit in a try block. A tap on a slot whose index is past the end
        // of the list throws IndexOutOfBoundsException, and a null list throws as well. Either is
        // caught and printed, so the tap does nothing.
        try {
            BannerTemplateModel template = templateOf(v);
            // Image ids map to list positions in order, image_item1 to index 0 through image_item5
            // to index 4. Any other view id matches no case and does nothing.
            switch (v.getId()) {
                case R.id.image_item1:
                    bannerClick(template.bannerItemList.get(0));
                    break;
                case R.id.image_item2:
                    bannerClick(template.bannerItemList.get(1));
                    break;
                case R.id.image_item3:
                    bannerClick(template.bannerItemList.get(2));
                    break;
                case R.id.image_item4:
                    bannerClick(template.bannerItemList.get(3));
                    break;
                case R.id.image_item5:
                    bannerClick(template.bannerItemList.get(4));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    };


    /**
     * The context is kept for inflation and navigation. No other state is set until the first
     * bind.
     */
    public IndexBannerTemplateBinder(Context context) {
        this.mContext = context;
    }

    /**
     * Starts at the tapped view itself and climbs getParent() while the value is still a View. It
     * returns the first BannerTemplateModel tag found, which onBindViewHolder places on
     * linearContainer. If the climb reaches null or a non-View parent, such as the view root, it
     * falls back to mTemplate.
     */
    private BannerTemplateModel templateOf(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getTag() instanceof BannerTemplateModel) {
                return (BannerTemplateModel) ((View) p).getTag();
            }
        }
        return mTemplate;
    }

    @NonNull
    @Override
    protected BaseViewHolder<LayoutIndexBannerTemplateBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The outer layout is inflated once per view holder. The template-specific inner layout is
        // inflated again on every bind.
        LayoutIndexBannerTemplateBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_index_banner_template, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutIndexBannerTemplateBinding> holder, @NonNull BannerTemplateModel item) {
        // Both the field and the container tag are set to this item, so a tap in this row resolves
        // to this model even after other rows have been bound.
        this.mTemplate = item;
        holder.getBinding().linearContainer.setTag(item);
        // A recycled holder still contains the inner layout from its previous bind. Clearing it
        // first keeps layouts from piling up in the container.
        holder.getBinding().linearContainer.removeAllViews();
        // Each case below assigns vb, and addView at the end reads it. The item's templateType is
        // expected to be one of T_1 to T_7.
        ViewDataBinding vb = null;
        switch (item.templateType) {
            case T_1:
                // Inner layouts are inflated with no parent and attached later by addView. T_1 has
                // one slot, filled from index 0.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_1, null, false);
                // Each slot loads only when the list is non-null, long enough to reach that index,
                // and holds a non-null entry there. A short list leaves the later slots without an
                // image, although their click ids stay wired.
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate1Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                ((ItemBannerTemplate1Binding) vb).setClick(mOnClickListener);
                break;
            case T_2:
                // T_2 fills two slots, from indexes 0 and 1.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_2, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate2Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate2Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                ((ItemBannerTemplate2Binding) vb).setClick(mOnClickListener);
                break;
            case T_3:
                // T_3 also fills two slots from indexes 0 and 1, but uses its own layout.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_3, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate3Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate3Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                ((ItemBannerTemplate3Binding) vb).setClick(mOnClickListener);
                break;
            case T_4:
                // T_4 fills three slots, from indexes 0 to 2.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_4, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate4Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate4Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 2) {
                    if (item.bannerItemList.get(2) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate4Binding) vb).imageItem3, item.bannerItemList.get(2).image);
                    }
                }
                ((ItemBannerTemplate4Binding) vb).setClick(mOnClickListener);
                break;
            case T_5:
                // T_5 fills four slots, from indexes 0 to 3.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_5, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate5Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate5Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 2) {
                    if (item.bannerItemList.get(2) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate5Binding) vb).imageItem3, item.bannerItemList.get(2).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 3) {
                    if (item.bannerItemList.get(3) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate5Binding) vb).imageItem4, item.bannerItemList.get(3).image);
                    }
                }
                ((ItemBannerTemplate5Binding) vb).setClick(mOnClickListener);
                break;
            case T_6:
                // T_6 also fills four slots from indexes 0 to 3, with its own layout.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_6, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate6Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate6Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 2) {
                    if (item.bannerItemList.get(2) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate6Binding) vb).imageItem3, item.bannerItemList.get(2).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 3) {
                    if (item.bannerItemList.get(3) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate6Binding) vb).imageItem4, item.bannerItemList.get(3).image);
                    }
                }
                ((ItemBannerTemplate6Binding) vb).setClick(mOnClickListener);
                break;
            case T_7:
                // T_7 fills five slots, from indexes 0 to 4, the most of any template here.
                vb = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_banner_template_7, null, false);
                if (item.bannerItemList != null && item.bannerItemList.size() > 0) {
                    if (item.bannerItemList.get(0) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate7Binding) vb).imageItem1, item.bannerItemList.get(0).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 1) {
                    if (item.bannerItemList.get(1) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate7Binding) vb).imageItem2, item.bannerItemList.get(1).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 2) {
                    if (item.bannerItemList.get(2) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate7Binding) vb).imageItem3, item.bannerItemList.get(2).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 3) {
                    if (item.bannerItemList.get(3) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate7Binding) vb).imageItem4, item.bannerItemList.get(3).image);
                    }
                }
                if (item.bannerItemList != null && item.bannerItemList.size() > 4) {
                    if (item.bannerItemList.get(4) != null) {
                        CommonMethods.loadProgressive(((ItemBannerTemplate7Binding) vb).imageItem5, item.bannerItemList.get(4).image);
                    }
                }
                ((ItemBannerTemplate7Binding) vb).setClick(mOnClickListener);
                break;

        }
        // The new inner root goes into the freshly cleared container. The listener set on it
        // resolves taps through that container's tag.
        holder.getBinding().linearContainer.addView(vb.getRoot());
    }

    /**
     * Dispatches on the banner's type. A null model or null type returns at once, and a type with
     * no case here does nothing.
     */
    private void bannerClick(BannerModel model) {
        if (model == null || model.type == null) return;
        switch (model.type) {
            case T_LINK:
                // Only an openType of OT_INSIDE opens the in-app HtmlActivity. There, a link path
                // p becomes p?platform=Android&lang= followed by the current language. A null or
                // any other openType opens the external browser with the bare link.
                if (model.openType != null && model.openType.equals("OT_INSIDE")) {
                    HtmlActivity.startHtmlActivity((Activity) mContext, model.title, model.linkUrl + "?platform=Android&lang=" + CommonMethods.getLanguage(), true);
                } else {
                    CommonMethods.startBrowser(mContext, model.linkUrl);
                }
                break;
            case T_SHOP:
                // Each store type opens a different store screen. Every branch builds its model
                // from the shop id in the banner's target.
                switch (model.storeType) {
                    case ST_CATE:
                        // ST_CATE opens MerchantDetailsActivity with a StoreModel holding only the
                        // shop id, in T_TAKEOUT order type and with an empty last argument.
                        MerchantDetailsActivity.start((Activity) mContext, new StoreModel(model.target.shopId), Constant.OrderTypeV2.T_TAKEOUT, "");
                        break;
                    case ST_LOCAL:
                        // ST_LOCAL opens the local-purchase StoreActivity with a purchasing
                        // StoreModel that carries only the id.
                        com.drareza.bdt.model.purchasing.StoreModel lstore = new com.drareza.bdt.model.purchasing.StoreModel();
                        lstore.id = model.target.shopId;
                        com.drareza.bdt.ui.activity.localpurchase.StoreActivity.start((Activity) mContext, lstore);
                        break;
                    case ST_NZ_CN:
                        // ST_NZ_CN sends the same kind of id-only StoreModel, but to the
                        // purchasing package's StoreActivity.
                        com.drareza.bdt.model.purchasing.StoreModel store = new com.drareza.bdt.model.purchasing.StoreModel();
                        store.id = model.target.shopId;
                        StoreActivity.start((Activity) mContext, store);
                        break;
                    case ST_STUDY:
                        // with a single study store, jump straight to its school list
                        if (BDTApplication.getInstance().getConfig().studyConfig.storeCount == 1) {
                            // The cached home menu is filtered for the S_STUDY service, and the
                            // first match's name goes to SchoolListActivity. The banner's shop id
                            // is not used on this path.
                            List<CommonService.Service> list = MenuCacheUtil.get(Constant.Module.T_HOME);
                            List<CommonService.Service> studyService = ListUtils.filter(list, item -> item.code == Constant.ServiceType.S_STUDY);
                            SchoolListActivity.startSchoolListActivity((Activity) mContext, studyService.get(0).name);
                        }
                        // With a study store count other than one, this case ends without opening
                        // any screen.
                        break;
                    case ST_FASTLUNCH:
                        com.drareza.bdt.model.purchasing.StoreModel fstore = new com.drareza.bdt.model.purchasing.StoreModel();
                        fstore.id = model.target.shopId;
                        // Same screen as ST_LOCAL, told apart only by setting mallShopType to
                        // TYPE_FASTLUNCH.
                        fstore.mallShopType = Constant.MallShopType.TYPE_FASTLUNCH;
                        com.drareza.bdt.ui.activity.localpurchase.StoreActivity.start((Activity) mContext, fstore);
                        break;
                }
                break;
            case T_SHOPS:
                // T_SHOPS passes the whole banner model to the store list screen.
                IndexStoreListActivity.start((Activity) mContext, model);
                break;
            case T_PROMOTION:
                // Promotion banners carry a promotion id, a promotion name and a shop id in their
                // target. ST_CATE has no promotion screen here, and its case does nothing.
                switch (model.storeType) {
                    case ST_LOCAL:
                    case ST_FASTLUNCH:
                        // ST_LOCAL and ST_FASTLUNCH share the local-purchase PromotionsActivity.
                        // Unlike the store case, no mallShopType is set, so the two are not told
                        // apart.
                        PromotionModel.Promotions pro = new PromotionModel.Promotions();
                        pro.id = model.target.promotionId;
                        pro.name = model.target.promotionName;
                        com.drareza.bdt.model.purchasing.StoreModel stor = new com.drareza.bdt.model.purchasing.StoreModel();
                        stor.id = model.target.shopId;
                        com.drareza.bdt.ui.activity.localpurchase.PromotionsActivity.start((Activity) mContext, pro, stor);
                        break;
                    case ST_CATE:
                        break;
                    case ST_NZ_CN:
                        // ST_NZ_CN builds the same promotion and store pair, but opens the
                        // purchasing package's PromotionsActivity.
                        PromotionModel.Promotions promotion = new PromotionModel.Promotions();
                        promotion.name = model.target.promotionName;
                        promotion.id = model.target.promotionId;
                        com.drareza.bdt.model.purchasing.StoreModel store = new com.drareza.bdt.model.purchasing.StoreModel();
                        store.id = model.target.shopId;
                        PromotionsActivity.start((Activity) mContext, promotion, store);
                        break;
                }
                break;
        }
    }
}
