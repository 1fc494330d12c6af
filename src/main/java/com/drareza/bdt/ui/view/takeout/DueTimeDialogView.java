/*
 * Runs a bottom dialog where the user browses delivery days and then commits one period of one
 * day. getData clears every pick and fetches the days on the io thread, then fills the lists on
 * the main thread. show reuses the loaded days only when the address id, the address version and
 * the store id all match. Tapping a day only moves mIndicator and refills the period list. Tapping
 * a period commits mDate and mPeriod, then dismisses. The dismiss listener reports the commit and
 * snaps the highlight back to the committed day, so a day that was only browsed is forgotten on
 * close. Both inner adapters read the outer lists mDays and mPeriods directly.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.takeout.TakeOutTimeModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom-sliding dialog for picking a takeaway delivery day and period. The days come from
 * TakeOutServiceV2.time for the delivery address and store; every dismissal reports the picked day
 * and period (both null until a period is tapped, and again after the days are reloaded).
 */
public class DueTimeDialogView {
    private Context mContext;
    private Dialog mDialog;
    private CloseListener mListener;
    private TextView mTextHint;
    private List<TakeOutTimeModel> mDays;
    private List<Period> mPeriods;
    private DateAdapter mDateAdapter;
    private PeriodAdapter mPeriodAdapter;
    /**
     * The day whose periods are listed, and the confirmed day and period.
     */
    private TakeOutTimeModel mIndicator;
    /**
     * Only the period click sets mDate, and it sets mDate and mPeriod together, so the two are
     * either both null or both set.
     */
    private TakeOutTimeModel mDate;
    private Period mPeriod;
    private AddressModelV2 mAddress;
    private String mShopId;
    /**
     * The pending day request. It is unsubscribed before a new one starts, so a slow earlier reply
     * cannot add its days to the new list.
     */
    private Subscription mSubscription;

