/*
 * Binds a second recommendations row layout in which only the food image is driven by data.
 * setFood or a whole-object change from the observed food sets bit 1, invalidateAll sets bit 2,
 * and executeBindings clears the bits and, if either was set, passes the food's image to
 * FoodModel.getFoodImage for the drawee view. The name layout and container are exposed as fields
 * but receive no bound values, and the static inflate and bind methods create instances.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.view.common.FoodNameLayout;

public class ItemRecommendationsListV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FoodNameLayout foodName;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    /**
     * Bit 1 marks a food change and bit 2 a full invalidation; the value is only touched under the
     * object lock.
     */
    private long mDirtyFlags;
    @Nullable
    private FoodModel mFood;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns the ID-only views to slots 2 and 3, after the root at 0 and the image at 1.
        sViewsWithIds.put(R.id.item_linear_container, 2);
        sViewsWithIds.put(R.id.food_name, 3);
    }

    public ItemRecommendationsListV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four slots, 0 to 3, match the casts that follow.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.foodName = (FoodNameLayout) bindings[3];
        this.itemLinearContainer = (LinearLayout) bindings[2];
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        // The image view keeps the tag "zoom" after mapping, while the root tag is cleared below.
        this.itemSimpleDraweeView.setTag("zoom");
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2, which the 3 mask in executeBindings accepts.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is the only variable this layout declares, so every other id returns false.
        if (20 == variableId) {
            this.setFood((FoodModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFood(@Nullable FoodModel Food) {
        // Rebinds the observer to the new food so that whole-object changes arrive through
        // onFieldChange.
        this.updateRegistration(0, Food);
        this.mFood = Food;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(20);
        // The rebind is scheduled rather than run at once, so several setter calls made close
        // together end in a single pass.
        super.requestRebind();
    }

    @Nullable
    public FoodModel getFood() {
        return this.mFood;
    }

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

    /**
     * Only field id 0, the whole-object change, dirties the binding; individual property changes
     * are ignored.
     */
    private boolean onChangeFood(FoodModel Food, int fieldId) {
        boolean changed;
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
            // Copies and resets the flags as one step so that concurrent setters are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String foodImage = null;
        FoodModel food = this.mFood;
        // Mask 3 is bit 1 plus bit 2. After invalidateAll, for example, the flags are 2, 2 & 3 =
        // 2, and the image is reloaded.
        if ((dirtyFlags & 3L) != 0L && food != null) {
            foodImage = food.getImage();
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Runs even when food is null, with a null image, so a recycled row drops its previous
            // picture.
            FoodModel.getFoodImage(this.itemSimpleDraweeView, foodImage);
        }

    }

    @NonNull
    public static ItemRecommendationsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Expects the inflated root to carry the v2 layout's binding tag.
        return (ItemRecommendationsListV2Binding)DataBindingUtil.inflate(inflater, R.layout.item_recommendations_list_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecommendationsListV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommendations_list_v2, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecommendationsListV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendationsListV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the _v2 layout root tag passes; a root from item_recommendations_list is rejected
        // as well.
        if (!"layout/item_recommendations_list_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRecommendationsListV2Binding(bindingComponent, view);
        }
    }
}
