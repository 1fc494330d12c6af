/*
 * Binds a single click listener to the two image views of the item_banner_template_3 layout and
 * records when the views need updating. Every inflate and bind overload reaches the constructor,
 * which maps three views, sets the dirty flags and requests a rebind. A listener passed through
 * setClick or setVariable is stored, and a dirty bit is raised. The later executeBindings pass
 * swaps the flags to zero under the lock and, if either known bit was set, assigns the listener to
 * both images.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class ItemBannerTemplate3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SimpleDraweeView imageItem1;
    @NonNull
    public final SimpleDraweeView imageItem2;
    @NonNull
    public final LinearLayout linearContainer;
    // variables
    @Nullable
    private View.OnClickListener mClick;

    /**
     * The low two bits carry meaning: 0x1 for a new listener, 0x2 for a full reset. The -1 start
     * value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemBannerTemplate3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the LinearLayout and indexes 1 and 2 are the images, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageItem1 = (SimpleDraweeView) bindings[1];
        this.imageItem1.setTag(null);
        this.imageItem2 = (SimpleDraweeView) bindings[2];
        this.imageItem2.setTag(null);
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing discards a pending 0x1 bit. That is harmless, since the
            // 0x3 mask in executeBindings treats 2 the same way.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first binding pass, and again after each
            // setClick.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is recognised; other ids return false. A null variable clears the listener on
        // the next pass.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // mClick is already assigned here, so observers notified for id 14 read the new value
        // before the views themselves are updated.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and reset in one locked step, so concurrent setters cannot slip
            // a change between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        View.OnClickListener mClick = null;

        mClick = getClick();

        // With flags 0 the listeners are left as they are. Otherwise both images receive
        // getClick's value, even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageItem1.setOnClickListener(mClick);
            this.imageItem2.setOnClickListener(mClick);
        }
    }

    @NonNull
    public static ItemBannerTemplate3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBannerTemplate3Binding) DataBindingUtil.<ItemBannerTemplate3Binding>inflate(inflater, R.layout.item_banner_template_3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Here the layout is inflated with no parent and then checked through bind, unlike the
        // overload above that delegates to DataBindingUtil.
        return bind(inflater.inflate(R.layout.item_banner_template_3, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBannerTemplate3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBannerTemplate3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's marker, including a null tag, is rejected
        // with a RuntimeException.
        if (!"layout/item_banner_template_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBannerTemplate3Binding(bindingComponent, view);
    }

}
