/*
 * Shows the shipping tracking for one order, which is passed in as a Parcelable. onCreate reads
 * the order and initView sets up a list over mInfoModels, then fetches tracking once by the
 * order's id. The whole result is bound to the layout through setTrack, and its entries fill the
 * list. When there are no entries, an empty-text view is shown instead. A tap on the error state
 * fetches again.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.OrderTrackViewBinder;
import com.drareza.bdt.databinding.ActivityPurchaseOrderTrackBinding;
import com.drareza.bdt.model.purchasing.OrderExpressModel;
import com.drareza.bdt.model.purchasing.OrderModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

public class OrderTrackActivity extends BaseFragmentActivity implements MultiStateLayout.onErrorClickListener {
    private Context mContext = this;
    private OrderModel mOrderModel;
    private ActivityPurchaseOrderTrackBinding mTrackBinding;
    private OrderExpressModel mTrackModels;
    private List<OrderExpressModel.expressInfoModel> mInfoModels;
    private MultiTypeAdapter mAdapter;

    public static void startOrderTrackActivity(Activity activity, OrderModel orderModel ) {
        Intent intent = new Intent();
        intent.putExtra("orderModel",orderModel);
        intent.setClass(activity, OrderTrackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrackBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_order_track);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mTrackBinding.statusBar ,mTrackBinding.navigationBar );
        // The order is needed by getData, which reads mOrderModel.id. Launching without the
        // "orderModel" extra would fail there.
        mOrderModel = getIntent().getParcelableExtra("orderModel");
        initView();
    }

    private void initView() {
        mInfoModels = new ArrayList<>();
        // The adapter shares mInfoModels, so getData fills that list and then notifies the
        // adapter.
        mAdapter = new MultiTypeAdapter(mInfoModels);
        mAdapter.register(OrderExpressModel.expressInfoModel.class, new OrderTrackViewBinder(mContext));
        mTrackBinding.recycler.setAdapter(mAdapter);
        mTrackBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        getData();
    }

    private void getData() {
        // onCompleted has nothing to do here because there is no refresh indicator on this screen
        // to stop.
        addSubscribe(OrderModel.orderExpress(mOrderModel.id,new Subscriber<HttpResult<OrderExpressModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mTrackBinding.stateLayout.showError();
            }

            @Override
            public void onNext(HttpResult<OrderExpressModel> result) {
                if (result.getCode() == 200) {
                    mTrackModels = result.getData();
                    // The full model is bound before the list is filled, so the layout's summary
                    // fields show even when there are no tracking entries.
                    mTrackBinding.setTrack(mTrackModels);
                    mTrackBinding.stateLayout.showContent();
                    // Only a null list shows the empty text. A non-null but empty list still takes
                    // this branch and shows an empty recycler.
                    if (mTrackModels.expressInfoList != null) {
                        mInfoModels.addAll(mTrackModels.expressInfoList);
                        mTrackBinding.textEmpty.setVisibility(View.GONE);
                        mTrackBinding.recycler.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mTrackBinding.textEmpty.setVisibility(View.VISIBLE);
                        mTrackBinding.recycler.setVisibility(View.GONE);
                    }
                }else {
                    // A reply whose code is not 200 only shows a toast; the state layout is left
                    // as it was.
                    T.showError(mContext,result.getMsg());
                }
            }
        }));
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.purchase_order_track_title);
    }

    @Override
    public void onErrorClick() {
        getData();
    }
}
