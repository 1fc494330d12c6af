/*
 * Binds an order-details screen's views to one OrderModel and one shared click listener. The
 * constructor maps the inflated view tree into an indexed array, copies each slot into a field,
 * and calls invalidateAll so that the first pass writes every view. The setters store a value, set
 * a dirty bit and request a rebind. executeBindings then takes and clears those bits under the
 * lock, derives texts and visibilities from the model, and writes only the outputs whose bits are
 * set. The static inflate and bind methods build instances from the activity_orders_order_details
 * layout, and bind refuses any view whose tag names another layout.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.orders.OrderModel;

public class ActivityOrdersOrderDetailsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; the static block fills it before
     * any instance exists.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 19 to 27 hold views found only by id. Slots 0 to 18 hold views found by their
        // binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.fake_status_bar, 19);
        sViewsWithIds.put(R.id.linear_content, 20);
        sViewsWithIds.put(R.id.text_order_status, 21);
        sViewsWithIds.put(R.id.image_store_logo, 22);
        sViewsWithIds.put(R.id.recycler_foods, 23);
        sViewsWithIds.put(R.id.text_discount_title, 24);
        sViewsWithIds.put(R.id.text_discount_amount, 25);
        sViewsWithIds.put(R.id.linear_bottom, 26);
        sViewsWithIds.put(R.id.fake_navigation_bar, 27);
    }

    // views
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final SimpleDraweeView imageStoreLogo;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearOrderStatus;
    @NonNull
    public final LinearLayout linearRealCharge;
    /**
     * Slot 0 is the root view, so this is the same view that is passed to the constructor and to
     * setRootTag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout remarkLayout;
    @NonNull
    private final TextView tableNumView;
    @NonNull
    private final TextView peopleNumView;
    @NonNull
    private final LinearLayout dishesOrPayTypeLayout;
    @NonNull
    private final LinearLayout dishesLayout;
    @NonNull
    public final RecyclerView recyclerFoods;
    @NonNull
    public final TextView textAmount;
    @NonNull
    public final TextView textCancel;
    @NonNull
    public final TextView textDiscountAmount;
    @NonNull
    public final TextView textDiscountTitle;
    @NonNull
    public final TextView textEvaluate;
    @NonNull
    public final TextView textOrderId;
    @NonNull
    public final TextView textOrderStatus;
    @NonNull
    public final TextView textPay;
    @NonNull
    public final TextView textPayWay;
    @NonNull
    public final TextView textRealCharge;
    @NonNull
    public final TextView textRebuy;
    @NonNull
    public final TextView textRemark;
    @NonNull
    public final TextView textStoreName;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Null until setModel is called; executeBindings then treats every field as absent, as
     * described there.
     */
    @Nullable
    private OrderModel mModel;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange
     * always returns false.
     */
    public ActivityOrdersOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 is the slot count, covering indices 0 to 27; each slot holds the view mapped to that
        // index, found by tag or through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.fakeNavigationBar = (View) bindings[27];
        this.fakeStatusBar = (View) bindings[19];
        this.imageStoreLogo = (SimpleDraweeView) bindings[22];
        this.linearBottom = (LinearLayout) bindings[26];
        this.linearContent = (LinearLayout) bindings[20];
        this.linearDiscount = (LinearLayout) bindings[10];
        // Clears the binding tag that mapBindings used to find this view, so the tag does not stay
        // on the live view.
        this.linearDiscount.setTag(null);
        this.linearOrderStatus = (LinearLayout) bindings[1];
        this.linearOrderStatus.setTag(null);
        this.linearRealCharge = (LinearLayout) bindings[11];
        this.linearRealCharge.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkLayout = (LinearLayout) bindings[13];
        this.remarkLayout.setTag(null);
        this.tableNumView = (TextView) bindings[3];
        this.tableNumView.setTag(null);
        this.peopleNumView = (TextView) bindings[4];
        this.peopleNumView.setTag(null);
        this.dishesOrPayTypeLayout = (LinearLayout) bindings[6];
        this.dishesOrPayTypeLayout.setTag(null);
        this.dishesLayout = (LinearLayout) bindings[8];
        this.dishesLayout.setTag(null);
        this.recyclerFoods = (RecyclerView) bindings[23];
        this.textAmount = (TextView) bindings[9];
        this.textAmount.setTag(null);
        this.textCancel = (TextView) bindings[16];
        this.textCancel.setTag(null);
        this.textDiscountAmount = (TextView) bindings[25];
        this.textDiscountTitle = (TextView) bindings[24];
        this.textEvaluate = (TextView) bindings[17];
        this.textEvaluate.setTag(null);
        this.textOrderId = (TextView) bindings[5];
        this.textOrderId.setTag(null);
        this.textOrderStatus = (TextView) bindings[21];
        this.textPay = (TextView) bindings[18];
        this.textPay.setTag(null);
        this.textPayWay = (TextView) bindings[7];
        this.textPayWay.setTag(null);
        this.textRealCharge = (TextView) bindings[12];
        this.textRealCharge.setTag(null);
        this.textRebuy = (TextView) bindings[15];
        this.textRebuy.setTag(null);
        this.textRemark = (TextView) bindings[14];
        this.textRemark.setTag(null);
        this.textStoreName = (TextView) bindings[2];
        this.textStoreName.setTag(null);
        // Attaches this binding to the root view, so the binding can be retrieved again from that
        // view.
        setRootTag(root);
        // Ensures the first executeBindings writes every text, visibility and listener, not just
        // those touched by setters.
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both masks, 0x6 for model outputs and 0x5 for listener outputs, so the
     * next pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, whether from a setter, invalidateAll or the initial -1; it goes
     * false only after executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 14 and 29 select the click and model variables, as the setters' notifyPropertyChanged
     * calls show. Any other id is ignored and returns false, so callers can tell that this layout
     * does not use that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (29 == variableId) {
            setModel((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is set before the bit, so the rebind sees the new listener. Bit 0x1 alone only
     * re-applies listeners and leaves the model outputs untouched.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Bit 0x2 re-runs every model-derived output; a null model hides the optional rows as
     * described in executeBindings.
     */
    public void setModel(@Nullable OrderModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public OrderModel getModel() {
        return mModel;
    }

    /**
     * With no observable fields registered, there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the flags and resets them inside the lock, so a setter called during the pass sets
     * fresh bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Model_dishesIsNull = false;
        android.view.View.OnClickListener Click = mClick;
        com.drareza.bdt.model.orders.OrderModel Model = mModel;

        boolean ModelRemarkIsEmpty = false;
        int remarkLayoutVISIBLEGONE = 0;
        java.lang.String ModelRemark = null;
        java.lang.String ModelDueChargeChar = null;
        com.drareza.bdt.model.DictModel ModelPayType = null;
        java.lang.String ModelPayTypeValue = null;
        java.lang.String ModelIdJavalangString = null;
        com.drareza.bdt.model.delicacyV2.StoreModel ModelStore = null;
        java.lang.String ModelStoreName = null;
        java.lang.String ModelPeopleNumJavalangString = null;
        java.lang.String ModelPeopleNum = null;
        java.util.List<com.drareza.bdt.model.takeout.FoodModel> ModelDishes = null;
        java.lang.String ModelTableNumJavalangString = null;
        java.lang.String ModelTableNum = null;
        java.lang.String ModelRealChargeChar = null;
        int ModelDishesSize = 0;
        boolean ModelIsEmpty = false;
        boolean ModelDishesIsNullOrEmpty = false;
        boolean ModelHasDiscount = false;
        boolean ModelHasNoDiscount = false;
        int linearDiscountVISIBLEGONE = 0;
        boolean ModelPayTypeIsNull = false;
        int dishesLayoutVISIBLEGONE = 0;
        int dishesOrPayTypeLayoutVISIBLEGONE = 0;

        // Runs when the model or invalidate-all bit is set. If Model is null, every read stays
        // null: remark counts as empty, pay type as null and dishes as null, and String.valueOf
        // renders the null id, people count and table number as the text null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (Model != null) {
                // read Model.remark
                ModelRemark = Model.remark;
                // read Model.dueChargeChar
                ModelDueChargeChar = Model.getDueChargeChar();
                // read Model.payType
                ModelPayType = Model.payType;
                // read Model.id
                ModelIdJavalangString = Model.id;
                // read Model.store
                ModelStore = Model.store;
                // read Model.peopleNum
                ModelPeopleNum = Model.peopleNum;
                // read Model.dishes
                ModelDishes = Model.dishes;
                // read Model.tableNum
                ModelTableNum = Model.tableNum;
                // read Model.realChargeChar
                ModelRealChargeChar = Model.getRealChargeChar();
            }


            // read TextUtils.isEmpty(Model.remark)
            ModelRemarkIsEmpty = android.text.TextUtils.isEmpty(ModelRemark);
            // read (Model.payType) == (null)
            ModelPayTypeIsNull = (ModelPayType) == (null);
            // read String.valueOf(Model.id)
            ModelIdJavalangString = String.valueOf(ModelIdJavalangString);
            // read String.valueOf(Model.peopleNum)
            ModelPeopleNumJavalangString = String.valueOf(ModelPeopleNum);
            // read (Model.dishes) == (null)
            Model_dishesIsNull = (ModelDishes) == (null);
            // read String.valueOf(Model.tableNum)
            ModelTableNumJavalangString = String.valueOf(ModelTableNum);

            // These bits record which side of each test was taken. Of the bits set here and below,
            // only 0x200 and 0x8 are read again, to gate the next lookups.
            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelRemarkIsEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelPayTypeIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (Model_dishesIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (ModelStore != null) {
                // read Model.store.name
                ModelStoreName = ModelStore.name;
            }

            // read TextUtils.isEmpty(Model.remark) ? View.GONE : View.VISIBLE
            remarkLayoutVISIBLEGONE = ((ModelRemarkIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Bit 0x200 is set only when payType is non-null, so the value accessor is called only
        // then; otherwise the value stays null and is replaced by "" below.
        if ((dirtyFlags & 0x200L) != 0) {

            if (ModelPayType != null) {
                // read Model.payType.value
                ModelPayTypeValue = ModelPayType.realmGet$value();
            }
        }
        // Bit 0x8 is set only for a non-null list. For example, an empty list gives size 0, so
        // ModelIsEmpty becomes true.
        if ((dirtyFlags & 0x8L) != 0) {

            if (ModelDishes != null) {
                // read Model.dishes.size()
                ModelDishesSize = ModelDishes.size();
            }


            // read Model.dishes.size() == 0
            ModelIsEmpty = ModelDishesSize == 0;
        }

        // Only reads values computed above, so it must follow the pay-type and dishes blocks.
        if ((dirtyFlags & 0x6L) != 0) {

            // read Model_dishesIsNull ? true : ModelIsEmpty
            ModelDishesIsNullOrEmpty = (Model_dishesIsNull) ? (true) : (ModelIsEmpty);
            // read ModelPayTypeIsNull ? "" : ModelPayTypeValue
            ModelPayTypeValue = ((ModelPayTypeIsNull) ? ("") : (ModelPayTypeValue));

            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelDishesIsNullOrEmpty) {
                    // Bit 0x20 is set only when there is at least one dish, so hasDiscount is
                    // never asked for an order without dishes.
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x20000L;
                }
            }

            // read ModelDishesIsNullOrEmpty ? View.GONE : View.VISIBLE
            dishesLayoutVISIBLEGONE = ((ModelDishesIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When this block is skipped, ModelHasNoDiscount stays false, but it is never used then,
        // because the null-or-empty test already picks true.
        if ((dirtyFlags & 0x20L) != 0) {

            if (Model != null) {
                // read Model.hasDiscount()
                ModelHasDiscount = Model.hasDiscount();
            }


            // read !Model.hasDiscount()
            ModelHasNoDiscount = !ModelHasDiscount;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // read ModelDishesIsNullOrEmpty ? true : ModelPayTypeIsNull
            boolean ModelDishesOrPayTypeIsEmpty = (ModelDishesIsNullOrEmpty) ? (true) : (ModelPayTypeIsNull);

            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelDishesOrPayTypeIsEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read ModelDishesOrPayTypeIsEmpty ? View.GONE : View.VISIBLE
            dishesOrPayTypeLayoutVISIBLEGONE = ((ModelDishesOrPayTypeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        boolean ModelDiscountLayoutHiddenModelDishesOrPayTypeIsEmptyModelHasDiscount = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // read ModelDishesIsNullOrEmpty ? true : !Model.hasDiscount()
            ModelDiscountLayoutHiddenModelDishesOrPayTypeIsEmptyModelHasDiscount = (ModelDishesIsNullOrEmpty) ? (true) : (ModelHasNoDiscount);

            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelDiscountLayoutHiddenModelDishesOrPayTypeIsEmptyModelHasDiscount) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }


            // read ModelDiscountLayoutHiddenModelDishesOrPayTypeIsEmptyModelHasDiscount ? View.GONE : View.VISIBLE
            linearDiscountVISIBLEGONE = ((ModelDiscountLayoutHiddenModelDishesOrPayTypeIsEmptyModelHasDiscount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every model-derived view is written together here, so visibilities and texts always come
        // from the same model snapshot.
        if ((dirtyFlags & 0x6L) != 0) {

            // One computed visibility drives both the discount row and the real-charge row, so
            // they always show or hide together.
            this.linearDiscount.setVisibility(linearDiscountVISIBLEGONE);
            this.linearRealCharge.setVisibility(linearDiscountVISIBLEGONE);
            this.remarkLayout.setVisibility(remarkLayoutVISIBLEGONE);
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so repeated rebinds do not reset unchanged text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableNumView, ModelTableNumJavalangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peopleNumView, ModelPeopleNumJavalangString);
            this.dishesOrPayTypeLayout.setVisibility(dishesOrPayTypeLayoutVISIBLEGONE);
            this.dishesLayout.setVisibility(dishesLayoutVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAmount, ModelDueChargeChar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderId, ModelIdJavalangString);
            // The value is "" when payType is null, so the row clears instead of keeping the
            // previous order's pay type.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPayWay, ModelPayTypeValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRealCharge, ModelRealChargeChar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRemark, ModelRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStoreName, ModelStoreName);
        }
        // Runs for the click or invalidate-all bit. One listener is shared by the status row and
        // four action buttons, so it must tell them apart by the view it receives; a null listener
        // removes the handlers.
        if ((dirtyFlags & 0x5L) != 0) {

            this.linearOrderStatus.setOnClickListener(Click);
            this.textCancel.setOnClickListener(Click);
            this.textEvaluate.setOnClickListener(Click);
            this.textPay.setOnClickListener(Click);
            this.textRebuy.setOnClickListener(Click);
        }
    }

    /**
     * Uses the default binding component, then delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityOrdersOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is already constructed, and its first pass is pending through
        // invalidateAll.
        return (ActivityOrdersOrderDetailsBinding) DataBindingUtil.<ActivityOrdersOrderDetailsBinding>inflate(inflater, R.layout.activity_orders_order_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrdersOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag and builds the
        // binding through bind.
        return bind(inflater.inflate(R.layout.activity_orders_order_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrdersOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; passing any other view, or a view whose tag is null,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/activity_orders_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the view tree and schedules the first full pass; a view that
        // already has a binding gets a second, separate instance.
        return new ActivityOrdersOrderDetailsBinding(bindingComponent, view);
    }
}