    public DueTimeDialogView(Context context, CloseListener listener, AddressModelV2 address, String shopId) {
        mContext = context;
        mListener = listener;
        mDialog = new Dialog(context, R.style.DialogBottomSlidIn);
        View view = View.inflate(context, R.layout.layout_local_duetime, null);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        // Runs on every dismissal: the close button, a period tap and the public dismiss().
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onClose(mDate, mPeriod);
            }
            // With nothing committed, mIndicator becomes null, so no day is highlighted and the
            // period list is emptied until a day is tapped again.
            mIndicator = mDate;
            mDateAdapter.notifyDataSetChanged();
            mPeriodAdapter.setData(mIndicator);
        });
        view.findViewById(R.id.image_duetime_close).setOnClickListener(v -> mDialog.dismiss());
        mTextHint = (TextView) view.findViewById(R.id.text_block_hint);
        // Starts hidden. PeriodAdapter.setData shows it only when a listed period has an endTime.
        mTextHint.setVisibility(View.GONE);

        mDays = new ArrayList<>();
        mPeriods = new ArrayList<>();
        mDateAdapter = new DateAdapter();
        mPeriodAdapter = new PeriodAdapter();
        RecyclerView recyclerDate = (RecyclerView) view.findViewById(R.id.recycler_date);
        recyclerDate.setLayoutManager(new LinearLayoutManager(context));
        recyclerDate.setAdapter(mDateAdapter);
        RecyclerView recyclerTime = (RecyclerView) view.findViewById(R.id.recycler_time);
        recyclerTime.setLayoutManager(new LinearLayoutManager(context));
        recyclerTime.setAdapter(mPeriodAdapter);

        // showAfter is false, so the days are ready for a later show() without the dialog opening
        // now.
        getData(address, shopId, false);
    }

    /**
     * Loads the days for this address and store, dropping the picked day and period; with
     * showAfter the dialog opens once they have arrived. A null address loads nothing.
     */
    public void getData(AddressModelV2 address, String shopId, boolean showAfter) {
        mAddress = address;
        mShopId = shopId;
        // Picks are cleared before the request, so a dismissal while loading reports null, null.
        mDate = null;
        mPeriod = null;
        mIndicator = null;
        mDays.clear();
        // setData(null) empties mPeriods and hides the hint, so no periods of the old address
        // remain.
        mPeriodAdapter.setData(null);
        mDateAdapter.notifyDataSetChanged();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // With a null address the lists stay empty and the dialog is not opened even when
        // showAfter is set. Because mDays is empty, the next show() calls getData again.
        if (address == null) return;
        // The area id comes from the "cityId" preference, or is empty if that preference is
        // missing.
        String areaId = SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", "");
        mSubscription = APIServiceV2.createTakeOutServiceV2()
                .time(areaId, address.getId(), address.realmGet$ver(), shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<TakeOutTimeModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure mDays stays empty and the dialog is not opened, so the next
                        // show() retries the load.
                        T.showError(mContext, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<List<TakeOutTimeModel>> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                mDays.addAll(result.getData());
                            }
                            // The first day is highlighted by default and its periods are listed.
                            // This does not commit a pick, so mDate stays null.
                            if (mDays.size() > 0) {
                                mIndicator = mDays.get(0);
                                mPeriodAdapter.setData(mIndicator);
                            }
                            mDateAdapter.notifyDataSetChanged();
                            // The dialog opens only if the context is not a finishing Activity;
                            // showing a dialog over a window that is going away can fail.
                            if (showAfter && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                                mDialog.show();
                            }
                        } else {
                            // A non-200 code shows the server message and leaves mDays empty, so
                            // show() will reload.
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the dialog; for another address or store the days are loaded first.
     */
    public void show(AddressModelV2 address, String shopId) {
        // Either address being null counts as different. Example: the same id with version 3
        // stored and version 4 passed makes sameAddress false, so the days are reloaded.
        boolean sameAddress = mAddress != null && address != null && mAddress.getId().equals(address.getId())
                && mAddress.realmGet$ver() == address.realmGet$ver();
        // Empty days also force a reload, which covers an earlier failed or empty response.
        if (!sameAddress || !TextUtils.equals(mShopId, shopId) || mDays.isEmpty()) {
            getData(address, shopId, true);
        } else {
            mDialog.show();
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_local_duetime_date, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TakeOutTimeModel day = mDays.get(position);
            RadioButton date = (RadioButton) holder.itemView.findViewById(R.id.fresh_duetime_date);
            date.setText(day.time);
            // This is an identity check, so only the exact model object held in mIndicator is
            // drawn checked.
            boolean checked = day == mIndicator;
            date.setChecked(checked);
            holder.itemView.findViewById(R.id.fresh_duetime_indicator).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            // A day tap changes only the highlight and the period list; the committed mDate stays
            // as it was until a period is tapped.
            date.setOnClickListener(v -> {
                mIndicator = day;
                notifyDataSetChanged();
                mPeriodAdapter.setData(day);
            });
        }

        @Override
        public int getItemCount() {
            return mDays.size();
        }
    }

    class PeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The day whose periods are listed. A period click copies it into mDate.
         */
        private TakeOutTimeModel mDay;

        void setData(TakeOutTimeModel day) {
            mDay = day;
            mPeriods.clear();
            if (day != null && day.periods != null) {
                mPeriods.addAll(day.periods);
            }
            boolean hasBlockTime = false;
            for (Period period : mPeriods) {
                // One non-empty endTime is enough. Example: three periods where only the last has
                // an endTime make the hint visible.
                hasBlockTime |= !TextUtils.isEmpty(period.endTime);
            }
            mTextHint.setVisibility(hasBlockTime ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_local_duetime_period, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Period period = mPeriods.get(position);
            RadioButton radio = (RadioButton) holder.itemView.findViewById(R.id.fresh_duetime_period);
            TextView status = (TextView) holder.itemView.findViewById(R.id.text_status);
            TextView notice = (TextView) holder.itemView.findViewById(R.id.fresh_duetime_notice);
            radio.setText(period.periodString);
            // A period that is not useable or not in range is disabled, so it cannot be clicked or
            // committed.
            radio.setEnabled(period.useable && period.isSupport);
            // The committed period is compared by identity, so periods of another day are never
            // drawn checked.
            radio.setChecked(period == mPeriod);
            // 是否在配送范围内
            if (period.isSupport) {
                status.setVisibility(View.GONE);
            } else {
                status.setText(R.string.take_out_out_of_range);
                status.setVisibility(View.VISIBLE);
            }
            // 截止时间提示
            if (TextUtils.isEmpty(period.endTime)) {
                notice.setVisibility(View.GONE);
            } else {
                notice.setText(mContext.getResources().getString(R.string.fresh_order_block_time_hint, period.endTime));
                notice.setVisibility(View.VISIBLE);
            }
            radio.setOnClickListener(v -> {
                // The period and the day it belongs to are committed together before dismiss()
                // fires the listener.
                mPeriod = period;
                mDate = mDay;
                // Rebinding before dismiss keeps the checked state current when the dialog is
                // reopened.
                notifyDataSetChanged();
                mDialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mPeriods.size();
        }
    }

    public interface CloseListener {
        void onClose(TakeOutTimeModel date, Period period);
    }
}
