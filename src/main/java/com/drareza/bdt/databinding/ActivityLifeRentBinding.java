/*
 * Binds the views of the activity_life_rent layout to typed fields and applies one variable, a
 * click listener, to the publish row. The constructor finds every view once through mapBindings.
 * After that, setClick stores the listener, sets a dirty bit and asks for a rebind.
 * executeBindings copies and clears the flags under the object lock, then attaches the listener
 * when the click bit or the full-rebind bit is set. The static inflate and bind methods create
 * instances, and both paths pass through the root-tag check in bind.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class ActivityLifeRentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view that is found only by its id to a slot in the bindings array, using slots
        // 2 to 10. Slots 0 and 1 are the root and the publish row, which mapBindings finds by
        // their layout tags. That makes 11 slots in total, matching the count the constructor
        // passes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 2);
        sViewsWithIds.put(R.id.action_bar_linear_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_left, 4);
        sViewsWithIds.put(R.id.action_bar_text_title, 5);
        sViewsWithIds.put(R.id.action_bar_image_right, 6);
        sViewsWithIds.put(R.id.state_layout, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.fake_navigation_bar, 10);
    }

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 asks for a full rebind. Starting at -1
     * sets every bit, so the first executeBindings applies everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final LinearLayout lifeRentPublish;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @Nullable
    private View.OnClickListener mClick;

    public ActivityLifeRentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero registers no observable fields, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[4];
        this.actionBarImageRight = (ImageView) bindings[6];
        this.actionBarLinearTitle = (LinearLayout) bindings[3];
        this.actionBarTextTitle = (TextView) bindings[5];
        this.fakeNavigationBar = (View) bindings[10];
        this.fakeStatusBar = (View) bindings[2];
        this.lifeRentPublish = (LinearLayout) bindings[1];
        // Once the tagged views are located, their tags are cleared so the layout marker tags do
        // not stay on them.
        this.lifeRentPublish.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[9];
        this.refresh = (BGARefreshLayout) bindings[8];
        this.stateLayout = (MultiStateLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing into them. Bit 0x2 alone is enough,
            // because executeBindings tests the 0x3 mask, which includes it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // listener.
        this.mClick = Click;
        synchronized (this) {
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
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // fresh bits and asks for another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // The 0x3 mask covers a click change (0x1) or a full invalidation (0x2). Passing a null
        // listener removes any listener from the publish row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lifeRentPublish.setOnClickListener(click);
        }
    }

    @NonNull
    public static ActivityLifeRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeRentBinding) DataBindingUtil.<ActivityLifeRentBinding>inflate(inflater, R.layout.activity_life_rent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_life_rent, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view inflated from any other layout fails
        // here with a RuntimeException instead of a bad cast later.
        if (!"layout/activity_life_rent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeRentBinding(bindingComponent, view);
    }
}
