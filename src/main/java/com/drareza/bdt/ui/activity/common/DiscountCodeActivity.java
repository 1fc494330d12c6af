/*
 * Lets the user type a discount code, checks it with the common service for the given store type,
 * current city and shop, and returns the result to the caller. start opens the screen for a
 * result, and init reads the store type and shop id and links the OK button to the edit field. The
 * click listener calls getCodeInfo, whose 200 reply is sent back as RESULT_OK with the model under
 * "code".
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityDiscountCodeBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.DiscountCodeModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountCodeActivity extends BaseFragmentActivity {

    ActivityDiscountCodeBinding mBinding;

    private Constant.StoreType mStoreType;

    private String shopId;
    /**
     * One listener for clicks in the layout, passed in through mBinding.setClick; ids other than
     * btn_ok do nothing.
     */
    private View.OnClickListener mOnClickListener = (v) -> {
        switch (v.getId()) {
            case R.id.btn_ok:
                getCodeInfo();
                break;
            default:
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_discount_code);
        init();
    }

    /**
     * Uses startActivityForResult, so the caller receives the code in onActivityResult under
     * reqCode; init reads storeType back and casts it to StoreType.
     */
    public static void start(Activity activity, int reqCode ,@NonNull Constant.StoreType storeType, String shopId) {
        Intent intent = new Intent();
        intent.putExtra("storeType", storeType);
        intent.putExtra("shopId",shopId);
        intent.setClass(activity, DiscountCodeActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, reqCode, null);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.take_out_discount_code_title);
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        EditWatcher.regist(mBinding.btnOk, mBinding.editCode);
        mBinding.setClick(mOnClickListener);

        mStoreType = (Constant.StoreType) getIntent().getExtras().get("storeType");
        shopId = getIntent().getExtras().getString("shopId");
    }

    private void getCodeInfo() {
        // Appending "" turns the Editable into a String, so an empty field sends an empty code.
        // The city id comes from the application's current city.
        addSubscribe(APIServiceV2.createCommonService().getDiscount(mStoreType, mBinding.editCode.getText() + "", BDTApplication.getInstance().getCity().realmGet$id(), shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<DiscountCodeModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error only shows a notice, and the screen stays open for another
                        // try.
                        T.showShort(DiscountCodeActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<DiscountCodeModel> httpResult) {
                        if (httpResult.getCode() == 200) {
                            Intent intent = new Intent();
                            intent.putExtra("code", httpResult.getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // A non-200 reply shows the server message and keeps the screen open,
                            // so no result is set.
                            T.showShort(DiscountCodeActivity.this, httpResult.getMsg());
                        }
                    }
                }));
    }
}
