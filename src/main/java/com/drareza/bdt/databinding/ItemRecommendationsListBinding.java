/*
 * Connects one recommendations list row to a FoodModel. The views are looked up once into public
 * fields, and setting a food marks the binding dirty so that a later executeBindings pass copies
 * the food's image, price, recommended count and recommended flag into them. Changes arrive either
 * through setFood or through the observer that updateRegistration attaches to the food, and both
 * paths set bit 1 of mDirtyFlags, while invalidateAll sets bit 4. executeBindings takes and clears
 * the bits under the object lock and writes the views only when bit 1 or 4 is set.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.view.common.FoodNameLayout;

public class ItemRecommendationsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final FoodNameLayout textFoodName;
    @NonNull
    public final TextView textFoodPrice;
    @NonNull
    public final TextView textRecommendedNum;
    /**
     * Pending-change bits, always read and written under the object lock: 1 means the food changed
     * and 4 means everything must be rebound.
     */
    private long mDirtyFlags;
    @Nullable
    private FoodModel mFood;
    @Nullable
    private OnCheckedChangeListener mCheckListener;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Views that have an ID but no binding expression get their array slots from this map, so
        // item_linear_container lands in slot 5 and text_food_name in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_linear_container, 5);
        sViewsWithIds.put(R.id.text_food_name, 6);
    }

    public ItemRecommendationsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable objects this binding tracks, and the food takes local
        // field id 0.
        super(bindingComponent, root, 1);
        // Holds all bits set until invalidateAll narrows the value to 4 at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        // Fills a 7-slot array, indexes 0 to 6, with the views found from their binding tags and
        // from sViewsWithIds; each cast below depends on that slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkbox = (AppCompatCheckBox) bindings[4];
        // Clears the marker tag that the layout placed on the view for mapping.
        this.checkbox.setTag(null);
        this.itemLinearContainer = (LinearLayout) bindings[5];
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        // Replaces the mapping tag with the string "zoom" rather than clearing it like the other
        // views.
        this.itemSimpleDraweeView.setTag("zoom");
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFoodName = (FoodNameLayout) bindings[6];
        this.textFoodPrice = (TextView) bindings[2];
        this.textFoodPrice.setTag(null);
        this.textRecommendedNum = (TextView) bindings[3];
        this.textRecommendedNum.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the current variables before any
        // setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any other pending bits, because bit 4 alone
            // already passes the 5 mask in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a variable by its generated id: 20 goes to setFood and 11 to setCheckListener, and it
     * returns false for any other id so the caller knows nothing was stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            this.setFood((FoodModel)variable);
        } else if (11 == variableId) {
            this.setCheckListener((OnCheckedChangeListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFood(@Nullable FoodModel Food) {
        // Moves the observer to the new food, which is what lets later changes inside the object
        // reach onFieldChange with local id 0.
        this.updateRegistration(0, Food);
        this.mFood = Food;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        // Uses the same id 20 that setVariable maps to this setter.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public FoodModel getFood() {
        return this.mFood;
    }

    /**
     * Only stores the listener; it sets no dirty bit and requests no rebind.
     */
    public void setCheckListener(@Nullable OnCheckedChangeListener CheckListener) {
        this.mCheckListener = CheckListener;
    }

    @Nullable
    public OnCheckedChangeListener getCheckListener() {
        return this.mCheckListener;
    }

    /**
     * Local id 0 is the food registered in setFood, and any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeFood;
        switch(localFieldId) {
            case 0:
                onChangeFood = this.onChangeFood((FoodModel)object, fieldId);
                break;
            default:
                onChangeFood = false;
        }

        return onChangeFood;
    }

    private boolean onChangeFood(FoodModel Food, int fieldId) {
        boolean changed;
        // Field id 0 is the whole-object notification; a change to a single property returns false
        // and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass.
            this.mDirtyFlags = 0L;
        }

        String foodImage = null;
        int foodRecommendedNum = 0;
        FoodModel food = this.mFood;
        String priceText = null;
        String recommendedNumText = null;
        boolean foodIsRecommended = false;
        // Mask 5 is bit 1 (food) plus bit 4 (invalidate all). For example, after setFood alone the
        // flags are 1, and 1 & 5 = 1, so the values are recomputed.
        if ((5L & dirtyFlags) != 0L) {
            if (food != null) {
                foodImage = food.getImage();
                foodRecommendedNum = food.recommendedNum;
                priceText = food.getPriceForNZChar();
                foodIsRecommended = food.isRecommended;
            }

            // A null food still yields text here, with the count formatted as 0.
            recommendedNumText = this.textRecommendedNum.getResources().getString(R.string.recommend_num_format, new Object[]{foodRecommendedNum});
        }

        if ((5L & dirtyFlags) != 0L) {
            // With a null food the checkbox is unchecked and null image and price values are
            // passed on, so the row's old data is cleared.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, foodIsRecommended);
            FoodModel.getFoodImage(this.itemSimpleDraweeView, foodImage);
            TextViewBindingAdapter.setText(this.textFoodPrice, priceText);
            TextViewBindingAdapter.setText(this.textRecommendedNum, recommendedNumText);
        }

    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry the expected binding tag, otherwise the cast fails.
        return (ItemRecommendationsListBinding)DataBindingUtil.inflate(inflater, R.layout.item_recommendations_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_recommendations_list, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecommendationsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by the item_recommendations_list layout is accepted; a view from any
        // other layout throws here.
        if (!"layout/item_recommendations_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRecommendationsListBinding(bindingComponent, view);
        }
    }
}
