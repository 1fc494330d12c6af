/*
 * Builds a full-width bottom dialog with two lists fed from one BusinessHours response: a single
 * row naming the day, and that day's periods. The constructor requests the data once without
 * showing anything. show() opens at once if that data arrived, or requests again and opens when
 * the response comes. Tapping a usable period records it, dismisses the dialog and hands the
 * period to the listener. The two adapters and the request callback share mHours, mPeriods and
 * mPeriod, all on the main thread.
 */
package com.drareza.bdt.ui.view.selfpick;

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
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.selfpick.BusinessHours;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom-sliding dialog for picking today's pickup period of a store (SelfPickService.time). The
 * listener is told only when a period is tapped.
 */
public class DueTimeDialogView {
    private Context mContext;
    private Dialog mDialog;
    private CloseListener mListener;
    private String mShopId;
    /**
     * Null until a successful response; show() and the date row count both depend on it.
     */
    private BusinessHours mHours;
    /**
     * One list kept for the adapter's lifetime, cleared and refilled on each successful response.
     */
    private List<Period> mPeriods;
    /**
     * Last tapped period, matched by reference in the period adapter; a later response brings new
     * objects that no longer match it.
     */
    private Period mPeriod;
    private TextView mTextHint;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mDateAdapter;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mPeriodAdapter;

    public DueTimeDialogView(Context context, CloseListener listener, String shopId) {
        mContext = context;
        mListener = listener;
        mShopId = shopId;
        // The same style is used both as the dialog theme and as the window animation.
        mDialog = new Dialog(context, R.style.DialogBottomSlidIn);
        View view = View.inflate(context, R.layout.layout_local_duetime, null);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Width is set to the screen width in pixels so the sheet spans the display.
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        view.findViewById(R.id.image_duetime_close).setOnClickListener(v -> mDialog.dismiss());
        mTextHint = (TextView) view.findViewById(R.id.text_block_hint);
        // The hint stays hidden unless a loaded period carries an end time.
        mTextHint.setVisibility(View.GONE);
        mPeriods = new ArrayList<>();

        // One row: the day the periods belong to.
        mDateAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_local_duetime_date, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // mHours is non-null here because getItemCount returns 0 until a response has set
                // it.
                RadioButton date = (RadioButton) holder.itemView.findViewById(R.id.fresh_duetime_date);
                // An empty day from the server falls back to the localized "today" text.
                date.setText(TextUtils.isEmpty(mHours.day) ? mContext.getString(R.string.index_logistics_send_express_duetime_today) : mHours.day);
                // The only day row is always checked with its indicator shown, since there is no
                // other day to choose.
                date.setChecked(true);
                holder.itemView.findViewById(R.id.fresh_duetime_indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                return mHours == null ? 0 : 1;
            }
        };
        mPeriodAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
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
                TextView notice = (TextView) holder.itemView.findViewById(R.id.fresh_duetime_notice);
                holder.itemView.findViewById(R.id.text_status).setVisibility(View.GONE);
                radio.setText(period.periodString);
                // Unusable periods render disabled, so a tap does not run their click listener.
                radio.setEnabled(period.useable);
                radio.setChecked(period == mPeriod);
                // A non-empty endTime adds a notice to that row, built from the time itself.
                if (TextUtils.isEmpty(period.endTime)) {
                    notice.setVisibility(View.GONE);
                } else {
                    notice.setText(mContext.getResources().getString(R.string.fresh_order_block_time_hint, period.endTime));
                    notice.setVisibility(View.VISIBLE);
                }
                // The selection is stored and the rows redrawn before dismissing, so reopening
                // this same dialog shows the period checked.
                radio.setOnClickListener(v -> {
                    mPeriod = period;
                    notifyDataSetChanged();
                    mDialog.dismiss();
                    if (mListener != null) {
                        mListener.onClose(period);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mPeriods.size();
            }
        };
        RecyclerView recyclerDate = (RecyclerView) view.findViewById(R.id.recycler_date);
        recyclerDate.setLayoutManager(new LinearLayoutManager(context));
        recyclerDate.setAdapter(mDateAdapter);
        RecyclerView recyclerTime = (RecyclerView) view.findViewById(R.id.recycler_time);
        recyclerTime.setLayoutManager(new LinearLayoutManager(context));
        recyclerTime.setAdapter(mPeriodAdapter);
        // Prefetch with showAfter false: a failure stays silent and nothing opens.
        getData(false);
    }

    /**
     * Opens the dialog, loading the periods first when they are not there yet.
     */
    public void show() {
        // Covers a failed prefetch or one still in flight; in the second case a further request is
        // sent, and only this one shows the dialog.
        if (mHours == null) {
            getData(true);
        } else {
            mDialog.show();
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void getData(boolean showAfter) {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapters and views are updated.
        APIServiceV2.createSelfPickService().time(mShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<BusinessHours>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load started by show() reports a network error.
                        if (showAfter) T.showError(mContext, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<BusinessHours> result) {
                        // Only code 200 with data counts as success; any other result leaves
                        // earlier data in place.
                        if (result.getCode() == 200 && result.getData() != null) {
                            mHours = result.getData();
                            mPeriods.clear();
                            if (mHours.periodList != null) {
                                mPeriods.addAll(mHours.periodList);
                            }
                            // Becomes true if any period has a non-empty endTime; for example,
                            // periods with endTime "" and "18:00" give true and show the hint.
                            boolean hasBlockTime = false;
                            for (Period period : mPeriods) {
                                hasBlockTime |= !TextUtils.isEmpty(period.endTime);
                            }
                            mTextHint.setVisibility(hasBlockTime ? View.VISIBLE : View.GONE);
                            mDateAdapter.notifyDataSetChanged();
                            mPeriodAdapter.notifyDataSetChanged();
                            // Opening is skipped when the context is a finishing activity, since
                            // showing a dialog over a finishing activity's window can throw.
                            if (showAfter && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                                mDialog.show();
                            }
                        } else if (showAfter) {
                            // The server message is shown only for a load started by show().
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Called only from a period tap, after the dialog is dismissed; closing with the close icon
     * does not call it.
     */
    public interface CloseListener {
        void onClose(Period period);
    }
}
