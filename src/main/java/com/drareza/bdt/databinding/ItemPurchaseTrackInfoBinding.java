/*
 * Binds one tracking-timeline row: a LinearLayout holding a marker ImageView, a vertical line View
 * and two TextViews for a message and its time. The only variable is an
 * OrderExpressModel.expressInfoModel, set through setTrackInfo or setVariable. Setting it raises
 * dirty bit 0x1 and requests a rebind, and executeBindings later copies its info and dateTime
 * fields into the two TextViews. Bit 0x2 stands for a full refresh from invalidateAll. The
 * constructor calls invalidateAll, so the first rebind writes both texts even before any model is
 * set.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OrderExpressModel;

/**
 * One entry of a parcel tracking timeline: marker, line, message and time.
 */
public class ItemPurchaseTrackInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the marker and the line are found by id, in slots 3 and 4. Slots 0 to 2 are not
        // listed here; mapBindings fills them without an id.
        sViewsWithIds.put(R.id.image_logistics_details_point, 3);
        sViewsWithIds.put(R.id.view_logistics_details_vertical_moulding, 4);
    }
    // views
    @NonNull
    public final ImageView imageLogisticsDetailsPoint;
    @NonNull
    public final TextView textLogisticsInfo;
    @NonNull
    public final View viewLogisticsDetailsVerticalMoulding;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private OrderExpressModel.expressInfoModel mTrackInfo;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPurchaseTrackInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageLogisticsDetailsPoint = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // The views that receive bound text have their tags cleared after mapping, as the root
        // does; the id-mapped marker and line keep their tags.
        this.mboundView2.setTag(null);
        this.textLogisticsInfo = (TextView) bindings[1];
        this.textLogisticsInfo.setTag(null);
        this.viewLogisticsDetailsVerticalMoulding = (View) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which falls inside the 0x3 mask of executeBindings. A full
                // refresh therefore rewrites both texts from whatever mTrackInfo holds, including
                // null.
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
        // Id 57 is the only id taken; any other id returns false without touching state. A value
        // that is not an expressInfoModel makes the cast throw ClassCastException.
        if (57 == variableId) {
            setTrackInfo((OrderExpressModel.expressInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrackInfo(@Nullable OrderExpressModel.expressInfoModel TrackInfo) {
        // The model is stored before bit 0x1 is raised under the lock. A rebind that takes the
        // flags under the same lock therefore also sees the new value.
        this.mTrackInfo = TrackInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trackInfo);
        super.requestRebind();
    }
    @Nullable
    public OrderExpressModel.expressInfoModel getTrackInfo() {
        return mTrackInfo;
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
            mDirtyFlags = 0;
        }
        java.lang.String trackInfoInfo = null;
        java.lang.String trackInfoDateTime = null;
        // Reads the model once into a local, so both texts come from the same object even if
        // setTrackInfo runs meanwhile.
        OrderExpressModel.expressInfoModel trackInfo = mTrackInfo;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both strings null, so the views get null text instead of
                // keeping the previous values. Example: setTrackInfo(null) raises 0x1; 0x1 & 0x3
                // is nonzero, so both views are written with null.
                if (trackInfo != null) {
                    // read trackInfo.info
                    trackInfoInfo = trackInfo.info;
                    // read trackInfo.dateTime
                    trackInfoDateTime = trackInfo.dateTime;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, trackInfoDateTime);
            TextViewBindingAdapter.setText(this.textLogisticsInfo, trackInfoInfo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemPurchaseTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPurchaseTrackInfoBinding>inflate(inflater, R.layout.item_purchase_track_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchaseTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_purchase_track_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchaseTrackInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseTrackInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag it found unless the view's tag marks it as
        // inflated from item_purchase_track_info.
        if (!"layout/item_purchase_track_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchaseTrackInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): trackInfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
