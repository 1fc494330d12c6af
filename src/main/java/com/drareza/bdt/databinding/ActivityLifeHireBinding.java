/*
 * Connects the hire list layout to code: the constructor walks the inflated tree once, stores nine
 * views as fields and marks the whole binding dirty so that the first rebind runs. The only bound
 * value is a click listener. setClick or setVariable stores it, raises bit 0x1 in a dirty mask and
 * requests a rebind. executeBindings later copies and clears that mask under the instance lock and
 * gives the listener to the publish button. The static inflate and bind methods create instances,
 * and bind rejects any root whose tag does not name this layout.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;

/**
 * Binding for the hire post list: a refreshable list and a publish button that takes the click listener.
 */
public class ActivityLifeHireBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the array that mapBindings fills. Slot 0 is the root and slot 1
        // is the publish button, which is found by its layout tag rather than by an id, so neither
        // appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.action_bar_linear_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_left, 4);
        sViewsWithIds.put(R.id.action_bar_text_title, 5);
        sViewsWithIds.put(R.id.state_layout, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.navigation_bar, 9);
    }
    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final LinearLayout lifeResalePublish;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final View statusBar;
    /**
     * The layout's root, kept private because only the constructor uses it, to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLifeHireBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The count of 10 is the highest slot plus one: the root, the publish button, and the
        // eight ids mapped to slots 2 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[4];
        this.actionBarLinearTitle = (LinearLayout) bindings[3];
        this.actionBarTextTitle = (TextView) bindings[5];
        this.lifeResalePublish = (LinearLayout) bindings[1];
        // Clears the tag that was used to find this view while mapping.
        this.lifeResalePublish.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar = (View) bindings[9];
        this.recycler = (RecyclerView) bindings[8];
        this.refresh = (BGARefreshLayout) bindings[7];
        this.stateLayout = (MultiStateLayout) bindings[6];
        this.statusBar = (View) bindings[2];
        // Records this binding on the root view so that DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. The 0x2 bit alone makes
                // executeBindings apply everything, and it also covers a pending 0x1 because the
                // test there checks 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any setter call, until executeBindings has cleared
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable accepted. The cast throws ClassCastException for an object
        // that is not a listener, and any other id returns false without storing anything.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only the click bit is raised, and only after mClick is stored, so the next pass
            // reads the new listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks separately from scheduling the view update on the
        // next line.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Returns the stored listener, even before executeBindings has applied it to the button.
     */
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
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means that a setter running during this pass
            // raises a fresh flag and triggers another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // 0x3 covers both the click bit and the full-rebind bit. After the constructor the mask is
        // 0x2, and 0x2 & 0x3 = 0x2, so the listener is applied even while it is still null. After
        // setClick alone the mask is 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lifeResalePublish.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLifeHireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLifeHireBinding>inflate(inflater, R.layout.activity_life_hire, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeHireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters take effect only once a
        // caller adds it to one; the tag check then runs in bind.
        return bind(inflater.inflate(R.layout.activity_life_hire, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeHireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this test. The constructor sets the root's tag to null, so passing
        // an already bound root here throws.
        if (!"layout/activity_life_hire_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeHireBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
