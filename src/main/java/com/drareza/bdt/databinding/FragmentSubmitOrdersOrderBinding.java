/*
 * Binds the submit-order layout to a SubmitOrdersModel and to one shared click listener. The
 * constructor looks up 22 views, and setSubmit and setClick store their value, set a dirty bit and
 * request a rebind. executeBindings later reads those bits to copy the model's table number and
 * people count into the views, hide the minus icon when the count is "1", and attach the listener
 * to six views. Text typed into the table-number field is written back to the model's tableNum
 * through an inverse listener. The model is observed, so its change notices set dirty bits and
 * start the same rebind path.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.SubmitOrdersModel;

public class FragmentSubmitOrdersOrderBinding extends ViewDataBinding {
    /**
     * A null value means no included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 21 of the bindings array; slots 0 to 8 hold views that are found
     * by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_submit_order, 9);
        sViewsWithIds.put(R.id.linear_table_num, 10);
        sViewsWithIds.put(R.id.linear_people_num, 11);
        sViewsWithIds.put(R.id.people_num_linear_option, 12);
        sViewsWithIds.put(R.id.text_store_name, 13);
        sViewsWithIds.put(R.id.recycler_foods, 14);
        sViewsWithIds.put(R.id.linear_discount, 15);
        sViewsWithIds.put(R.id.text_discount, 16);
        sViewsWithIds.put(R.id.text_discount_amount, 17);
        sViewsWithIds.put(R.id.text_discount_code, 18);
        sViewsWithIds.put(R.id.linear_code_hint, 19);
        sViewsWithIds.put(R.id.text_comment, 20);
        sViewsWithIds.put(R.id.text_order_amount, 21);
    }

    @NonNull
    public final LinearLayout activitySubmitOrder;
    @NonNull
    public final Button btnDiscountCancel;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final LinearLayout linearCodeHint;
    @NonNull
    public final LinearLayout linearComment;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearDiscountCode;
    @NonNull
    public final LinearLayout linearPeopleNum;
    @NonNull
    public final LinearLayout linearTableNum;
    @NonNull
    public final ImageView peopleNumImageAdd;
    @NonNull
    public final ImageView peopleNumImageMinus;
    @NonNull
    public final LinearLayout peopleNumLinearOption;
    @NonNull
    public final RecyclerView recyclerFoods;
    @NonNull
    public final TextView textComment;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDiscountAmount;
    @NonNull
    public final TextView textDiscountCode;
    @NonNull
    public final TextView textOrderAmount;
    @NonNull
    public final TextView textPeopleNumber;
    @NonNull
    public final TextView textStoreName;
    @NonNull
    public final EditText textTableNum;
    /**
     * Bit meanings: 1 is a new model or a whole-model notice, 2 is a new click listener, 4 is a
     * change to model property 37, and 8 is a full refresh from invalidateAll. Reads and writes
     * are guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private SubmitOrdersModel mSubmit;
    @Nullable
    private View.OnClickListener mClick;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Installed on the EditText only when a full refresh (bit 8) runs.
     */
    private InverseBindingListener textTableNumandroidTextAttrChanged;

    public FragmentSubmitOrdersOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; setSubmit uses slot 0.
        super(bindingComponent, root, 1);
        this.textTableNumandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                // Reads the field's current text. If no model is bound, the edit is not stored
                // anywhere.
                String textTableNumandroidTextAttr = TextViewBindingAdapter.getTextString(textTableNum);
                SubmitOrdersModel submit = mSubmit;
                boolean submitJavaLangObjectNull = false;
                submitJavaLangObjectNull = (submit != null);
                if (submitJavaLangObjectNull) {
                    submit.tableNum = textTableNumandroidTextAttr;
                }
            }
        };
        // -1 sets every bit, but invalidateAll overwrites it with 8 at the end of the constructor.
        this.mDirtyFlags = -1;
        // 22 is the total slot count: slots 0 to 8 come from tags and slots 9 to 21 from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.activitySubmitOrder = (LinearLayout) bindings[9];
        this.btnDiscountCancel = (Button) bindings[6];
        // Each view found by tag has its tag reset to null once it has been looked up.
        this.btnDiscountCancel.setTag(null);
        this.buttonSubmit = (Button) bindings[8];
        this.buttonSubmit.setTag(null);
        this.linearCodeHint = (LinearLayout) bindings[19];
        this.linearComment = (LinearLayout) bindings[7];
        this.linearComment.setTag(null);
        this.linearDiscount = (LinearLayout) bindings[15];
        this.linearDiscountCode = (LinearLayout) bindings[5];
        this.linearDiscountCode.setTag(null);
        this.linearPeopleNum = (LinearLayout) bindings[11];
        this.linearTableNum = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.peopleNumImageAdd = (ImageView) bindings[4];
        this.peopleNumImageAdd.setTag(null);
        this.peopleNumImageMinus = (ImageView) bindings[2];
        this.peopleNumImageMinus.setTag(null);
        this.peopleNumLinearOption = (LinearLayout) bindings[12];
        this.recyclerFoods = (RecyclerView) bindings[14];
        this.textComment = (TextView) bindings[20];
        this.textDiscount = (TextView) bindings[16];
        this.textDiscountAmount = (TextView) bindings[17];
        this.textDiscountCode = (TextView) bindings[18];
        this.textOrderAmount = (TextView) bindings[21];
        this.textPeopleNumber = (TextView) bindings[3];
        this.textPeopleNumber.setTag(null);
        this.textStoreName = (TextView) bindings[13];
        this.textTableNum = (EditText) bindings[1];
        this.textTableNum.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can map the view back to it.
        setRootTag(root);
        // Schedules a first pass that pushes every value and installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 is part of every mask used in executeBindings (9
            // = 8|1, 13 = 8|4|1, 10 = 8|2), so every view block runs.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any bit is set; executeBindings sets the flags back to
            // zero.
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    /**
     * Returns false for an unknown id so the caller can tell this binding has no such variable. A
     * value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setSubmit((SubmitOrdersModel) variable);
        } else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubmit(@Nullable SubmitOrdersModel Submit) {
        // Moves the observer in slot 0 from the old model to the new one, or drops it when the new
        // model is null, before the field is replaced.
        updateRegistration(0, Submit);
        this.mSubmit = Submit;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Nullable
    public SubmitOrdersModel getSubmit() {
        return this.mSubmit;
    }

    /**
     * A single listener serves every clickable view, so the handler has to tell the views apart
     * itself.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * Only slot 0 is registered, so every other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubmit((SubmitOrdersModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A fieldId of 0 is a whole-object notice and sets bit 1, which refreshes both table number
     * and people count. Id 37 sets bit 4, which refreshes only the people-count block. Any other
     * id returns false and triggers no rebind.
     */
    private boolean onChangeSubmit(SubmitOrdersModel Submit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 37) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int peopleNumImageMinusAndroidViewViewGONEViewVISIBLE = 0;
        SubmitOrdersModel submit = this.mSubmit;
        View.OnClickListener click = this.mClick;
        String tableNumSubmit = null;
        boolean peopleNumIsOne = false;
        String peopleNumSubmit = null;
        // Mask 9 means a model change (1) or a full refresh (8).
        if ((9 & dirtyFlags) != 0) {
            if ((9 & dirtyFlags) != 0 && submit != null) {
                tableNumSubmit = submit.tableNum;
            }
        }
        // Mask 13 is 8|4|1. For example, a property-37 notice sets only bit 4: 13 & 4 is non-zero,
        // so the people count refreshes, but 9 & 4 is zero, so the table number is left alone.
        if ((13 & dirtyFlags) != 0) {
            if (submit != null) {
                peopleNumSubmit = submit.getPeopleNum();
            }
            // A null count, from no model or from getPeopleNum, counts as not one. The minus icon
            // then stays visible and the count text is set to null.
            if (peopleNumSubmit != null) {
                peopleNumIsOne = peopleNumSubmit.equals("1");
            }
            if ((13 & dirtyFlags) != 0) {
                if (peopleNumIsOne) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (peopleNumIsOne) {
                // 8 is View.GONE; the default of 0 is View.VISIBLE. "1" hides the minus icon and
                // "2" shows it. Only the exact string "1" matches, so "01" does not.
                peopleNumImageMinusAndroidViewViewGONEViewVISIBLE = 8;
            }
        }
        // Mask 10 means a new listener (2) or a full refresh (8). A null click is passed on to all
        // six views unchanged.
        if ((10 & dirtyFlags) != 0) {
            this.btnDiscountCancel.setOnClickListener(click);
            this.buttonSubmit.setOnClickListener(click);
            this.linearComment.setOnClickListener(click);
            this.linearDiscountCode.setOnClickListener(click);
            this.peopleNumImageAdd.setOnClickListener(click);
            this.peopleNumImageMinus.setOnClickListener(click);
        }
        if ((13 & dirtyFlags) != 0) {
            this.peopleNumImageMinus.setVisibility(peopleNumImageMinusAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textPeopleNumber, peopleNumSubmit);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textTableNum, tableNumSubmit);
        }
        // Only a full refresh installs the watcher, so model changes do not attach it again.
        if ((8 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.textTableNum, null, null, null, this.textTableNumandroidTextAttrChanged);
        }
    }

    /**
     * The overloads that take a root go through DataBindingUtil. The overloads without a root
     * inflate directly and then call bind.
     */
    @NonNull
    public static FragmentSubmitOrdersOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitOrdersOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSubmitOrdersOrderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_submit_orders_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSubmitOrdersOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitOrdersOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached.
        return bind(inflater.inflate(R.layout.fragment_submit_orders_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSubmitOrdersOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitOrdersOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root view must carry exactly this tag; any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if ("layout/fragment_submit_orders_order_0".equals(view.getTag())) {
            return new FragmentSubmitOrdersOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
