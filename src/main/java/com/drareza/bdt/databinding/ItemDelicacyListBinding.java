/*
 * Binds one StoreModel to a list row of views: store name, cuisine style, logo image, star rating,
 * formatted comment count, distance, and two badges that show only when booking or takeout is
 * enabled. The constructor looks up the row's views, clears their binding tags and calls
 * invalidateAll, so the first executeBindings fills every view. setStore, or setVariable with the
 * matching id, stores the model, sets a dirty bit and requests a rebind. executeBindings then
 * copies and clears the bits under the object's lock and writes all views from the model in one
 * pass. The static inflate and bind methods create the binding, and bind rejects a root view whose
 * tag does not match this layout.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;
import com.drareza.bdt.model.MerchantModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;

public class ItemDelicacyListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_linear_container, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout itemLinearContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final android.support.v7.widget.AppCompatRatingBar ratingbarMerchantStart;
    @NonNull
    public final android.widget.TextView textDelicacyType;
    @NonNull
    public final android.widget.TextView textFresh;
    @NonNull
    public final android.widget.TextView textMerchantCommentNum;
    @NonNull
    public final android.widget.TextView textMerchantDistance;
    @NonNull
    public final android.widget.TextView textMerchantName;
    @NonNull
    public final android.widget.TextView textTakeout;
    @Nullable
    private StoreModel mStore;
    /**
     * Bit 0x1 marks a new store and 0x2 a full invalidation; starting at -1 leaves every bit set
     * until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDelicacyListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false and the row refreshes only through setStore.
        super(bindingComponent, root, 0);
        // Ten slots: indices 0 to 8 hold the views tagged for binding, and 9 comes from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (android.widget.LinearLayout) bindings[9];
        this.itemSimpleDraweeView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The other bound views have their tag cleared to null, but the image view is left with
        // the tag "zoom" after mapping.
        this.itemSimpleDraweeView.setTag("zoom");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingbarMerchantStart = (android.support.v7.widget.AppCompatRatingBar) bindings[4];
        this.ratingbarMerchantStart.setTag(null);
        this.textDelicacyType = (android.widget.TextView) bindings[8];
        this.textDelicacyType.setTag(null);
        this.textFresh = (android.widget.TextView) bindings[6];
        this.textFresh.setTag(null);
        this.textMerchantCommentNum = (android.widget.TextView) bindings[5];
        this.textMerchantCommentNum.setTag(null);
        this.textMerchantDistance = (android.widget.TextView) bindings[3];
        this.textMerchantDistance.setTag(null);
        this.textMerchantName = (android.widget.TextView) bindings[2];
        this.textMerchantName.setTag(null);
        this.textTakeout = (android.widget.TextView) bindings[7];
        this.textTakeout.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them; 0x2 alone is enough because
            // executeBindings refreshes on either bit of mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unapplied bit, including the initial full invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (51 == variableId) {
            setStore((StoreModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized (this) {
            // Set under the lock so it cannot be lost while executeBindings is copying and
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear in one locked step; a setStore that arrives during the pass sets a
            // fresh bit and triggers another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int BookingEnableViewVISIBLEViewGONE = 0;
        double distance = 0.0;
        String distanceJavaLangString = null;
        boolean BookingEnable = false;
        boolean takeoutEnable = false;
        String mStoreCommentNum = null;
        int TakeoutEnableViewVISIBLEViewGONE = 0;
        String mStoreName = null;
        String textMerchantCommentNumAndroidStringDeliacyStoreCommentNumStoreCommentNum = null;
        StoreModel Store = mStore;
        String mStoreStyleOfCook = null;
        String mStoreLogo = null;
        float star = 0F;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null store leaves the defaults: null texts, rating 0, distance 0.0 and both badges
            // GONE.
            if (Store != null) {
                distance = Store.distance;
                mStoreCommentNum = Store.commentNum;
                BookingEnable = Store.bookingEnable();
                takeoutEnable = Store.takeoutEnable();
                mStoreName = Store.name;
                mStoreStyleOfCook = Store.styleOfCook;
                mStoreLogo = Store.logo;
                star = Store.getStar();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (BookingEnable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (takeoutEnable) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Plain string concatenation of the double, e.g. 1.5 becomes "1.5"; with no store it
            // shows "0.0".
            distanceJavaLangString = distance + "";

            // The comment count is passed as a format argument to a string resource, so the
            // wording around the number comes from resources.
            textMerchantCommentNumAndroidStringDeliacyStoreCommentNumStoreCommentNum = textMerchantCommentNum.getResources().getString(R.string.deliacy_store_comment_num, mStoreCommentNum);
            BookingEnableViewVISIBLEViewGONE = BookingEnable ? android.view.View.VISIBLE : android.view.View.GONE;
            TakeoutEnableViewVISIBLEViewGONE = takeoutEnable ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MerchantModel.getStoreImage(this.itemSimpleDraweeView, mStoreLogo);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbarMerchantStart, star);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDelicacyType, mStoreStyleOfCook);
            // The booking flag controls the visibility of textFresh; the takeout flag controls
            // textTakeout below.
            this.textFresh.setVisibility(BookingEnableViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textMerchantCommentNum, textMerchantCommentNumAndroidStringDeliacyStoreCommentNumStoreCommentNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textMerchantDistance, distanceJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textMerchantName, mStoreName);
            this.textTakeout.setVisibility(TakeoutEnableViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ItemDelicacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDelicacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout with the given parent and attach
        // choice and returns the binding for its root.
        return android.databinding.DataBindingUtil.<ItemDelicacyListBinding>inflate(inflater, com.drareza.bdt.R.layout.item_delicacy_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDelicacyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDelicacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new root.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_delicacy_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDelicacyListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDelicacyListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_delicacy_list_0"; any other view fails here
        // with a RuntimeException before any field is cast.
        if (!"layout/item_delicacy_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDelicacyListBinding(bindingComponent, view);
    }
}
