/*
 * Binds the home news row: a linear root with a header container, a "more news" text view and a
 * RecyclerView for the items, none of them bound to data. inflate or bind checks the root's tag
 * before construction. The constructor places the three children from the id table, clears the
 * root tag and schedules one pass. Since no expression is bound, the pass only clears the pending
 * flags, and callers attach click handling and list content through the public fields.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

/**
 * Home news row: a header that opens the news list, and the latest news.
 */
public class LayoutIndexNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_index_category_linear_container, 1);
        sViewsWithIds.put(R.id.item_index_text_more_news, 2);
        // The header container, the more-news text and the recycler fill slots 1 to 3 after the
        // root at slot 0, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    @NonNull
    public final LinearLayout itemIndexCategoryLinearContainer;
    @NonNull
    public final TextView itemIndexTextMoreNews;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutIndexNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemIndexCategoryLinearContainer = (LinearLayout) bindings[1];
        this.itemIndexTextMoreNews = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a layout tag, the one bind checked. Clearing it means a second
        // bind on this root fails, while the id-located children keep their tags.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-rebind flag; it stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value, including the all-ones starting value, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist in this layout, so every id yields false and nothing changes.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock keeps a flag set by another thread from
            // being lost between the two steps. With no bound expressions, zeroing is the only
            // effect of a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutIndexNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation, so root supplies layout parameters, and with
        // attachToRoot true it also takes the new view as a child.
        return DataBindingUtil.<LayoutIndexNewsBinding>inflate(inflater, R.layout.layout_index_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutIndexNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent skips LayoutParams for the root until it is added somewhere.
        // bind still runs its tag check on the result.
        return bind(inflater.inflate(R.layout.layout_index_news, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutIndexNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutIndexNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that did not come from this layout, or whose tag was already cleared by an
        // earlier binding, fails with a RuntimeException that names the tag found.
        if (!"layout/layout_index_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutIndexNewsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
