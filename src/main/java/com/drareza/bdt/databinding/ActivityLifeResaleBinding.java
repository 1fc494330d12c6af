/*
 * Binds the life resale screen layout. It exposes the fake status and navigation bars, the action
 * bar views, the multi-state container, the refresh layout, the recycler and the publish row. A
 * single click listener is bound: setClick marks it dirty and requests a rebind, and
 * executeBindings attaches it to the publish row. Every inflate and bind factory reaches the
 * constructor only after the root's layout tag has been checked.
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
import com.drareza.bdt.R;

public class ActivityLifeResaleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 10. Slots 0 and 1 hold the root and the publish row, which are
     * found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
    public final LinearLayout lifeResalePublish;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit 1 is the click listener and bit 2 a full rebind. invalidateAll in the constructor
     * replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;

    public ActivityLifeResaleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots. The casts below rely on each index matching the layout and the id table; a
        // mismatch fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[4];
        this.actionBarImageRight = (ImageView) bindings[6];
        this.actionBarLinearTitle = (LinearLayout) bindings[3];
        this.actionBarTextTitle = (TextView) bindings[5];
        this.fakeNavigationBar = (View) bindings[10];
        this.fakeStatusBar = (View) bindings[2];
        this.lifeResalePublish = (LinearLayout) bindings[1];
        // The publish row and the root carry bound values and have their lookup tag cleared; the
        // other views keep theirs.
        this.lifeResalePublish.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[9];
        this.refresh = (BGARefreshLayout) bindings[8];
        this.stateLayout = (MultiStateLayout) bindings[7];
        setRootTag(root);
        // Queues a first pass that attaches the current listener, which is null until setClick is
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 14 returns false and is ignored; id 14 is cast and passed to setClick.
        if (14 != variableId) {
            return false;
        }
        setClick((View.OnClickListener) variable);
        return true;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses for its snapshot, so a
            // change made during a pass is not lost.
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
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen together, so bits set afterwards trigger another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener click = this.mClick;
        // Mask 3 is the click bit or the full rebind bit. For example, flags of 2 from
        // invalidateAll give 2 & 3 = 2, so the listener is set again.
        if ((dirtyFlags & 3) != 0) {
            this.lifeResalePublish.setOnClickListener(click);
        }
    }

    @NonNull
    public static ActivityLifeResaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeResaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeResaleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_resale, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeResaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeResaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_life_resale, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeResaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeResaleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged for this layout, including one with a null tag, makes bind throw a
        // RuntimeException naming the tag found.
        if ("layout/activity_life_resale_0".equals(view.getTag())) {
            return new ActivityLifeResaleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
