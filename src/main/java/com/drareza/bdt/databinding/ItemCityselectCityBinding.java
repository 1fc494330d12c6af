/*
 * Binds one row of a city list: a linear container holding a city text view and a divider, where
 * only the container gets a click listener. The text and divider are located by resource id
 * through sViewsWithIds, and the container by its binding tag. setClick stores the listener and
 * sets bit 1 of mDirtyFlags, while invalidateAll sets bit 2. executeBindings then applies the
 * listener to the container when either bit is set.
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
import android.widget.TextView;

import com.drareza.bdt.R;

public class ItemCityselectCityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the text and divider resource ids to array slots, so mapBindings can place views that
     * have no binding tag of their own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final View itemNewsCityselectDivider;
    @NonNull
    public final TextView itemNewsCityselectTextCity;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Guarded by this object's lock. Bit 1 means the listener changed and bit 2 means a full
     * refresh; executeBindings tests against 3.
     */
    private long mDirtyFlags;

    static {
        // The slot numbers must match the indexes read in the constructor: 1 for the city text and
        // 2 for the divider.
        sViewsWithIds.put(R.id.item_news_cityselect_text_city, 1);
        sViewsWithIds.put(R.id.item_news_cityselect_divider, 2);
    }

    public ItemCityselectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: slot 0 is the tagged container, and slots 1 and 2 come from the id table
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // Only the container's tag is cleared. The other two views were found by id, so their tags
        // are left as they are.
        this.itemLinearContainer.setTag(null);
        this.itemNewsCityselectDivider = (View) bindings[2];
        this.itemNewsCityselectTextCity = (TextView) bindings[1];
        setRootTag(root);
        // Sets the refresh bit so the first pass applies the listener, which is null until
        // setClick is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, so a pending listener bit is lost, but 2 & 3
            // still triggers the rebind.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means executeBindings has not run since the last change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one handled here. Any other id returns false and stores
        // nothing.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before bit 1 is set, so a rebind that sees the bit reads this
        // listener.
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass was given zero), so this never reports
        // a change.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked step lets a listener set during binding raise a
            // new bit for another pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Click = this.mClick;
        if ((dirtyFlags & 3) != 0) {
            // The listener goes on the whole row container, so a tap on the text or the divider
            // reaches it through the container. Null removes any earlier listener.
            this.itemLinearContainer.setOnClickListener(Click);
        }
    }

    @NonNull
    public static ItemCityselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding matched to the
        // layout's tag.
        return (ItemCityselectCityBinding) DataBindingUtil.inflate(inflater, R.layout.item_cityselect_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCityselectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag before building the binding.
        return bind(inflater.inflate(R.layout.item_cityselect_city, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCityselectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityselectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted; any other tag, including
        // null, makes bind throw.
        if ("layout/item_cityselect_city_0".equals(view.getTag())) {
            return new ItemCityselectCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
