/*
 * Binds activity_take_away_address, exposing fifteen views and one click listener that is shared
 * by four of them: btnLogin, linearSearch, textCurrent and textRelocate. setClick stores the
 * listener, sets bit 0x1 and requests a rebind. executeBindings clears the flags under the lock
 * and, when the click bit or the full-rebind bit 0x2 is set, attaches the same listener to all
 * four views. The factories inflate the layout or wrap an existing view, verify its layout tag and
 * construct the binding, which schedules the first full pass.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;

/**
 * Binding for the delivery address picker: search entry, current location, saved addresses or a login prompt.
 */
public class ActivityTakeAwayAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are missing from this table because the four clickable views are found
        // through their tags; the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 5);
        sViewsWithIds.put(R.id.action_bar_linear_title, 6);
        sViewsWithIds.put(R.id.action_bar_image_left, 7);
        sViewsWithIds.put(R.id.action_bar_text_title, 8);
        sViewsWithIds.put(R.id.progress_locate, 9);
        sViewsWithIds.put(R.id.linear_address, 10);
        sViewsWithIds.put(R.id.state_layout, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.recycler, 13);
        sViewsWithIds.put(R.id.linear_login, 14);
        sViewsWithIds.put(R.id.fake_navigation_bar, 15);
    }
    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final LinearLayout linearAddress;
    @NonNull
    public final LinearLayout linearLogin;
    @NonNull
    public final LinearLayout linearSearch;
    @NonNull
    public final ProgressBar progressLocate;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final TextView textCurrent;
    @NonNull
    public final TextView textRelocate;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTakeAwayAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 16 is one past slot 15 for fake_navigation_bar. It has to include the four
        // tag-found slots as well as the id-mapped ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[7];
        this.actionBarLinearTitle = (LinearLayout) bindings[6];
        this.actionBarTextTitle = (TextView) bindings[8];
        this.btnLogin = (Button) bindings[4];
        // Clears the tag that located this view in mapBindings; the same is done for linearSearch,
        // textCurrent and textRelocate.
        this.btnLogin.setTag(null);
        this.fakeNavigationBar = (View) bindings[15];
        this.fakeStatusBar = (View) bindings[5];
        this.linearAddress = (LinearLayout) bindings[10];
        this.linearLogin = (LinearLayout) bindings[14];
        this.linearSearch = (LinearLayout) bindings[1];
        this.linearSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was checked in bind and is removed here as well.
        this.mboundView0.setTag(null);
        this.progressLocate = (ProgressBar) bindings[9];
        this.recycler = (RecyclerView) bindings[13];
        this.refresh = (BGARefreshLayout) bindings[12];
        this.stateLayout = (MultiStateLayout) bindings[11];
        this.textCurrent = (TextView) bindings[2];
        this.textCurrent.setTag(null);
        this.textRelocate = (TextView) bindings[3];
        this.textRelocate.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is bit 0x2, kept apart from the click bit 0x1. Either bit alone
                // triggers the listener pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is routed to setClick, and the cast throws if the value is not a
        // View.OnClickListener. Any other id leaves the binding unchanged and returns false.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener is stored before the bit is set, so the pass that sees 0x1 picks up the new
        // listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change right away, but the four views only change when the
        // rebind requested next actually runs.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared to the super constructor, so there is nothing to handle
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a concurrent setClick
            // from being lost: its bit either lands in this snapshot or stays for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so all four views
        // get the listener. After setClick they are 0x1, which also passes. With 0 nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views receive the same listener object. Telling which view was clicked is
            // up to the listener, for example by the view's id.
            this.btnLogin.setOnClickListener(click);
            this.linearSearch.setOnClickListener(click);
            this.textCurrent.setOnClickListener(click);
            this.textRelocate.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityTakeAwayAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeAwayAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTakeAwayAddressBinding>inflate(inflater, R.layout.activity_take_away_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTakeAwayAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeAwayAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with a null parent and is not attached, so no parent layout params
        // apply before the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_take_away_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTakeAwayAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeAwayAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_take_away_address_0" passes. Any other tag, null
        // included, throws with the tag in the message rather than failing at a cast later.
        if (!"layout/activity_take_away_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTakeAwayAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
