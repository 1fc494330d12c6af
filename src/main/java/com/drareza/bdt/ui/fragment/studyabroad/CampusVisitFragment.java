/*
 * Lets a user book, or later change, a campus visit to the school shown by the hosting
 * SchoolDetailActivity. When the view is created it restores the last booking for that school from
 * a JSON cache keyed by school id, fills the form, and once the booking has a server id it locks
 * the phone fields and relabels the apply button as modify. The SMS-code button asks the study
 * service to text a code, then runs a 60-second countdown before a retry is allowed. The due-time
 * row opens a date picker limited to today through two months ahead. Apply checks the form, turns
 * the chosen date into epoch seconds, posts the model and, on success, caches it with the returned
 * id and binds the form again.
 */
package com.drareza.bdt.ui.fragment.studyabroad;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.base.library.utils.JSONCacher;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.FragmentCampusVisitBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.studyabroad.VisitInfoModel;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CampusVisitFragment extends Fragment implements
        DatePickerDialog.OnDateSetListener,
        View.OnClickListener {

    /**
     * Set in onAttach and used for the school model, the shared progress dialog and scrolling;
     * attaching to any other activity fails the cast with a ClassCastException.
     */
    private SchoolDetailActivity mActivity;

    /**
     * Holds the form's state between restore, submit and cache; a non-empty id means the visit is
     * already booked.
     */
    private VisitInfoModel mVisitInfoModel;

    /**
     * Length of the SMS-code countdown in seconds, set to 60 each time a code is sent
     * successfully.
     */
    private long interval;

    private Subscription mSubTimer;

    private Subscription mSubApply;

    private FragmentCampusVisitBinding mDataBinding;

    /**
     * Spinner position of the cached telephone code; it stays 0 when the cached code is null or
     * not in the list.
     */
    private int telephoneCodeIndex = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = ((SchoolDetailActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused, so a recreated view gets the same root and
        // keeps whatever the user typed.
        if (mDataBinding == null) {
            mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_campus_visit, container, false);
        }
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Views in the layout route their clicks to onClick through this binding variable.
        mDataBinding.setClick(this);
    }

    @Override
    public void onDestroy() {
        // The answer to a request still running would reach a fragment that is gone.
        if (mSubApply != null) {
            mSubApply.unsubscribe();
        }
        super.onDestroy();
    }

    private void init() {
        // The key joins the school id with this class's simple name, so each school keeps its own
        // booking; apply caches under the same key.
        mVisitInfoModel = new JSONCacher<VisitInfoModel>().get(VisitInfoModel.class, mActivity.mSchoolModel.id + CampusVisitFragment.class.getSimpleName());
        if (mVisitInfoModel == null) {
            mVisitInfoModel = new VisitInfoModel();
        }

        for (int i = 0; i < Constant.PHONE_CODE.length; i++) {
            if (Constant.PHONE_CODE[i].equals(mVisitInfoModel.telephoneCode)) {
                telephoneCodeIndex = i;
                break;
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_activated, Constant.PHONE_CODE);
        mDataBinding.spinner.setAdapter(adapter);
        // Shows the cached telephone code, or the first code in the list when none matched.
        mDataBinding.spinner.setSelection(telephoneCodeIndex, true);
        mDataBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bindView();
    }

    //Fill the form from the visit info; lock the phone once the visit is booked
    private void bindView() {
        // Only a booked visit has an id, so only then are the phone, the country-code spinner and
        // the SMS-code controls locked or hidden, because a booked phone needs no new code.
        if (!TextUtils.isEmpty(mVisitInfoModel.id)) {
            mDataBinding.editLinkPhone.setEnabled(false);
            mDataBinding.editLinkPhone.setTextColor(getResources().getColor(R.color.color_light_gray_v3));
            mDataBinding.linearCode.setVisibility(View.GONE);
            mDataBinding.textSmsCode.setVisibility(View.GONE);
            mDataBinding.btnApply.setText(R.string.study_button_modify);
            mDataBinding.spinner.setEnabled(false);
        }
        mDataBinding.editLinkName.setText(mVisitInfoModel.name);
        mDataBinding.editLinkPhone.setText(mVisitInfoModel.phone);
        // An appointAt of 0 means no date was saved, so the due-time text stays empty.
        if (mVisitInfoModel.appointAt != 0) {
            mDataBinding.textDueTime.setText(timeStampToData(mVisitInfoModel.appointAt));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_sms_code:
                // Disabled before sending so repeated taps don't request several codes; send and
                // its callbacks enable it again on every failure path.
                mDataBinding.textSmsCode.setEnabled(false);
                send();
                break;
            case R.id.btn_apply:
                // isEmpty returns true when a field is missing and has already told the user which
                // one.
                if (!isEmpty()) {
                    apply();
                }
                break;
            case R.id.linear_due_time:
                mActivity.scroll();
                showDatePicker();
                break;
        }
    }

    private void apply() {
        mVisitInfoModel.name = mDataBinding.editLinkName.getText().toString().trim();
        mVisitInfoModel.telephoneCode = mDataBinding.spinner.getSelectedItem().toString();
        mVisitInfoModel.phone = mDataBinding.editLinkPhone.getText().toString().trim();
        mVisitInfoModel.code = mDataBinding.editSmsCode.getText().toString().trim();
        mVisitInfoModel.schoolId = mActivity.mSchoolModel.id;
        mVisitInfoModel.shopId = mActivity.mSchoolModel.shopId;
        // An account with an empty id is sent as an empty string.
        mVisitInfoModel.userId = TextUtils.isEmpty(BDTApplication.getInstance().getAccount().id) ? "" : BDTApplication.getInstance().getAccount().id;
        try {
            // If the text can't be parsed, appointAt keeps its previous value and the request
            // still goes out.
            mVisitInfoModel.appointAt = dateToStamp(mDataBinding.textDueTime.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mActivity.mDialog.show();
        mSubApply = APIServiceV2.createStudyService().visitInfo(mActivity.mSchoolModel.id, mVisitInfoModel).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<HttpResult<VisitInfoModel>>() {
                    @Override
                    public void onCompleted() {
                        mActivity.mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.mDialog.dismiss();
                        mDataBinding.textSmsCode.setEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<VisitInfoModel> httpResult) {
                        // The success message depends on whether the id was empty before this
                        // request, so this check must come before the id is replaced below.
                        if (httpResult.getCode() == 200) {
                            if (TextUtils.isEmpty(mVisitInfoModel.id)) {
                                T.showSuccess(getContext(), getString(R.string.study_toast_success));
                            } else {
                                T.showSuccess(getContext(), getString(R.string.study_toast_success_v2));
                            }
                            mVisitInfoModel.id = httpResult.getData().id;
                            // Caching after the new id is set is what lets a later visit to this
                            // school open in modify mode.
                            new JSONCacher<VisitInfoModel>().cache(mVisitInfoModel, mActivity.mSchoolModel.id + CampusVisitFragment.class.getSimpleName());
                            // Binding again with the new id locks the phone fields and switches
                            // the button to modify.
                            bindView();
                        } else {
                            T.showShort(getContext(), httpResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Fields are checked in form order (due time, name, phone, SMS code), and only the first
     * missing one is reported.
     */
    private boolean isEmpty() {
        boolean strEmpty = true;

        if (TextUtils.isEmpty(mDataBinding.textDueTime.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_appoint_at);
        } else if (TextUtils.isEmpty(mDataBinding.editLinkName.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_contact_name);
        } else if (TextUtils.isEmpty(mDataBinding.editLinkPhone.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_phone);
        } else if (mDataBinding.editLinkPhone.isEnabled() && TextUtils.isEmpty(mDataBinding.editSmsCode.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_code);
        } else {
            strEmpty = false;
        }
        return strEmpty;
    }

    private void send() {
        if (TextUtils.isEmpty(mDataBinding.editLinkPhone.getText())) {
            T.showShort(getContext(), R.string.study_toast_phone);
            mDataBinding.textSmsCode.setEnabled(true);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", mDataBinding.editLinkPhone.getText().toString());
            map.put("telephoneCode", mDataBinding.spinner.getSelectedItem().toString());
            // The code type is sent as the enum constant's name.
            map.put("type", Constant.SendCodeType.T_VISIT.name());
            APIServiceV2.createStudyService().sendCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mDataBinding.textSmsCode.setEnabled(true);
                        }

                        @Override
                        public void onNext(HttpResult httpResult) {
                            if (httpResult.getCode() == 200) {
                                interval = 60;
                                countDown();
                            } else {
                                T.showShort(getContext(), httpResult.getMsg());
                                mDataBinding.textSmsCode.setEnabled(true);
                            }
                        }
                    });
        }
    }

    private void countDown() {
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, and so on, so with interval 60
        // the button shows 60s, 59s, and so on down to 1s.
        mSubTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // On the first tick aLong is 0, so the left side is false and mSubTimer is
                        // not read. At aLong 60 the time is up, the subscription ends and the
                        // button becomes a retry button.
                        if (interval - aLong <= 0 && !mSubTimer.isUnsubscribed()) {
                            mSubTimer.unsubscribe();
                            this.unsubscribe();
                            mDataBinding.textSmsCode.setEnabled(true);
                            mDataBinding.textSmsCode.setText(R.string.study_text_code_retry);
                        } else {
                            mDataBinding.textSmsCode.setText((interval - aLong) + "s");
                        }
                    }
                });
    }

    private DatePickerDialog dpd;
    /**
     * Last date chosen, with the month counted from 0 as in Calendar; -1 means nothing has been
     * chosen yet, so the picker opens on today.
     */
    private int mYear = -1, mMonthOfYear = -1, mDayOfMonth = -1;

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 2);
        // The dialog is built once and then re-initialised, so it opens on the last chosen date or
        // on today.
        if (dpd == null) {
            dpd = DatePickerDialog.newInstance(CampusVisitFragment.this,
                    mYear != -1 ? mYear : now.get(Calendar.YEAR),
                    mMonthOfYear != -1 ? mMonthOfYear : now.get(Calendar.MONTH),
                    mDayOfMonth != -1 ? mDayOfMonth : now.get(Calendar.DAY_OF_MONTH));
        } else {
            dpd.initialize(CampusVisitFragment.this,
                    mYear != -1 ? mYear : now.get(Calendar.YEAR),
                    mMonthOfYear != -1 ? mMonthOfYear : now.get(Calendar.MONTH),
                    mDayOfMonth != -1 ? mDayOfMonth : now.get(Calendar.DAY_OF_MONTH));
        }
        dpd.vibrate(true);
        dpd.dismissOnPause(true);
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setTitle(getResources().getString(R.string.study_text_appoint_at));
        dpd.setOkText(getString(R.string.btn_ok));
        dpd.setCancelText(getString(R.string.btn_cancel_v2));
        dpd.setAccentColor(getResources().getColor(R.color.primary_color));
        dpd.setCancelColor(getResources().getColor(R.color.primary_color));
        dpd.setOkColor(getResources().getColor(R.color.primary_color));
        dpd.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        // Only dates from today up to two months ahead can be picked.
        dpd.setMinDate(now);
        dpd.setMaxDate(max);
        // The picker's locale follows the app's own language setting, not the system's.
        dpd.setLocale(new Locale(BDTApplication.getInstance().getLanguage()));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        // Calendar months start at 0, so a monthOfYear of 0 shows as 1. There is no zero padding,
        // and dateToStamp still parses this text with its yyyy/MM/dd pattern.
        mDataBinding.textDueTime.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
    }

    /**
     * 将字符串转为时间戳（秒）
     */
    public long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = simpleDateFormat.parse(time);
        // The parse uses the default time zone, so the value is local midnight of that day, and
        // dividing the milliseconds by 1000 keeps whole seconds.
        return date.getTime() / 1000;
    }

    /**
     * 将时间戳（秒）转为时间
     */
    public String timeStampToData(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // The seconds are multiplied back to milliseconds, so a value from dateToStamp formats
        // back to the same day in the same time zone.
        return simpleDateFormat.format(new Date(timeStamp * 1000));
    }

}
