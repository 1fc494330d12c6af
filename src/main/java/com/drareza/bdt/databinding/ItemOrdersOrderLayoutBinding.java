/*
 * Binds one order-list row to an OrderModel and a click listener, using a bit mask of pending
 * changes. Setters and the dish observers set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then works out the texts and visibilities that
 * depend on them and writes only those to the views. Up to three FoodModel items from the model's
 * dish list are observed through registration slots 0 to 2, so a change to any of them redraws
 * just its own row. The static inflate and bind methods build an instance after checking the root
 * view's tag.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;

public class ItemOrdersOrderLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no bound expression, keyed by view id and mapped to their
     * slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 22 to 26 come after the 0 to 21 slots of views with expressions, so the array
        // needs 27 entries, which matches the count passed to mapBindings.
        sViewsWithIds.put(R.id.image_store_logo, 22);
        sViewsWithIds.put(R.id.text_sku_name_1, 23);
        sViewsWithIds.put(R.id.text_sku_name_2, 24);
        sViewsWithIds.put(R.id.text_sku_name_3, 25);
        sViewsWithIds.put(R.id.linear_bottom, 26);
    }
    public final android.widget.TextView textEvaluate;
    public final android.widget.LinearLayout linearFoods2;
    /**
     * Unnamed bound view; its visibility follows whether the order has at least one dish, the same
     * as linearFoods1.
     */
    private final android.widget.LinearLayout mboundView4;
    public final android.widget.LinearLayout linearFoods3;
    public final android.widget.TextView textFoodsCount;
    public final android.widget.TextView textRebuy;
    public final android.widget.TextView textCancel;
    public final android.widget.TextView textFoodsName3;
    public final android.widget.TextView textOrderStatus;
    public final android.widget.TextView textOrdersInfo;
    public final android.widget.TextView textFoodsCount2;
    public final android.widget.TextView textFoodsCount3;
    public final android.widget.LinearLayout linearFoods1;
    public final android.widget.TextView textFoodsCount1;
    public final android.widget.TextView textPay;
    public final android.widget.LinearLayout linearContent;
    /**
     * Unnamed bound view that shows the table number and people count formatted by
     * R.string.orders_list_info.
     */
    private final android.widget.TextView mboundView15;
    public final android.widget.LinearLayout linearOrderAmount;
    public final android.widget.TextView textStoreName;
    public final com.facebook.drawee.view.SimpleDraweeView imageStoreLogo;
    public final android.widget.LinearLayout linearBottom;
    /**
     * Root view of the row, at slot 0.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView textFoodsName2;
    public final android.widget.TextView textSkuName1;
    public final android.widget.TextView textFoodsName1;
    public final android.widget.TextView textSkuName2;
    public final android.widget.TextView textSkuName3;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    @Nullable
    private com.drareza.bdt.model.orders.OrderModel mModel;

    public ItemOrdersOrderLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable local fields, matching the three dish slots handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.textEvaluate = (android.widget.TextView) bindings[20];
        // Views with bound expressions have their tags cleared after mapping. The id-only views at
        // slots 22 to 26 are assigned below without this step.
        this.textEvaluate.setTag(null);
        this.linearFoods2 = (android.widget.LinearLayout) bindings[8];
        this.linearFoods2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.linearFoods3 = (android.widget.LinearLayout) bindings[11];
        this.linearFoods3.setTag(null);
        this.textFoodsCount = (android.widget.TextView) bindings[17];
        this.textFoodsCount.setTag(null);
        this.textRebuy = (android.widget.TextView) bindings[18];
        this.textRebuy.setTag(null);
        this.textCancel = (android.widget.TextView) bindings[19];
        this.textCancel.setTag(null);
        this.textFoodsName3 = (android.widget.TextView) bindings[12];
        this.textFoodsName3.setTag(null);
        this.textOrderStatus = (android.widget.TextView) bindings[3];
        this.textOrderStatus.setTag(null);
        this.textOrdersInfo = (android.widget.TextView) bindings[14];
        this.textOrdersInfo.setTag(null);
        this.textFoodsCount2 = (android.widget.TextView) bindings[10];
        this.textFoodsCount2.setTag(null);
        this.textFoodsCount3 = (android.widget.TextView) bindings[13];
        this.textFoodsCount3.setTag(null);
        this.linearFoods1 = (android.widget.LinearLayout) bindings[5];
        this.linearFoods1.setTag(null);
        this.textFoodsCount1 = (android.widget.TextView) bindings[7];
        this.textFoodsCount1.setTag(null);
        this.textPay = (android.widget.TextView) bindings[21];
        this.textPay.setTag(null);
        this.linearContent = (android.widget.LinearLayout) bindings[1];
        this.linearContent.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.linearOrderAmount = (android.widget.LinearLayout) bindings[16];
        this.linearOrderAmount.setTag(null);
        this.textStoreName = (android.widget.TextView) bindings[2];
        this.textStoreName.setTag(null);
        this.imageStoreLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[22];
        this.linearBottom = (android.widget.LinearLayout) bindings[26];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFoodsName2 = (android.widget.TextView) bindings[9];
        this.textFoodsName2.setTag(null);
        this.textSkuName1 = (android.widget.TextView) bindings[23];
        this.textFoodsName1 = (android.widget.TextView) bindings[6];
        this.textFoodsName1.setTag(null);
        this.textSkuName2 = (android.widget.TextView) bindings[24];
        this.textSkuName3 = (android.widget.TextView) bindings[25];
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind so the views show data before any setter is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Bit 0x20 appears in every mask
                // that executeBindings tests (0x37, 0x30, 0x31, 0x32, 0x34, 0x28), so on its own
                // it forces every value to be recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whichever source set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: click, 29: model
        if (14 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((com.drareza.bdt.model.orders.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x28, so a new listener reattaches the click handlers
            // and recomputes no texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    public void setModel(@Nullable com.drareza.bdt.model.orders.OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x30, 0x31, 0x32 and 0x34, so a new model, including null,
            // recomputes the header, the visibilities and all three dish rows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.orders.OrderModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: slot 0 holds the
        // dish at index 1, slot 1 the dish at index 0, and slot 2 the dish at index 2. Returning
        // true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDish1((com.drareza.bdt.model.takeout.FoodModel) object, fieldId);
            case 1 :
                return onChangeDish0((com.drareza.bdt.model.takeout.FoodModel) object, fieldId);
            case 2 :
                return onChangeDish2((com.drareza.bdt.model.takeout.FoodModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the observed dish changed
    private boolean onChangeDish1(com.drareza.bdt.model.takeout.FoodModel Dish1, int fieldId) {
        // Only a whole-object change marks the row dirty. A notification for a single property
        // returns false and triggers no rebind. Bit 0x1 is in masks 0x31 and 0x37, so only the
        // second row's texts are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDish0(com.drareza.bdt.model.takeout.FoodModel Dish0, int fieldId) {
        // Bit 0x2 is in masks 0x32 and 0x37, so only the first row's texts are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDish2(com.drareza.bdt.model.takeout.FoodModel Dish2, int fieldId) {
        // Bit 0x4 is in masks 0x34 and 0x37, so only the third row's texts are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter or dish change that arrives
        // while the views are being written sets new bits and starts another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once so the whole pass uses one consistent listener and model.
        android.view.View.OnClickListener Click = mClick;
        com.drareza.bdt.model.orders.OrderModel Model = mModel;

        java.lang.String ModelTableInfoText = null;
        java.lang.String ModelAmountText = null;
        java.lang.String ModelStatusText = null;
        java.lang.String ModelStoreName = null;
        com.drareza.bdt.model.delicacyV2.StoreModel ModelStore = null;
        java.lang.Double ModelRealCharge = null;
        // The defaults let a null model bind as an empty order: count 0, no dishes, and null
        // texts.
        long ModelCount = 0L;
        java.lang.String ModelPeopleNum = null;
        java.lang.String ModelTableNum = null;
        java.util.List<com.drareza.bdt.model.takeout.FoodModel> dishes = null;
        int dishesSize = 0;
        boolean dishesSizeAbove0 = false;
        boolean dishesSizeAbove1 = false;
        boolean dishesSizeAbove2 = false;
        int dishesSizeAbove0Visibility = 0;
        int dishesSizeAbove1Visibility = 0;
        int dishesSizeAbove2Visibility = 0;
        int dishesSizeAbove3Visibility = 0;
        com.drareza.bdt.model.takeout.FoodModel Dish0 = null;
        com.drareza.bdt.model.takeout.FoodModel Dish1 = null;
        com.drareza.bdt.model.takeout.FoodModel Dish2 = null;
        int Dish0Count = 0;
        int Dish1Count = 0;
        int Dish2Count = 0;
        java.lang.String Dish0Name = null;
        java.lang.String Dish1Name = null;
        java.lang.String Dish2Name = null;
        java.lang.String Dish0CountText = null;
        java.lang.String Dish1CountText = null;
        java.lang.String Dish2CountText = null;
        java.lang.String Dish0NameShown = null;
        java.lang.String Dish1NameShown = null;
        java.lang.String Dish2NameShown = null;
        java.lang.String Dish0CountShown = null;
        java.lang.String Dish1CountShown = null;
        java.lang.String Dish2CountShown = null;

        // Mask 0x37 covers the dish bits, the model and a full refresh. A change to the click
        // listener alone skips all model work.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // When the model is null, the store, status, charge, count, people and table
                // values stay at their defaults.
                if (Model != null) {
                    ModelStore = Model.store;
                    ModelStatusText = Model.getStatusText();
                    ModelRealCharge = Model.realCharge;
                    ModelCount = Model.count;
                    ModelPeopleNum = Model.peopleNum;
                    ModelTableNum = Model.tableNum;
                }
                if (ModelStore != null) {
                    ModelStoreName = ModelStore.name;
                }
                // safeUnbox turns a null realCharge into 0.0 before it is formatted as a price.
                double ModelRealChargeValue = android.databinding.DynamicUtil.safeUnbox(ModelRealCharge);
                ModelTableInfoText = this.mboundView15.getResources().getString(R.string.orders_list_info, ModelTableNum, ModelPeopleNum);
                java.lang.String ModelRealChargePrice = com.drareza.bdt.utils.CommonMethods.parsePrice(ModelRealChargeValue);
                // The order amount is formatted from the item count, boxed as a Long, and the
                // price string from CommonMethods.parsePrice.
                ModelAmountText = this.textFoodsCount.getResources().getString(R.string.reservations_order_amount_format, Long.valueOf(ModelCount), ModelRealChargePrice);
            }
            // The dish list is read on every dirty path, because the per-row changes also need its
            // size. A null model or null list leaves the size at 0.
            if (Model != null) {
                dishes = Model.dishes;
            }
            if (dishes != null) {
                dishesSize = dishes.size();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                dishesSizeAbove1 = (dishesSize) > (1);
                // Bits 0x2000 (the name) and 0x8000 (the count) for the second dish are set only
                // when the list has more than one entry. This is what lets dishes.get(1) run below
                // without going out of range. For example, with one dish, 1 > 1 is false, neither
                // bit is set, and index 1 is never read.
                dirtyFlags |= (dishesSizeAbove1) ? (0x2000L | 0x8000L) : (0x1000L | 0x4000L);
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= (dishesSizeAbove1) ? 0x200000L : 0x100000L;
                    // Visibility depends only on the list size, so it is recomputed only for a
                    // model change or a full refresh, not when one dish object changes.
                    dishesSizeAbove1Visibility = (dishesSizeAbove1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                dishesSizeAbove2 = (dishesSize) > (2);
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= (dishesSizeAbove2) ? 0x800L : 0x400L;
                }
                // The third dish's name (0x20000) and count (0x80000) are only requested when the
                // list has more than two entries, which guards dishes.get(2).
                dirtyFlags |= (dishesSizeAbove2) ? (0x20000L | 0x80000L) : (0x10000L | 0x40000L);
                if ((dirtyFlags & 0x30L) != 0) {
                    dishesSizeAbove2Visibility = (dishesSizeAbove2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                dishesSizeAbove0 = (dishesSize) > (0);
                // The first dish's count (0x80) and name (0x2000000) are only requested for a
                // non-empty list, which guards dishes.get(0).
                dirtyFlags |= (dishesSizeAbove0) ? (0x80L | 0x2000000L) : (0x40L | 0x1000000L);
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= (dishesSizeAbove0) ? 0x200L : 0x100L;
                    dishesSizeAbove0Visibility = (dishesSizeAbove0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // textOrdersInfo is shown only when there are more dishes than the three rows can
                // display. For example, 4 dishes makes it VISIBLE and 3 makes it GONE.
                boolean dishesSizeAbove3 = (dishesSize) > (3);
                dirtyFlags |= (dishesSizeAbove3) ? 0x800000L : 0x400000L;
                dishesSizeAbove3Visibility = (dishesSizeAbove3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // the dishes are only read when the list is long enough
        if ((dirtyFlags & 0xa000L) != 0) {
            if (dishes != null) {
                Dish1 = dishes.get(1);
            }
            // Slot 0 now follows the object at index 1, so later whole-object changes to it arrive
            // in onFieldChange as localFieldId 0.
            updateRegistration(0, Dish1);
            if ((dirtyFlags & 0x8000L) != 0) {
                if (Dish1 != null) {
                    Dish1Count = Dish1.count;
                }
                // The count text is an "x " prefix followed by the number. A count of 3 gives "x
                // 3", and a null dish gives "x 0".
                Dish1CountText = "x " + Dish1Count + "";
            }
            if ((dirtyFlags & 0x2000L) != 0 && Dish1 != null) {
                Dish1Name = Dish1.name;
            }
        }
        if ((dirtyFlags & 0x2000080L) != 0) {
            if (dishes != null) {
                Dish0 = dishes.get(0);
            }
            // Slot 1 follows the dish at index 0.
            updateRegistration(1, Dish0);
            if ((dirtyFlags & 0x80L) != 0) {
                if (Dish0 != null) {
                    Dish0Count = Dish0.count;
                }
                Dish0CountText = "x " + Dish0Count + "";
            }
            if ((dirtyFlags & 0x2000000L) != 0 && Dish0 != null) {
                Dish0Name = Dish0.name;
            }
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            if (dishes != null) {
                Dish2 = dishes.get(2);
            }
            // Slot 2 follows the dish at index 2.
            updateRegistration(2, Dish2);
            if ((dirtyFlags & 0x20000L) != 0 && Dish2 != null) {
                Dish2Name = Dish2.name;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                if (Dish2 != null) {
                    Dish2Count = Dish2.count;
                }
                Dish2CountText = "x " + Dish2Count + "";
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // For an empty list both texts become empty strings. In that case the row is also GONE
            // from the visibility step, so stale text is not left behind.
            Dish0CountShown = (dishesSizeAbove0) ? (Dish0CountText) : ("");
            Dish0NameShown = (dishesSizeAbove0) ? (Dish0Name) : ("");
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // When there is only one dish, the second row is cleared to empty strings instead of
            // reading index 1.
            Dish1NameShown = (dishesSizeAbove1) ? (Dish1Name) : ("");
            Dish1CountShown = (dishesSizeAbove1) ? (Dish1CountText) : ("");
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // When there are two or fewer dishes, the third row is cleared the same way.
            Dish2NameShown = (dishesSizeAbove2) ? (Dish2Name) : ("");
            Dish2CountShown = (dishesSizeAbove2) ? (Dish2CountText) : ("");
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 covers a new listener or a full refresh. One listener is set on five
            // views, so the handler has to tell them apart by the view it receives.
            this.linearContent.setOnClickListener(Click);
            this.textCancel.setOnClickListener(Click);
            this.textEvaluate.setOnClickListener(Click);
            this.textPay.setOnClickListener(Click);
            this.textRebuy.setOnClickListener(Click);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The first-dish row, the order amount and mboundView4 all share the non-empty-list
            // visibility.
            this.linearFoods1.setVisibility(dishesSizeAbove0Visibility);
            this.linearFoods2.setVisibility(dishesSizeAbove1Visibility);
            this.linearFoods3.setVisibility(dishesSizeAbove2Visibility);
            this.linearOrderAmount.setVisibility(dishesSizeAbove0Visibility);
            // TextViewBindingAdapter.setText is used for the text writes and is given the possibly
            // null strings computed above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, ModelTableInfoText);
            this.mboundView4.setVisibility(dishesSizeAbove0Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsCount, ModelAmountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderStatus, ModelStatusText);
            this.textOrdersInfo.setVisibility(dishesSizeAbove3Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStoreName, ModelStoreName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Each row's texts are written only under that row's own mask, so a change to one dish
            // leaves the other rows alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsCount1, Dish0CountShown);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsName1, Dish0NameShown);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsCount2, Dish1CountShown);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsName2, Dish1NameShown);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsCount3, Dish2CountShown);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFoodsName3, Dish2NameShown);
        }
    }

    @NonNull
    public static ItemOrdersOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_orders_order_layout into the optional parent and
        // returns the matching binding.
        return DataBindingUtil.<ItemOrdersOrderLayoutBinding>inflate(inflater, R.layout.item_orders_order_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrdersOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then bound directly. The caller adds the root
        // to a parent if one is needed.
        return bind(inflater.inflate(R.layout.item_orders_order_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrdersOrderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrdersOrderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag. A view from any other layout, or one whose tag has
        // already been cleared by an earlier binding, throws RuntimeException here.
        if (!"layout/item_orders_order_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrdersOrderLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.dishes.get(1)
        flag 1 (0x2L): model.dishes.get(0)
        flag 2 (0x4L): model.dishes.get(2)
        flag 3 (0x8L): click
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
