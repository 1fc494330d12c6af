/*
 * Presents a bottom-anchored dialog fragment in which the user walks a three-level address tree,
 * area then city then county, inside an AddressSelector with three tabs. The area list comes from
 * setCities or, when that is absent or empty, from a network request made while the dialog is
 * built. initTabContent can name an id to preselect, and bindView resolves that id against the
 * tree. Picking the deepest available level sends the comma-joined names and that level's id to
 * the AddressSelectListener and dismisses. setCities, initTabContent and setOnSelectListener must
 * be called before onCreateDialog, since initView reads the stored values then.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.base.library.utils.addressSelect.AddressSelector;
import com.base.library.utils.addressSelect.CityInterface;
import com.base.library.utils.addressSelect.OnItemClickListener;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ItemAddressSelectDialogBinding;
import com.drareza.bdt.model.purchasing.AreaModel;
import com.drareza.bdt.model.purchasing.CityModel;
import com.drareza.bdt.model.purchasing.CountyModel;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressSelectDialogView extends DialogFragment implements View.OnClickListener {
    /**
     * Tag under which showDialog adds the fragment and later looks it up.
     */
    private static final String TAG = "FeedbackDialogView";

    protected View fragmentRoot;

    public AlertDialog mDialog;
    private Context mContext;
    private ItemAddressSelectDialogBinding mBinding;
    private AreaModel mAreaModel;
    private CityModel mCityModel;
    private CountyModel mCountyModel;
    /**
     * Top level of the tree; if it is null or empty when the dialog is built, initView fetches it.
     */
    private ArrayList<AreaModel> mAreaModelList;
    private ArrayList<CityModel> mCityModelList;
    private ArrayList<CountyModel> mCountyModellList;
    /**
     * Together with mTabContent, holds the preselection stored by initTabContent; a null
     * mTabContent means no preselection is applied.
     */
    private int mAreaId;
    private String[] mTabContent;
    private FragmentActivity mActivityCompat;
    private AddressSelectListener mAddressSelectListener;

    public static AddressSelectDialogView newInstance() {
        AddressSelectDialogView fragment = new AddressSelectDialogView();
        return fragment;
    }

    /**
     * Stores the list reference as given; the same list also fills the first tab whenever that tab
     * is selected again.
     */
    public void setCities(ArrayList<AreaModel> data){
        mAreaModelList = data;
    }

    public void setOnSelectListener(AddressSelectListener addressSelectListener) {
        this.mAddressSelectListener = addressSelectListener;
    }

    /**
     * Runs after the dialog exists and stretches its window to full width and content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivityCompat = getActivity();
        mContext = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogBottomSlidIn);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_address_select_dialog, null, false);
        initView();
        builder.setView(mBinding.getRoot());
        mDialog = builder.create();
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_address_select_dialog, container, false);
        }
        if (mBinding.getRoot() != null) {
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void initView() {
        //選擇地址
        mBinding.addressSelect.setTabAmount(3);
        mBinding.addressSelect.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
                switch (tabPosition) {
                    case 0:
                        mAreaModel = (AreaModel) city;
                        addressSelector.setCities(mAreaModel.city);
                        break;
                    case 1:
                        mCityModel = (CityModel) city;
                        if (mCityModel.county.size() != 0) {
                            addressSelector.setCities(mCityModel.county);
                        } else {
                            if (mAddressSelectListener != null) {
                                mAddressSelectListener.OnSelectListener(mAreaModel.getCityName() + "," + mCityModel.getCityName(), mCityModel.id);
                            }
                            dismiss();
                        }
                        break;
                    case 2:
                        mCountyModel = (CountyModel) city;
                        if (mAddressSelectListener != null) {
                            mAddressSelectListener.OnSelectListener(mAreaModel.getCityName() + "," + mCityModel.getCityName() + "," + mCountyModel.getCityName(), mCountyModel.id);
                        }
                        dismiss();
                        break;
                }
            }
        });

        mBinding.addressSelect.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        addressSelector.setCities(mAreaModelList);
                        break;
                    case 1:
                        addressSelector.setCities(mAreaModel.city);
                        break;
                    case 2:
                        addressSelector.setCities(mCityModel.county);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });

        mBinding.setClick(this);
        // Without a list it fetches first; getData then makes the same choice between preselection
        // and the plain area list once the data arrives.
        if (mAreaModelList == null || mAreaModelList.size() == 0) {
            getData();
        } else {
            if (mTabContent != null) {
                bindView(mTabContent, mAreaId);
            } else {
                mBinding.addressSelect.setCities(mAreaModelList);
            }
        }

    }

    /**
     * Only records the request; it takes effect when initView or a finished fetch calls bindView.
     */
    public void initTabContent(String[] tabContent, int areaId) {
        mTabContent = tabContent;
        mAreaId = areaId;
    }

    /**
     * Does nothing without a list, and an id with no match just shows the area list. Otherwise a
     * county-less city matched by its own id shows its area's cities, and a county match shows its
     * city's counties.
     */
    public void bindView(String[] tabContent, int areaId) {
        if (mAreaModelList != null) {
            if (!hasMatch(areaId)) {
                mBinding.addressSelect.setCities(mAreaModelList);
                return;
            }
            // The tab labels are set from tabContent as given, once a matching model is known to
            // exist.
            mBinding.addressSelect.bindTabs(tabContent);
            for (AreaModel areaModel : mAreaModelList) {
                for (CityModel cityModel : areaModel.city) {
                    if (cityModel.county.size() == 0) {
                        if (cityModel.id == areaId) {
                            mAreaModel = areaModel;
                            mCityModel = cityModel;
                            mBinding.addressSelect.setCities(mAreaModel.city);
                            // break leaves only the innermost loop, so scanning goes on through
                            // the remaining cities and areas, and a later entry with the same id
                            // would replace the stored models.
                            break;
                        }
                    } else {
                        for (CountyModel countyModel : cityModel.county) {
                            if (countyModel.id == areaId) {
                                mAreaModel = areaModel;
                                mCityModel = cityModel;
                                mCountyModel = countyModel;
                                mBinding.addressSelect.setCities(mCityModel.county);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the tree like bindView but stops at the first hit. A city that has counties is never
     * matched by its own id, only by one of its counties' ids.
     */
    private boolean hasMatch(int areaId) {
        for (AreaModel areaModel : mAreaModelList) {
            for (CityModel cityModel : areaModel.city) {
                if (cityModel.county.size() == 0) {
                    if (cityModel.id == areaId) {
                        return true;
                    }
                } else {
                    for (CountyModel countyModel : cityModel.county) {
                        if (countyModel.id == areaId) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void getData() {
        // Requests the list on the io scheduler and handles the result on the main thread, where
        // the binding can be touched. Only a result with code 200 is used; other codes and errors
        // leave the selector as it was.
        APIServiceV2.createPurchasingService().cnAddressList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ArrayList<AreaModel>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<AreaModel>> result) {
                        if (result.getCode() == 200) {
                            //网络请求成功
                            mAreaModelList = result.getData();
                            if (mTabContent == null) {
                                mBinding.addressSelect.setCities(mAreaModelList);
                            } else {
                                bindView(mTabContent, mAreaId);
                            }
                        }
                    }
                });
    }

    /**
     * Reuses the fragment already registered under TAG or creates one, and adds it only if the
     * activity is not finishing and the fragment is not yet added. commitAllowingStateLoss lets
     * the add go through even after the activity has saved its state. The commit is scheduled
     * rather than run at once, so the caller can still configure the returned instance before its
     * dialog is built.
     */
    public static AddressSelectDialogView showDialog(FragmentActivity appCompatActivity) {
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        AddressSelectDialogView feedbackDialogView = (AddressSelectDialogView) fragmentManager.findFragmentByTag(TAG);
        if (feedbackDialogView == null) {
            feedbackDialogView = newInstance();
        }

        if (!appCompatActivity.isFinishing() && feedbackDialogView != null) {
            if (!feedbackDialogView.isAdded()) {
                fragmentManager.beginTransaction().add(feedbackDialogView, TAG).commitAllowingStateLoss();
            }
        }
        return feedbackDialogView;
    }

    @Override
    public void onClick(View view) {
        T.showShort(mContext, "点击了");
        dismiss();
    }

    /**
     * Receives the comma-joined names of every chosen level and the id of the deepest one.
     */
    public interface AddressSelectListener {
        // 数据回调用的方法
        public void OnSelectListener(String address, int addressId);
    }

}
