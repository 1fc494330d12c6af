/*
 * Binds one recommended-store row. The store's name is the only value set from data, shown in an
 * unnamed text view at slot 1. The logo, badges, rating, comment count, price and cuisine views
 * are exposed for callers to fill. setStore, or setVariable with id 51, keeps the shop object,
 * marks flag 0x1 and requests a rebind, and executeBindings then reads the name and writes it to
 * the text view. invalidateAll marks flag 0x2, so a full pass rewrites the name as well. Instances
 * come from inflate or bind, which check the root's tag before construction.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.common.RecommendStoreModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One recommended store row of the home list.
 */
public class LayoutIndexRecommendStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_logo, 2);
        sViewsWithIds.put(R.id.image_recommend, 3);
        sViewsWithIds.put(R.id.text_closed, 4);
        sViewsWithIds.put(R.id.rating_star, 5);
        sViewsWithIds.put(R.id.text_comment_count, 6);
        sViewsWithIds.put(R.id.text_price, 7);
        // Seven views are found by id at slots 2 to 8. Slot 1 is the bound name text and slot 0
        // the root, so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.linear_cuisine, 8);
    }
    // views
    @NonNull
    public final SimpleDraweeView imageLogo;
    @NonNull
    public final ImageView imageRecommend;
    /**
     * The root view itself, at slot 0, exposed so callers can reach the whole row.
     */
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final AutoLineView linearCuisine;
    @NonNull
    public final AppCompatRatingBar ratingStar;
    @NonNull
    public final TextView textClosed;
    @NonNull
    public final TextView textCommentCount;
    @NonNull
    public final TextView textPrice;
    /**
     * The text view at slot 1 that executeBindings fills with the store name. It is private, so
     * only the binding pass writes it.
     */
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private RecommendStoreModel.ShopInfo mStore;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutIndexRecommendStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageLogo = (SimpleDraweeView) bindings[2];
        this.imageRecommend = (ImageView) bindings[3];
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // The root and the name text carried binding tags so that mapBindings could place them.
        // Both tags are cleared, while the id-located views keep theirs.
        this.itemLinearContainer.setTag(null);
        this.linearCuisine = (AutoLineView) bindings[8];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.ratingStar = (AppCompatRatingBar) bindings[5];
        this.textClosed = (TextView) bindings[4];
        this.textCommentCount = (TextView) bindings[6];
        this.textPrice = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, separate from the store flag 0x1. Both lie inside
                // the 0x3 mask that executeBindings tests.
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
        // Only id 51 is accepted, and it goes through setStore. Other ids return false. A value of
        // another type fails the cast with a ClassCastException, while null is accepted.
        if (51 == variableId) {
            setStore((RecommendStoreModel.ShopInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(@Nullable RecommendStoreModel.ShopInfo Store) {
        // The field is set before the flag, so the scheduled pass reads the new object. Old and
        // new values are not compared, so assigning the same store again still triggers a pass.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks on this binding hear of the change at once, while the text
        // view updates only when the scheduled pass runs.
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    @Nullable
    public RecommendStoreModel.ShopInfo getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the shop object after
        // setStore are not seen until setStore or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under one lock means a setStore that runs during the
            // pass keeps its flag for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String storeName = null;
        RecommendStoreModel.ShopInfo store = mStore;
        // After setStore the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is read again.
        // After invalidateAll they are 0x2 and the same happens. With flags 0 nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null store is tolerated: storeName stays null, and the text view is then given
                // null instead of the code failing.
                if (store != null) {
                    // read store.name
                    storeName = store.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, storeName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutIndexRecommendStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexRecommendStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation, so root supplies layout parameters, and with
        // attachToRoot true it also receives the row.
        return DataBindingUtil.<LayoutIndexRecommendStoreBinding>inflate(inflater, R.layout.layout_index_recommend_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutIndexRecommendStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexRecommendStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row gets no LayoutParams until a container adds it. The view then
        // passes bind's tag check.
        return bind(inflater.inflate(R.layout.layout_index_recommend_store, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutIndexRecommendStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexRecommendStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or a root already bound once, fails here with a
        // RuntimeException that reports the tag found.
        if (!"layout/layout_index_recommend_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutIndexRecommendStoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): store
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
