/*
 * Holds a banner header layout made of a container and a BGABanner, and exposes the banner so
 * callers can configure it directly. It keeps a click listener only so getClick can return it. No
 * view here receives that listener, and executeBindings only clears the pending bits, so nothing
 * is bound from data. Instances come from the inflate and bind methods, and bind requires the root
 * to carry this layout's tag.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drareza.bdt.R;

public class LayoutBannerHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The banner is found by id into slot 1; slot 0 is the tagged root container.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final BGABanner banner;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Only bit 2 (full rebind) is ever set, by invalidateAll; the constructor replaces the initial
     * -1 with it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout bannerContainer;

    public LayoutBannerHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 2-slot array, and the casts below must match the slot numbers from
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.bannerContainer = (LinearLayout) bindings[0];
        this.bannerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 14 is accepted, and it only stores the listener; any other id returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the listener without marking a dirty bit or requesting a rebind; the value is only
     * read back by getClick.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * No observable fields are registered, so only invalidateAll schedules a pass.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass reads and clears the flags under the lock so hasPendingBindings turns false; no
     * view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutBannerHeaderBinding) DataBindingUtil.<LayoutBannerHeaderBinding>inflate(inflater, R.layout.layout_banner_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_banner_header, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBannerHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBannerHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the exact "layout/layout_banner_header_0" tag fails with
        // RuntimeException.
        if (!"layout/layout_banner_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LayoutBannerHeaderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot 1 here must match the index the constructor casts to BGABanner.
        sViewsWithIds.put(R.id.banner, 1);
    }
}
