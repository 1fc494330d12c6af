/*
 * Binds one entry of an order-tracking list. It keeps a click listener and a track entry, and on
 * each binding pass shows the entry's content and add-at text and formats the phone line. The
 * phone row is shown only while the entry's status is S_U_RECEIVE and a phone number is present.
 * Setters mark bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits
 * and updates the dependent views. The listener is attached only to the call icon.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.errands.OrderTrackModel;

public class ItemTrackInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private OrderTrackModel.TrackInfoModel mTrack;
    /**
     * Bits: 1 means the click listener changed, 2 means the track changed, and 4 means a full
     * rebind. It starts at -1 and is reset to 4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout trackRoot;
    @NonNull
    private final TextView trackContent;
    @NonNull
    private final LinearLayout phoneContainer;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final ImageView callImage;
    @NonNull
    private final TextView addAtText;

    public ItemTrackInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All six views carry binding expressions, so sViewsWithIds is null and every slot from 0
        // to 5 is found through its binding tag. Each tag is cleared after capture.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.trackRoot = (LinearLayout) bindings[0];
        this.trackRoot.setTag(null);
        this.trackContent = (TextView) bindings[1];
        this.trackContent.setTag(null);
        this.phoneContainer = (LinearLayout) bindings[2];
        this.phoneContainer.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.callImage = (ImageView) bindings[4];
        this.callImage.setTag(null);
        this.addAtText = (TextView) bindings[5];
        this.addAtText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 4 is part of both masks executeBindings tests (6 and 5), so every view is refreshed on
     * the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Variable 14 is the click listener and 56 is the track entry; any other id returns false, and
     * a wrongly typed value fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setClick((View.OnClickListener) variable);
        } else if (56 == variableId) {
            this.setTrack((OrderTrackModel.TrackInfoModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * Null is accepted: it binds null content and add-at text, hides the phone row, and still
     * formats the phone string with a null argument.
     */
    public void setTrack(@Nullable OrderTrackModel.TrackInfoModel Track) {
        this.mTrack = Track;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public OrderTrackModel.TrackInfoModel getTrack() {
        return this.mTrack;
    }

    /**
     * No observable fields are registered, so edits made to a TrackInfoModel after setTrack show
     * only when setTrack or invalidateAll runs again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The bits are snapshotted and cleared under the lock, so a setter racing with this pass
        // leaves its bit for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int phoneTextVisibility = 0;
        String trackAddAt = null;
        String stringGetStringYougoPhoneEdif = null;
        String trackPhone = null;
        Constant.OrderStatusV2 trackStatus = null;
        View.OnClickListener click = this.mClick;
        OrderTrackModel.TrackInfoModel track = this.mTrack;
        String trackContent = null;
        // Mask 6: values are recomputed when the track changed or a full rebind is pending.
        if ((6L & dirtyFlags) != 0L) {
            if (track != null) {
                trackAddAt = track.getAddAt();
                // Phone, status and content are read directly as fields, while the add-at value
                // comes through getAddAt.
                trackPhone = track.phone;
                trackStatus = track.status;
                trackContent = track.content;
            }

            // The phone text is formatted on every pass, even when the row will be hidden.
            stringGetStringYougoPhoneEdif = this.phoneText.getResources().getString(R.string.yougo_phone, trackPhone);
            boolean isPhoneEmpty = TextUtils.isEmpty(trackPhone);
            boolean isReceiving;
            // This is an identity comparison against the enum constant, so a null status counts as
            // not receiving.
            if (trackStatus != Constant.OrderStatusV2.S_U_RECEIVE) {
                isReceiving = false;
            } else {
                isReceiving = true;
            }

            boolean hasPhone = !isPhoneEmpty;
            // Both operands are already evaluated, so the non-short-circuit & gives the same
            // result as &&. Example: status S_U_RECEIVE with phone "" gives isPhoneEmpty true,
            // showPhone false and visibility 8 (GONE); a non-empty phone gives 0 (VISIBLE).
            boolean showPhone = isReceiving & hasPhone;
            // The 16/8 bits only record the branch on the local copy; nothing below tests them.
            if ((6L & dirtyFlags) != 0L) {
                if (showPhone) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if (showPhone) {
                phoneTextVisibility = 0;
            } else {
                phoneTextVisibility = 8;
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.trackContent, trackContent);
            // Visibility is set on phoneContainer, not on phoneText itself.
            this.phoneContainer.setVisibility(phoneTextVisibility);
            TextViewBindingAdapter.setText(this.phoneText, stringGetStringYougoPhoneEdif);
            TextViewBindingAdapter.setText(this.addAtText, trackAddAt);
        }

        // Mask 5: the listener is bound independently of the track, so setting only the listener
        // touches only the call icon.
        if ((5L & dirtyFlags) != 0L) {
            this.callImage.setOnClickListener(click);
        }

    }

    @NonNull
    public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTrackInfoBinding) DataBindingUtil.<ItemTrackInfoBinding>inflate(inflater, R.layout.item_track_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_track_info, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemTrackInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged exactly "layout/item_track_info_0", including an untagged
        // one, with a RuntimeException.
        if (!"layout/item_track_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemTrackInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Both are null: there are no included layouts and no views looked up by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
