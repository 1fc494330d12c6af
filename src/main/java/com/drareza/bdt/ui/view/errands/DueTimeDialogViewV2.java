/*
 * Offers a bottom sheet for picking a due time on three cascading wheels (day, then hour within
 * that day, then minute within that hour), filled from the errands config for the current city.
 * The constructor builds the dialog and starts a fetch, and every show fetches again. A successful
 * response refills mList in place and rebuilds the wheel adapters through initAdapter. Confirm
 * passes the MinuteModel at the three wheels' current positions to the listener and dismisses,
 * while close only dismisses. A failed fetch leaves the previous list in place.
 */
package com.drareza.bdt.ui.view.errands;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.wheelview.OnWheelChangedListener;
import com.base.library.ui.view.wheelview.WheelAdapter;
import com.base.library.ui.view.wheelview.WheelView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.LayoutErrandsDuetimeBinding;
import com.drareza.bdt.model.errands.ConfigModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DueTimeDialogViewV2 {
    private Context mContext;
    private Dialog mDialog;
    private LayoutErrandsDuetimeBinding mDuetimeBinding;
    private OnTimeSelectedListener mListener;
    private List<ConfigModel.DayModel> mList;

    public DueTimeDialogViewV2(Context context, OnTimeSelectedListener listener) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        mDuetimeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_errands_duetime, null, false);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(mDuetimeBinding.getRoot());
        mList = new ArrayList<>();
        // The cast truncates scaledDensity, e.g. 2.75 becomes 2, giving a text size of 30 instead
        // of 41.25.
        int tsp = (int) (context.getResources().getDisplayMetrics().scaledDensity);
        mDuetimeBinding.wheelDate.setTextSize(tsp * 15);
        mDuetimeBinding.wheelHour.setTextSize(tsp * 15);
        mDuetimeBinding.wheelMinute.setTextSize(tsp * 15);
        mDuetimeBinding.setClick(mClickListener);
        mDuetimeBinding.wheelDate.setVisibleItems(5);
        mDuetimeBinding.wheelHour.setVisibleItems(5);
        mDuetimeBinding.wheelMinute.setVisibleItems(5);
        this.mListener = listener;
        getData();
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    // Until a fetch has filled mList, confirm does nothing and the dialog stays
                    // open.
                    if (mList != null && mList.size() > 0) {
                        // Walks the nested lists by the wheels' positions, e.g. date 1, hour 2,
                        // minute 0 selects mList.get(1).hours.get(2).minutes.get(0).
                        mListener.onSelected(mList.get(mDuetimeBinding.wheelDate.getCurrentItem()).hours.get(mDuetimeBinding.wheelHour.getCurrentItem()).minutes.get(mDuetimeBinding.wheelMinute.getCurrentItem()));
                        mDialog.dismiss();
                    }
                    break;
                case R.id.image_close:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * The change listeners are registered before the date adapter is set, so turning the date wheel
     * fills the hour wheel and then the minute wheel; setCurrentItem(0) tells them only of a change,
     * so the first day's hours and minutes are filled after it. Each reload calls this again and
     * adds another pair of listeners.
     */
    private void initAdapter() {
        mDuetimeBinding.wheelDate.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Turning the date wheel to, say, 2 loads day 2's hours and moves the hour wheel
                // to 0, which in turn refills the minute wheel through the hour listener.
                mDuetimeBinding.wheelHour.setAdapter(new HourWheelAdapter(mList.get(newValue).hours));
                mDuetimeBinding.wheelHour.setCurrentItem(0);
            }
        });
        mDuetimeBinding.wheelHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The minutes come from the day under the date wheel's current item, so the date
                // and hour positions stay consistent.
                mDuetimeBinding.wheelMinute.setAdapter(new MinuteAdapter(mList.get(mDuetimeBinding.wheelDate.getCurrentItem()).hours.get(newValue).minutes));
                mDuetimeBinding.wheelMinute.setCurrentItem(0);
            }
        });
        mDuetimeBinding.wheelDate.setAdapter(new DateWheelAdapter(mList));
        mDuetimeBinding.wheelDate.setCurrentItem(0);
        // With an empty list, the hour and minute wheels keep their old adapters. Otherwise
        // mList.get(0).hours.get(0) requires the first day to have at least one hour.
        if (!mList.isEmpty()) {
            mDuetimeBinding.wheelHour.setAdapter(new HourWheelAdapter(mList.get(0).hours));
            mDuetimeBinding.wheelHour.setCurrentItem(0);
            mDuetimeBinding.wheelMinute.setAdapter(new MinuteAdapter(mList.get(0).hours.get(0).minutes));
        }
    }

    /**
     * The adapter shows each HourModel's hour text from the list it is handed, and reports a
     * maximum length of 4 characters for the wheel's width.
     */
    private class HourWheelAdapter implements WheelAdapter {

        List<ConfigModel.HourModel> mList;

        public HourWheelAdapter(List<ConfigModel.HourModel> list) {
            mList = list;
        }

        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        public String getItem(int i) {
            return mList.get(i).hour;
        }

        @Override
        public int getMaximumLength() {
            return 4;
        }
    }

    private class DateWheelAdapter implements WheelAdapter {

        /**
         * This is the same list object as the outer mList, so it sees the contents that onNext
         * clears and refills.
         */
        List<ConfigModel.DayModel> mDays;

        public DateWheelAdapter(List<ConfigModel.DayModel> days) {
            mDays = days;
        }

        @Override
        public int getItemsCount() {
            return mDays.size();
        }

        @Override
        public String getItem(int i) {
            // Returns null when the list is empty, and otherwise the day's description at index i.
            return mDays != null && mDays.size() > 0 ? mDays.get(i).dayDesc : null;
        }

        @Override
        public int getMaximumLength() {
            return 5;
        }
    }

    private class MinuteAdapter implements WheelAdapter {

        private List<ConfigModel.MinuteModel> mList;

        public MinuteAdapter(List<ConfigModel.MinuteModel> list) {
            mList = list;
        }


        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        public String getItem(int i) {
            return mList.get(i).minute;
        }

        @Override
        public int getMaximumLength() {
            return 3;
        }
    }

    public interface OnTimeSelectedListener {
        void onSelected(ConfigModel.MinuteModel minuteModel);
    }

    /**
     * The dialog opens with the data it already has, and the wheels refresh when the new fetch
     * returns.
     */
    public void show() {
        mDialog.show();
        getData();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void getData() {
        APIServiceV2.createErrandsService()
                .config(BDTApplication.getInstance().getCity().realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ConfigModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<ConfigModel> result) {
                        // Only a 200 code with a non-null days list replaces the data. Any other
                        // response leaves the wheels as they were.
                        if (result.getCode() == 200 && result.getData().days != null) {
                            mList.clear();
                            mList.addAll(result.getData().days);
                            initAdapter();
                        }
                    }
                });
    }

}
