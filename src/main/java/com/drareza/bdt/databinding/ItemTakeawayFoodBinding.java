/*
 * Binds a FoodModel and a click listener to a row: an image view, four text views and a clickable
 * root. Unlike a plain stored variable, the food object is registered in observable slot 0. So
 * besides setFood, a notification raised by the food object itself can mark the row dirty, through
 * onFieldChange and onChangeFood. The bits are 0x1 for food, 0x2 for the listener and 0x4 for a
 * full refresh. executeBindings snapshots and clears them and writes only the views whose bit is
 * set.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.takeout.FoodModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One dish row of a take-away store card: image, name, price, struck original price and monthly sales.
 */
public class ItemTakeawayFoodBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView foodTextInitPrice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private FoodModel mFood;
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemTakeawayFoodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observable slot that setFood fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 4 is kept public as foodTextInitPrice, while slots 0 to 3 and 5 are private. All
        // six views have their tags cleared after lookup.
        this.foodTextInitPrice = (TextView) bindings[4];
        this.foodTextInitPrice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used in executeBindings (0x5 for the food views, 0x6
                // for the listener), so this single value refreshes every view on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 goes to setClick and id 20 to setFood. Other ids return false and change nothing,
        // and an object of the wrong type fails at the cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setFood((FoodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFood(@Nullable FoodModel Food) {
        // Registration comes before the field write. It moves the observation from the previous
        // food object to the new one, and nothing is watched when Food is null, so only the
        // currently bound food can dirty this binding.
        updateRegistration(0, Food);
        this.mFood = Food;
        synchronized(this) {
            // Example: setFood alone leaves dirtyFlags at 0x1. Then 0x1 & 0x6 is 0, so the click
            // listener is not reassigned, while 0x1 & 0x5 is nonzero, so all five food views are
            // refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.food);
        super.requestRebind();
    }
    @Nullable
    public FoodModel getFood() {
        return mFood;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other localFieldId returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFood((FoodModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFood(FoodModel Food, int fieldId) {
        // Only a notification whose fieldId is BR._all sets the food bit and returns true, which
        // tells the base class to rebind. Any other fieldId returns false and leaves the flags
        // unchanged, so such a change does not refresh the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so bits set by a setter or by
            // onChangeFood during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String foodThumbnail = null;
        java.lang.String foodName = null;
        java.lang.String foodPriceForNZChar = null;
        java.lang.String foodInitPriceChar = null;
        java.lang.String foodMonthSaleChar = null;
        FoodModel food = mFood;
        View.OnClickListener click = mClick;
        if ((dirtyFlags & 0x5L) != 0) {

                // A null food leaves all five strings null, so each text view is cleared and
                // FoodModel.getFoodImage receives a null thumbnail.
                if (food != null) {
                    // read food.thumbnail
                    foodThumbnail = food.getThumbnail();
                    // read food.name
                    foodName = food.name;
                    // read food.priceForNZChar
                    foodPriceForNZChar = food.getPriceForNZChar();
                    // read food.initPriceChar
                    foodInitPriceChar = food.getInitPriceChar();
                    // read food.monthSaleChar
                    foodMonthSaleChar = food.getMonthSaleChar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.foodTextInitPrice, foodInitPriceChar);
            FoodModel.getFoodImage(this.mboundView1, foodThumbnail);
            TextViewBindingAdapter.setText(this.mboundView2, foodName);
            TextViewBindingAdapter.setText(this.mboundView3, foodPriceForNZChar);
            TextViewBindingAdapter.setText(this.mboundView5, foodMonthSaleChar);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemTakeawayFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTakeawayFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTakeawayFoodBinding>inflate(inflater, R.layout.item_takeaway_food, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTakeawayFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTakeawayFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root tag
        // before constructing.
        return bind(inflater.inflate(R.layout.item_takeaway_food, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTakeawayFoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTakeawayFoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker, including a null tag, makes bind throw
        // RuntimeException, and no binding is created.
        if (!"layout/item_takeaway_food_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTakeawayFoodBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): food
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
