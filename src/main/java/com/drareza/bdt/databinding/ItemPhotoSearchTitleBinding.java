/*
 * Binds one photo-search header item from a PhotoSearchTitle: its photoUrl feeds two
 * SimpleDraweeViews through PhotoSearchTitle.getPhotoBlurImage and getPhotoImage, and its hint
 * becomes the text of a TextView. setPhoto stores the object, sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings redraws all three views whenever either
 * bit is set. The static inflate and bind methods create instances, and the constructor marks
 * everything dirty so the first pass runs even before a photo is set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.PhotoSearchTitle;

public class ItemPhotoSearchTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @Nullable
    private PhotoSearchTitle mPhoto;
    /**
     * Bit 1 marks a new photo and bit 2 a full refresh; every access is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final TextView boundView3;

    static {
        sIncludes = null;
        // With no id-only views, every slot the constructor reads is a bound view and has its tag
        // cleared.
        sViewsWithIds = null;
    }

    public ItemPhotoSearchTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the LinearLayout, slots 1 and 2 the two image views, and slot 3 the hint
        // text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        itemSimpleDraweeView.setTag(null);
        boundView0 = (LinearLayout) bindings[0];
        boundView0.setTag(null);
        boundView3 = (TextView) bindings[3];
        boundView3.setTag(null);
        simpleDraweeView = (SimpleDraweeView) bindings[2];
        simpleDraweeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted and any other id returns false; a value for 39 that is not a
        // PhotoSearchTitle fails the cast.
        if (39 == variableId) {
            setPhoto((PhotoSearchTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed: the next pass hands a null URL to both image loaders and null text to the
     * hint view.
     */
    public void setPhoto(@Nullable PhotoSearchTitle photo) {
        mPhoto = photo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Nullable
    public PhotoSearchTitle getPhoto() {
        return mPhoto;
    }

    /**
     * PhotoSearchTitle's fields are read directly and are not observed, so changing photoUrl or
     * hint on the same object redraws nothing until setPhoto or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits together, so a concurrent setPhoto is either included in this
        // pass or triggers another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String photoPhotoUrl = null;
        PhotoSearchTitle photo = mPhoto;
        String photoHint = null;
        if ((dirtyFlags & 3L) != 0) {
            if (photo != null) {
                photoPhotoUrl = photo.photoUrl;
                photoHint = photo.hint;
            }
        }
        // Mask 3 covers both the photo bit and the full-refresh bit; the blurred and plain images
        // load from the same URL.
        if ((dirtyFlags & 3L) != 0) {
            PhotoSearchTitle.getPhotoBlurImage(this.itemSimpleDraweeView, photoPhotoUrl);
            TextViewBindingAdapter.setText(this.boundView3, photoHint);
            PhotoSearchTitle.getPhotoImage(this.simpleDraweeView, photoPhotoUrl);
        }
    }

    @NonNull
    public static ItemPhotoSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPhotoSearchTitleBinding) DataBindingUtil.<ItemPhotoSearchTitleBinding>inflate(inflater, R.layout.item_photo_search_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPhotoSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and passes the result through bind's tag check.
     */
    @NonNull
    public static ItemPhotoSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_photo_search_title, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPhotoSearchTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoSearchTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the item_photo_search_title layout marker is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/item_photo_search_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotoSearchTitleBinding(bindingComponent, view);
    }
}
