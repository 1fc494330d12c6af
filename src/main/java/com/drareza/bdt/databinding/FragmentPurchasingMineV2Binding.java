/*
 * Binds the views of the fragment_purchasing_mine_v2 layout to public fields so callers can reach
 * them without lookups. The constructor runs mapBindings, which walks the root's tree into a
 * 13-slot array: slot 0 is the root RelativeLayout, and slots 1 to 12 are the views listed in
 * sViewsWithIds. Each field is cast from its slot. The layout declares no variables, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears
 * one flag and never writes to a view. The static inflate and bind methods end up in the
 * constructor, either directly or through DataBindingUtil.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.PullZoomViewExt;

public class FragmentPurchasingMineV2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. The numbering
        // starts at 1 because slot 0 always holds the root, so the 12 entries need an array of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_home_pull_zoom, 1);
        sViewsWithIds.put(R.id.mine_linear_info, 2);
        sViewsWithIds.put(R.id.mine_home_text_nick, 3);
        sViewsWithIds.put(R.id.text_info, 4);
        sViewsWithIds.put(R.id.mine_home_image_head, 5);
        sViewsWithIds.put(R.id.mine_home_linear_content, 6);
        sViewsWithIds.put(R.id.mine_home_linear_order, 7);
        sViewsWithIds.put(R.id.mine_home_linear_address, 8);
        sViewsWithIds.put(R.id.fake_status_bar, 9);
        sViewsWithIds.put(R.id.action_bar_linear_title, 10);
        sViewsWithIds.put(R.id.action_bar_text_title, 11);
        sViewsWithIds.put(R.id.action_bar_view_divider, 12);
    }

    // views
    @NonNull
    public final FrameLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final View actionBarViewDivider;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final SimpleDraweeView mineHomeImageHead;
    @NonNull
    public final LinearLayout mineHomeLinearAddress;
    @NonNull
    public final LinearLayout mineHomeLinearContent;
    @NonNull
    public final LinearLayout mineHomeLinearOrder;
    @NonNull
    public final PullZoomViewExt mineHomePullZoom;
    @NonNull
    public final TextView mineHomeTextNick;
    @NonNull
    public final LinearLayout mineLinearInfo;
    @NonNull
    public final TextView textInfo;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Reports true while any dirty bit is still set. That covers the period from construction or
     * invalidateAll until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public FragmentPurchasingMineV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 13 passed here must exceed the highest slot index in sViewsWithIds, which is 12; a
        // lower count would leave no slot for those views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBarLinearTitle = (FrameLayout) bindings[10];
        this.actionBarTextTitle = (TextView) bindings[11];
        this.actionBarViewDivider = (View) bindings[12];
        this.fakeStatusBar = (View) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root once it has been mapped. setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mineHomeImageHead = (SimpleDraweeView) bindings[5];
        this.mineHomeLinearAddress = (LinearLayout) bindings[8];
        this.mineHomeLinearContent = (LinearLayout) bindings[6];
        this.mineHomeLinearOrder = (LinearLayout) bindings[7];
        this.mineHomePullZoom = (PullZoomViewExt) bindings[1];
        this.mineHomeTextNick = (TextView) bindings[3];
        this.mineLinearInfo = (LinearLayout) bindings[2];
        this.textInfo = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first rebind pass runs
        // executeBindings even though nothing was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag this layout defines, as the flag mapping below shows. It
                // stands for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, because the layout has no
        // variables to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and zeroes them under the lock. Because there are no
            // bound expressions, the snapshot is never read and no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static FragmentPurchasingMineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasingMineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and builds this binding for
        // the result.
        return (FragmentPurchasingMineV2Binding) DataBindingUtil.<FragmentPurchasingMineV2Binding>inflate(inflater, com.drareza.bdt.R.layout.fragment_purchasing_mine_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPurchasingMineV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasingMineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a hierarchy. bind then validates it.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.fragment_purchasing_mine_v2, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPurchasingMineV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchasingMineV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/fragment_purchasing_mine_v2_0" is accepted; any
        // other tag, including null, throws RuntimeException before any mapping happens.
        if (!"layout/fragment_purchasing_mine_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPurchasingMineV2Binding(bindingComponent, view);
    }
}
