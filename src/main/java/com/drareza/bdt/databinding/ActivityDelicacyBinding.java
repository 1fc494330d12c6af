/*
 * Holds typed references to the views of the activity_delicacy layout and provides inflate and
 * bind factories that build it. The constructor asks the base class to gather the root plus twelve
 * views with ids into a 13-slot array, then casts each slot into a field. Two list variables can
 * be set by id or by setter, but they are only stored. executeBindings binds no expression and
 * just clears the dirty bits that invalidateAll raised.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.drareza.bdt.R;

public class ActivityDelicacyBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no includes
     * to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slots run from 1 to 12 and slot
     * 0 holds the root, which is why 13 slots are requested.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.action_bar_image_new_store, 5);
        sViewsWithIds.put(R.id.action_bar_image_right, 6);
        sViewsWithIds.put(R.id.linear_container, 7);
        sViewsWithIds.put(R.id.delicacy_tab_layout, 8);
        sViewsWithIds.put(R.id.delicacy_view_pager, 9);
        sViewsWithIds.put(R.id.linear_delicacy_empty, 10);
        sViewsWithIds.put(R.id.text_delicacy_empty, 11);
        sViewsWithIds.put(R.id.fake_navigation_bar, 12);
    }
    @NonNull
    public final android.widget.ImageView actionBarImageLeft;
    @NonNull
    public final android.widget.ImageView actionBarImageNewStore;
    @NonNull
    public final android.widget.ImageView actionBarImageRight;
    @NonNull
    public final android.widget.LinearLayout actionBarLinearTitle;
    @NonNull
    public final android.widget.TextView actionBarTextTitle;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator delicacyTabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager delicacyViewPager;
    @NonNull
    public final android.view.View fakeNavigationBar;
    @NonNull
    public final android.view.View fakeStatusBar;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final android.widget.LinearLayout linearDelicacyEmpty;
    /**
     * Stored exactly as given, including null; no code in this class reads it to update a view.
     */
    @Nullable
    private java.util.List mNearbyList;
    @Nullable
    private java.util.List mRecommendList;

    /**
     * The LinearLayout found in slot 0; it stays private because no public field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textDelicacyEmpty;
    /**
     * Starts at -1 so that every bit counts as dirty until invalidateAll narrows it to 0x4. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityDelicacyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered with the base class, which is why onFieldChange
        // can return false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (android.widget.ImageView) bindings[3];
        this.actionBarImageNewStore = (android.widget.ImageView) bindings[5];
        this.actionBarImageRight = (android.widget.ImageView) bindings[6];
        this.actionBarLinearTitle = (android.widget.LinearLayout) bindings[2];
        this.actionBarTextTitle = (android.widget.TextView) bindings[4];
        this.delicacyTabLayout = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8];
        this.delicacyViewPager = (android.support.v4.view.ViewPager) bindings[9];
        this.fakeNavigationBar = (android.view.View) bindings[12];
        this.fakeStatusBar = (android.view.View) bindings[1];
        this.linearContainer = (android.widget.LinearLayout) bindings[7];
        this.linearDelicacyEmpty = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag of the slot-0 view once it has been located.
        this.mboundView0.setTag(null);
        this.textDelicacyEmpty = (android.widget.TextView) bindings[11];
        // Attaches this binding to the root view so the base class can find the binding from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind straight from the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets, and nothing here tests it, so the next
                // executeBindings only resets it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this stays true from invalidateAll until executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 31 and 45 return false, which tells the caller that this layout has no
        // such variable. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setNearbyList((java.util.List) variable);
        }
        else if (45 == variableId) {
            setRecommendList((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNearbyList(@Nullable java.util.List NearbyList) {
        // Only stores the list; it sets no dirty bit and requests no rebind.
        this.mNearbyList = NearbyList;
    }
    @Nullable
    public java.util.List getNearbyList() {
        return mNearbyList;
    }

    public void setRecommendList(@Nullable java.util.List RecommendList) {
        this.mRecommendList = RecommendList;
    }
    @Nullable
    public java.util.List getRecommendList() {
        return mRecommendList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so a later invalidateAll
            // starts a fresh set of bits. There are no expressions, so the pass ends after the
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDelicacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_delicacy, optionally attaching it to root, and returns
        // this binding for the inflated view.
        return android.databinding.DataBindingUtil.<ActivityDelicacyBinding>inflate(inflater, com.drareza.bdt.R.layout.activity_delicacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDelicacyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still runs.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.activity_delicacy, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDelicacyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_delicacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDelicacyBinding(bindingComponent, view);
    }
}
