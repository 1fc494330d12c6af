/*
 * Builds and submits a restaurant reservation, optionally together with the dishes in the store's
 * shopping cart. init reads the store and a booking-only flag from the arguments, loads the cart
 * and store discount from TakeOutBuyCarManager, and binds the form to a SubmitBookingModel. It
 * also starts an asynchronous fetch of bookable months, which formatDate groups by year for the
 * date picker. Discount codes and remarks come back through onActivityResult, and setDiscount
 * recomputes the shown prices whenever the code changes. submitOrder copies the form and cart into
 * the model, posts it, then routes to payment and closes the activity on success.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.FoodSubmitOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.FragmentSubmitReservationsOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.delicacyV2.BookingSelectDate;
import com.drareza.bdt.model.delicacyV2.BusinessHours;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.delicacyV2.SubmitBookingModel;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.order.reservations.PayActivity;
import com.drareza.bdt.ui.activity.takeout.RemarkActivity;
import com.drareza.bdt.ui.view.takeout.CustomDatePicker;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitReservationsFragment extends BaseFragment implements View.OnClickListener {

    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;
    /**
     * Cart for this store, looked up by store id in init; its unexpired items feed both the food
     * list and the submitted dishes.
     */
    private BuyCarModel mModel;
    private StoreModel mStoreModel;
    private SubmitBookingModel mSubmitBookingModel;
    private CustomDatePicker customDatePicker;
    private FragmentSubmitReservationsOrderBinding mReservationsOrderBinding;

    /**
     * Two year buckets, the current year and the next, refilled by formatDate each time month data
     * arrives.
     */
    private ArrayList<BookingSelectDate> mBookingSelectDates;
    private List<BookingSelectDate.MonthModel> mMonthModels;
    /**
     * Only those buckets from mBookingSelectDates that received at least one month; stays null
     * until the first successful fetch, and is the list handed to the date picker.
     */
    private List<BookingSelectDate> mBookingSelectDateList;
    /**
     * Store-level discount for the current cart, used whenever no discount code is applied.
     */
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;
    private DiscountCodeModel mDiscountCode;
    /**
     * Request codes that tell the discount-code and remark screens apart in onActivityResult.
     */
    private final int REQ_DISCOUNT_CODE = 49;
    private final int REQ_REMARK = 50;
    /**
     * Payable goods amount after the active discount, written by setDiscount; the NONE case leaves
     * it unchanged.
     */
    private double mGoodsAmount;

    private CustomDialog timeHintDialog;

    private CustomDialog mDialog;

    /**
     * 是否是只提交预订信息
     */
    private boolean mBookingOnly = false;

    /**
     * The layout is inflated through data binding in onCreateView, so no layout id is returned
     * here.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReservationsOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_reservations_order, container, false);
        return mReservationsOrderBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Builds one line per business-hours entry as week, then begin-end, each ending in a newline;
     * two entries give two lines with a trailing newline, and no entries give an empty string.
     * Reads mStoreModel, so it must run after init has set it.
     */
    public String getTimeHint() {
        String timeHint = "";
        if (mStoreModel.businessHours != null && mStoreModel.businessHours.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (BusinessHours businessHour : mStoreModel.businessHours) {
                stringBuilder.append(businessHour.week + "："
                        + businessHour.beginTime + "-"
                        + businessHour.endTime + "\n");
            }
            timeHint = stringBuilder.toString();
        }
        return timeHint;
    }

    private void init() {

        // The store must be read first: the cart lookup, discount info, header text and time hint
        // all depend on it.
        mStoreModel = getArguments().getParcelable("store");
        mBookingOnly = getArguments().getBoolean("bookingOnly", false);

        mReservationsOrderBinding.linearFoods.setVisibility(mBookingOnly ? View.GONE : View.VISIBLE);
        mReservationsOrderBinding.linearPrice.setVisibility(!mBookingOnly ? View.VISIBLE : View.GONE);

        // The cart is keyed by the store id as a string.
        mModel = TakeOutBuyCarManager.getInstance().get("" + mStoreModel.id);

        EditWatcher.regist(mReservationsOrderBinding.buttonSubmit, mReservationsOrderBinding.editName,
                mReservationsOrderBinding.editPhone, mReservationsOrderBinding.editTime);

        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mStoreModel);

        mReservationsOrderBinding.textMerchantName.setText(mStoreModel.name);

        // The adapter shares the cart's unexpired list, the same list submitOrder turns into
        // dishes.
        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter(getContext(), mModel.mUnExpiredList);

        mReservationsOrderBinding.recyclerFoods.setLayoutManager(
                new LinearLayoutManager(getContext()));
        mReservationsOrderBinding.recyclerFoods.setAdapter(mFoodSubmitOrderAdapter);

        // 商品总价格
        mReservationsOrderBinding.textOrderAmount.setText(mModel.getTotalAmountChar(0d));

        // Buckets for this year and next; months are only placed into them once getBookingTime
        // responds, so right after this call they are still empty.
        mBookingSelectDates = new ArrayList<>();
        mBookingSelectDates.add(new BookingSelectDate("" + Calendar.getInstance().get(Calendar.YEAR)));
        mBookingSelectDates.add(new BookingSelectDate("" + (Calendar.getInstance().get(Calendar.YEAR) + 1)));
        getBookingTime();

        // The dialog message is fixed here from the store's hours at init time.
        timeHintDialog = new CustomDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.take_out_business_hours_hint))
                .setMessage(getTimeHint())
                .setMsgGravity(Gravity.LEFT)
                .setPositiveButton(R.string.btn_okv2, (dialog, which) -> dialog.dismiss())
                .create();
        mSubmitBookingModel = new SubmitBookingModel();

        mReservationsOrderBinding.setClick(this);

        // Male is checked before the listener is attached, so this call does not write sex into
        // the model; the model keeps its own default until the user toggles a button.
        mReservationsOrderBinding.btnMale.setChecked(true);

        mReservationsOrderBinding.radio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_male:
                    mSubmitBookingModel.sex = Constant.SexType.S_MALE;
                    break;
                case R.id.btn_female:
                    mSubmitBookingModel.sex = Constant.SexType.S_FEMALE;
                    break;
                default:
                    break;
            }
        });

        mReservationsOrderBinding.setSubmit(mSubmitBookingModel);
        mReservationsOrderBinding.setStore(mStoreModel);
        // Runs after mDiscountInfo and the binding are set, since it reads both to fill the price
        // rows.
        setDiscount();
    }

    /**
     * Requests bookable months for this store; only a 200 response stores the data and regroups
     * it, while other codes, errors and completion leave the current months unchanged.
     */
    private void getBookingTime() {
        BookingSelectDate.bookTime(mStoreModel.id, new Subscriber<HttpResult<List<BookingSelectDate.MonthModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<List<BookingSelectDate.MonthModel>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    mMonthModels = listHttpResult.getData();
                    formatDate();
                }
            }
        });
    }

    /**
     * Places each month into the year bucket matching the year of its first day, whose timestamp
     * is in seconds and is scaled by 1000 to milliseconds. Each month needs a non-empty dayList
     * because get(0) is read. If months fall in both this year and next, both buckets fill; if all
     * fall in this year, the filter keeps only the first bucket.
     */
    private void formatDate() {
        if (mMonthModels != null && mMonthModels.size() != 0) {
            for (BookingSelectDate bookingSelectDate : mBookingSelectDates) {
                // Clearing first keeps repeated fetches from adding the same month to a bucket
                // twice.
                bookingSelectDate.months.clear();
                for (BookingSelectDate.MonthModel monthModel : mMonthModels) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(monthModel.dayList.get(0).timeStamp * 1000L);
                    if (bookingSelectDate.year.equals("" + instance.get(Calendar.YEAR))) {
                        bookingSelectDate.months.add(monthModel);
                    }
                }
            }
            // Empty years are dropped so the picker only offers years that have bookable months.
            mBookingSelectDateList = ListUtils.filter(mBookingSelectDates, bookingSelectDate -> bookingSelectDate.months.size() != 0);
            L.e(mBookingSelectDateList.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removing the code restores the hint, hides the cancel button and recomputes prices
            // from the store discount.
            case R.id.btn_discount_cancel:
                mReservationsOrderBinding.linearCodeHint.setVisibility(View.VISIBLE);
                mReservationsOrderBinding.btnDiscountCancel.setVisibility(View.GONE);
                mReservationsOrderBinding.textDiscountCode.setText(R.string.take_out_discount_code);
                mDiscountCode = null;
                setDiscount();
                break;
            case R.id.button_submit:
                submitOrder();
                break;

            case R.id.people_num_image_minus:
                // At least one person; peopleNum must always hold an integer string, or parseInt
                // throws.
                if (Integer.parseInt(mSubmitBookingModel.peopleNum) > 1)
                    mSubmitBookingModel.setPeopleNum("" + (Integer.parseInt(mSubmitBookingModel.peopleNum) - 1));
                break;

            case R.id.people_num_image_add:
                int cur = Integer.parseInt(mSubmitBookingModel.peopleNum);
                // Upper limit of 99 people; at 99 a tap leaves the value unchanged.
                if (cur + 1 <= 99)
                    mSubmitBookingModel.setPeopleNum("" + (Integer.parseInt(mSubmitBookingModel.peopleNum) + 1));
                break;

            case R.id.linear_discount_code:

                // The chosen code returns through onActivityResult under REQ_DISCOUNT_CODE.
                DiscountCodeActivity.start(getActivity(), REQ_DISCOUNT_CODE, Constant.StoreType.ST_BOOKING, mStoreModel.id);
                break;

            case R.id.linear_comment:
                // Passes the current remark text along; the edited remark comes back under
                // REQ_REMARK.
                RemarkActivity.start(getActivity(),
                        "" + mReservationsOrderBinding.textSubmitOrderComment.getText(),
                        REQ_REMARK);
                break;

            case R.id.time_question:
                timeHintDialog.show();
                break;

            case R.id.edit_time:
                // A new picker is built on every tap of the time field.
                initDatePicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQ_DISCOUNT_CODE) {
                // A result without a "code" extra keeps whatever code was applied before.
                if (data.getExtras().get("code") != null) {
                    mDiscountCode = data.getParcelableExtra("code");
                    setDiscount();
                }
            }

            if (requestCode == REQ_REMARK) {
                // Writes the remark both to the screen and to the model, since submitOrder reads
                // only the model.
                mReservationsOrderBinding.textSubmitOrderComment.setText(data.getExtras().getString("remark"));
                mSubmitBookingModel.remark = data.getExtras().getString("remark");
            }
        }
    }

    private void setDiscount() {
        // A discount code takes precedence over the store discount. The payable amount is the cart
        // amount times the rate, and the saving is their difference: amount 100 at rate 0.8 gives
        // 80 payable and a saving shown as -20 after price formatting.
        if (mDiscountCode != null) {
            mReservationsOrderBinding.textDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            mReservationsOrderBinding.linearCodeHint.setVisibility(View.GONE);
            mReservationsOrderBinding.btnDiscountCancel.setVisibility(View.VISIBLE);
            mReservationsOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(
                    Double.valueOf(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount), Double.valueOf(rate));
            mReservationsOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(
                    DoubleArith.sub(Double.valueOf(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount), Double.valueOf(mGoodsAmount)).doubleValue()));
            mReservationsOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mGoodsAmount));
        } else {
            // Without a code, the price rows come from mDiscountInfo computed in init; NONE only
            // hides the discount row and leaves the order amount text as it was.
            switch (mStoreModel.getDiscountType()) {
                case NONE:
                    mReservationsOrderBinding.linearDiscount.setVisibility(View.GONE);
                    break;
                case OVER_DISCOUNT:
                    mReservationsOrderBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mReservationsOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mReservationsOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mReservationsOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
                case OVER_REDUCE:
                    mReservationsOrderBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mReservationsOrderBinding.textDiscount.setText(getResources()
                            .getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mReservationsOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mReservationsOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
            }
        }
    }

    private void initDatePicker() {

        // The fetch is asynchronous, so this call still builds and shows the picker with whatever
        // list is held at this moment.
        if (mBookingSelectDateList == null || mBookingSelectDateList.size() == 0) {
            T.showShort(getContext(), getString(R.string.requesting));
            getBookingTime();
        }

        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String pickerTime, long appointTimestamp, String appointTime) {
                // The picker result fills both the visible field and the model's timestamp and
                // text, which submitOrder sends.
                mReservationsOrderBinding.editTime.setText(pickerTime);
                mSubmitBookingModel.appointmentStamp = appointTimestamp;
                mSubmitBookingModel.appointmentAt = appointTime;
            }
        });
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        // An empty field is passed as an empty preselection; otherwise the current text is passed
        // to the picker.
        if (TextUtils.isEmpty(mReservationsOrderBinding.editTime.getText().toString())) {
            customDatePicker.show(mBookingSelectDateList, "");
        } else {
            customDatePicker.show(mBookingSelectDateList, mReservationsOrderBinding.editTime.getText().toString());
        }
    }

    private void submitOrder() {

        // Code discount and shop discount are mutually exclusive in the request: whichever applies
        // is set and the other is cleared, and an empty store discount id is sent as null.
        if (mDiscountCode != null) {
            mSubmitBookingModel.discount = mDiscountCode;
            mSubmitBookingModel.shopDiscountId = null;
        } else {
            mSubmitBookingModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitBookingModel.discount = null;
        }

        mSubmitBookingModel.shopId = mStoreModel.id;
        mSubmitBookingModel.bookingName = mReservationsOrderBinding.editName.getText() + "";
        mSubmitBookingModel.bookingPhone = mReservationsOrderBinding.editPhone.getText() + "";
        if(!mBookingOnly){
            // drop dishes left over from an earlier failed submit
            mSubmitBookingModel.dishes.clear();
            // Each cart item becomes one map; items with a SKU send the cached SKU's id, version
            // and count with type DISH_SKU, others send their own values with NORMAL_DISH.
            for (FoodModel model : mModel.mUnExpiredList) {
                Map<String, String> item = new HashMap<>();
                item.put("itemId", model.hasSku ? model.cachedSKU.id : model.id);
                item.put("name", model.name);
                item.put("itemVer", model.hasSku ? model.cachedSKU.ver + "" : model.ver + "");
                item.put("count", model.hasSku ? model.cachedSKU.count + "" : model.count + "");
                item.put("type", model.hasSku ? "DISH_SKU" : "NORMAL_DISH");
                mSubmitBookingModel.dishes.add(item);
            }
        }

        // The request runs on an IO thread and its result is handled on the main thread.
        this.addSubscribe(
                APIServiceV2.createBookingService().submit(mSubmitBookingModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<OrderModel>(t -> {
                            if (t.getCode() == 200) {
                                OrderModel order = t.getData();
                                // Orders carrying dishes go to the payment screen; a reservation
                                // without dishes is handed to PayUtils and opened with the
                                // cash-on-delivery pay type.
                                if (mSubmitBookingModel.dishes != null && mSubmitBookingModel.dishes.size() > 0) {
                                    PayActivity.startPayActivity(getActivity(), order, true);
                                } else {
                                    PayUtils.getInstance(getActivity()).setOrder(order);
                                    WXPayEntryActivity.startWXPayEntryActivity(getActivity(), Constant.PayTypeV2.P_COD);
                                }
                                // The cart is cleared only when its dishes were part of this
                                // order.
                                if(!mBookingOnly) {
                                    TakeOutBuyCarManager.getInstance().clear(mSubmitBookingModel.shopId);
                                }
                                // The host activity closes after either payment path has been
                                // started.
                                getActivity().finish();
                            } else if (t.getCode() == 400){
                                mDialog = new CustomDialog.Builder(getActivity())
                                        .setMessage(t.getMsg())
                                        .setPositiveButton(R.string.btn_I_know, (dialog, which) -> dialog.dismiss())
                                        .create();
                                mDialog.show();
                            } else {
                                T.showShort(getActivity(), t.getMsg());
                            }
                        }, getActivity(), false))
        );

    }
}
