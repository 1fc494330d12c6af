/*
 * Binds one order-submission list item: a BuyCarItemModel supplies the shop name, self-support
 * flag, goods number, amount text and SKU list, and one View.OnClickListener is shared by six
 * clickable views. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose bits were set. Bit 1 marks the model, bit 2 the listener and bit 4 a full refresh,
 * so the model pass tests mask 5 and the listener pass tests mask 6. The static inflate and bind
 * methods all end in the constructor, which calls invalidateAll so the first pass fills every
 * view.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;

import io.realm.RealmList;

public class ItemOrderSubmitBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 11 to 15 of the bindings array for views that are found by id but
     * carry no bound value, so the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView feeQuestion;
    @NonNull
    public final TextView goodsDetailsStoreName;
    @NonNull
    public final TextView goodsDetailsStoreSelfSupport;
    @NonNull
    public final TextView goodsNumber;
    @NonNull
    public final TextView goodsNumber2;
    @NonNull
    public final ImageView imgIndecator;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final LinearLayout linearSubmitOrderComment;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView submitOrderTextFoodsAmount;
    @NonNull
    public final TextView textMore;
    @NonNull
    public final TextView textSubmitOrderComment;
    @NonNull
    public final TextView textSubmitShippingRates;
    @NonNull
    public final TextView textSubmitTotal;
    @NonNull
    public final TextView textView6;
    @Nullable
    private BuyCarItemModel mBuyCarItemModel;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Pending-change bits, read and written only inside synchronized(this); it starts with every
     * bit set, and invalidateAll in the constructor replaces that with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * A layout reached only through slot 8 of the bindings array; it receives the shared click
     * listener.
     */
    @NonNull
    private final LinearLayout boundView8;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.textView6, 12);
        sViewsWithIds.put(R.id.text_submit_shipping_rates, 13);
        sViewsWithIds.put(R.id.text_submit_total, 14);
        sViewsWithIds.put(R.id.linear_submit_orderComment, 15);
    }

    public ItemOrderSubmitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 16 views of the inflated tree into an array indexed by binding slot; each
        // cast below depends on its slot holding that view type.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        feeQuestion = (ImageView) bindings[9];
        // Clearing the tag removes the marker the layout used to locate this view for binding.
        feeQuestion.setTag(null);
        goodsDetailsStoreName = (TextView) bindings[2];
        goodsDetailsStoreName.setTag(null);
        goodsDetailsStoreSelfSupport = (TextView) bindings[1];
        goodsDetailsStoreSelfSupport.setTag(null);
        goodsNumber = (TextView) bindings[4];
        goodsNumber.setTag(null);
        goodsNumber2 = (TextView) bindings[5];
        goodsNumber2.setTag(null);
        imgIndecator = (ImageView) bindings[6];
        imgIndecator.setTag(null);
        itemLinearContainer = (LinearLayout) bindings[0];
        itemLinearContainer.setTag(null);
        linearSubmitOrderComment = (LinearLayout) bindings[15];
        boundView8 = (LinearLayout) bindings[8];
        boundView8.setTag(null);
        recycler = (RecyclerView) bindings[11];
        submitOrderTextFoodsAmount = (TextView) bindings[7];
        submitOrderTextFoodsAmount.setTag(null);
        textMore = (TextView) bindings[3];
        textMore.setTag(null);
        textSubmitOrderComment = (TextView) bindings[10];
        textSubmitOrderComment.setTag(null);
        textSubmitShippingRates = (TextView) bindings[13];
        textSubmitTotal = (TextView) bindings[14];
        textView6 = (TextView) bindings[12];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all views even before a
        // model or listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them; bit 4 alone is enough because
            // both masks include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment a setter or invalidateAll sets a bit until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 takes the BuyCarItemModel and id 14 takes the listener; any other id returns false,
        // and a wrong-typed value for a known id fails the cast with ClassCastException.
        if (9 == variableId) {
            setBuyCarItemModel((BuyCarItemModel) variable);
        } else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed; the next pass then treats the item as having no shop name, no number and no
     * SKUs, which hides all the count views.
     */
    public void setBuyCarItemModel(@Nullable BuyCarItemModel buyCarItemModel) {
        mBuyCarItemModel = buyCarItemModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public BuyCarItemModel getBuyCarItemModel() {
        return mBuyCarItemModel;
    }

    /**
     * Passing null clears the listener on all six views on the next pass, because each one gets
     * setOnClickListener(click).
     */
    public void setClick(@Nullable View.OnClickListener click) {
        mClick = click;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Returns false because neither variable is observed field by field, so only the setters and
     * invalidateAll trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    /**
     * Model-derived values are computed only when bit 1 or bit 4 is set, and listeners are
     * reassigned only when bit 2 or bit 4 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a setter that runs at the same time either
        // lands in this pass or sets a fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String buyCarItemModelAmountForZH = null;
        BuyCarItemModel buyCarItemModel = mBuyCarItemModel;
        String goodsNumberGetResourcesGetStringRNotBuyCarE2NumberJavaLangObject = null;
        int goodsDetailsStoreSelfSupportAndroidVisibility = 0;
        String stringExtraGoodsNumberCharSequenceX = null;
        RealmList<SKUModel> buyCarItemModelSkus = null;
        View.OnClickListener click = mClick;
        String buyCarItemModelShopName = null;
        int goodsNumber2AndroidVisibility = 0;
        int textMoreAndroidVisibility = 0;
        String buyCarItemModelNumber = null;
        boolean buyCarItemModelShopIsSelf = false;
        int goodsNumberAndroidVisibility = 0;
        int buyCarItemModelSkusSizeInt1 = 0;
        boolean buyCarItemModelSkusSizeInt1Boolean = false;
        boolean buyCarItemModelSkusSizeInt3Boolean = false;
        boolean buyCarItemModelSkusSize1Boolean = false;
        if ((dirtyFlags & 5L) != 0) {
            // With a null model every local keeps its default: null strings, false for
            // self-support and a SKU count of 0.
            if (buyCarItemModel != null) {
                buyCarItemModelAmountForZH = buyCarItemModel.getAmountForZH();
                buyCarItemModelSkus = buyCarItemModel.realmGet$skus();
                buyCarItemModelShopName = buyCarItemModel.realmGet$shopName();
                buyCarItemModelNumber = buyCarItemModel.getNumber();
                buyCarItemModelShopIsSelf = buyCarItemModel.realmGet$shopIsSelf();
            }
            if ((dirtyFlags & 5L) != 0) {
                if (buyCarItemModelShopIsSelf) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (buyCarItemModelSkus != null) {
                buyCarItemModelSkusSizeInt1 = buyCarItemModelSkus.size();
            }
            // Formats the item number into the goodsnum string resource, using the goodsNumber
            // view's resources.
            goodsNumberGetResourcesGetStringRNotBuyCarE2NumberJavaLangObject = goodsNumber.getResources().getString(R.string.goodsnum, buyCarItemModelNumber);
            // Builds the compact count shown in goodsNumber2; for example, number "3" becomes
            // "x3".
            stringExtraGoodsNumberCharSequenceX = new StringBuilder().append('x').append(buyCarItemModelNumber).toString();
            // 0 is View.VISIBLE and 8 is View.GONE; the self-support label shows only when
            // realmGet$shopIsSelf() returned true.
            if (buyCarItemModelShopIsSelf) {
                goodsDetailsStoreSelfSupportAndroidVisibility = 0;
            } else {
                goodsDetailsStoreSelfSupportAndroidVisibility = 8;
            }
            // The SKU count decides which count views show: with 1 SKU only goodsNumber2; with 2
            // or 3, goodsNumber and the indicator; with 4 or more, textMore as well; with 0, none
            // of the four.
            buyCarItemModelSkusSizeInt3Boolean = buyCarItemModelSkusSizeInt1 > 3;
            buyCarItemModelSkusSizeInt1Boolean = buyCarItemModelSkusSizeInt1 > 1;
            buyCarItemModelSkusSize1Boolean = buyCarItemModelSkusSizeInt1 == 1;
            if ((dirtyFlags & 5L) != 0) {
                if (buyCarItemModelSkusSizeInt3Boolean) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                if (buyCarItemModelSkusSizeInt1Boolean) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                if (buyCarItemModelSkusSize1Boolean) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (buyCarItemModelSkusSizeInt3Boolean) {
                textMoreAndroidVisibility = 0;
            } else {
                textMoreAndroidVisibility = 8;
            }
            if (buyCarItemModelSkusSizeInt1Boolean) {
                goodsNumberAndroidVisibility = 0;
            } else {
                goodsNumberAndroidVisibility = 8;
            }
            if (buyCarItemModelSkusSize1Boolean) {
                goodsNumber2AndroidVisibility = 0;
            } else {
                goodsNumber2AndroidVisibility = 8;
            }
        }
        // The same listener goes to all six views, so the handler tells them apart by the View
        // passed to onClick.
        if ((dirtyFlags & 6L) != 0) {
            this.feeQuestion.setOnClickListener(click);
            this.goodsNumber.setOnClickListener(click);
            this.imgIndecator.setOnClickListener(click);
            this.boundView8.setOnClickListener(click);
            this.textMore.setOnClickListener(click);
            this.textSubmitOrderComment.setOnClickListener(click);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.goodsDetailsStoreName, buyCarItemModelShopName);
            this.goodsDetailsStoreSelfSupport.setVisibility(goodsDetailsStoreSelfSupportAndroidVisibility);
            TextViewBindingAdapter.setText(this.goodsNumber, goodsNumberGetResourcesGetStringRNotBuyCarE2NumberJavaLangObject);
            this.goodsNumber.setVisibility(goodsNumberAndroidVisibility);
            TextViewBindingAdapter.setText(this.goodsNumber2, stringExtraGoodsNumberCharSequenceX);
            this.goodsNumber2.setVisibility(goodsNumber2AndroidVisibility);
            // The indicator image reuses goodsNumber's visibility, so both appear together only
            // when there are at least two SKUs.
            this.imgIndecator.setVisibility(goodsNumberAndroidVisibility);
            TextViewBindingAdapter.setText(this.submitOrderTextFoodsAmount, buyCarItemModelAmountForZH);
            this.textMore.setVisibility(textMoreAndroidVisibility);
        }
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do for
     * LayoutInflater.
     */
    @NonNull
    public static ItemOrderSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates item_order_submit with the given parent and returns this binding
     * for the new root.
     */
    @NonNull
    public static ItemOrderSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderSubmitBinding) DataBindingUtil.<ItemOrderSubmitBinding>inflate(inflater, R.layout.item_order_submit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params, then checks and wraps it
     * through bind.
     */
    @NonNull
    public static ItemOrderSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order_submit, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderSubmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderSubmitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals the item_order_submit layout marker; any other tag,
        // including null, throws a RuntimeException that names the tag found.
        if (!"layout/item_order_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderSubmitBinding(bindingComponent, view);
    }
}
