/*
 * Binds one takeaway-store search result row. It holds the row's views, a click listener and a
 * StoreModel, and on each binding pass copies the store's discount state into the discount views
 * and attaches the listener to the row and its show-more area. Setters record what changed as bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock and updates only the views whose inputs changed. The static inflate and bind methods create
 * instances, and bind refuses any root view whose tag is not this layout's tag.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.view.goods.AutoLineView;

public class ItemTakeawaySearchListBinding extends ViewDataBinding {
    /**
     * No included sub-layouts; the static block leaves this null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array filled by mapBindings. Slots 5 to 16 are looked up by
     * id, while slots 0 to 4 are the views this class writes listeners, text or visibility to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView foodRecycle;
    @NonNull
    public final ImageView imageMore;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final AutoLineView linearAutoLine;
    @NonNull
    public final LinearLayout linearGoods;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private StoreModel mStore;
    /**
     * Pending-change bits: 1 means the click listener changed, 2 means the store changed, and 4
     * means everything must be rebound. It starts at -1 (all bits set), but the constructor's
     * invalidateAll replaces that with 4 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout discountContainer;
    @NonNull
    private final TextView discountTitle;
    @NonNull
    public final AppCompatRatingBar ratingbarMerchantStart;
    @NonNull
    public final RelativeLayout relativeShowMore;
    @NonNull
    public final TextView textClosed;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDistance;
    @NonNull
    public final TextView textMerchantName;
    @NonNull
    public final TextView textMerchantPoint;
    @NonNull
    public final TextView textMerchantSellcount;
    @NonNull
    public final TextView textShowMore;

    public ItemTakeawaySearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree into a 17-slot array. Each slot index matches a cast
        // below, so the layout, the static id table and these casts must stay in step.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.foodRecycle = (RecyclerView) bindings[14];
        this.imageMore = (ImageView) bindings[16];
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // The tag is cleared on each expression-bound view (slots 0 to 4) once it has been
        // captured; views found only by id keep their tags.
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[5];
        this.linearAutoLine = (AutoLineView) bindings[11];
        this.linearGoods = (LinearLayout) bindings[13];
        this.discountContainer = (LinearLayout) bindings[1];
        this.discountContainer.setTag(null);
        this.discountTitle = (TextView) bindings[3];
        this.discountTitle.setTag(null);
        this.ratingbarMerchantStart = (AppCompatRatingBar) bindings[9];
        this.relativeShowMore = (RelativeLayout) bindings[4];
        this.relativeShowMore.setTag(null);
        this.textClosed = (TextView) bindings[6];
        this.textDiscount = (TextView) bindings[2];
        this.textDiscount.setTag(null);
        this.textDistance = (TextView) bindings[12];
        this.textMerchantName = (TextView) bindings[8];
        this.textMerchantPoint = (TextView) bindings[7];
        this.textMerchantSellcount = (TextView) bindings[10];
        this.textShowMore = (TextView) bindings[15];
        // Stores this binding on the root so it can later be looked up from the view.
        this.setRootTag(root);
        // Schedules a first full pass so the discount views and listeners get values even if no
        // setter is ever called.
        this.invalidateAll();
    }

    /**
     * Sets only the "all" bit (4). executeBindings tests masks 5 and 6, and both include bit 4, so
     * every view is refreshed on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * True from construction until a binding pass clears the flags, and true again after any
     * setter.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a variable by id: 14 goes to setClick and 51 to setStore. Any other id returns false,
     * telling the caller this layout has no such variable. A value of the wrong type makes the
     * cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setClick((View.OnClickListener) variable);
        } else if (51 == variableId) {
            this.setStore((StoreModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the listener, marks bit 1 and requests a rebind. The listener reaches the views only
     * in the next executeBindings, and null clears it from them.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * Same pattern as setClick, using bit 2. A null store is allowed and binds as a null discount
     * type, which shows the container with the discount-rate text and a null title.
     */
    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public StoreModel getStore() {
        return this.mStore;
    }

    /**
     * The super constructor was given 0 observed fields, so changes inside a StoreModel are not
     * picked up; calling setStore again is what triggers a refresh.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks work for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StoreModel.DiscountType storeDiscountType = null;
        int discountContainerVisibility = 0;
        String storeDiscountTypeResourcesStringGetStringDif = null;
        View.OnClickListener click = this.mClick;
        StoreModel store = this.mStore;
        String storeDiscountTitle = null;
        // Mask 6 (store or all): the discount values are derived only when the store changed or a
        // full refresh is pending.
        if ((6L & dirtyFlags) != 0L) {
            if (store != null) {
                storeDiscountType = store.getDiscountType();
                storeDiscountTitle = store.getDiscountTitle();
            }

            // equals is called on the constant, so a null type (no store, or a store with no type)
            // yields false instead of throwing.
            boolean isOverReduce = StoreModel.DiscountType.OVER_REDUCE.equals(storeDiscountType);
            boolean isNoDiscount;
            // Only NONE hides the container, so a null type counts as having a discount. Example:
            // NONE gives isNoDiscount true and visibility 8 (GONE), while OVER_REDUCE gives false,
            // visibility 0 and the reduce string.
            if (storeDiscountType != StoreModel.DiscountType.NONE) {
                isNoDiscount = false;
            } else {
                isNoDiscount = true;
            }

            // Bits 64/32 and 16/8 record which branch of each condition was taken. They are set
            // only on the local copy, and the view updates below test masks 5 and 6 alone.
            if ((6L & dirtyFlags) != 0L) {
                if (isOverReduce) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((6L & dirtyFlags) != 0L) {
                if (isNoDiscount) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Every type other than OVER_REDUCE, including NONE and null, gets the rate string, so
            // that text is set even when the container is hidden.
            if (isOverReduce) {
                storeDiscountTypeResourcesStringGetStringDif = this.textDiscount.getResources().getString(R.string.take_out_shop_discount_reduce);
            } else {
                storeDiscountTypeResourcesStringGetStringDif = this.textDiscount.getResources().getString(R.string.take_out_shop_discount_rate);
            }

            if (isNoDiscount) {
                discountContainerVisibility = 8;
            } else {
                discountContainerVisibility = 0;
            }
        }

        // Mask 5 (click or all): the same listener goes on both the whole row and the show-more
        // area. One handler therefore receives clicks from both and can tell them apart only by
        // the View argument.
        if ((5L & dirtyFlags) != 0L) {
            this.itemLinearContainer.setOnClickListener(click);
            this.relativeShowMore.setOnClickListener(click);
        }

        // These three updates run together because all their values come from the same store
        // computation above.
        if ((6L & dirtyFlags) != 0L) {
            this.discountContainer.setVisibility(discountContainerVisibility);
            TextViewBindingAdapter.setText(this.discountTitle, storeDiscountTitle);
            TextViewBindingAdapter.setText(this.textDiscount, storeDiscountTypeResourcesStringGetStringDif);
        }

    }

    @NonNull
    public static ItemTakeawaySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTakeawaySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTakeawaySearchListBinding) DataBindingUtil.<ItemTakeawaySearchListBinding>inflate(inflater, R.layout.item_takeaway_search_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTakeawaySearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTakeawaySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_takeaway_search_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemTakeawaySearchListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTakeawaySearchListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_takeaway_search_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemTakeawaySearchListBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot numbers here must equal the indices the constructor reads. For example, the view
        // with id item_simple_drawee_view lands in slot 5, which the constructor casts to
        // SimpleDraweeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_simple_drawee_view, 5);
        sViewsWithIds.put(R.id.text_closed, 6);
        sViewsWithIds.put(R.id.text_merchant_point, 7);
        sViewsWithIds.put(R.id.text_merchant_name, 8);
        sViewsWithIds.put(R.id.ratingbar_merchant_start, 9);
        sViewsWithIds.put(R.id.text_merchant_sellcount, 10);
        sViewsWithIds.put(R.id.linear_auto_line, 11);
        sViewsWithIds.put(R.id.text_distance, 12);
        sViewsWithIds.put(R.id.linear_goods, 13);
        sViewsWithIds.put(R.id.food_recycle, 14);
        sViewsWithIds.put(R.id.text_show_more, 15);
        sViewsWithIds.put(R.id.image_more, 16);
    }
}
