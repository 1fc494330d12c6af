/*
 * Binds a banner layout of five image views in a linear container and gives one shared click
 * listener to all five. Changes are recorded as bits in mDirtyFlags: setClick sets bit 1 and
 * invalidateAll sets bit 2. Each then requests a rebind. executeBindings takes and clears the bits
 * in one locked step and, when either bit was set, assigns the stored listener to every image. The
 * static inflate and bind methods produce instances, and bind accepts only a view carrying this
 * layout's tag.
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

public class ItemBannerTemplate7Binding extends ViewDataBinding {
    /**
     * Neither included layouts nor id-only views exist here, so every view comes from its numbered
     * slot.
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
    public final SimpleDraweeView imageItem5;
    @NonNull
    public final LinearLayout linearContainer;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Guarded by this object's lock. Bit 1 means the listener changed and bit 2 means everything
     * must be rebound; the mask 3 in executeBindings covers both.
     */
    private long mDirtyFlags;

    public ItemBannerTemplate7Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starting at all bits set keeps hasPendingBindings true during mapping, until
        // invalidateAll replaces the value with 2.
        this.mDirtyFlags = -1;
        // Six slots: 0 holds the container and 1 to 5 the images, in the same order as the casts
        // that follow.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageItem1 = (SimpleDraweeView) bindings[1];
        this.imageItem1.setTag(null);
        this.imageItem2 = (SimpleDraweeView) bindings[2];
        this.imageItem2.setTag(null);
        this.imageItem3 = (SimpleDraweeView) bindings[3];
        this.imageItem3.setTag(null);
        this.imageItem4 = (SimpleDraweeView) bindings[4];
        this.imageItem4.setTag(null);
        this.imageItem5 = (SimpleDraweeView) bindings[5];
        // Each mapped view has its tag cleared once its slot is known, so the tag no longer
        // carries binding data.
        this.imageItem5.setTag(null);
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass applies the listener even if setClick is never
        // called, in which case the images get null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment: any listener bit already pending is lost, but bit 2 still forces
            // the full rebind.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a change is waiting for executeBindings, which resets them to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one handled here. For any other id the method returns false
        // and stores nothing.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // Storing the listener before setting bit 1 means a rebind that sees the bit also sees the
        // new value.
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property observers that variable 14 changed before the rebind is requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered with the superclass, so this always reports no
        // change.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot is taken and reset under the lock. A setClick that arrives while the
            // views are being updated sets a new bit and leads to another pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Click = this.mClick;
        // For example, after setClick the snapshot is 1, and 1 & 3 is nonzero, so all five images
        // receive the listener; a snapshot of 0 skips the block.
        if ((dirtyFlags & 3) != 0) {
            this.imageItem1.setOnClickListener(Click);
            this.imageItem2.setOnClickListener(Click);
            this.imageItem3.setOnClickListener(Click);
            this.imageItem4.setOnClickListener(Click);
            this.imageItem5.setOnClickListener(Click);
        }
    }

    @NonNull
    public static ItemBannerTemplate7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so the parent and attach flag are honoured and the binding is built
        // from the inflated view's tag.
        return (ItemBannerTemplate7Binding) DataBindingUtil.inflate(inflater, R.layout.item_banner_template_7, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate7Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the result to bind, which checks the tag.
        return bind(inflater.inflate(R.layout.item_banner_template_7, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate7Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate7Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this exact string, or is null, makes bind throw instead
        // of returning a binding.
        if ("layout/item_banner_template_7_0".equals(view.getTag())) {
            return new ItemBannerTemplate7Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
