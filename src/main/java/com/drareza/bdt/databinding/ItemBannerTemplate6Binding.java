/*
 * Binds one banner layout of four image views inside a linear container, and its only job is to
 * pass one click listener to all four images. setClick or invalidateAll sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later reads and clears those bits under the lock and, if
 * any were set, puts the current listener on each image. The static inflate and bind methods
 * create instances, and bind rejects any view whose tag does not match this layout.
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

public class ItemBannerTemplate6Binding extends ViewDataBinding {
    /**
     * Both tables are null: the layout includes no other layouts, and every bound view is reached
     * by its slot number rather than by resource id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SimpleDraweeView imageItem1;
    @NonNull
    public final SimpleDraweeView imageItem2;
    @NonNull
    public final SimpleDraweeView imageItem3;
    @NonNull
    public final SimpleDraweeView imageItem4;
    @NonNull
    public final LinearLayout linearContainer;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit 1 marks a changed listener and bit 2 a full refresh; executeBindings tests against 3 so
     * that either bit triggers a rebind.
     */
    private long mDirtyFlags;

    public ItemBannerTemplate6Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set first so the binding counts as pending while the views are being
        // mapped; invalidateAll then narrows it to the refresh bit.
        this.mDirtyFlags = -1;
        // Five slots: slot 0 is the container and slots 1 to 4 are the images, matching the casts
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageItem1 = (SimpleDraweeView) bindings[1];
        // The tag has served to find the slot, so clearing it leaves the view's tag free for other
        // use.
        this.imageItem1.setTag(null);
        this.imageItem2 = (SimpleDraweeView) bindings[2];
        this.imageItem2.setTag(null);
        this.imageItem3 = (SimpleDraweeView) bindings[3];
        this.imageItem3.setTag(null);
        this.imageItem4 = (SimpleDraweeView) bindings[4];
        this.imageItem4.setTag(null);
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        // Records this binding on the root view so the binding for that view can be found again
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending listener bit is dropped, but the refresh
            // bit alone still makes executeBindings rebind everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the refresh bit left by the constructor, means
            // executeBindings has not run since the last change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false so the caller knows nothing
        // was set, and a value of the wrong type fails the cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before the flag, so when executeBindings sees bit 1 it reads the
        // new listener.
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
        // No observable fields are tracked (the superclass was given zero), so no field change can
        // mark this binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags in one locked step means a change made during binding
            // sets a fresh bit and gets another pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Click = this.mClick;
        if ((dirtyFlags & 3) != 0) {
            // A null listener is passed through unchanged, which removes any listener set earlier.
            this.imageItem1.setOnClickListener(Click);
            this.imageItem2.setOnClickListener(Click);
            this.imageItem3.setOnClickListener(Click);
            this.imageItem4.setOnClickListener(Click);
        }
    }

    @NonNull
    public static ItemBannerTemplate6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding from
        // the layout's tag.
        return (ItemBannerTemplate6Binding) DataBindingUtil.inflate(inflater, R.layout.item_banner_template_6, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate6Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag is still checked.
        return bind(inflater.inflate(R.layout.item_banner_template_6, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate6Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a view from another layout, or one with no tag,
        // ends in the RuntimeException below.
        if ("layout/item_banner_template_6_0".equals(view.getTag())) {
            return new ItemBannerTemplate6Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
