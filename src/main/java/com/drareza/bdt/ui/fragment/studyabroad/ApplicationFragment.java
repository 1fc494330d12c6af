/*
 * Shows a study-abroad application form for the school held by the hosting activity, restores it
 * from a per-school JSON cache and submits it to the study service. init restores the saved
 * StudyApplyModel, sets up the phone-code spinner, binds the text fields and then requests the
 * degree dictionaries. The three degree spinners are built only once that request succeeds, with
 * their selections resolved from ids saved in the model. Paired id and index fields track each
 * spinner; the listeners update them and apply reads them. A saved application id switches the
 * form to modify mode, and an SMS code request starts a 60-second countdown on the code button.
 */
package com.drareza.bdt.ui.fragment.studyabroad;

import android.app.ProgressDialog;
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
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.FragmentApplicationBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.studyabroad.MajorTypeModel;
import com.drareza.bdt.model.studyabroad.StudyApplyModel;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Must be attached to a SchoolDetailActivity: onAttach casts the context, and the fragment reads
 * mSchoolModel and mDialog from it and calls scroll on it.
 */
public class ApplicationFragment extends Fragment implements View.OnClickListener {
    private SchoolDetailActivity mActivity;
    private ProgressDialog mDialog;
    /**
     * Form state shared by bindView, apply and the cache; a non-empty id marks an application that
     * has already been submitted.
     */
    private StudyApplyModel mStudyApplyModel;
    /**
     * Stays null until getData receives code 200; initDegreeIndex, getDegreeSubList, the spinner
     * listeners and apply all dereference it, so none of them may run before that.
     */
    private MajorTypeModel mMajorTypeModel;
    /**
     * Seconds left when the countdown starts; send sets it to 60 and each tick displays interval
     * minus the ticks elapsed.
     */
    private long interval;
    private Subscription mSubTimer;
    private Subscription mSubApply;
    /**
     * Display names kept in the same order as the matching lists in mMajorTypeModel, so a spinner
     * position is also an index into the model lists.
     */
    private List<String> highestDegree;
    private List<String> degreeList;
    private List<String> degreeSubList;
    /**
     * Positions default to 0, so the first entry is selected when nothing saved matches.
     */
    private int telephoneCodeIndex = 0;
    private int highestDegreeIndex = 0;
    private int degreeListIndex = 0;
    private int degreeSubListIndex = 0;
    /**
     * -1 means no saved id. bindView replaces these with the model's parsed ids in modify mode,
     * and the listeners update them.
     */
    private long highestDegreeId=-1;
    private long degreeListId = -1;
    private long degreeSubListId = -1;
    private FragmentApplicationBinding mDataBinding;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity= (SchoolDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created once and reused when the view is recreated, so text already
        // entered stays in the same view tree.
        if (mDataBinding==null){
            mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_application
                    , container, false);
        }
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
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
        // The cache key joins the school id with the class's simple name, so each school keeps its
        // own form; school id 12 gives the key "12ApplicationFragment". A null result from the
        // cache is replaced by an empty model.
        mStudyApplyModel= new JSONCacher<StudyApplyModel>().get(StudyApplyModel.class, mActivity.mSchoolModel.id + ApplicationFragment.class.getSimpleName());
        if (mStudyApplyModel==null){
            mStudyApplyModel=new StudyApplyModel();
        }
        highestDegree=new ArrayList<>();
        degreeList=new ArrayList<>();
        degreeSubList=new ArrayList<>();

        // Looks up the saved telephone code in PHONE_CODE; with no match or a null code the index
        // stays 0, which is the first code.
        for (int i = 0; i < Constant.PHONE_CODE.length; i++) {
            if (Constant.PHONE_CODE[i].equals(mStudyApplyModel.telephoneCode)) {
                telephoneCodeIndex = i;
                break;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, Constant.PHONE_CODE);
        adapter.setDropDownViewResource(R.layout.simple_list_item_activated);
        mDataBinding.spinnerPhoneCode.setAdapter(adapter);
        mDataBinding.spinnerPhoneCode.setSelection(telephoneCodeIndex, true);

        bindView();
        getData();
    }

