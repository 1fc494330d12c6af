/*
 * Holds the views of the errand order submission screen and fills them from five bound values: an
 * order, a rate, a pay type model, a click listener and a protocol checkbox state. Each setter
 * stores its value, raises a bit in mDirtyFlags and asks for a rebind. Property changes reported
 * by the registered order raise finer bits through onChangeOrder. executeBindings later takes and
 * clears those bits in one locked step, recomputes only the texts, visibilities and enabled states
 * whose masks match, and writes them to the views. Instances come from the static inflate and bind
 * methods, and the constructor marks everything dirty so the first pass fills every view.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;

/**
 * Extends ViewDataBinding, which schedules rebinds and calls executeBindings; this class supplies
 * the view lookup and the bit logic that decides what to refresh.
 */
public class ActivityErrandsSubmitOrderBinding extends ViewDataBinding {

  /**
   * No included layouts are mapped, so mapBindings resolves only views that sit directly in this
   * layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array. Views that carry an id but no binding expression
   * get slots 28 to 40, after slots 0 to 27, which hold the views that do have expressions.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fake_status_bar, 28);
    sViewsWithIds.put(R.id.action_bar_linear_title, 29);
    sViewsWithIds.put(R.id.action_bar_image_left, 30);
    sViewsWithIds.put(R.id.action_bar_text_title, 31);
    sViewsWithIds.put(R.id.recycler, 32);
    sViewsWithIds.put(R.id.image_tips_indicator, 33);
    sViewsWithIds.put(R.id.linear_tips_content, 34);
    sViewsWithIds.put(R.id.radio_group, 35);
    sViewsWithIds.put(R.id.linear_tips_other, 36);
    sViewsWithIds.put(R.id.edit_tips, 37);
    sViewsWithIds.put(R.id.text_protocol, 38);
    sViewsWithIds.put(R.id.linear_options, 39);
    // Slot 40 is the highest one, which is why the constructor asks mapBindings for 41 slots.
    sViewsWithIds.put(R.id.fake_navigation_bar, 40);
  }
  // views
  @NonNull
  public final android.widget.ImageView actionBarImageLeft;
  @NonNull
  public final android.widget.LinearLayout actionBarLinearTitle;
  @NonNull
  public final android.widget.ImageView actionBarShare;
  @NonNull
  public final android.widget.TextView actionBarTextTitle;
  @NonNull
  public final android.widget.Button btnFeeDetails;
  @NonNull
  public final android.widget.Button btnSubmit;
  @NonNull
  public final android.widget.EditText editTips;
  @NonNull
  public final android.view.View fakeNavigationBar;
  @NonNull
  public final android.view.View fakeStatusBar;
  @NonNull
  public final android.widget.ImageView imageTipsIndicator;
  @NonNull
  public final android.widget.LinearLayout linearOptions;
  @NonNull
  public final android.widget.LinearLayout linearPayTypes;
  @NonNull
  public final android.widget.LinearLayout linearProtocol;
  @NonNull
  public final android.widget.LinearLayout linearReceiver;
  @NonNull
  public final android.widget.LinearLayout linearRemarks;
  @NonNull
  public final android.widget.LinearLayout linearSender;
  @NonNull
  public final android.widget.LinearLayout linearTime;
  @NonNull
  public final android.widget.LinearLayout linearTips;
  @NonNull
  public final android.widget.LinearLayout linearTipsContent;
  @NonNull
  public final android.widget.LinearLayout linearTipsOther;
  // variables
  @Nullable
  private com.drareza.bdt.model.errands.OrderModel mOrder;
  /**
   * One listener is shared by sixteen views, and executeBindings installs it on all of them
   * whenever it changes, so the listener has to tell the clicked views apart itself.
   */
  @Nullable
  private android.view.View.OnClickListener mClick;
  /**
   * Unboxed from a Boolean in setVariable; it is the last condition ANDed into the submit button's
   * enabled state.
   */
  @Nullable
  private boolean mProtocolChecked;
  @Nullable
  private com.drareza.bdt.model.commonV2.PayTypeModelV2 mPayTypeModel;
  /**
   * Passed as the format argument of a string resource shown in textView9; this class never
   * computes it.
   */
  @Nullable
  private java.lang.Float mRate;
  /**
   * These views are private, so within this class only executeBindings updates them, from the
   * order's properties.
   */
  @NonNull
  private final android.widget.TextView textAppointDate;
  @NonNull
  private final android.widget.TextView textTips;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView textAmount;
  @NonNull
  private final android.widget.TextView textSenderNamePhone;
  @NonNull
  private final android.widget.TextView textSenderAddress;
  @NonNull
  private final android.widget.TextView textReceiverNamePhone;
  @NonNull
  private final android.widget.TextView textReceiverAddress;
  @NonNull
  private final android.widget.TextView textDistance;
  @NonNull
  public final android.widget.CheckBox radio10;
  @NonNull
  public final android.widget.CheckBox radio15;
  @NonNull
  public final android.widget.CheckBox radio20;
  @NonNull
  public final android.widget.CheckBox radio5;
  @NonNull
  public final android.widget.LinearLayout radioGroup;
  @NonNull
  public final android.widget.CheckBox radioOther;
  @NonNull
  public final android.support.v7.widget.AppCompatCheckBox radioProtocol;
  @NonNull
  public final android.support.v7.widget.RecyclerView recycler;
  @NonNull
  public final android.widget.TextView textPayType;
  @NonNull
  public final android.widget.TextView textProtocol;
  @NonNull
  public final android.widget.TextView textRemark;
  @NonNull
  public final android.widget.TextView textView9;

