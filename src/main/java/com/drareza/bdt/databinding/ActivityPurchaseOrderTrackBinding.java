/*
 * Binds an order tracking screen to one OrderExpressModel and exposes the screen's other views as
 * fields. The factories inflate the layout or check an existing root, and the constructor maps
 * each view from its slot. setTrack and setVariable set a dirty bit and request a rebind.
 * executeBindings then consumes those bits under this object's lock and fills two text views from
 * formatted string resources using the express name and express number.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OrderExpressModel;

public class ActivityPurchaseOrderTrackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the array from mapBindings; slots 0 to 2 are not
     * listed and are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.state_layout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.text_empty, 6);
        sViewsWithIds.put(R.id.navigation_bar, 7);
    }

    @NonNull
    public final View navigationBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView textEmpty;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    private OrderExpressModel mTrack;
    /**
     * Pending-change bits: 0x1 marks a new track and 0x2 a full invalidation. The start value of
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPurchaseOrderTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indexes 0 to 7, so the count must stay above the largest index used in
        // sViewsWithIds and below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.navigationBar = (View) bindings[7];
        this.recycler = (RecyclerView) bindings[5];
        this.stateLayout = (MultiStateLayout) bindings[4];
        this.statusBar = (View) bindings[3];
        this.textEmpty = (TextView) bindings[6];
        setRootTag(root);
        // Marks everything dirty, so the first pass formats both labels even if setTrack is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits are replaced by 0x2; executeBindings
            // tests 0x1 and 0x2 together, so the result is still a full refresh.
            mDirtyFlags = 0x2L;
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
        // Only variable id 56 is accepted and routed to setTrack; any other id changes nothing and
        // returns false.
        if (56 == variableId) {
            setTrack((OrderExpressModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrack(@Nullable OrderExpressModel Track) {
        this.mTrack = Track;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 56 before asking for a rebind; the texts themselves change later in
        // executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public OrderExpressModel getTrack() {
        return mTrack;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so every field change reports false
        // and never marks anything dirty.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setTrack racing with this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackExpressName = null;
        java.lang.String androidStringLogisticsNameTrackExpressName = null;
        java.lang.String trackExpressNo = null;
        java.lang.String androidStringLogisticsNumberTrackExpressNo = null;
        com.drareza.bdt.model.purchasing.OrderExpressModel track = mTrack;

        // Mask 0x3 covers both bits: after setTrack dirtyFlags is 0x1 and after invalidateAll it
        // is 0x2, and each gives a nonzero AND, so both texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null track both values stay null, but they are still passed as format
            // arguments and the labels are still set.
            if (track != null) {
                // read track.expressName
                trackExpressName = track.expressName;
                // read track.expressNo
                trackExpressNo = track.expressNo;
            }


            // read @{@string/logistics_name(trackExpressName)}
            androidStringLogisticsNameTrackExpressName = mboundView1.getResources().getString(R.string.logistics_name, trackExpressName);
            // read @{@string/logistics_number(trackExpressNo)}
            androidStringLogisticsNumberTrackExpressNo = mboundView2.getResources().getString(R.string.logistics_number, trackExpressNo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, androidStringLogisticsNameTrackExpressName);
            TextViewBindingAdapter.setText(this.mboundView2, androidStringLogisticsNumberTrackExpressNo);
        }
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPurchaseOrderTrackBinding>inflate(inflater, com.drareza.bdt.R.layout.activity_purchase_order_track, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drareza.bdt.R.layout.activity_purchase_order_track, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseOrderTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker, including a null tag, and puts the
        // tag found in the message.
        if (!"layout/activity_purchase_order_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseOrderTrackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): track
        flag 1 (0x2L): null
    flag mapping end*/
}
