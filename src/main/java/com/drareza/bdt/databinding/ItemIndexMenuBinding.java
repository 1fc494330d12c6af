/*
 * Exposes the root container, icon and label of the item_index_menu layout so callers can fill
 * them in. Nothing is bound by expression: setVariable rejects every id, and executeBindings only
 * clears the single dirty bit. The icon and label are registered by id, while the root is matched
 * by its tag. The static inflate and bind methods produce instances, and bind checks the root tag
 * first.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One service entry of the home menu grid: icon and name, found by id by the menu adapters.
 */
public class ItemIndexMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-to-index table that mapBindings uses for views without a binding tag.
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the image, read into itemIndexMenuImage.
        sViewsWithIds.put(R.id.item_index_menu_image, 1);
        // Index 2 is the label, read into itemIndexMenuText.
        sViewsWithIds.put(R.id.item_index_menu_text, 2);
    }
    // views
    @NonNull
    public final SimpleDraweeView itemIndexMenuImage;
    @NonNull
    public final LinearLayout itemIndexMenuLinear;
    @NonNull
    public final TextView itemIndexMenuText;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemIndexMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the tagged root at 0 and the two id-registered views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemIndexMenuImage = (SimpleDraweeView) bindings[1];
        this.itemIndexMenuLinear = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, which stops bind from accepting this view again; the
        // image and text keep their tags.
        this.itemIndexMenuLinear.setTag(null);
        this.itemIndexMenuText = (TextView) bindings[2];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pass this schedules has no expression to evaluate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id falls through to false because the layout has no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock; no view is updated here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemIndexMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Relies on the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndexMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the parent gives the root its layout params; attachToRoot decides whether it is
        // added.
        return DataBindingUtil.<ItemIndexMenuBinding>inflate(inflater, R.layout.item_index_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIndexMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndexMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no parent layout params; bind validates the
        // view.
        return bind(inflater.inflate(R.layout.item_index_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ItemIndexMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndexMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag found when the view is not an unbound root of this
        // layout.
        if (!"layout/item_index_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIndexMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
