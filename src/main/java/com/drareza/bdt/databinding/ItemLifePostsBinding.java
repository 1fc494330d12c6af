/*
 * Binds a LifePostsModel to a post card showing a cover, title, creator avatar and nickname,
 * merchant badge, amount, update time and type text, plus two text lines whose source depends on
 * the post type. The model is registered as an observable in slot 0, so its whole-object change
 * notifications set bit 0x1 and request a rebind. executeBindings snapshots the flags and reads
 * the base fields when bit 0x1 or 0x2 is set. It then sets branch bits from 0x4 to 0x200 that
 * record which side of each conditional applies, so only the extension fields on the chosen side
 * are read. Finally it pushes every value into its view together.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifePostsModel;

public class ItemLifePostsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView creatorAvatar;
    @NonNull
    public final android.widget.TextView creatorNickname;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final android.widget.TextView postsType;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @Nullable
    private LifePostsModel mModel;
    /**
     * Bits: 0x1 model changed, 0x2 invalidate all; 0x4/0x8, 0x10/0x20, 0x40/0x80 and 0x100/0x200
     * record the false/true branch of the type and merchant tests during a bind.
     */
    private long mDirtyFlags = -1;

    public ItemLifePostsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot, used for the model.
        super(bindingComponent, root, 1);
        // Twelve bound views; each index below fixes which view receives which value, for example
        // 8 is the avatar, 9 the nickname, 0 the container.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.creatorAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.creatorAvatar.setTag(null);
        this.creatorNickname = (android.widget.TextView) bindings[9];
        this.creatorNickname.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.postsType = (android.widget.TextView) bindings[7];
        this.postsType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which passes the 0x3 mask, so every view is
            // recomputed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 29, the model, is accepted; other ids return false.
        if (29 == variableId) {
            setModel((LifePostsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LifePostsModel Model) {
        // Moves the observable registration in slot 0 to the new model, so change notifications
        // from the old one stop causing rebinds here.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public LifePostsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LifePostsModel ModelObj, int fieldId) {
        // Only fieldId 0 marks the model dirty; notifications for any other field id return false
        // and do not rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock so bits set during this bind survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelAndroidDatabindingViewDataBindingSafeUnboxCreatorIsMerchantViewVISIBLEGONE1 = 0;
        com.drareza.bdt.model.Constant.PostType modelType = null;
        com.drareza.bdt.model.life.LifeResaleExt modelResaleExt = null;
        com.drareza.bdt.model.AccountModel modelCreator = null;
        com.drareza.bdt.model.life.LifeHireExt modelHireExt = null;
        String modelResaleExtOldDegreeName = null;
        String modelCreatorAvatar = null;
        String modelAreaOrPosition = null;
        String modelCover = null;
        java.lang.String modelTypeText = null;
        java.lang.String modelTitle = null;
        String modelHireExtCompanyName = null;
        String modelAreaName = null;
        CharSequence modelAmount = null;
        // Locals keep their defaults (null, false, 0) unless the matching flag branch assigns
        // them.
        LifePostsModel model = mModel;
        boolean modelTypeT_RENT = false;
        String companyOrDegree = null;
        boolean modelCreatorIsMerchant = false;
        java.lang.String modelCreatorNickname = null;
        boolean modelTypeT_RESALE = false;
        boolean androidDatabindingViewDataBindingSafeUnboxCreatorIsMerchant = false;
        String modelHireExtPositionTypeName = null;
        boolean modelTypeT_RESALEModelHireExtNull = false;
        int modelTypeT_RENTViewINVISIBLEViewVISIBLE = 0;
        java.lang.String modelUpdateAt = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model all base values stay null; the type tests then all yield false, so
            // the hire side is chosen and both extension texts end up null.
            if (model != null) {
                // read model.type
                modelType = model.type;
                // read model.creator
                modelCreator = model.creator;
                // read model.cover
                modelCover = model.getCover();
                // read model.typeText
                modelTypeText = model.getTypeText();
                // read model.title
                modelTitle = model.getTitle();
                // read model.amount
                modelAmount = model.getAmount();
                // read model.updateAt
                modelUpdateAt = model.getUpdateAt();
            }


            // read Constant.PostType.T_RENT.equals(model.type)
            modelTypeT_RENT = Constant.PostType.T_RENT.equals(modelType);
            // read Constant.PostType.T_RESALE.equals(model.type)
            modelTypeT_RESALE = Constant.PostType.T_RESALE.equals(modelType);
            // read model.type == Constant.PostType.T_RESALE
            modelTypeT_RESALEModelHireExtNull = (modelType) == (Constant.PostType.T_RESALE);
            // Records whether the type is T_RENT (0x20) or not (0x10); the rent result also
            // controls mboundView3's visibility below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelTypeT_RENT) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x80 selects resaleExt.oldDegreeName for mboundView4; 0x40 selects
                // hireExt.companyName.
                if (modelTypeT_RESALE) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 selects areaName for mboundView5; 0x4 selects hireExt.positionTypeName.
                if (modelTypeT_RESALEModelHireExtNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // A null creator leaves avatar and nickname null and isMerchant false, so the merchant
            // badge is hidden.
            if (modelCreator != null) {
                // read model.creator.avatar
                modelCreatorAvatar = modelCreator.getAvatar();
                // read model.creator.isMerchant
                modelCreatorIsMerchant = modelCreator.realmGet$isMerchant();
                // read model.creator.nickname
                modelCreatorNickname = modelCreator.realmGet$nickname();
            }


            // read model.creator.isMerchant
            androidDatabindingViewDataBindingSafeUnboxCreatorIsMerchant = modelCreatorIsMerchant;
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelCreatorIsMerchant) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read Constant.PostType.T_RENT.equals(model.type) ? View.INVISIBLE : View.VISIBLE
            modelTypeT_RENTViewINVISIBLEViewVISIBLE = ((modelTypeT_RENT) ? (View.INVISIBLE) : (View.VISIBLE));
            // read model.creator.isMerchant ? View.VISIBLE : View.GONE
            modelAndroidDatabindingViewDataBindingSafeUnboxCreatorIsMerchantViewVISIBLEGONE1 = ((androidDatabindingViewDataBindingSafeUnboxCreatorIsMerchant) ? (View.VISIBLE) : (View.GONE));
        }
        // resaleExt is read only when the resale branch is chosen; a null resaleExt leaves the
        // degree text null.
        if ((dirtyFlags & 0x80L) != 0) {


            if (model != null) {
                // read model.resaleExt
                modelResaleExt = model.resaleExt;
            }


            if (modelResaleExt != null) {
                // read model.resaleExt.oldDegreeName
                modelResaleExtOldDegreeName = modelResaleExt.oldDegreeName;
            }
        }
        // 0x44 means either hire branch is needed, so hireExt is read once and the inner checks
        // pick which of its fields to take.
        if ((dirtyFlags & 0x44L) != 0) {


            if (model != null) {
                // read model.hireExt
                modelHireExt = model.hireExt;
            }
            if ((dirtyFlags & 0x40L) != 0) {


                if (modelHireExt != null) {
                    // read model.hireExt.companyName
                    modelHireExtCompanyName = modelHireExt.companyName;
                }
            }
            if ((dirtyFlags & 0x4L) != 0) {


                if (modelHireExt != null) {
                    // read model.hireExt.positionTypeName
                    modelHireExtPositionTypeName = modelHireExt.positionTypeName;
                }
            }
        }
        // areaName is fetched only for resale posts, through getAreaName.
        if ((dirtyFlags & 0x8L) != 0) {


            if (model != null) {
                // read model.areaName
                modelAreaName = model.getAreaName();
            }
        }

        // Example: type T_RESALE sets 0x80 and 0x8, so mboundView4 shows resaleExt.oldDegreeName
        // and mboundView5 shows areaName. Any other type, including null, sets 0x40 and 0x4,
        // showing hireExt.companyName and hireExt.positionTypeName. Fields on the side not chosen
        // are never read.
        if ((dirtyFlags & 0x3L) != 0) {


            // read model.type == Constant.PostType.T_RESALE ? model.areaName : model.hireExt.positionTypeName
            modelAreaOrPosition = ((modelTypeT_RESALEModelHireExtNull) ? (modelAreaName) : (modelHireExtPositionTypeName));
            // read Constant.PostType.T_RESALE.equals(model.type) ? model.resaleExt.oldDegreeName : model.hireExt.companyName
            companyOrDegree = ((modelTypeT_RESALE) ? (modelResaleExtOldDegreeName) : (modelHireExtCompanyName));
        }
        // There are no per-view flags: any model change or invalidation rewrites all eleven views
        // at once.
        if ((dirtyFlags & 0x3L) != 0) {

            com.drareza.bdt.model.life.LifePostsModel.getImage(this.creatorAvatar, modelCreatorAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.creatorNickname, modelCreatorNickname);
            com.drareza.bdt.model.life.LifePostsModel.getImage(this.mboundView1, modelCover);
            // mboundView10 is the merchant badge: VISIBLE when the creator is a merchant,
            // otherwise GONE, so it takes no space.
            this.mboundView10.setVisibility(modelAndroidDatabindingViewDataBindingSafeUnboxCreatorIsMerchantViewVISIBLEGONE1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            this.mboundView3.setVisibility(modelTypeT_RENTViewINVISIBLEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, companyOrDegree);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelAreaOrPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelUpdateAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postsType, modelTypeText);
        }
    }

    @NonNull
    public static ItemLifePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLifePostsBinding) DataBindingUtil.<ItemLifePostsBinding>inflate(inflater, com.drareza.bdt.R.layout.item_life_posts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLifePostsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_life_posts, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLifePostsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifePostsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag can be bound; anything else throws with
        // the tag found.
        if (!"layout/item_life_posts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLifePostsBinding(bindingComponent, view);
    }
}
