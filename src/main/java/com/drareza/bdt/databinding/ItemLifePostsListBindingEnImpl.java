/*
 * Keeps one post card in step with a LifePostsModel and a single click listener shared by five
 * views. setModel and setClick store their value, raise a dirty bit and request a rebind, and a
 * whole-object change on the registered model raises the model bit through onFieldChange and
 * onChangeModel. executeBindings then takes and clears the bits, reads each model value once,
 * turns the authStatus tests into visibility values, and writes only the view groups whose mask
 * matches. The buttons, container and forbidden label are inherited fields set by the superclass
 * constructor; the other bound views are kept in the private mboundView fields.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifePostsModel;

/**
 * Binds one life-post list card: status badge, title, amount, type and update time, plus the click
 * listener on the action buttons and container, for the English (layout-en/) variant of item_life_posts_list. Bit 0x1 marks the model dirty, 0x2 the click
 * listener, 0x4 a full rebind; the higher bits record which side of each status test was taken.
 */
public class ItemLifePostsListBindingEnImpl extends ItemLifePostsListBinding {

    /**
     * No included layouts and no views found by id, so all thirteen views are reached through
     * binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so the first executeBindings pass writes every view.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Cover image, filled by LifePostsModel.getImage from model.cover.
     */
    @NonNull
    private final SimpleDraweeView mboundView2;
    /**
     * Status badge: its background, text and visibility all come from the model in one pass.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slots 4, 5, 6 and 8 receive title, amountV2, typeTextV2 and updateAt in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * A plain View whose visibility always matches the delete button's.
     */
    @NonNull
    private final android.view.View mboundView12;

    public ItemLifePostsListBindingEnImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indices 0 to 12, one for each tagged view in the layout; the private
        // constructor casts each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLifePostsListBindingEnImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the model is watched, under local id
        // 0.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                );
        // Clearing the binding tags stops these views from being matched again by a later
        // mapBindings pass.
        this.btnClose.setTag(null);
        this.btnDelete.setTag(null);
        this.btnEdit.setTag(null);
        this.linearContainer.setTag(null);
        // The root card is only mapped and untagged; no value is ever written to it.
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textForbidden.setTag(null);
        // Records this binding on the root so it can be found from the view again.
        setRootTag(root);
        // Queues the first bind so that a freshly built card shows its model without waiting for a
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR discards pending bits, which loses nothing because the
        // full-rebind bit covers them.
        synchronized(this) {
                    // 0x4 is the full-rebind bit, and it falls inside both the 0x5 and 0x6 masks,
                    // so every view group is refreshed.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a pass runs, since the field starts at -1 and
            // invalidateAll leaves 0x4.
            if (mDirtyFlags != 0) {
        return true;
        }
        }
    return false;
        }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 14 and 29 are the generated ids for the click and model variables; any other id
            // returns false so the caller knows it was not consumed.
            if (14 == variableId) {
                // A value of the wrong type fails the cast with ClassCastException.
                setClick((android.view.View.OnClickListener) variable);
            }
            else if (29 == variableId) {
                setModel((com.drareza.bdt.model.life.LifePostsModel) variable);
            }
            else {
                variableSet = false;
                }
            return variableSet;
        }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // Null is allowed; the next pass then passes null to setOnClickListener on all five views,
        // removing their handlers.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the change under the same id 14 that setVariable
        // uses for the click.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.drareza.bdt.model.life.LifePostsModel Model) {

        // Moves the change listener from the old model to the new one, so that field updates on
        // the new model reach onChangeModel.
        updateRegistration(0, Model);
        // Null is allowed and leaves no model registered; the next pass then writes empty text and
        // null images.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the model registered in setModel; changes from any other source
                // are ignored.
                return onChangeModel((com.drareza.bdt.model.life.LifePostsModel) object, fieldId);
        }
        // Any other local id returns false, telling the caller that no rebind is needed.
        return false;
    }
    /**
     * A change reported for a single property returns false and raises no bit, so the card keeps
     * its old values until the whole object is reported changed or setModel runs again.
     */
    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Field id 0 means the whole object changed, so the model bit is raised and all
        // model-driven views rebind.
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
            // Reading and clearing the flags under the lock means that a setter racing with this
            // pass schedules a new bind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null, 0 and false only reach views guarded by the same 0x5 test that fills
        // them, so a click-only pass never writes them.
        int modelAuthStatusAuthStatusASFORBIDDENViewVISIBLEViewGONE = 0;
        String modelUpdateAt = null;
        java.lang.CharSequence modelAmountV2 = null;
        int modelAuthStatusAuthStatusASCLOSEViewGONEViewVISIBLE = 0;
        int ModelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE1 = 0;
        java.lang.String modelCover = null;
        // Both fields are read once; a setter running during the pass affects only the next pass.
        android.view.View.OnClickListener click = mClick;
        java.lang.String modelAuthStatusText = null;
        java.lang.String modelTypeTextV2 = null;
        java.lang.String modelTitle = null;
        android.graphics.drawable.Drawable modelAuthStatusBg = null;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        com.drareza.bdt.model.Constant.AuthStatus modelAuthStatus = null;
        int modelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE = 0;

        // The three tests are: status not AS_CLOSE, status AS_FORBIDDEN, and status AS_CLOSE.
        boolean modelAuthStatusAuthStatusASCLOSE = false;
        boolean modelAuthStatusAuthStatusASFORBIDDEN = false;
        boolean ModelAuthStatusAuthStatusASCLOSE1 = false;

        // 0x5 is the model bit or the full-rebind bit; either one forces every model-derived value
        // to be recomputed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every value stays null or zero; authStatus is then null, so
                // neither CLOSE nor FORBIDDEN matches, and the close button and forbidden label
                // turn GONE while the badge stays visible.
                if (model != null) {
                    // read model.amountV2
                    modelAmountV2 = model.getAmountV2();
                    // read model.authStatusBg
                    modelAuthStatusBg = model.getAuthStatusBg();
                    // read model.cover
                    modelCover = model.getCover();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.authStatusText
                    modelAuthStatusText = model.getAuthStatusText();
                    // read model.typeTextV2
                    modelTypeTextV2 = model.getTypeTextV2();
                    // read model.authStatus
                    modelAuthStatus = model.authStatus;
                    // read model.updateAt
                    modelUpdateAt = model.getUpdateAt();
                }


            // read model.authStatus != AuthStatus.AS_CLOSE
            modelAuthStatusAuthStatusASCLOSE = (modelAuthStatus) != (Constant.AuthStatus.AS_CLOSE);
            // read model.authStatus == AuthStatus.AS_FORBIDDEN
            modelAuthStatusAuthStatusASFORBIDDEN = (modelAuthStatus) == (Constant.AuthStatus.AS_FORBIDDEN);
            // read model.authStatus == AuthStatus.AS_CLOSE
            ModelAuthStatusAuthStatusASCLOSE1 = (modelAuthStatus) == (Constant.AuthStatus.AS_CLOSE);
        // Example: status AS_CLOSE makes the not-close test false, so 0x20 is raised; these status
        // bits live only in the local copy and are discarded when the pass ends.
        if((dirtyFlags & 0x5L) != 0) {
            if(modelAuthStatusAuthStatusASCLOSE) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            // AS_FORBIDDEN raises 0x100; any other status, null included, raises 0x80.
            if(modelAuthStatusAuthStatusASFORBIDDEN) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            // The AS_CLOSE test raises a pair of bits, 0x10 with 0x400 or 0x8 with 0x200.
            if(ModelAuthStatusAuthStatusASCLOSE1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
        }
        }
        // 0 is View.VISIBLE and 8 is View.GONE. The close button shows unless the status is
        // AS_CLOSE; the delete button and the view at index 12 show only for AS_CLOSE, and the
        // badge is hidden in that case.
        if ((dirtyFlags & 0x5L) != 0) {
            // Traced: AS_FORBIDDEN gives close button 0, forbidden label 0, badge 0, delete and
            // index 12 both 8; AS_CLOSE gives close button 8, label 8, badge 8, delete and index
            // 12 both 0; a null status matches AS_FORBIDDEN except that the label is 8.
            if (modelAuthStatusAuthStatusASCLOSE) {
                modelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE = 0x0;
            } else {
                modelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE = 0x8;
            }
            if (modelAuthStatusAuthStatusASFORBIDDEN) {
                modelAuthStatusAuthStatusASFORBIDDENViewVISIBLEViewGONE = 0x0;
            } else {
                modelAuthStatusAuthStatusASFORBIDDENViewVISIBLEViewGONE = 0x8;
            }
            if (ModelAuthStatusAuthStatusASCLOSE1) {
                // The badge value is the inverse of the delete button's, so exactly one of the two
                // is visible.
                modelAuthStatusAuthStatusASCLOSEViewGONEViewVISIBLE = 0x8;
            } else {
                modelAuthStatusAuthStatusASCLOSEViewGONEViewVISIBLE = 0x0;
            }
            if (ModelAuthStatusAuthStatusASCLOSE1) {
                ModelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE1 = 0x0;
            } else {
                ModelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE1 = 0x8;
            }
        }
        // 0x6 covers a click change or a full rebind; every clickable view shares one listener, so
        // the handler must tell views apart by id.
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener is attached whether or not a model is set, since this group depends
            // only on the 0x6 mask.
            this.btnClose.setOnClickListener(click);
            this.btnDelete.setOnClickListener(click);
            this.btnEdit.setOnClickListener(click);
            this.linearContainer.setOnClickListener(click);
            this.textForbidden.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The close and delete buttons are never visible together: their values come from the
            // same AS_CLOSE test with opposite results.
            this.btnClose.setVisibility(modelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE);
            this.btnDelete.setVisibility(ModelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE1);
            this.mboundView12.setVisibility(ModelAuthStatusAuthStatusASCLOSEViewVISIBLEViewGONE1);
            {
            // The cover is loaded through the model's static helper rather than a plain setter, so
            // the image pipeline is whatever that helper uses.
            com.drareza.bdt.model.life.LifePostsModel.getImage(this.mboundView2, modelCover);
            }
            // Background and text are read in the same pass, so they never come from different
            // models.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, modelAuthStatusBg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelAuthStatusText);
            this.mboundView3.setVisibility(modelAuthStatusAuthStatusASCLOSEViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTitle);
            // amountV2 is held as a CharSequence, so any spans it carries reach the text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelAmountV2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelTypeTextV2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelUpdateAt);
            // Only AS_FORBIDDEN shows this label; its click listener stays attached while it is
            // GONE.
            this.textForbidden.setVisibility(modelAuthStatusAuthStatusASFORBIDDENViewVISIBLEViewGONE);
        }
    }
}
