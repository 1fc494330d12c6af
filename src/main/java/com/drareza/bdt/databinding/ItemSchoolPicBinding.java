/*
 * Binds a school picture row, where the only data-bound value is a click listener on the image.
 * setClick stores the listener and sets bit 1, invalidateAll sets bit 2, and executeBindings
 * attaches the current listener to the drawee view whenever either bit is set. The binding
 * observes no objects, so only the setter or invalidateAll can trigger an update.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class ItemSchoolPicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    private long mDirtyFlags;
    @Nullable
    private OnClickListener mClick;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // No view here is mapped by ID alone; both views are found through their binding tags.
        sViewsWithIds = null;
    }

    public ItemSchoolPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observables, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: the root LinearLayout at 0 and the image at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        // Unlike the image in the other bindings here, this one has its tag cleared, not set to
        // "zoom".
        this.itemSimpleDraweeView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-invalidate bit; bit 1 belongs to the click listener.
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
        // Id 14 selects the click listener, and any other id returns false.
        if (14 == variableId) {
            this.setClick((OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setClick(@Nullable OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks bit 1 so that the next pass reattaches the listener.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are registered, so there is never a field change to react to.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked block keeps a setClick made during the pass from
            // being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener click = this.mClick;
        // Mask 3 covers the listener bit and the invalidate bit. A null listener is passed through
        // as well, which removes any earlier one from the view.
        if ((dirtyFlags & 3L) != 0L) {
            this.itemSimpleDraweeView.setOnClickListener(click);
        }

    }

    @NonNull
    public static ItemSchoolPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_school_pic binding tag for this cast to hold.
        return (ItemSchoolPicBinding)DataBindingUtil.inflate(inflater, R.layout.item_school_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSchoolPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_school_pic, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemSchoolPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the item_school_pic root tag, a null tag included, throws
        // here.
        if (!"layout/item_school_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemSchoolPicBinding(bindingComponent, view);
        }
    }
}
