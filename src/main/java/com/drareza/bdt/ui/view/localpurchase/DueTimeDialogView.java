/*
 * Shows a bottom sheet where the user picks a delivery date, then a time period within it, from
 * business hours fetched for one merchant and delivery address. The date list feeds the period
 * list: tapping a date moves the highlight (mIndicator) and reloads PeriodAdapter with that date's
 * periods. Tapping an enabled period commits it into mPeriod and mHours and dismisses. Every
 * dismissal, from any cause, passes the committed pair to CloseListener and then moves the
 * highlight back to the committed date. Data arrives only after setAddress, since getHours sends
 * no request while the address is null.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.localpurchase.BusinessHours;
import com.drareza.bdt.model.localpurchase.Period;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DueTimeDialogView {
    @Bind(R.id.recycler_date)
    RecyclerView mRecyclerDate;
    @Bind(R.id.recycler_time)
    RecyclerView mRecyclerTime;
    @Bind(R.id.text_block_hint)
    TextView mTextHint;
    /**
     * Dates from the latest response, read directly by DueTimeAdapter. setData and getHours refill
     * this same list rather than replacing it, so the adapter never needs a new reference.
     */
    private List<BusinessHours> mList;
    private Dialog mDialog;
    private Context mContext;
    private DueTimeAdapter mDateAdapter;
    private PeriodAdapter mPeriodAdapter;
    /**
     * Date currently highlighted in the date list; null means the row at position 0 claims the
     * highlight the next time it is bound.
     */
    private BusinessHours mIndicator;
    /**
     * Committed period. It is set only when a period row is tapped, and each period row is
     * compared against it to decide which radio is checked.
     */
    private Period mPeriod;
    /**
     * Date that owns the committed period, which can differ from mIndicator while the user browses
     * other dates without choosing.
     */
    private BusinessHours mHours;
    private List<Period> mPeriodList;
    private CloseListener mListener;
    private String mMerchantId;
    private AddressModelV2 mAddress;
    private Constant.MallShopType mType;

    /**
     * Builds a full-width dialog anchored to the bottom and wires both lists. The final getHours
     * call sends nothing for the market and fast-lunch types because no address is set yet; that
     * call also stores a null type as TYPE_MARKET.
     */
    public DueTimeDialogView(Context context, String merchantId, CloseListener listener, Constant.MallShopType type) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_local_duetime, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);
        mDateAdapter = new DueTimeAdapter();
        mPeriodList = new ArrayList<>();
        mPeriodAdapter = new PeriodAdapter(mPeriodList);
        LinearLayoutManager llm1 = new LinearLayoutManager(mContext);
        mRecyclerTime.setLayoutManager(llm1);
        mRecyclerTime.setAdapter(mPeriodAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        mRecyclerDate.setLayoutManager(llm);
        mRecyclerDate.setAdapter(mDateAdapter);
        mListener = listener;
        // Runs on every dismissal. If no period was ever committed, onClose receives two nulls,
        // and PeriodAdapter.setData ignores the null, so the period list keeps the date that was
        // last browsed.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onClose(mHours, mPeriod);
                }
                // Example: the user commits a Tuesday period, reopens, taps Thursday and closes.
                // The highlight and the period list return to Tuesday, so the next show matches
                // the reported choice.
                mIndicator = mHours;
                mDateAdapter.notifyDataSetChanged();
                mPeriodAdapter.setData(mHours);

            }
        });
        mMerchantId = merchantId;
        mList = new ArrayList<>();
        ButterKnife.bind(this, view);
        mType = type;
        getHours();
    }

    /**
     * A null list is ignored. mIndicator is not reset here, so a highlight survives only if the
     * new list holds an entry with the same week text, and the period list is not reloaded.
     */
    public void setData(List<BusinessHours> hours) {
        if (hours != null) {
            mList.clear();
            mList.addAll(hours);
            mDateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call triggers a fresh request; a successful response clears the highlight, so the first
     * date is selected again.
     */
    public void setAddress(AddressModelV2 address) {
        mAddress = address;
        getHours();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({R.id.image_duetime_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_duetime_close:
                mDialog.dismiss();
                break;
        }

    }

    class DueTimeAdapter extends RecyclerView.Adapter<DueTimeAdapter.DateHolder> {

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_local_duetime_date, parent, false);

            return new DateHolder(view);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Checked state is decided by comparing week text with the highlighted date. While
         * mIndicator is null, only position 0 acts: it becomes the highlight and pushes its
         * periods into PeriodAdapter, which is how the period list is first filled after a load.
         */
        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.mTextDate.setText(mList.get(position).week);
            holder.setData(mList.get(position));
            if (mIndicator == null) {
                if (position == 0) {
                    mIndicator = mList.get(position);
                    holder.mTextDate.setChecked(true);
                    mPeriodAdapter.setData(mList.get(position));
                    holder.mIndicator.setVisibility(View.VISIBLE);
                }
            } else if (mList.get(position).week.equals(mIndicator.week)) {
                holder.mTextDate.setChecked(true);
                holder.mIndicator.setVisibility(View.VISIBLE);

            } else {
                holder.mTextDate.setChecked(false);
                holder.mIndicator.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Row for one date; it remembers its BusinessHours so a tap knows which date's periods to
         * show.
         */
        public class DateHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.fresh_duetime_date)
            RadioButton mTextDate;
            @Bind(R.id.fresh_duetime_indicator)
            View mIndicator;
            private BusinessHours mHours;

            public DateHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            //绑定item数据
            public void setData(BusinessHours hours) {
                if (hours != null) {
                    mHours = hours;
                }
            }

            /**
             * Browsing only: moves the highlight, redraws the date rows against it and loads the
             * tapped date's periods. Nothing is committed and the dialog stays open.
             */
            @OnClick({R.id.fresh_duetime_date})
            void onClick(View view) {
                switch (view.getId()) {

                    case R.id.fresh_duetime_date:
                        DueTimeDialogView.this.mIndicator = mHours;
                        mDateAdapter.notifyDataSetChanged();
                        mPeriodAdapter.setData(mHours);
                        break;
                }
            }
        }
    }

    /**
     * Holds its own copy of the periods for the date in mHours, which is the date the user is
     * browsing.
     */
    public class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.PeriodHolder> {
        private BusinessHours mHours;
        private List<Period> mList;

        /**
         * Copies the given list so later changes to the caller's list do not reach this adapter; a
         * null list starts it empty.
         */
        public PeriodAdapter(List<Period> list) {
            mList = new ArrayList<>();
            if (list != null) {
                mList.addAll(list);
            }
        }

        /**
         * Swaps in the periods of the given date; a null date leaves both the stored date and the
         * rows unchanged.
         */
        public void setData(BusinessHours hour) {
            if (hour != null) {
                mHours = hour;
                mList.clear();
                mList.addAll(mHours.periods);
                mPeriodAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public PeriodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_local_duetime_period, parent, false);
            return new PeriodHolder(view);
        }

        @Override
        public void onBindViewHolder(PeriodHolder holder, int position) {
            holder.setData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class PeriodHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.fresh_duetime_period)
            RadioButton mRadioPeriod;
            @Bind(R.id.text_status)
            TextView mTextStatus;
            @Bind(R.id.fresh_duetime_notice)
            TextView mTextNotice;
            public Period mPeriod;

            public PeriodHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Example: a period with useable 0 and isSupport false shows a disabled radio plus the
             * out-of-range status. The dialog-wide hint mTextHint is toggled by every row that is
             * bound, so its visibility follows whether the most recently bound row has an endTime.
             */
            public void setData(Period period) {
                mPeriod = period;
                mRadioPeriod.setEnabled(mPeriod.useable == 1);
                mRadioPeriod.setText(mPeriod.periodString);
                if (period.equals(DueTimeDialogView.this.mPeriod)) {
                    mRadioPeriod.setChecked(true);
                } else {
                    mRadioPeriod.setChecked(false);
                }
                // 是否支持外卖提示
                if (period.isSupport) {
                    mTextStatus.setVisibility(View.GONE);
                } else {
                    mTextStatus.setText(R.string.take_out_out_of_range);
                    mTextStatus.setVisibility(View.VISIBLE);
                }
                // 截止时间提示
                if (!TextUtils.isEmpty(mPeriod.endTime)) {
                    mTextNotice.setText(mContext.getResources().getString(R.string.fresh_order_block_time_hint, mPeriod.endTime));
                    mTextHint.setVisibility(View.VISIBLE);
                    mTextNotice.setVisibility(View.VISIBLE);
                } else {
                    mTextNotice.setVisibility(View.GONE);
                    mTextHint.setVisibility(View.GONE);
                }
            }

            /**
             * Commits the tapped period together with the date this adapter is showing. Both
             * fields must be assigned before dismiss, because the dismiss listener reads them to
             * call onClose. A disabled radio does not deliver clicks, so only periods with useable
             * 1 reach here.
             */
            @OnClick({R.id.fresh_duetime_period})
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.fresh_duetime_period:
                        view.setSelected(true);
                        DueTimeDialogView.this.mPeriod = mPeriod;
                        DueTimeDialogView.this.mHours = PeriodAdapter.this.mHours;
                        mPeriodAdapter.notifyDataSetChanged();
                        mDialog.dismiss();
                        break;
                }
            }
        }
    }

    /**
     * Picks deliveryTime for the market type or deliveryTimeV2 for fast lunch, both keyed by
     * merchant id and the address id and version. It returns without a request if no address is
     * set. The call runs on an IO thread and results are handled on the main thread, where the
     * lists are touched.
     */
    private void getHours() {
        Observable<HttpResult<List<BusinessHours>>> observable = null;
        if (mType == null) {
            mType = Constant.MallShopType.TYPE_MARKET;
        }
        switch (mType) {
            case TYPE_MARKET:
                if (mAddress != null) {
                    observable = APIServiceV2.createPurchasingService()
                            .deliveryTime(mMerchantId, mAddress.realmGet$id(), mAddress.realmGet$ver());
                } else {
                    return;
                }
                break;
            case TYPE_FASTLUNCH:
                if (mAddress != null) {
                    observable = APIServiceV2.createPurchasingService()
                            .deliveryTimeV2(mMerchantId, mAddress.realmGet$id(), mAddress.realmGet$ver());
                } else {
                    return;
                }
                break;

        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<BusinessHours>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<BusinessHours>> listHttpResult) {
                        // On code 200 the dates are replaced and the highlight cleared, so binding
                        // position 0 re-selects the first date and its periods. Any other code
                        // empties the dates and shows the server message.
                        if (listHttpResult.getCode() == 200) {
                            mIndicator = null;
                            mList.clear();
                            mList.addAll(listHttpResult.getData());
                            mDateAdapter.notifyDataSetChanged();
                            mPeriodAdapter.notifyDataSetChanged();
                        } else {
                            mIndicator = null;
                            mList.clear();
                            mDateAdapter.notifyDataSetChanged();
                            mPeriodAdapter.notifyDataSetChanged();
                            T.showError(mContext, listHttpResult.getMsg());
                        }
                    }
                });
    }


    /**
     * Receives the committed date and period, both null when the dialog closes before any period
     * was tapped.
     */
    public interface CloseListener {
        void onClose(BusinessHours periodHours, Period period);
    }

}
