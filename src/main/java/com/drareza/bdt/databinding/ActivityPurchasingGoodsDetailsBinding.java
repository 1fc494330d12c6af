/*
 * Binds a goods-details screen to one GoodsModel, filling text, the shop logo and the like icon,
 * and showing or hiding the add-cart button, two other buttons and the promotion and self-support
 * labels. The constructor looks up every view once from the inflated layout by slot index.
 * setGoods and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the object lock, derives every value from the model, and
 * writes them to the views. Static inflate and bind factories create instances, and bind checks
 * the root view's tag before constructing.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;

public class ActivityPurchasingGoodsDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; ids fill slots 11 to 27, while slots 0 to 10
     * hold the views whose tags the constructor clears and which executeBindings updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.service_details_frame_banner, 12);
        sViewsWithIds.put(R.id.food_details_banner, 13);
        sViewsWithIds.put(R.id.food_details_text_indicator, 14);
        sViewsWithIds.put(R.id.text_share, 15);
        sViewsWithIds.put(R.id.linear_store_info, 16);
        sViewsWithIds.put(R.id.image_store_service, 17);
        sViewsWithIds.put(R.id.text_store_entry, 18);
        sViewsWithIds.put(R.id.linear_web, 19);
        sViewsWithIds.put(R.id.webView, 20);
        sViewsWithIds.put(R.id.status_bar, 21);
        sViewsWithIds.put(R.id.fragment_title, 22);
        sViewsWithIds.put(R.id.action_bar_image_left, 23);
        sViewsWithIds.put(R.id.image_share, 24);
        sViewsWithIds.put(R.id.goods_details_text_title, 25);
        sViewsWithIds.put(R.id.goods_details_view_divider, 26);
        sViewsWithIds.put(R.id.navigation_bar, 27);
    }

    @NonNull
    public final Button btnAddCart;
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final BGABanner foodDetailsBanner;
    @NonNull
    public final TextView foodDetailsTextIndicator;
    @NonNull
    public final FrameLayout fragmentTitle;
    @NonNull
    public final TextView goodsDetailsStoreSelfSupport;
    @NonNull
    public final TextView goodsDetailsTextTitle;
    @NonNull
    public final View goodsDetailsViewDivider;
    @NonNull
    public final ImageView imageLike;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final ImageView imageStoreService;
    @NonNull
    public final LinearLayout linearStoreInfo;
    @NonNull
    public final LinearLayout linearWeb;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textSellPrice;
    @NonNull
    private final Button buttonOne;
    @NonNull
    private final Button buttonTwo;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final ObserveScrollView scrollView;
    @NonNull
    public final FrameLayout serviceDetailsFrameBanner;
    @NonNull
    public final View statusBar;
    @NonNull
    public final SimpleDraweeView storeImage;
    @NonNull
    public final TextView textIsPromotion;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textShare;
    @NonNull
    public final TextView textStoreEntry;
    @NonNull
    public final TextView textStoreName;
    @NonNull
    public final WebView webView;
    /**
     * May be null; executeBindings then leaves every derived value at its default.
     */
    @Nullable
    private GoodsModel mGoods;
    /**
     * Bit 1 means the goods variable changed and bit 2 means invalidateAll; the higher bits are
     * only set on executeBindings' local copy. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Each slot is cast to a fixed view type, so the layout must hold a matching view at each
     * index or a ClassCastException is thrown. The third super argument of 0 means no observable
     * fields are tracked, which agrees with onFieldChange always returning false.
     */
    public ActivityPurchasingGoodsDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 slots cover indices 0 through 27, the highest index in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[23];
        this.btnAddCart = (Button) bindings[10];
        this.btnAddCart.setTag(null);
        this.foodDetailsBanner = (BGABanner) bindings[13];
        this.foodDetailsTextIndicator = (TextView) bindings[14];
        this.fragmentTitle = (FrameLayout) bindings[22];
        this.goodsDetailsStoreSelfSupport = (TextView) bindings[5];
        this.goodsDetailsStoreSelfSupport.setTag(null);
        this.goodsDetailsTextTitle = (TextView) bindings[25];
        this.goodsDetailsViewDivider = (View) bindings[26];
        this.imageLike = (ImageView) bindings[7];
        this.imageLike.setTag(null);
        this.imageShare = (ImageView) bindings[24];
        this.imageStoreService = (ImageView) bindings[17];
        this.linearStoreInfo = (LinearLayout) bindings[16];
        this.linearWeb = (LinearLayout) bindings[19];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSellPrice = (TextView) bindings[3];
        this.textSellPrice.setTag(null);
        this.buttonOne = (Button) bindings[8];
        this.buttonOne.setTag(null);
        this.buttonTwo = (Button) bindings[9];
        this.buttonTwo.setTag(null);
        this.navigationBar = (View) bindings[27];
        this.scrollView = (ObserveScrollView) bindings[11];
        this.serviceDetailsFrameBanner = (FrameLayout) bindings[12];
        this.statusBar = (View) bindings[21];
        this.storeImage = (SimpleDraweeView) bindings[4];
        this.storeImage.setTag(null);
        this.textIsPromotion = (TextView) bindings[2];
        this.textIsPromotion.setTag(null);
        this.textName = (TextView) bindings[1];
        this.textName.setTag(null);
        this.textShare = (TextView) bindings[15];
        this.textStoreEntry = (TextView) bindings[18];
        this.textStoreName = (TextView) bindings[6];
        this.textStoreName.setTag(null);
        this.webView = (WebView) bindings[20];
        // Records this binding on the root view; invalidateAll comes after it so the first pass
        // pushes every value.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    /**
     * Assigns 2 rather than OR-ing it in, which can drop a pending bit 1, but bit 2 alone still
     * passes executeBindings' mask of 3, so all values are rebound anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the initial -1, counts as pending; the read is locked because setters
     * change the flags concurrently.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 22 is the goods variable; any other id returns false so the caller knows the layout has
     * no such variable, and a non-GoodsModel value with id 22 fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setGoods((GoodsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock and only the dirty bit inside it;
     * notifyPropertyChanged(22) tells listeners before the rebind is scheduled.
     */
    public void setGoods(@Nullable GoodsModel Goods) {
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public GoodsModel getGoods() {
        return mGoods;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together so a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addCartVisibility = 0;
        String goodsGetSellPrice = null;
        String shopLogo = null;
        boolean sellOutAndUp = false;
        boolean goodsIsDiscount = false;
        StoreModel goodsShop = null;
        int promotionVisibility = 0;
        GoodsModel goods = mGoods;
        Drawable likeDrawable = null;
        int notUpVisibility = 0;
        Constant.SkuStatus goodsStatus = null;
        Boolean goodsIsSelf = null;
        boolean goodsIsSellOut = false;
        String shopName = null;
        String goodsName = null;
        boolean goodsIsCollection = false;
        int unavailableVisibility = 0;
        int selfSupportVisibility = 0;
        boolean goodsIsAllSkuInvalid = false;

        // The mask 3 matches either a goods change or invalidateAll. With null goods everything
        // stays at its default: status null, so the not-up button shows and add-cart hides.
        if ((dirtyFlags & 3) != 0) {
            if (goods != null) {
                // read goods.sellPrice
                goodsGetSellPrice = goods.getSellPrice();
                // read goods.isDiscount
                goodsIsDiscount = goods.isDiscount;
                // read goods.shop
                goodsShop = goods.shop;
                // read goods.status
                goodsStatus = goods.status;
                // read goods.isSelf
                goodsIsSelf = goods.isSelf;
                // read goods.isSellOut
                goodsIsSellOut = goods.isSellOut;
                // read goods.name
                goodsName = goods.name;
                // read goods.isCollection
                goodsIsCollection = goods.isCollection;
            }
            // Bits 4 through 32768 record which branch each condition took; of these, only bit 16
            // is read later in this method.
            if ((dirtyFlags & 3) != 0) {
                if (goodsIsDiscount) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (goodsIsCollection) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            promotionVisibility = (goodsIsDiscount) ? View.VISIBLE : View.GONE;
            // A null status is not equal to S_UP, so it counts as not up.
            boolean goodsStatusUp = goodsStatus == Constant.SkuStatus.S_UP;
            // A null isSelf unboxes to false, which hides the self-support label.
            boolean goodsIsSelfUnboxed = DynamicUtil.safeUnbox(goodsIsSelf);
            boolean notSellOut = !goodsIsSellOut;
            boolean sellOut = goodsIsSellOut;
            // Collected goods get the red icon, others the plain one; the drawable is resolved
            // against imageLike's resources.
            if (goodsIsCollection) {
                likeDrawable = getDrawableFromResource(this.imageLike, R.drawable.icon_goods_collection_red);
            } else {
                likeDrawable = getDrawableFromResource(this.imageLike, R.drawable.icon_goods_collection);
            }
            if ((dirtyFlags & 3) != 0) {
                if (goodsStatusUp) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (goodsIsSelfUnboxed) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // Without a shop the logo and name stay null, so the store name is cleared and the
            // image helper gets null.
            if (goodsShop != null) {
                // read goods.shop.logo
                shopLogo = goodsShop.logo;
                // read goods.shop.name
                shopName = goodsShop.name;
            }
            notUpVisibility = (goodsStatusUp) ? View.GONE : View.VISIBLE;
            selfSupportVisibility = (goodsIsSelfUnboxed) ? View.VISIBLE : View.GONE;
            // Example: status S_UP and not sold out makes notSellOutAndUp true and add-cart
            // visible; status S_UP and sold out makes sellOutAndUp true instead; any other status
            // makes both false.
            boolean notSellOutAndUp = notSellOut & goodsStatusUp;
            sellOutAndUp = sellOut & goodsStatusUp;
            if ((dirtyFlags & 3) != 0) {
                if (notSellOutAndUp) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Bit 16 marks sellOutAndUp as false, which is the only case in which isAllSkuInvalid
            // is consulted below.
            if ((dirtyFlags & 3) != 0) {
                if (sellOutAndUp) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            addCartVisibility = (notSellOutAndUp) ? View.VISIBLE : View.GONE;
        }
        // goods.isAllSkuInvalid() is only needed when the goods is not both sold out and up
        if ((dirtyFlags & 16) != 0 && goods != null) {
            // read goods.isAllSkuInvalid()
            goodsIsAllSkuInvalid = goods.isAllSkuInvalid();
        }
        if ((dirtyFlags & 3) != 0) {
            // Sold out while up is unavailable without calling isAllSkuInvalid; otherwise that
            // call decides, and null goods leave it false.
            boolean unavailable = (sellOutAndUp) ? true : goodsIsAllSkuInvalid;
            if ((dirtyFlags & 3) != 0) {
                if (unavailable) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            unavailableVisibility = (unavailable) ? View.VISIBLE : View.GONE;
        }
        // Views are written only when bit 1 or 2 was set, all in one block after every value is
        // derived.
        if ((dirtyFlags & 3) != 0) {
            this.btnAddCart.setVisibility(addCartVisibility);
            this.goodsDetailsStoreSelfSupport.setVisibility(selfSupportVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.imageLike, likeDrawable);
            TextViewBindingAdapter.setText(this.textSellPrice, goodsGetSellPrice);
            // Example: status S_UP, not sold out, with a valid SKU shows add-cart and hides both
            // buttons; a status other than S_UP hides add-cart, shows buttonTwo, and shows
            // buttonOne only if every SKU is invalid.
            this.buttonOne.setVisibility(unavailableVisibility);
            this.buttonTwo.setVisibility(notUpVisibility);
            // Loading the shop logo into storeImage is delegated to GoodsModel's static helper,
            // which may receive null.
            GoodsModel.getGoodsSmallImage(this.storeImage, shopLogo);
            this.textIsPromotion.setVisibility(promotionVisibility);
            TextViewBindingAdapter.setText(this.textName, goodsName);
            TextViewBindingAdapter.setText(this.textStoreName, shopName);
        }
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding tied to it, attaching to
        // root only when attachToRoot is true.
        return (ActivityPurchasingGoodsDetailsBinding) DataBindingUtil.<ActivityPurchasingGoodsDetailsBinding>inflate(inflater, R.layout.activity_purchasing_goods_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached, and then goes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_purchasing_goods_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingGoodsDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other tag, or none, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_purchasing_goods_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchasingGoodsDetailsBinding(bindingComponent, view);
    }
}
