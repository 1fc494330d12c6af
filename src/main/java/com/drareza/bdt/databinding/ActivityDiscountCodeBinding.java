/*
 * Connects the discount-code layout to its views and keeps the OK button's click listener in step
 * with the click variable. The static inflate and bind methods build an instance, and the
 * constructor maps the views and then marks everything dirty. setClick sets a dirty bit and asks
 * for a rebind. executeBindings later reads and clears the bits and, if either one was set, hands
 * the listener to the button.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drareza.bdt.R;

public class ActivityDiscountCodeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for the views that have an id but no bound
     * expression; slots 0 and 1 are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 2);
        sViewsWithIds.put(R.id.edit_code, 3);
        sViewsWithIds.put(R.id.fake_navigation_bar, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnOk;
    @android.support.annotation.NonNull
    public final EditText editCode;
    @android.support.annotation.NonNull
    public final View fakeNavigationBar;
    @android.support.annotation.NonNull
    public final View fakeStatusBar;
    // variables
    @Nullable
    private View.OnClickListener mClick;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityDiscountCodeBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4, one for each view the constructor picks out below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnOk = (android.widget.Button) bindings[1];
        // Clears the view's tag once it has been mapped into the bindings array.
        this.btnOk.setTag(null);
        this.editCode = (EditText) bindings[3];
        this.fakeNavigationBar = (View) bindings[4];
        this.fakeStatusBar = (View) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x2 lies inside the 0x3
                // mask in executeBindings, so the listener is reapplied on the next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Id 14 is the one setClick reports through notifyPropertyChanged; any other id
            // returns false, which tells the caller this layout has no such variable.
            if (14 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only the listener bit is marked. The field is written before the lock, and the next
            // executeBindings reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setClick that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // True for a new listener (0x1) or a full refresh (0x2); a null listener is passed
        // straight to the button.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOk.setOnClickListener(click);
        }
    }

    @NonNull
    public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDiscountCodeBinding)DataBindingUtil.<ActivityDiscountCodeBinding>inflate(inflater, R.layout.activity_discount_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and then goes through bind, which
        // checks the root tag.
        return bind(inflater.inflate(R.layout.activity_discount_code, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDiscountCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag doesn't name this layout, for example a root inflated from a different
        // layout, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_discount_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiscountCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
