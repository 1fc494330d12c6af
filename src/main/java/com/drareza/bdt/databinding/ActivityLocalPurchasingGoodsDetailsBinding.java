/*
 * Binds a goods-details screen to a goods model and a store model, computing button visibility, a
 * favourite icon, price and name text, and store logo, name and self-support badge. The setters
 * store a model, raise a bit in the shared mDirtyFlags mask and request a rebind; executeBindings
 * later snapshots and clears that mask and updates only the views whose inputs changed. Store data
 * fills the logo, name and self-support badge only where the goods model's shop or isSelf value is
 * null. The static inflate and bind methods build the instance from the layout resource, and the
 * constructor maps the inflated views into fields.
 */
package com.drareza.bdt.databinding;

import android.databinding.DynamicUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;

public class ActivityLocalPurchasingGoodsDetailsBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps IDs of views that take no bound values to their slots 11 to 27 in the array built by
     * mapBindings; slots 0 to 10 hold the views that executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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

    // views
    @NonNull
    public final android.widget.ImageView actionBarImageLeft;
    @NonNull
    public final android.widget.Button btnAddCart;
    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner foodDetailsBanner;
    @NonNull
    public final android.widget.TextView foodDetailsTextIndicator;
    @NonNull
    public final android.widget.FrameLayout fragmentTitle;
    @NonNull
    public final android.widget.TextView goodsDetailsStoreSelfSupport;
    @NonNull
    public final android.widget.TextView goodsDetailsTextTitle;
    @NonNull
    public final View goodsDetailsViewDivider;
    @NonNull
    public final android.widget.ImageView imageLike;
    @NonNull
    public final android.widget.ImageView imageShare;
    @NonNull
    public final android.widget.ImageView imageStoreService;
    @NonNull
    public final android.widget.LinearLayout linearStoreInfo;
    @NonNull
    public final android.widget.LinearLayout linearWeb;
    /**
     * Goods model last passed to setGoods; read once per executeBindings pass into a local, so a
     * change during the pass is picked up on the next one.
     */
    @Nullable
    private GoodsModel mGoods;
    /**
     * Fallback source for logo, name and self-support when the goods model's shop data or isSelf
     * is missing; null is allowed and leaves those values null or false.
     */
    @Nullable
    private StoreModel mStore;
    /**
     * These views are written only by executeBindings, so they are not exposed to callers.
     */
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    @NonNull
    private final android.widget.Button btnSoldOut;
    @NonNull
    private final android.widget.TextView textPrice;
    @NonNull
    private final android.widget.Button btnStatus;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final ObserveScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout serviceDetailsFrameBanner;
    @NonNull
    public final View statusBar;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView storeImage;
    @NonNull
    public final android.widget.TextView textIsPromotion;
    @NonNull
    public final android.widget.TextView textName;
    @NonNull
    public final android.widget.TextView textShare;
    @NonNull
    public final android.widget.TextView textStoreEntry;
    @NonNull
    public final android.widget.TextView textStoreName;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Builds the binding over an already inflated root whose tag was checked by bind.
     */
    public ActivityLocalPurchasingGoodsDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 28 covers indices 0 to 27, the highest slot used by the casts below; a
        // wrong index would throw ClassCastException or yield a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (android.widget.ImageView) bindings[23];
        this.btnAddCart = (android.widget.Button) bindings[8];
        // Views that receive bound values have their tags cleared after mapping.
        this.btnAddCart.setTag(null);
        this.foodDetailsBanner = (cn.bingoogolapple.bgabanner.BGABanner) bindings[13];
        this.foodDetailsTextIndicator = (android.widget.TextView) bindings[14];
        this.fragmentTitle = (android.widget.FrameLayout) bindings[22];
        this.goodsDetailsStoreSelfSupport = (android.widget.TextView) bindings[5];
        this.goodsDetailsStoreSelfSupport.setTag(null);
        this.goodsDetailsTextTitle = (android.widget.TextView) bindings[25];
        this.goodsDetailsViewDivider = (View) bindings[26];
        this.imageLike = (android.widget.ImageView) bindings[7];
        this.imageLike.setTag(null);
        this.imageShare = (android.widget.ImageView) bindings[24];
        this.imageStoreService = (android.widget.ImageView) bindings[17];
        this.linearStoreInfo = (android.widget.LinearLayout) bindings[16];
        this.linearWeb = (android.widget.LinearLayout) bindings[19];
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.btnSoldOut = (android.widget.Button) bindings[10];
        this.btnSoldOut.setTag(null);
        this.textPrice = (android.widget.TextView) bindings[3];
        this.textPrice.setTag(null);
        this.btnStatus = (android.widget.Button) bindings[9];
        this.btnStatus.setTag(null);
        this.navigationBar = (View) bindings[27];
        this.scrollView = (ObserveScrollView) bindings[11];
        this.serviceDetailsFrameBanner = (android.widget.FrameLayout) bindings[12];
        this.statusBar = (View) bindings[21];
        this.storeImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.storeImage.setTag(null);
        this.textIsPromotion = (android.widget.TextView) bindings[2];
        this.textIsPromotion.setTag(null);
        this.textName = (android.widget.TextView) bindings[1];
        this.textName.setTag(null);
        this.textShare = (android.widget.TextView) bindings[15];
        this.textStoreEntry = (android.widget.TextView) bindings[18];
        this.textStoreName = (android.widget.TextView) bindings[6];
        this.textStoreName.setTag(null);
        this.webView = (android.webkit.WebView) bindings[20];
        // Links the root view back to this binding.
        setRootTag(root);
        // Forces the first pass to set every bound view, since no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for a full refresh; it replaces any earlier bits, and executeBindings
            // treats it as a change to both models because every goods test masks with 0x5 and
            // every store test with 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like the writers, so a flag raised on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by data-binding callers; returns false for an unknown id so the caller
     * can tell the variable is not part of this layout, and casts without checking, so a wrong
     * object type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setGoods((GoodsModel) variable);
        } else if (51 == variableId) {
            setStore((StoreModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 marks the goods model as changed; it drives both the goods-only views and the
     * store-dependent views, because shop logo, name and isSelf are read from goods first.
     */
    public void setGoods(@Nullable GoodsModel Goods) {
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the goods variable changed, using the same
        // id that setVariable matches.
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than updating views now, so several setter calls in a
        // row are applied in a single pass.
        super.requestRebind();
    }

    @Nullable
    public GoodsModel getGoods() {
        return mGoods;
    }

    /**
     * Bit 0x2 marks the store model as changed; it only reaches the 0x7-masked code, so price,
     * name and button views are left as they were.
     */
    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    /**
     * No observable fields are watched, so a change inside a model never marks this binding dirty;
     * callers must call setGoods or setStore again after changing a model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass raises its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String shopLogoOrStoreLogo = null;
        int btnAddCartVisibility = 0;
        boolean goodsShopLogoIsNull = false;
        boolean goodsShopNameIsNull = false;
        String shopNameOrStoreName = null;
        String goodsShopLogo = null;
        boolean sellOutAndUp = false;
        boolean storeIsSelf = false;
        boolean goodsIsDiscount = false;
        StoreModel goodsShop = null;
        int textIsPromotionVisibility = 0;
        int selfSupportVisibility = 0;
        GoodsModel goods = mGoods;
        boolean goodsIsSelfUnboxed = false;
        String storeName = null;
        Drawable imageLikeDrawable = null;
        int btnStatusVisibility = 0;
        Constant.SkuStatus goodsStatus = null;
        Boolean goodsIsSelf = null;
        boolean goodsIsSellOut = false;
        boolean goodsIsSelfIsNull = false;
        String goodsShopName = null;
        String goodsName = null;
        StoreModel store = mStore;
        String goodsSellPriceNZ = null;
        String storeLogo = null;
        boolean goodsIsCollection = false;
        int btnSoldOutVisibility = 0;
        boolean goodsIsAllSkuInvalid = false;
        // Any of the three bits reaches here; a store-only change (0x2) skips the goods block
        // below but still re-reads goods.shop and goods.isSelf, because the store fallbacks depend
        // on whether those are null.
        if ((dirtyFlags & 0x7L) != 0) {
            // Goods-only values; a null goods leaves them all false or null, which hides the
            // promotion label, shows the status button and hides add-to-cart.
            if ((dirtyFlags & 0x5L) != 0) {
                if (goods != null) {
                    goodsIsDiscount = goods.isDiscount;
                    goodsStatus = goods.status;
                    goodsIsSellOut = goods.isSellOut;
                    goodsName = goods.name;
                    goodsSellPriceNZ = goods.getSellPriceNZ();
                    goodsIsCollection = goods.isCollection;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (goodsIsDiscount) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (goodsIsCollection) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read goods.isDiscount ? VISIBLE : GONE
                textIsPromotionVisibility = goodsIsDiscount ? android.view.View.VISIBLE : android.view.View.GONE;
                // read goods.status == S_UP
                boolean goodsIsUp = goodsStatus == Constant.SkuStatus.S_UP;
                // read goods.isCollection ? @drawable/icon_goods_collection_red : @drawable/icon_goods_collection
                if (goodsIsCollection) {
                    // Red icon when the goods are in the favourites, plain icon otherwise, loaded
                    // from the binding's resources.
                    imageLikeDrawable = getDrawableFromResource(imageLike, R.drawable.icon_goods_collection_red);
                } else {
                    imageLikeDrawable = getDrawableFromResource(imageLike, R.drawable.icon_goods_collection);
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (goodsIsUp) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read goods.status == S_UP ? GONE : VISIBLE
                btnStatusVisibility = goodsIsUp ? android.view.View.GONE : android.view.View.VISIBLE;
                // read (!goods.isSellOut) & (goods.status == S_UP)
                boolean availableAndUp = !goodsIsSellOut & goodsIsUp;
                // read (goods.isSellOut) & (goods.status == S_UP)
                sellOutAndUp = goodsIsSellOut & goodsIsUp;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (availableAndUp) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (sellOutAndUp) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Add-to-cart shows only for goods that are up and not sold out; for example
                // isSellOut false with status S_UP gives VISIBLE, while any other status gives
                // GONE and shows btnStatus instead.
                btnAddCartVisibility = availableAndUp ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A null goods leaves goodsShop and goodsIsSelf null, so the logo, name and isSelf
            // values all fall back to the store below.
            if (goods != null) {
                // read goods.shop
                goodsShop = goods.shop;
                // read goods.isSelf
                goodsIsSelf = goods.isSelf;
            }
            if (goodsShop != null) {
                // read goods.shop.logo
                goodsShopLogo = goodsShop.logo;
                // read goods.shop.name
                goodsShopName = goodsShop.name;
            }
            // Bit 0x1000 records that isSelf must come from the store, and 0x800 that the goods
            // value is used and must be unboxed.
            goodsIsSelfIsNull = goodsIsSelf == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (goodsIsSelfIsNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Bits 0x10 and 0x400 mark a missing shop logo or name so the store values are read
            // below; 0x8 and 0x200 mark that the goods values are used.
            goodsShopLogoIsNull = goodsShopLogo == null;
            goodsShopNameIsNull = goodsShopName == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (goodsShopLogoIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (goodsShopNameIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Unboxing only on 0x800 means goodsIsSelf is known to be non-null here.
        if ((dirtyFlags & 0x800L) != 0) {
            goodsIsSelfUnboxed = DynamicUtil.safeUnbox(goodsIsSelf);
        }
        // the store is only read where the goods' own shop data is missing
        if ((dirtyFlags & 0x1410L) != 0) {
            // The combined mask 0x1410 holds the three fallback bits; each store field is read
            // only when its own bit is set and the store is not null, otherwise it stays null or
            // false.
            if ((dirtyFlags & 0x1000L) != 0 && store != null) {
                // read store.isSelf
                storeIsSelf = store.isSelf;
            }
            if ((dirtyFlags & 0x400L) != 0 && store != null) {
                // read store.name
                storeName = store.name;
            }
            if ((dirtyFlags & 0x10L) != 0 && store != null) {
                // read store.logo
                storeLogo = store.logo;
            }
        }
        // Bit 0x80 is set only when goods is not both sold out and up, so isAllSkuInvalid is
        // called only when it can change the result of the sold-out test.
        if ((dirtyFlags & 0x80L) != 0 && goods != null) {
            // read goods.isAllSkuInvalid
            goodsIsAllSkuInvalid = goods.isAllSkuInvalid();
        }
        // Each value takes the goods shop data unless it is null; for example shop logo null and
        // store logo set gives the store logo, while both models null give null text and logo and
        // a false isSelf.
        if ((dirtyFlags & 0x7L) != 0) {
            // read goods.shop.logo == null ? store.logo : goods.shop.logo
            shopLogoOrStoreLogo = goodsShopLogoIsNull ? storeLogo : goodsShopLogo;
            // read goods.shop.name == null ? store.name : goods.shop.name
            shopNameOrStoreName = goodsShopNameIsNull ? storeName : goodsShopName;
            // read goods.isSelf == null ? store.isSelf : goods.isSelf
            boolean isSelf = goodsIsSelfIsNull ? storeIsSelf : goodsIsSelfUnboxed;
            if ((dirtyFlags & 0x7L) != 0) {
                if (isSelf) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // The self-support badge shows only when the chosen isSelf is true, so a missing value
            // on both models hides it.
            selfSupportVisibility = isSelf ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Sold-out shows when the goods are up and sold out, or when every SKU is invalid; for
        // example isSellOut true with status S_UP shows it with add-to-cart and status buttons
        // both GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read ((goods.isSellOut) & (goods.status == S_UP)) || goods.isAllSkuInvalid
            boolean soldOut = sellOutAndUp ? true : goodsIsAllSkuInvalid;
            if ((dirtyFlags & 0x5L) != 0) {
                if (soldOut) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            btnSoldOutVisibility = soldOut ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Goods-only views are written only when goods changed or everything was invalidated,
        // which matches the block that computed their values.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnAddCart.setVisibility(btnAddCartVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.imageLike, imageLikeDrawable);
            this.btnSoldOut.setVisibility(btnSoldOutVisibility);
            TextViewBindingAdapter.setText(this.textPrice, goodsSellPriceNZ);
            this.btnStatus.setVisibility(btnStatusVisibility);
            this.textIsPromotion.setVisibility(textIsPromotionVisibility);
            TextViewBindingAdapter.setText(this.textName, goodsName);
        }
        // Store-dependent views are rewritten on any change, since either model can supply their
        // values.
        if ((dirtyFlags & 0x7L) != 0) {
            this.goodsDetailsStoreSelfSupport.setVisibility(selfSupportVisibility);
            // The logo is passed to a static helper on GoodsModel rather than set directly, so
            // image loading follows that helper.
            GoodsModel.getGoodsSmallImage(this.storeImage, shopLogoOrStoreLogo);
            TextViewBindingAdapter.setText(this.textStoreName, shopNameOrStoreName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the caller must add the root view to a
        // hierarchy.
        return bind(inflater.inflate(R.layout.activity_local_purchasing_goods_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout by checking the layout tag, failing with
        // RuntimeException instead of mapping the wrong views.
        if (!"layout/activity_local_purchasing_goods_details_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalPurchasingGoodsDetailsBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityLocalPurchasingGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout with the given parent and attach
        // choice and builds this binding type for it.
        return android.databinding.DataBindingUtil.<ActivityLocalPurchasingGoodsDetailsBinding>inflate(inflater, R.layout.activity_local_purchasing_goods_details, root, attachToRoot, bindingComponent);
    }
}
