/*
 * Binds activity_submit_order_v2, exposing six views and one variable, a click listener that is
 * applied to imageActionBarLeft. setClick stores the listener, sets flag 0x1 and asks for a
 * rebind. executeBindings later reads and clears the flags under the lock and applies the listener
 * when either the click bit or the full-rebind bit 0x2 is set. The factories inflate or accept a
 * view, check its layout tag and run the constructor, which maps the views to slots and schedules
 * the first full pass.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.facebook.drawee.view.SimpleDraweeView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the order screen of a food store: blurred store background, tab indicator and pager.
 */
public class ActivitySubmitOrderV2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent because imageActionBarLeft is reached through the tag it carries, not
        // through its id; the constructor clears that tag afterwards.
        sViewsWithIds.put(R.id.fake_status_bar, 2);
        sViewsWithIds.put(R.id.image_bg, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.fake_navigation_bar, 6);
    }
    // views
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final ImageView imageActionBarLeft;
    @NonNull
    public final SimpleDraweeView imageBg;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager pager;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySubmitOrderV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6: the root, imageActionBarLeft at 1, and the five ids
        // mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fakeNavigationBar = (View) bindings[6];
        this.fakeStatusBar = (View) bindings[2];
        this.imageActionBarLeft = (ImageView) bindings[1];
        // The tag used to find this view in mapBindings is no longer needed, so it is cleared.
        this.imageActionBarLeft.setTag(null);
        this.imageBg = (SimpleDraweeView) bindings[3];
        this.magicIndicator = (MagicIndicator) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind uses bit 0x2, which leaves bit 0x1 free to mark a change of the
                // click variable alone.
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
        // Only id 14 is accepted, and it goes to setClick; passing something that is not a
        // View.OnClickListener for it throws ClassCastException at the cast. Every other id
        // returns false.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener is stored before the flag is raised, so any pass that sees bit 0x1 reads
        // the new listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that click changed; the view itself is updated only
        // when the scheduled rebind runs.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no change is ever routed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared. A setClick that races with this pass
        // either shows up in this read or sets its bit again for the next pass.
        View.OnClickListener click = mClick;
        // The mask 0x3 covers both bits. After setClick the flags are 0x1, and after invalidateAll
        // they are 0x2; in either case the result is nonzero, so the current listener, even null,
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageActionBarLeft.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySubmitOrderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitOrderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySubmitOrderV2Binding>inflate(inflater, R.layout.activity_submit_order_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubmitOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitOrderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and is not attached, so no parent layout params
        // reach it before bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_submit_order_v2, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubmitOrderV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubmitOrderV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_submit_order_v2_0" is accepted. Any other tag, null
        // included, throws with that tag in the message.
        if (!"layout/activity_submit_order_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubmitOrderV2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