  /**
   * Passing 1 to the superclass reserves one observed-object slot, which setOrder uses at local id
   * 0.
   */
  public ActivityErrandsSubmitOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Walks the view tree once and returns 41 slots. Views carrying a binding tag land at their
    // tag index, and views that only have an id land at the slot given in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
    this.actionBarImageLeft = (android.widget.ImageView) bindings[30];
    this.actionBarLinearTitle = (android.widget.LinearLayout) bindings[29];
    this.actionBarShare = (android.widget.ImageView) bindings[1];
    // Clearing the tag on each view with an expression removes the marker that mapBindings used to
    // find it; views found by id are left as they are.
    this.actionBarShare.setTag(null);
    this.actionBarTextTitle = (android.widget.TextView) bindings[31];
    this.btnFeeDetails = (android.widget.Button) bindings[26];
    this.btnFeeDetails.setTag(null);
    this.btnSubmit = (android.widget.Button) bindings[27];
    this.btnSubmit.setTag(null);
    this.editTips = (android.widget.EditText) bindings[37];
    this.fakeNavigationBar = (android.view.View) bindings[40];
    this.fakeStatusBar = (android.view.View) bindings[28];
    this.imageTipsIndicator = (android.widget.ImageView) bindings[33];
    this.linearOptions = (android.widget.LinearLayout) bindings[39];
    this.linearPayTypes = (android.widget.LinearLayout) bindings[18];
    this.linearPayTypes.setTag(null);
    this.linearProtocol = (android.widget.LinearLayout) bindings[23];
    this.linearProtocol.setTag(null);
    this.linearReceiver = (android.widget.LinearLayout) bindings[5];
    this.linearReceiver.setTag(null);
    this.linearRemarks = (android.widget.LinearLayout) bindings[21];
    this.linearRemarks.setTag(null);
    this.linearSender = (android.widget.LinearLayout) bindings[2];
    this.linearSender.setTag(null);
    this.linearTime = (android.widget.LinearLayout) bindings[9];
    this.linearTime.setTag(null);
    this.linearTips = (android.widget.LinearLayout) bindings[11];
    this.linearTips.setTag(null);
    this.linearTipsContent = (android.widget.LinearLayout) bindings[34];
    this.linearTipsOther = (android.widget.LinearLayout) bindings[36];
    // Slot 0 is the root LinearLayout of the layout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textAppointDate = (android.widget.TextView) bindings[10];
    this.textAppointDate.setTag(null);
    this.textTips = (android.widget.TextView) bindings[12];
    this.textTips.setTag(null);
    this.textAmount = (android.widget.TextView) bindings[25];
    this.textAmount.setTag(null);
    this.textSenderNamePhone = (android.widget.TextView) bindings[3];
    this.textSenderNamePhone.setTag(null);
    this.textSenderAddress = (android.widget.TextView) bindings[4];
    this.textSenderAddress.setTag(null);
    this.textReceiverNamePhone = (android.widget.TextView) bindings[6];
    this.textReceiverNamePhone.setTag(null);
    this.textReceiverAddress = (android.widget.TextView) bindings[7];
    this.textReceiverAddress.setTag(null);
    this.textDistance = (android.widget.TextView) bindings[8];
    this.textDistance.setTag(null);
    this.radio10 = (android.widget.CheckBox) bindings[14];
    this.radio10.setTag(null);
    this.radio15 = (android.widget.CheckBox) bindings[15];
    this.radio15.setTag(null);
    this.radio20 = (android.widget.CheckBox) bindings[16];
    this.radio20.setTag(null);
    this.radio5 = (android.widget.CheckBox) bindings[13];
    this.radio5.setTag(null);
    this.radioGroup = (android.widget.LinearLayout) bindings[35];
    this.radioOther = (android.widget.CheckBox) bindings[17];
    this.radioOther.setTag(null);
    this.radioProtocol = (android.support.v7.widget.AppCompatCheckBox) bindings[24];
    this.radioProtocol.setTag(null);
    this.recycler = (android.support.v7.widget.RecyclerView) bindings[32];
    this.textPayType = (android.widget.TextView) bindings[19];
    this.textPayType.setTag(null);
    this.textProtocol = (android.widget.TextView) bindings[38];
    this.textRemark = (android.widget.TextView) bindings[22];
    this.textRemark.setTag(null);
    this.textView9 = (android.widget.TextView) bindings[20];
    this.textView9.setTag(null);
    // Tags the root view with this binding so it can be looked up again from the view.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with bit 0x8000 alone and schedules the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x8000 is part of every mask that executeBindings tests against setter and order bits,
    // so one pass after this refreshes every bound view.
    synchronized(this) {
        // Plain assignment, not OR, drops any finer bits already pending, because the full refresh
        // covers them anyway.
        mDirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, that is, from a setter call or order change until the next
    // executeBindings zeroes the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a variable id to its typed setter and returns false for any other id, which tells the
    // caller this layout has no such variable. A value of the wrong type fails with
    // ClassCastException at the cast.
    boolean variableSet = true;
      if (42 == variableId) {
        setRate((java.lang.Float) variable);
      }
      else if (36 == variableId) {
        setPayTypeModel((com.drareza.bdt.model.commonV2.PayTypeModelV2) variable);
      }
      else if (14 == variableId) {
        setClick((android.view.View.OnClickListener) variable);
      }
      else if (41 == variableId) {
        // The Boolean is unboxed into setProtocolChecked, so the value passed for id 41 must not
        // be null.
        setProtocolChecked((java.lang.Boolean) variable);
      }
      else if (33 == variableId) {
        setOrder((com.drareza.bdt.model.errands.OrderModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Every setter follows the same order: store the value, OR its own bit under the lock, notify
   * observers of its id, then request a rebind. Bit 0x2 here only matches mask 0x8002, so only
   * textView9 is refreshed.
   */
  public void setRate(@Nullable java.lang.Float Rate) {
    this.mRate = Rate;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }
  @Nullable
  public java.lang.Float getRate() {
    return mRate;
  }

  /**
   * Bit 0x4 refreshes the pay type name through mask 0x8004 and the submit button's enabled state
   * through mask 0xe075.
   */
  public void setPayTypeModel(@Nullable com.drareza.bdt.model.commonV2.PayTypeModelV2 PayTypeModel) {
    this.mPayTypeModel = PayTypeModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Nullable
  public com.drareza.bdt.model.commonV2.PayTypeModelV2 getPayTypeModel() {
    return mPayTypeModel;
  }

  /**
   * Bit 0x8 makes the next pass reattach the listener to all sixteen clickable views.
   */
  public void setClick(@Nullable android.view.View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Nullable
  public android.view.View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Bit 0x10 only affects the submit button, through mask 0xe075.
   */
  public void setProtocolChecked(boolean ProtocolChecked) {
    this.mProtocolChecked = ProtocolChecked;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  public boolean getProtocolChecked() {
    return mProtocolChecked;
  }

  public void setOrder(@Nullable com.drareza.bdt.model.errands.OrderModel Order) {
    // Registers the order at local slot 0 before storing it, replacing any earlier registration in
    // that slot. Later property changes of this order then reach onFieldChange.
    updateRegistration(0, Order);
    this.mOrder = Order;
    synchronized(this) {
      // Bit 0x1 appears in every mask that reads the order, so replacing the order recomputes
      // every order-derived view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Nullable
  public com.drareza.bdt.model.errands.OrderModel getOrder() {
    return mOrder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true result tells the base class to schedule a rebind. Local id 0 is the only registered
    // slot, so any other id returns false and causes nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeOrder((com.drareza.bdt.model.errands.OrderModel) object, fieldId);
    }
    return false;
  }
  // Maps a changed property of the order to its dirty flag.
  private boolean onChangeOrder(com.drareza.bdt.model.errands.OrderModel Order, int fieldId) {
    // Field id 0 stands for a change of the whole object and raises the same bit as setOrder. Each
    // other id raises one finer bit, so only the views fed by that property are recomputed. For
    // example, id 48 sets 0x20, which masks 0x8021, 0xa061 and 0xe075 all contain, refreshing the
    // sender texts, the fee details button and the submit button.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 44) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 53) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 46) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 43) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    // Unknown field ids leave the flags alone and report no change.
    return false;
  }

  /**
   * Bits above 0x8000 are never set by setters or onChangeOrder. They are raised inside this pass
   * from conditions, to mark which branch of a ternary needs its operand. An operand is therefore
   * read only when its result is used, much like && short-circuiting.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the same lock means that a setter running during the pass
    // lands its bit in mDirtyFlags for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is copied to a local once, so the whole pass uses a single value per variable
    // even if a setter runs meanwhile.
    java.lang.Float rate = mRate;
    com.drareza.bdt.model.commonV2.PayTypeModelV2 payTypeModel = mPayTypeModel;
    android.view.View.OnClickListener Click = mClick;
    boolean ProtocolChecked = mProtocolChecked;
    com.drareza.bdt.model.errands.OrderModel Order = mOrder;
    java.lang.String rateText = null;
    java.lang.String payTypeModelName = null;
    com.drareza.bdt.model.commonV2.AddressModelV2 sendAddress = null;
    boolean sendAddressNotNull = false;
    boolean sendAddressIsNull = false;
    java.lang.String sendAddressDetails = null;
    int sendAddressVisibility = 0;
    java.lang.String sendAddressName = null;
    java.lang.String sendAddressPhone = null;
    java.lang.String sendNamePhone = null;
    java.lang.String sendNamePhoneText = null;
    double tip = 0.0;
    boolean tipIsZero = false;
    java.lang.String tipsChar = null;
    java.lang.String tipsText = null;
    com.drareza.bdt.model.commonV2.AddressModelV2 receiveAddress = null;
    boolean receiveAddressIsNull = false;
    boolean receiveAddressNotNull = false;
    java.lang.String receiveAddressDetails = null;
    int receiveAddressVisibility = 0;
    java.lang.String receiveAddressName = null;
    java.lang.String receiveAddressPhone = null;
    java.lang.String receiveNamePhone = null;
    java.lang.String receiveNamePhoneText = null;
    java.lang.String amountChar = null;
    double distance = 0.0;
    java.lang.String distanceText = null;
    int distanceVisibility = 0;
    double realCharge = 0.0;
    int realChargeVisibility = 0;
    java.lang.String remark = null;
    java.lang.String appointDate = null;
    boolean addressesSet = false;
    java.lang.String appointmentAt = null;
    boolean appointmentAtNotNull = false;
    boolean addressesAndAppointmentSet = false;
    boolean feeDetailsEnabled = false;
    boolean payTypeModelNotNull = false;
    boolean payTypeSet = false;
    com.drareza.bdt.model.DictModel productType = null;
    boolean productTypeNotNull = false;
    boolean productTypeSet = false;
    boolean submitEnabled = false;

    // The rate text is reformatted only on bit 0x2 or a full refresh. For example, a rate of 2.5
    // is handed to the string resource as its format argument.
    if ((dirtyFlags & 0x8002L) != 0) {
        // read @string/errands_text_nz_rate
        rateText = textView9.getResources().getString(R.string.errands_text_nz_rate, rate);
    }
    if ((dirtyFlags & 0x8004L) != 0) {
        // read payTypeModel.name
        payTypeModelName = (payTypeModel != null) ? (payTypeModel.name) : (null);
    }
    // Mask 0xfff5 covers all order property bits plus the order, pay type and protocol bits, so
    // the order getters are skipped entirely when only the rate or the listener changed.
    if ((dirtyFlags & 0xfff5L) != 0) {
        if ((dirtyFlags & 0xe075L) != 0) {
            // read order.sendAddress
            sendAddress = (Order != null) ? (Order.getSendAddress()) : (null);
            sendAddressNotNull = (sendAddress) != (null);
            if ((dirtyFlags & 0xe075L) != 0) {
                if (sendAddressNotNull) {
                        // A present sender raises 0x8000000, which later allows the receiver null
                        // check. An absent sender raises 0x4000000, which nothing tests, so the
                        // receiver check is skipped.
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                // read order.sendAddress.addressDetails
                sendAddressDetails = (sendAddress != null) ? (sendAddress.getAddressDetails()) : (null);
                sendAddressIsNull = (sendAddress) == (null);
                if ((dirtyFlags & 0x8021L) != 0) {
                    if (sendAddressIsNull) {
                            // A non-null sender raises 0x10000000, which gates reading the name
                            // and phone further down, so those getters are never called on a null
                            // address.
                            dirtyFlags = dirtyFlags | 0x20000000L | 0x8000000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x10000000L | 0x4000000000L;
                    }
                }
                // read order.sendAddress == null ? View.GONE : View.VISIBLE
                sendAddressVisibility = ((sendAddressIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // read order.tip
            tip = (Order != null) ? (Order.getTip()) : (0d);
            // The comparison with zero is exact. A tip of 0.0 blanks the tip text, while any other
            // value, even 0.01, raises 0x1000000000 so the tips string is fetched.
            tipIsZero = (tip) == (0d);
            if ((dirtyFlags & 0x8201L) != 0) {
                if (tipIsZero) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            // read order.receiveAddress
            receiveAddress = (Order != null) ? (Order.getReceiveAddress()) : (null);
            receiveAddressIsNull = (receiveAddress) == (null);
            if ((dirtyFlags & 0x8041L) != 0) {
                if (receiveAddressIsNull) {
                        // A non-null receiver raises 0x400000000, which the block further down
                        // uses to build the receiver's name and phone line.
                        dirtyFlags = dirtyFlags | 0x800000L | 0x800000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x400000000L;
                }
            }
            // read order.receiveAddress.addressDetails
            receiveAddressDetails = (receiveAddress != null) ? (receiveAddress.getAddressDetails()) : (null);
            // read order.receiveAddress == null ? View.GONE : View.VISIBLE
            receiveAddressVisibility = ((receiveAddressIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            // read order.amountChar
            amountChar = (Order != null) ? (Order.getAmountChar()) : (null);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            // read order.distance
            distance = (Order != null) ? (Order.getDistance()) : (0d);
            // The distance string is formatted even when the distance is zero, but the view is
            // then hidden with GONE.
            distanceText = textDistance.getResources().getString(R.string.errands_text_distance, distance);
            boolean distanceIsZero = (distance) == (0d);
            if ((dirtyFlags & 0x8081L) != 0) {
                if (distanceIsZero) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            // read order.distance == 0 ? View.GONE : View.VISIBLE
            distanceVisibility = ((distanceIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            // read order.realCharge
            realCharge = (Order != null) ? (Order.getRealCharge()) : (0d);
            // Unlike distance, a zero real charge uses INVISIBLE, so the amount text keeps its
            // space in the layout while hidden. Its text still comes from amountChar, on a
            // separate mask.
            boolean realChargeNotZero = (realCharge) != (0d);
            if ((dirtyFlags & 0x9001L) != 0) {
                if (realChargeNotZero) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            // read order.realCharge != 0 ? View.VISIBLE : View.INVISIBLE
            realChargeVisibility = ((realChargeNotZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            // read order.remark
            remark = (Order != null) ? (Order.getRemark()) : (null);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            // read order.appointDate
            appointDate = (Order != null) ? (Order.getAppointDate()) : (null);
        }
    }
    // Entered when the receiver is non-null (0x400000000) or the sender is non-null (0x8000000).
    // The receiver is read again here because the earlier read ran only under mask 0x8041, which a
    // sender-only change (0x20) does not match.
    if ((dirtyFlags & 0x408000000L) != 0) {
        // read order.receiveAddress
        receiveAddress = (Order != null) ? (Order.getReceiveAddress()) : (null);
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (receiveAddress != null) {
                    receiveAddressName = receiveAddress.realmGet$name();
                    receiveAddressPhone = receiveAddress.realmGet$phone();
            }
            // read order.receiveAddress.name + ' ' + order.receiveAddress.phone
            receiveNamePhone = ((receiveAddressName) + (' ')) + (receiveAddressPhone);
        }
        // receiveAddressNotNull stays false unless the sender is present, matching the
        // short-circuit in the address check below.
        if ((dirtyFlags & 0x8000000L) != 0) {
            receiveAddressNotNull = (receiveAddress) != (null);
        }
    }
    if ((dirtyFlags & 0x1000000000L) != 0) {
        // read order.tipsChar
        tipsChar = (Order != null) ? (Order.getTipsChar()) : (null);
    }
    // The name and phone are joined with one space. For example, name Li and phone 123 give "Li
    // 123". A null name or phone turns into the text null through string concatenation.
    if ((dirtyFlags & 0x10000000L) != 0) {
        if (sendAddress != null) {
                sendAddressPhone = sendAddress.realmGet$phone();
                sendAddressName = sendAddress.realmGet$name();
        }
        // read order.sendAddress.name + ' ' + order.sendAddress.phone
        sendNamePhone = ((sendAddressName) + (' ')) + (sendAddressPhone);
    }
    // Start of the submit condition chain. Each later link is evaluated only when the previous one
    // held, through the bit raised here: both addresses, then the appointment, then the pay type
    // model, then the product type, then the protocol.
    if ((dirtyFlags & 0xe075L) != 0) {
        // read order.sendAddress != null && order.receiveAddress != null
        addressesSet = ((sendAddressNotNull) ? (receiveAddressNotNull) : (false));
        if ((dirtyFlags & 0xe075L) != 0) {
            if (addressesSet) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
    }
    if ((dirtyFlags & 0x8021L) != 0) {
        // The text is null, which clears the view, when the sender is missing; otherwise it is the
        // joined name and phone line.
        sendNamePhoneText = ((sendAddressIsNull) ? (null) : (sendNamePhone));
    }
    if ((dirtyFlags & 0x8041L) != 0) {
        // The same rule as for the sender: a missing receiver clears its name and phone line.
        receiveNamePhoneText = ((receiveAddressIsNull) ? (null) : (receiveNamePhone));
    }
    if ((dirtyFlags & 0x8201L) != 0) {
        // read order.tip == 0 ? null : order.tipsChar
        tipsText = ((tipIsZero) ? (null) : (tipsChar));
    }
    // appointmentAt is read as a field, not through a getter, and only when both addresses exist
    // (bit 0x80000).
    if ((dirtyFlags & 0x80000L) != 0) {
        // read order.appointmentAt
        appointmentAt = (Order != null) ? (Order.appointmentAt) : (null);
        appointmentAtNotNull = (appointmentAt) != (null);
    }
    if ((dirtyFlags & 0xe075L) != 0) {
        // Both addresses plus an appointment form the fee details condition. Bit 0x20000000000
        // then gates the pay type null check.
        addressesAndAppointmentSet = ((addressesSet) ? (appointmentAtNotNull) : (false));
        if ((dirtyFlags & 0xa061L) != 0) {
            if (addressesAndAppointmentSet) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        if ((dirtyFlags & 0xe075L) != 0) {
            if (addressesAndAppointmentSet) {
                    dirtyFlags |= 0x20000000000L;
            }
            else {
                    dirtyFlags |= 0x10000000000L;
            }
        }
        if ((dirtyFlags & 0xa061L) != 0) {
            // Fee details is enabled once both addresses and an appointment exist, whatever the
            // pay type, product type or protocol state.
            feeDetailsEnabled = ((addressesAndAppointmentSet) ? (true) : (false));
        }
    }
    if ((dirtyFlags & 0x20000000000L) != 0) {
        payTypeModelNotNull = (payTypeModel) != (null);
    }
    if ((dirtyFlags & 0xe075L) != 0) {
        payTypeSet = ((addressesAndAppointmentSet) ? (payTypeModelNotNull) : (false));
        if ((dirtyFlags & 0xe075L) != 0) {
            if (payTypeSet) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
    }
    // The product type is read only when every earlier link, including the pay type, holds.
    if ((dirtyFlags & 0x20000L) != 0) {
        // read order.productType
        productType = (Order != null) ? (Order.getProductType()) : (null);
        productTypeNotNull = (productType) != (null);
    }
    if ((dirtyFlags & 0xe075L) != 0) {
        productTypeSet = ((payTypeSet) ? (productTypeNotNull) : (false));
        if ((dirtyFlags & 0xe075L) != 0) {
            if (productTypeSet) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
        }
    }
    if ((dirtyFlags & 0xe075L) != 0) {
        // Final link: the protocol must be checked. For example, with both addresses, an
        // appointment, a pay type model and a product type set but the protocol unchecked, the
        // result is false and the submit button stays disabled.
        boolean allSetAndChecked = ((productTypeSet) ? (ProtocolChecked) : (false));
        if ((dirtyFlags & 0xe075L) != 0) {
            if (allSetAndChecked) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        submitEnabled = ((allSetAndChecked) ? (true) : (false));
    }
    if ((dirtyFlags & 0x8008L) != 0) {
        // The same listener goes to all sixteen views; passing null removes their click handling.
        this.actionBarShare.setOnClickListener(Click);
        this.btnFeeDetails.setOnClickListener(Click);
        this.btnSubmit.setOnClickListener(Click);
        this.linearPayTypes.setOnClickListener(Click);
        this.linearProtocol.setOnClickListener(Click);
        this.linearReceiver.setOnClickListener(Click);
        this.linearRemarks.setOnClickListener(Click);
        this.linearSender.setOnClickListener(Click);
        this.linearTime.setOnClickListener(Click);
        this.linearTips.setOnClickListener(Click);
        this.radio10.setOnClickListener(Click);
        this.radio15.setOnClickListener(Click);
        this.radio20.setOnClickListener(Click);
        this.radio5.setOnClickListener(Click);
        this.radioOther.setOnClickListener(Click);
        this.radioProtocol.setOnClickListener(Click);
    }
    // Mask 0xa061 leaves out the pay type, protocol and 0x4000 bits, so changes to those do not
    // rewrite the fee button's state.
    if ((dirtyFlags & 0xa061L) != 0) {
        this.btnFeeDetails.setEnabled(feeDetailsEnabled);
    }
    if ((dirtyFlags & 0xe075L) != 0) {
        this.btnSubmit.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x8101L) != 0) {
        // TextViewBindingAdapter.setText compares with the current text first, so an unchanged
        // value does not reset the view.
        TextViewBindingAdapter.setText(this.textAppointDate, appointDate);
    }
    if ((dirtyFlags & 0x8201L) != 0) {
        TextViewBindingAdapter.setText(this.textTips, tipsText);
    }
    if ((dirtyFlags & 0x8801L) != 0) {
        TextViewBindingAdapter.setText(this.textAmount, amountChar);
    }
    // The amount's text and visibility depend on separate bits, so a realCharge change alone
    // toggles visibility without rewriting amountChar.
    if ((dirtyFlags & 0x9001L) != 0) {
        this.textAmount.setVisibility(realChargeVisibility);
    }
    if ((dirtyFlags & 0x8021L) != 0) {
        TextViewBindingAdapter.setText(this.textSenderNamePhone, sendNamePhoneText);
        TextViewBindingAdapter.setText(this.textSenderAddress, sendAddressDetails);
        this.textSenderAddress.setVisibility(sendAddressVisibility);
    }
    if ((dirtyFlags & 0x8041L) != 0) {
        TextViewBindingAdapter.setText(this.textReceiverNamePhone, receiveNamePhoneText);
        TextViewBindingAdapter.setText(this.textReceiverAddress, receiveAddressDetails);
        this.textReceiverAddress.setVisibility(receiveAddressVisibility);
    }
    if ((dirtyFlags & 0x8081L) != 0) {
        TextViewBindingAdapter.setText(this.textDistance, distanceText);
        this.textDistance.setVisibility(distanceVisibility);
    }
    if ((dirtyFlags & 0x8004L) != 0) {
        TextViewBindingAdapter.setText(this.textPayType, payTypeModelName);
    }
    if ((dirtyFlags & 0x8401L) != 0) {
        TextViewBindingAdapter.setText(this.textRemark, remark);
    }
    if ((dirtyFlags & 0x8002L) != 0) {
        TextViewBindingAdapter.setText(this.textView9, rateText);
    }
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate returns the binding for this layout resource, and the cast expects
    // it to be this class.
    return (ActivityErrandsSubmitOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_errands_submit_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then checks the tag and builds the binding
    // through bind.
    return bind(inflater.inflate(R.layout.activity_errands_submit_order, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityErrandsSubmitOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view's tag must equal this exact string. Any other view, including one with no tag,
    // throws RuntimeException instead of being bound to the wrong slots.
    if (!"layout/activity_errands_submit_order_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityErrandsSubmitOrderBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
