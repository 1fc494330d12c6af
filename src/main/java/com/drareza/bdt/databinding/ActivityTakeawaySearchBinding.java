/*
 * Holds typed references to the take-away search screen's views and applies one shared click
 * listener to its cancel and empty-state texts. The constructor walks the inflated tree once with
 * mapBindings and fills fifteen slots. It casts each slot into a field and then calls
 * invalidateAll so that a first bind is queued. setClick stores the listener and raises a dirty
 * bit, and executeBindings later reads and clears the bits under the object lock and reapplies the
 * listener. The static inflate and bind methods are the entry points, and bind rejects any root
 * whose tag does not name this layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.goods.AutoLineView;

/**
 * Binding for the take-away store search: search box, history chips and a refreshable result list.
 */
public class ActivityTakeawaySearchBinding extends ViewDataBinding {
    /**
     * Stays null, which tells mapBindings that there are no included layouts to turn into nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views found only by id. Slots 0 to 2
     * are found by their binding tags instead, which is why exactly those three views have their
     * tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index cast in the constructor. For example, edit_search
        // goes to slot 7 and is read back as bindings[7] into editSearch.
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.action_bar_linear_title, 4);
        sViewsWithIds.put(R.id.action_bar_image_left, 5);
        sViewsWithIds.put(R.id.action_bar_text_title, 6);
        sViewsWithIds.put(R.id.edit_search, 7);
        sViewsWithIds.put(R.id.text_hint, 8);
        sViewsWithIds.put(R.id.linear_search_history, 9);
        sViewsWithIds.put(R.id.auto_line_history, 10);
        sViewsWithIds.put(R.id.state_layout, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.recycler, 13);
        sViewsWithIds.put(R.id.navigation_bar, 14);
    }
    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final AutoLineView autoLineHistory;
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final LinearLayout linearSearchHistory;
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
    @NonNull
    public final TextView textCancel;
    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final TextView textHint;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTakeawaySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding listens to, so onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0);
        // The count must be at least one more than the highest slot used: here 15 covers index 14,
        // navigation_bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[4];
        this.actionBarTextTitle = (TextView) bindings[6];
        this.autoLineHistory = (AutoLineView) bindings[10];
        this.editSearch = (EditText) bindings[7];
        this.linearSearchHistory = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker used to find this view, which leaves the
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.navigationBar = (View) bindings[14];
        this.recycler = (RecyclerView) bindings[13];
        this.refresh = (BGARefreshLayout) bindings[12];
        this.stateLayout = (MultiStateLayout) bindings[11];
        this.statusBar = (View) bindings[3];
        this.textCancel = (TextView) bindings[1];
        this.textCancel.setTag(null);
        this.textEmpty = (TextView) bindings[2];
        this.textEmpty.setTag(null);
        this.textHint = (TextView) bindings[8];
        // Stores this binding on the root view, so that DataBindingUtil can return it for that
        // view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone marks a full refresh. The 0x3 mask in
                // executeBindings still catches it even if setClick is never called, and in that
                // case the texts get a null listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes made
        // before the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; there are no child bindings whose state would also
            // need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false so that the caller knows the
        // variable is not part of this layout. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted, and once bound it removes the listener from both texts.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORed, not assigned, so a pending full-refresh bit survives. Worked: after the
            // constructor the flags are 0x2, and setClick makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the click variable changed, before the rebind is
        // queued.
        notifyPropertyChanged(BR.click);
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
            // Taking the snapshot and resetting to zero under one lock means a setClick running at
            // the same time either lands in this snapshot or sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Either bit triggers the assignment: 0x1 from setClick and 0x2 from invalidateAll. Both
        // texts always receive the same listener, so its handler must tell them apart by the view
        // it is given.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textCancel.setOnClickListener(click);
            this.textEmpty.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Delegates with the default component; callers that need a custom DataBindingComponent use
     * the four-argument overload.
     */
    @NonNull
    public static ActivityTakeawaySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeawaySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent, attaches only when attachToRoot is
        // true, and returns the binding for the new tree.
        return DataBindingUtil.<ActivityTakeawaySearchBinding>inflate(inflater, R.layout.activity_takeaway_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTakeawaySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeawaySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container. The view then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_takeaway_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTakeawaySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeawaySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag is the only check that the view came from activity_takeaway_search. A view
        // from another layout, or one with no tag, throws here instead of failing later on a cast.
        if (!"layout/activity_takeaway_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTakeawaySearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