    private void bindView() {
        mDataBinding.editEmail.setText(mStudyApplyModel.email);
        mDataBinding.editName.setText(mStudyApplyModel.name);
        // Modify mode applies once the application has a server id. The three id strings must then
        // hold decimal numbers, because Long.parseLong throws on anything else.
        if (!TextUtils.isEmpty(mStudyApplyModel.id)){
            mDataBinding.editPhone.setText(mStudyApplyModel.phone);
            mDataBinding.editPhone.setTextColor(getResources().getColor(R.color.color_light_gray_v3));
            mDataBinding.editPhone.setEnabled(false);
            // The code row is hidden because a submitted application is changed without a new SMS
            // code; isEmpty skips the code check while the phone field is disabled.
            mDataBinding.linearCode.setVisibility(View.GONE);
            mDataBinding.textSmsCode.setVisibility(View.GONE);
            mDataBinding.btnApply.setText(R.string.study_button_modify);
            mDataBinding.spinnerPhoneCode.setEnabled(false);
            highestDegreeId = Long.parseLong(mStudyApplyModel.educationId);
            degreeListId = Long.parseLong(mStudyApplyModel.applyEducationId);
            degreeSubListId = Long.parseLong(mStudyApplyModel.applyMajorId);
        }
        mDataBinding.editRemark.setText(mStudyApplyModel.remark);
    }

    /**
     * Maps the saved ids to spinner positions with linear scans. There is no break, so with
     * duplicate ids the last match wins, and an id with no match leaves the index unchanged. The
     * sub-list scan reads degreeListIndex, so the degree scan has to run first.
     */
    private void initDegreeIndex() {
        if (highestDegreeId !=-1){
            for (int i = 0; i < mMajorTypeModel.highestDegree.size(); i++) {
                if (mMajorTypeModel.highestDegree.get(i).realmGet$id()== highestDegreeId){
                    highestDegreeIndex=i;
                }
            }
        }

        if (degreeListId != -1) {
            for (int i = 0; i < mMajorTypeModel.degreeList.size(); i++) {
                if (mMajorTypeModel.degreeList.get(i).id == degreeListId) {
                    degreeListIndex = i;
                }
            }
        }

        if (degreeSubListId != -1) {
            for (int i = 0; i < mMajorTypeModel.degreeList.get(degreeListIndex).subList.size(); i++) {
                if (mMajorTypeModel.degreeList.get(degreeListIndex).subList.get(i).realmGet$id() == degreeSubListId) {
                    degreeSubListIndex = i;
                }
            }
        }
    }

