/*
 * Holds the views of a post list item and copies fields of a LifePostsModel into them. The
 * constructor finds the views by index in the inflated tree and calls invalidateAll to schedule
 * the first pass. setModel and change callbacks from the observed model set bit 0x1 in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears the flags under a lock and, when
 * bit 0x1 or 0x2 is set, recomputes every shown value. The detail and location texts depend on
 * whether the post type is resale or hire, and the badge shows only for hire posts whose creator
 * is a merchant.
 */
package com.drareza.bdt.databinding;

import android.view.View;

import com.drareza.bdt.R;

public class ItemLifeResalePostsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // linear_container gets index 8, after the views at 0 to 7 that receive values, so it is
        // exposed as a field but its tag is left alone.
        sViewsWithIds.put(R.id.linear_container, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearContainer;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView cardView;
    @android.support.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView coverView;
    @android.support.annotation.NonNull
    private final android.widget.TextView badgeView;
    @android.support.annotation.NonNull
    private final android.widget.TextView titleView;
    @android.support.annotation.NonNull
    private final android.widget.TextView detailView;
    @android.support.annotation.NonNull
    private final android.widget.TextView locationView;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.AppCompatTextView timeView;
    @android.support.annotation.NonNull
    private final android.widget.TextView amountView;
    // variables
    @android.support.annotation.Nullable
    private com.drareza.bdt.model.life.LifePostsModel mModel;

    /**
     * Every bit is set before the constructor runs; the constructor's invalidateAll then replaces
     * this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLifeResalePostsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final argument reserves one observable slot, which setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // The array holds 9 entries, indices 0 to 8, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.linearContainer = (android.widget.LinearLayout) bindings[8];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free
        // again.
        this.cardView.setTag(null);
        this.coverView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.coverView.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[2];
        this.badgeView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[4];
        this.detailView.setTag(null);
        this.locationView = (android.widget.TextView) bindings[5];
        this.locationView.setTag(null);
        this.timeView = (android.support.v7.widget.AppCompatTextView) bindings[6];
        this.timeView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[7];
        this.amountView.setTag(null);
        // Links this binding to the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; executeBindings tests the mask 0x3, so either this
                // bit or a model change (0x1) redraws every view.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Id 29 is the same id that setModel passes to notifyPropertyChanged; any other id
            // returns false to tell the caller this layout has no such variable.
            if (29 == variableId) {
                setModel((com.drareza.bdt.model.life.LifePostsModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@android.support.annotation.Nullable com.drareza.bdt.model.life.LifePostsModel Model) {
        // Moves observable slot 0 from the previous model to this one, so onFieldChange receives
        // the new model's property changes.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.drareza.bdt.model.life.LifePostsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.drareza.bdt.model.life.LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.drareza.bdt.model.life.LifePostsModel Model, int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids return false, and no rebind
        // follows from them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUpdateAt = null;
        java.lang.String modelResaleExtOldDegreeName = null;
        com.drareza.bdt.model.Constant.PostType modelType = null;
        com.drareza.bdt.model.life.LifeResaleExt modelResaleExt = null;
        com.drareza.bdt.model.AccountModel modelCreator = null;
        com.drareza.bdt.model.life.LifeHireExt modelHireExt = null;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        java.lang.String modelResaleDegreeName = null;
        boolean modelCreatorIsMerchant = false;
        java.lang.CharSequence modelAmount = null;
        java.lang.String modelHireCompanyName = null;
        java.lang.String modelCover = null;
        java.lang.String modelAreaName = null;
        java.lang.String areaTxt = null;
        java.lang.String modelTitle = null;
        boolean isMerchant = false;
        boolean isHire = false;
        int isMerchantViewVISIBLEViewGONE = 0;
        java.lang.String modelHirePositionTypeName = null;
        boolean isResale = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null or false, so the texts are cleared and
                // the badge ends up GONE.
                if (model != null) {
                    // read model.type
                    modelType = model.type;
                    // read model.creator
                    modelCreator = model.creator;
                    // read model.cover
                    modelCover = model.getCover();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.amount
                    modelAmount = model.getAmount();
                    // read model.updateAt
                    modelUpdateAt = model.getUpdateAt();
                }


                // read com.drareza.bdt.model.Constant.PostType.T_HIRE.equals(model.type)
                isHire = com.drareza.bdt.model.Constant.PostType.T_HIRE.equals(modelType);
                // read com.drareza.bdt.model.Constant.PostType.T_RESALE.equals(model.type)
                isResale = com.drareza.bdt.model.Constant.PostType.T_RESALE.equals(modelType);
            // Bits 0x4 to 0x20 exist only in this local copy and choose which extension fields are
            // read below. Resale sets 0x8 (resaleExt) and 0x20 (areaName); any other type sets 0x4
            // (companyName) and 0x10 (positionTypeName). For example, a resale post changed
            // through setModel gives 0x1 | 0x8 | 0x20 = 0x29, so the hireExt block is skipped.
            if((dirtyFlags & 0x3L) != 0) {
                if(isResale) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.creator.isMerchant
                modelCreatorIsMerchant = (modelCreator != null) ? modelCreator.realmGet$isMerchant() : false;


                // read com.drareza.bdt.model.Constant.PostType.T_HIRE.equals(model.type)&&model.creator.isMerchant
                isMerchant = isHire & modelCreatorIsMerchant;
            if((dirtyFlags & 0x3L) != 0) {
                if(isMerchant) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read com.drareza.bdt.model.Constant.PostType.T_HIRE.equals(model.type)&&model.creator.isMerchant ? View.VISIBLE : View.GONE
                isMerchantViewVISIBLEViewGONE = ((isMerchant) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for resale posts; a null resaleExt leaves the degree text null.
        if ((dirtyFlags & 0x8L) != 0) {



                if (model != null) {
                    // read model.resaleExt
                    modelResaleExt = model.resaleExt;
                }


                if (modelResaleExt != null) {
                    // read model.resaleExt.oldDegreeName
                    modelResaleExtOldDegreeName = modelResaleExt.oldDegreeName;
                }
        }
        // Mask 0x14 covers both hire bits, and both branches need hireExt. The else branch above
        // always sets the two together.
        if ((dirtyFlags & 0x14L) != 0) {



                if (model != null) {
                    // read model.hireExt
                    modelHireExt = model.hireExt;
                }
            if ((dirtyFlags & 0x4L) != 0) {


                    if (modelHireExt != null) {
                        // read model.hireExt.companyName
                        modelHireCompanyName = modelHireExt.companyName;
                    }
            }
            if ((dirtyFlags & 0x10L) != 0) {


                    if (modelHireExt != null) {
                        // read model.hireExt.positionTypeName
                        modelHirePositionTypeName = modelHireExt.positionTypeName;
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {



                if (model != null) {
                    // read model.areaName
                    modelAreaName = model.getAreaName();
                }
        }

        // Resale shows oldDegreeName and areaName; every other type shows companyName and
        // positionTypeName. A null model counts as not resale, so both texts become null.
        if((dirtyFlags & 0x3L) != 0) {
            // read isResale ? model.resaleExt.oldDegreeName : model.hireExt.companyName
            modelResaleDegreeName = ((isResale) ? (modelResaleExtOldDegreeName) : (modelHireCompanyName));
            // read isResale ? model.areaName : model.hireExt.positionTypeName
            areaTxt = ((isResale) ? (modelAreaName) : (modelHirePositionTypeName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The badge is visible only when the type is T_HIRE and the creator's isMerchant is
            // true; a null creator counts as false.
            this.badgeView.setVisibility(isMerchantViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, modelResaleDegreeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, areaTxt);
            // Loading the cover into the drawee view is handed to LifePostsModel.getImage.
            com.drareza.bdt.model.life.LifePostsModel.getImage(this.coverView, modelCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, modelUpdateAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, modelAmount);
        }
    }

    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the item_life_resale_posts layout and returns a binding of this
        // class for it.
        return (ItemLifeResalePostsBinding)android.databinding.DataBindingUtil.<ItemLifeResalePostsBinding>inflate(inflater, R.layout.item_life_resale_posts, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_life_resale_posts, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLifeResalePostsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, fails
        // with a RuntimeException that reports the tag it found.
        if (!"layout/item_life_resale_posts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLifeResalePostsBinding(bindingComponent, view);
    }
}
