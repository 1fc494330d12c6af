/*
 * Binds a reservation OrderModel and one shared click listener onto the order-details layout. The
 * constructor looks up every view once. The setters store a variable and mark a dirty bit.
 * executeBindings later copies model data into texts, visibilities and listeners. In mDirtyFlags,
 * bit 0x1 marks a new listener, 0x2 a new model and 0x4 a full refresh; executeBindings reads and
 * clears these under the object lock, then works on a local copy. Further bits in that copy record
 * which side of each condition was taken, so later steps read only the model values they need,
 * such as calling hasDiscount only when the order has dishes.
 */
package com.drareza.bdt.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class ActivityReservationsOrderDetailsBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for this argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 22 to 30 of the bindings array, for views that have an id but no
     * bound expression; slots 0 to 21 are filled from the binding tags on the layout's bound
     * views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 22);
        sViewsWithIds.put(R.id.linear_content, 23);
        sViewsWithIds.put(R.id.image_store_logo, 24);
        sViewsWithIds.put(R.id.recycler_foods, 25);
        sViewsWithIds.put(R.id.linear_booking_info, 26);
        sViewsWithIds.put(R.id.text_discount_title, 27);
        sViewsWithIds.put(R.id.text_discount_amount, 28);
        sViewsWithIds.put(R.id.linear_bottom, 29);
        sViewsWithIds.put(R.id.fake_navigation_bar, 30);
    }

    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final android.widget.LinearLayout linearBookingInfo;
    @NonNull
    public final android.widget.LinearLayout linearBottom;
    @NonNull
    public final android.widget.LinearLayout linearContent;
    @NonNull
    public final android.widget.LinearLayout linearDiscount;
    @NonNull
    public final android.widget.LinearLayout linearOrderStatus;
    @NonNull
    public final android.widget.LinearLayout linearRealCharge;
    /**
     * These private views are not in sViewsWithIds, so they get no public field and are changed
     * only by executeBindings through their slot numbers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageStoreLogo;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerFoods;
    @NonNull
    public final android.widget.TextView textAmount;
    @NonNull
    public final android.widget.TextView textCancel;
    @NonNull
    public final android.widget.TextView textDiscountAmount;
    @NonNull
    public final android.widget.TextView textDiscountTitle;
    @NonNull
    public final android.widget.TextView textEvaluate;
    @NonNull
    public final android.widget.TextView textIsRoom;
    @NonNull
    public final android.widget.TextView textOrderId;
    @NonNull
    public final android.widget.TextView textOrderStatus;
    @NonNull
    public final android.widget.TextView textPay;
    @NonNull
    public final android.widget.TextView textPayWay;
    @NonNull
    public final android.widget.TextView textPeopleNumber;
    @NonNull
    public final android.widget.TextView textPhone;
    @NonNull
    public final android.widget.TextView textRealCharge;
    @NonNull
    public final android.widget.TextView textRemark;
    @NonNull
    public final android.widget.TextView textStoreName;
    @NonNull
    public final android.widget.TextView textTimeAt;

    /**
     * Set by setClick; one instance is attached to the status row and to the cancel, evaluate and
     * pay views, and onClick receives the clicked view, which is how it can tell them apart.
     */
    private android.view.View.OnClickListener mClick;
    private com.drareza.bdt.model.reservations.OrderModel mModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll call narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fills a 31-slot array with the layout's views and casts each slot to its field, so the slot
     * numbers here must match both the layout tags and sViewsWithIds.
     */
    public ActivityReservationsOrderDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.fakeNavigationBar = (View) bindings[30];
        this.fakeStatusBar = (View) bindings[22];
        this.imageStoreLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[24];
        this.linearBookingInfo = (android.widget.LinearLayout) bindings[26];
        this.linearBottom = (android.widget.LinearLayout) bindings[29];
        this.linearContent = (android.widget.LinearLayout) bindings[23];
        this.linearDiscount = (android.widget.LinearLayout) bindings[14];
        // Clearing the tag removes the binding marker the layout placed on the view for
        // mapBindings to find it; views found by id in slots 22 to 30 keep their tags.
        this.linearDiscount.setTag(null);
        this.linearOrderStatus = (android.widget.LinearLayout) bindings[1];
        this.linearOrderStatus.setTag(null);
        this.linearRealCharge = (android.widget.LinearLayout) bindings[17];
        this.linearRealCharge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerFoods = (android.support.v7.widget.RecyclerView) bindings[25];
        this.textAmount = (android.widget.TextView) bindings[13];
        this.textAmount.setTag(null);
        this.textCancel = (android.widget.TextView) bindings[19];
        this.textCancel.setTag(null);
        this.textDiscountAmount = (android.widget.TextView) bindings[28];
        this.textDiscountTitle = (android.widget.TextView) bindings[27];
        this.textEvaluate = (android.widget.TextView) bindings[20];
        this.textEvaluate.setTag(null);
        this.textIsRoom = (android.widget.TextView) bindings[8];
        this.textIsRoom.setTag(null);
        this.textOrderId = (android.widget.TextView) bindings[9];
        this.textOrderId.setTag(null);
        this.textOrderStatus = (android.widget.TextView) bindings[2];
        this.textOrderStatus.setTag(null);
        this.textPay = (android.widget.TextView) bindings[21];
        this.textPay.setTag(null);
        this.textPayWay = (android.widget.TextView) bindings[11];
        this.textPayWay.setTag(null);
        this.textPeopleNumber = (android.widget.TextView) bindings[6];
        this.textPeopleNumber.setTag(null);
        this.textPhone = (android.widget.TextView) bindings[5];
        this.textPhone.setTag(null);
        this.textRealCharge = (android.widget.TextView) bindings[18];
        this.textRealCharge.setTag(null);
        this.textRemark = (android.widget.TextView) bindings[16];
        this.textRemark.setTag(null);
        this.textStoreName = (android.widget.TextView) bindings[3];
        this.textStoreName.setTag(null);
        this.textTimeAt = (android.widget.TextView) bindings[7];
        this.textTimeAt.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every text, visibility and listener
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x4 alone passes both the 0x6 model check and the 0x5
        // listener check in executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll call has not yet been consumed by executeBindings,
     * which zeroes the flags.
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
     * Generic entry point for binding variables by id. Id 14 goes to setClick and id 29 goes to
     * setModel; these are the same ids those setters pass to notifyPropertyChanged. Any other id
     * returns false and changes nothing, and a value of the wrong type throws ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((com.drareza.bdt.model.reservations.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 passes the 0x5 listener check but not the 0x6 model check, so the next pass only
     * reattaches the listener and recomputes no order text.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Bit 0x2 passes every 0x6 check but not the 0x5 one, so the next pass rewrites all order
     * views and leaves the listeners alone. A null model is accepted: isRoom reads as false, the
     * remark row and the dish rows are hidden, and the discount rows are hidden.
     */
    public void setModel(@Nullable com.drareza.bdt.model.reservations.OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.reservations.OrderModel getModel() {
        return mModel;
    }

    /**
     * Always false because nothing is observed field by field; changes made inside an OrderModel
     * reach the views only when setModel or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelBookingPhone = null;
        String modelPayTypeValue = null;
        boolean modelIsRoom = false;
        boolean modelDishesNullOrEmpty = false;
        String modelRemark = null;
        String modelIdString = null;
        boolean modelHasDiscount = false;
        long modelAppointmentStamp = 0;
        String modelDueChargeChar = null;
        boolean modelHasNoDiscount = false;
        DictModel modelPayType = null;
        Constant.SexType modelSex = null;
        int dishesVisibility = 0;
        String modelId = null;
        StoreModel modelStore = null;
        String modelStatusText = null;
        int modelDishesSize = 0;
        boolean modelDishesSizeZero = false;
        String modelBookingName = null;
        View.OnClickListener click = mClick;
        String modelAppointmentAt = null;
        OrderModel model = mModel;
        String maleNameText = null;
        String payWayText = null;
        int remarkVisibility = 0;
        boolean modelPayTypeIsNull = false;
        boolean modelDishesIsNull = false;
        boolean modelSexIsMale = false;
        String isRoomText = null;
        String modelPeopleNum = null;
        String modelStoreName = null;
        String bookingNameText = null;
        List<FoodModel> modelDishes = null;
        String timeAtText = null;
        String femaleNameText = null;
        int discountVisibility = 0;
        String modelRealChargeChar = null;

        // Order work runs only when bit 0x2 or 0x4 is set. When model is null, every local keeps
        // its default: booleans false, strings, lists and references null, and the stamp 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                modelBookingPhone = model.bookingPhone;
                modelIsRoom = model.isRoom;
                modelRemark = model.remark;
                modelAppointmentStamp = model.appointmentStamp;
                modelDueChargeChar = model.getDueChargeChar();
                modelPayType = model.payType;
                modelSex = model.sex;
                modelId = model.id;
                modelStore = model.store;
                modelStatusText = model.getStatusText();
                modelAppointmentAt = model.appointmentAt;
                modelPeopleNum = model.peopleNum;
                modelDishes = model.dishes;
                modelRealChargeChar = model.getRealChargeChar();
            }
            // Records which side of a condition was taken in the local dirtyFlags copy only; later
            // blocks test such bits before reading more model values.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelIsRoom) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // read model.isRoom ? @string/reservations_need_room : @string/reservations_dont_need_room
            if (modelIsRoom) {
                // Both strings are read through textIsRoom's resources. A null model leaves isRoom
                // false and selects the reservations_dont_need_room text.
                isRoomText = textIsRoom.getResources().getString(R.string.reservations_need_room);
            } else {
                isRoomText = textIsRoom.getResources().getString(R.string.reservations_dont_need_room);
            }
            // TextUtils.isEmpty is true for both null and a zero-length remark, and either case
            // later sets the remark row at slot 15 to GONE.
            boolean modelRemarkIsEmpty = TextUtils.isEmpty(modelRemark);
            // The formatted date is later joined to appointmentAt with two spaces between them to
            // form the time text.
            String modelAppointmentStampParseDate = CommonMethods.parseDate(modelAppointmentStamp);
            modelPayTypeIsNull = modelPayType == null;
            // Calling equals on the constant tolerates a null sex, which counts as not male and
            // selects the female name format.
            modelSexIsMale = Constant.SexType.S_MALE.equals(modelSex);
            modelIdString = modelId + "";
            modelDishesIsNull = modelDishes == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(modelRemarkIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelPayTypeIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelSexIsMale) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // 0x8 marks a non-null dish list, which the size step below requires; 0x10 marks null,
            // so size() is never called on null.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelDishesIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The store may be null, in which case the store name stays null and is passed to
            // setText as is.
            if (modelStore != null) {
                modelStoreName = modelStore.name;
            }
            // read TextUtils.isEmpty(model.remark) ? View.GONE : View.VISIBLE
            remarkVisibility = modelRemarkIsEmpty ? View.GONE : View.VISIBLE;
            // read CommonMethods.parseDate(model.appointmentStamp) + "  " + model.appointmentAt
            String appointmentDateText = modelAppointmentStampParseDate + "  ";
            timeAtText = appointmentDateText + modelAppointmentAt;
        }
        // The pay type's value is read only when bit 0x200 says payType is non-null; otherwise
        // payWayText becomes an empty string below.
        if ((dirtyFlags & 0x200L) != 0 && modelPayType != null) {
            modelPayTypeValue = modelPayType.realmGet$value();
        }
        // With a two-item list, modelDishesSize is 2 and modelDishesSizeZero is false; a null list
        // skips this block and leaves both at their defaults.
        if((dirtyFlags & 0x8L) != 0) {
            if(modelDishes != null) {
                modelDishesSize = modelDishes.size();
            }
            modelDishesSizeZero = modelDishesSize == 0;
        }
        // Mask 0x18000 is the union of the male bit 0x10000 and the female bit 0x8000, so the
        // booking name is read whenever either format is built. Only the format matching the sex
        // is filled in.
        if((dirtyFlags & 0x18000L) != 0) {
            if (model != null) {
                modelBookingName = model.bookingName;
            }
            if((dirtyFlags & 0x10000L) != 0) {
                // read @string/reservations_name_format_male
                maleNameText = mboundView4.getResources().getString(R.string.reservations_name_format_male, modelBookingName);
            }
            if((dirtyFlags & 0x8000L) != 0) {
                // read @string/reservations_name_format_female
                femaleNameText = mboundView4.getResources().getString(R.string.reservations_name_format_female, modelBookingName);
            }
        }
        // Example: null dishes make modelDishesNullOrEmpty true through its first operand; an
        // empty list makes it true through modelDishesSizeZero; a two-item list makes it false, so
        // the rows at slots 10 and 12 show.
        if((dirtyFlags & 0x6L) != 0) {
            // read (model.dishes == null) || (model.dishes.size() == 0)
            modelDishesNullOrEmpty = modelDishesIsNull ? true : modelDishesSizeZero;
            // read model.payType == null ? "" : model.payType.value
            payWayText = modelPayTypeIsNull ? "" : modelPayTypeValue;
            // read Constant.SexType.S_MALE.equals(model.sex) ? @string/reservations_name_format_male : @string/reservations_name_format_female
            bookingNameText = modelSexIsMale ? maleNameText : femaleNameText;
            // 0x20 marks a non-empty dish list, the only case in which hasDiscount is called
            // below; 0x40 marks a null or empty list.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelDishesNullOrEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            dishesVisibility = modelDishesNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        // When the list is null or empty, modelHasNoDiscount stays false, but discountHidden is
        // already true from its first operand, so skipping hasDiscount leaves the result
        // unchanged.
        if((dirtyFlags & 0x20L) != 0) {
            if (model != null) {
                modelHasDiscount = model.hasDiscount();
            }
            modelHasNoDiscount = !modelHasDiscount;
        }
        // Example: two dishes and hasDiscount true give discountHidden false, so the discount and
        // real-charge rows show. Two dishes without a discount, or no dishes at all, give GONE for
        // both rows.
        if((dirtyFlags & 0x6L) != 0) {
            // read no dishes || !model.hasDiscount()
            boolean discountHidden = modelDishesNullOrEmpty ? true : modelHasNoDiscount;
            if((dirtyFlags & 0x6L) != 0) {
                if(discountHidden) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            discountVisibility = discountHidden ? View.GONE : View.VISIBLE;
        }

        // All model-driven views are written together. The discount and real-charge rows share one
        // visibility, and the rows at slots 10 and 12 share the dish visibility.
        if((dirtyFlags & 0x6L) != 0) {
            this.linearDiscount.setVisibility(discountVisibility);
            this.linearRealCharge.setVisibility(discountVisibility);
            this.mboundView10.setVisibility(dishesVisibility);
            this.mboundView12.setVisibility(dishesVisibility);
            this.mboundView15.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, bookingNameText);
            TextViewBindingAdapter.setText(this.textAmount, modelDueChargeChar);
            TextViewBindingAdapter.setText(this.textIsRoom, isRoomText);
            TextViewBindingAdapter.setText(this.textOrderId, modelIdString);
            TextViewBindingAdapter.setText(this.textOrderStatus, modelStatusText);
            TextViewBindingAdapter.setText(this.textPayWay, payWayText);
            TextViewBindingAdapter.setText(this.textPeopleNumber, modelPeopleNum);
            TextViewBindingAdapter.setText(this.textPhone, modelBookingPhone);
            TextViewBindingAdapter.setText(this.textRealCharge, modelRealChargeChar);
            TextViewBindingAdapter.setText(this.textRemark, modelRemark);
            TextViewBindingAdapter.setText(this.textStoreName, modelStoreName);
            TextViewBindingAdapter.setText(this.textTimeAt, timeAtText);
        }
        // The listener is reattached on bit 0x1 or 0x4, which covers the first pass; a null click
        // passed to setOnClickListener clears any earlier listener on these four views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.linearOrderStatus.setOnClickListener(click);
            this.textCancel.setOnClickListener(click);
            this.textEvaluate.setOnClickListener(click);
            this.textPay.setOnClickListener(click);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; the cast relies on
     * DataBindingUtil creating this class for this layout.
     */
    @NonNull
    public static ActivityReservationsOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReservationsOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityReservationsOrderDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_reservations_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReservationsOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReservationsOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and binds the root through
        // bind.
        return bind(inflater.inflate(R.layout.activity_reservations_order_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReservationsOrderDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReservationsOrderDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag is the layout tag for this binding is accepted; any other tag, or
        // none, throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_reservations_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReservationsOrderDetailsBinding(bindingComponent, view);
    }

}