    private void initSpinner(){
        // Each adapter is built from an array copy of the name list, so later changes to the list
        // do not show until a new adapter is set.
        ArrayAdapter<String> highestDegreeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, highestDegree.toArray(new String[highestDegree.size()]));
        highestDegreeAdapter.setDropDownViewResource(R.layout.simple_list_item_activated);
        mDataBinding.spinnerHighestDegree.setAdapter(highestDegreeAdapter);
        ArrayAdapter<String> degreeListAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, degreeList.toArray(new String[degreeList.size()]));
        degreeListAdapter.setDropDownViewResource(R.layout.simple_list_item_activated);
        mDataBinding.spinnerDegreeList.setAdapter(degreeListAdapter);
        ArrayAdapter<String> degreeListSubListAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, degreeSubList.toArray(new String[degreeSubList.size()]));
        degreeListSubListAdapter.setDropDownViewResource(R.layout.simple_list_item_activated);
        mDataBinding.spinnerDegreeListSubList.setAdapter(degreeListSubListAdapter);
        mDataBinding.spinnerHighestDegree.setSelection(highestDegreeIndex,true);
        mDataBinding.spinnerDegreeList.setSelection(degreeListIndex,true);
        mDataBinding.spinnerDegreeListSubList.setSelection(degreeSubListIndex,true);
        mDataBinding.spinnerHighestDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                highestDegreeId = mMajorTypeModel.highestDegree.get(i).realmGet$id();
                highestDegreeIndex = i;
                mActivity.scroll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mDataBinding.spinnerDegreeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // When the reported position equals the current index, nothing is done, so the
                // sub-list spinner and its index stay as they are; this also covers the initial
                // selection that initSpinner has already applied.
                if (i == degreeListIndex) return;
                degreeListId = mMajorTypeModel.degreeList.get(i).id;
                degreeListIndex=i;
                // Refills the shared sub-list for the newly chosen degree, then shows it through a
                // new adapter, since the old adapter holds a copy of the previous names.
                getDegreeSubList(degreeListIndex);
                ArrayAdapter<String> degreeListSubListAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, degreeSubList.toArray(new String[degreeSubList.size()]));
                degreeListSubListAdapter.setDropDownViewResource(R.layout.simple_list_item_activated);
                mDataBinding.spinnerDegreeListSubList.setAdapter(degreeListSubListAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mDataBinding.spinnerDegreeListSubList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The sub-entry id is taken from the sub-list of the degree currently at
                // degreeListIndex, so that index must be updated before this listener runs.
                degreeSubListId = mMajorTypeModel.degreeList.get(degreeListIndex).subList.get(i).realmGet$id();
                degreeSubListIndex =i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the degree dictionaries. On a non-200 code the spinners stay empty. The apply button
     * does nothing while mMajorTypeModel is null, which it is until this succeeds.
     */
    private void getData(){
        APIServiceV2.createStudyService().majorType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<MajorTypeModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDataBinding.textSmsCode.setEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<MajorTypeModel> result) {
                        // Code 200 marks success; any other code only shows the server's message.
                        if (result.getCode() == 200) {
                            mMajorTypeModel=result.getData();
                            // Names are appended in model order, keeping positions aligned with
                            // mMajorTypeModel for the listeners and apply.
                            for (DictModel model : mMajorTypeModel.highestDegree) {
                                highestDegree.add(model.realmGet$name());
                            }
                            for (MajorTypeModel.DictModelV2 modelV2 : mMajorTypeModel.degreeList) {
                                degreeList.add(modelV2.name);
                            }
                            // The indices must be resolved before initSpinner, which applies them
                            // with setSelection, and before the sub-list is filled from
                            // degreeListIndex.
                            initDegreeIndex();
                            getDegreeSubList(degreeListIndex);
                            initSpinner();
                        } else {
                            T.showShort(getContext(), result.getMsg());
                        }
                    }
                });
    }
    /**
     * Clears and refills the shared sub-list in place; the caller must pass a valid index into
     * degreeList and then wrap the list in a new adapter to show it.
     */
    private void getDegreeSubList(int position) {
        degreeSubList.clear();
        for (DictModel dictModel : mMajorTypeModel.degreeList.get(position).subList) {
            degreeSubList.add(dictModel.realmGet$name());
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_sms_code:
                // The button is disabled before the request so repeated taps do not send several
                // codes; each failure path in send enables it again.
                mDataBinding.textSmsCode.setEnabled(false);
                send();
                break;
            case R.id.btn_apply:
                // Submits only after the dictionaries have loaded and every validation check
                // passes; isEmpty shows its own message on failure.
                if (mMajorTypeModel != null && !isEmpty()){
                    apply();
                }
                break;
        }
    }

    private void apply() {
        // Ids are read from the model at the current indices and turned into strings by
        // concatenation, so id 7 becomes "7".
        mStudyApplyModel.educationId=mMajorTypeModel.highestDegree.get(highestDegreeIndex).realmGet$id()+"";
        mStudyApplyModel.applyEducationId=mMajorTypeModel.degreeList.get(degreeListIndex).id+"";
        mStudyApplyModel.applyMajorId=mMajorTypeModel.degreeList.get(degreeListIndex).subList.get(degreeSubListIndex).realmGet$id()+"";
        mStudyApplyModel.name=mDataBinding.editName.getText().toString().trim();
        mStudyApplyModel.telephoneCode= mDataBinding.spinnerPhoneCode.getSelectedItem().toString();
        mStudyApplyModel.phone=mDataBinding.editPhone.getText().toString().trim();
        mStudyApplyModel.code=mDataBinding.editSmsCode.getText().toString().trim();
        mStudyApplyModel.email=mDataBinding.editEmail.getText().toString().trim();
        mStudyApplyModel.remark=mDataBinding.editRemark.getText().toString().trim();
        mStudyApplyModel.shopId= mActivity.mSchoolModel.shopId;
        // An empty account id is sent as an empty string.
        mStudyApplyModel.userId= TextUtils.isEmpty(BDTApplication.getInstance().getAccount().realmGet$id())?"":BDTApplication.getInstance().getAccount().realmGet$id();
        // The progress dialog belongs to the activity and is dismissed in onCompleted or onError.
        mActivity.mDialog.show();
        // Kept so onDestroy can cancel the request.
        mSubApply = APIServiceV2.createStudyService().studyApply(mActivity.mSchoolModel.id,mStudyApplyModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StudyApplyModel>>() {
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
                    public void onNext(HttpResult<StudyApplyModel> result) {
                        if (result.getCode() == 200) {
                            // The message depends on whether the model had an id before the
                            // request: empty means a new application, otherwise a modification.
                            if (TextUtils.isEmpty(mStudyApplyModel.id)){
                                T.showSuccess(getContext(), getString(R.string.study_toast_success));
                            }else {
                                T.showSuccess(getContext(), getString(R.string.study_toast_success_v2));
                            }
                            // Storing the returned id and caching the model puts the form into
                            // modify mode, which bindView then applies by locking the phone and
                            // hiding the code row.
                            mStudyApplyModel.id = result.getData().id;
                            new JSONCacher<StudyApplyModel>().cache(mStudyApplyModel,mActivity.mSchoolModel.id+ApplicationFragment.class.getSimpleName());
                            bindView();
                        } else {
                            T.showShort(getContext(), result.getMsg());
                        }
                    }
                });
    }

    /**
     * interval(0, 1s) emits 0 at once and then 1, 2 and so on. With interval 60 the button shows
     * "60s", "59s" down to "1s", and at tick 60 the difference reaches 0, so the timer stops, the
     * button is enabled again and it shows the retry text.
     */
    private void countDown(){
        // 每隔1s发射一个事件，0,1,2,3...
        mSubTimer=Observable.interval(0,1, TimeUnit.SECONDS)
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
                        // The isUnsubscribed check keeps the stop branch from running again for a
                        // tick already queued on the main thread.
                        if ((interval - aLong) <= 0 && !mSubTimer.isUnsubscribed()) {
                            unsubscribe();
                            mDataBinding.textSmsCode.setEnabled(true);
                            mDataBinding.textSmsCode.setText(R.string.study_text_code_retry);
                            return;
                        }
                        mDataBinding.textSmsCode.setText(interval - aLong + "s");
                    }
                });
    }

    /**
     * Returns true at the first failing check and shows that check's message. The order is name,
     * phone, SMS code (only while the phone can be edited) and email, which may be empty but must
     * be valid when given.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(mDataBinding.editName.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_name);
            return true;
        }
        if (TextUtils.isEmpty(mDataBinding.editPhone.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_phone);
            return true;
        }
        if (mDataBinding.editPhone.isEnabled()&&TextUtils.isEmpty(mDataBinding.editSmsCode.getText().toString().trim())) {
            T.showShort(getContext(), R.string.study_toast_code);
            return true;
        }
        if (!TextUtils.isEmpty(mDataBinding.editEmail.getText().toString().trim())&&!StringUtils.isEMail(mDataBinding.editEmail.getText().toString().trim())) {
            T.showShort(getContext(), getString(R.string.input_correct_email));
            return true;
        }
        return false;
    }

    private void send(){
        // With no phone number, a message is shown and the button is enabled again, since onClick
        // disabled it before calling here.
        if (TextUtils.isEmpty(mDataBinding.editPhone.getText())) {
            T.showShort(getContext(), R.string.study_toast_phone);
            mDataBinding.textSmsCode.setEnabled(true);
            return;
        }
        // The request body carries the phone as typed, the selected country code and the name of
        // the T_STUDY enum constant as the code type.
        Map<String,String> map = new HashMap<>();
        map.put("phone",mDataBinding.editPhone.getText().toString());
        map.put("telephoneCode", mDataBinding.spinnerPhoneCode.getSelectedItem().toString());
        map.put("type", Constant.SendCodeType.T_STUDY.name());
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
                    public void onNext(HttpResult result) {
                        if (result.getCode()==200){
                            // The countdown starts only after the server accepts the send request.
                            // Otherwise the message is shown and the button enabled again.
                            interval=60;
                            countDown();
                        }else {
                            T.showShort(getContext(),result.getMsg());
                            mDataBinding.textSmsCode.setEnabled(true);
                        }
                    }
                });
    }
}
