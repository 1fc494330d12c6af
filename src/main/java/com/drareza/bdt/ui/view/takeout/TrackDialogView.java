/*
 * Shows the tracking entries of one order as a vertical timeline. They are fetched with
 * createOrdersService().tracking on the io thread and bound on the main thread. show() optionally
 * swaps in a new order, starts the request and opens the dialog at once, so the entries held from
 * before stay visible until the reply replaces them. The adapter draws each row's connectors from
 * its position: the first row gets the end icon and the primary color, the first row hides its top
 * line and the last row hides its bottom line.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.model.HttpResult;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.common.v2.CateOrderModel;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom-sliding dialog with the tracking steps of a dine-in or booking order (newest first).
 * The steps are loaded again each time the dialog is shown, for the order shown.
 */
public class TrackDialogView {
    private Activity mActivity;
    private Dialog mDialog;
    private CateOrderModel mOrder;
    private List<OrderTraceInfo.Info> mList;
    private CommonRecyclerAdapter<OrderTraceInfo.Info> mAdapter;

    public TrackDialogView(Activity activity, CateOrderModel order) {
        mActivity = activity;
        // The order may be null here; show() can supply one later.
        mOrder = order;
        mDialog = new Dialog(activity, R.style.DialogBottomSlidIn);
        View view = View.inflate(activity, R.layout.layout_take_out_order_trace, null);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        // These orders have no delivery person.
        view.findViewById(R.id.take_out_trace_linear_goer).setVisibility(View.GONE);
        view.findViewById(R.id.take_out_trace_image_close).setOnClickListener(v -> mDialog.dismiss());

        mList = new ArrayList<>();
        mAdapter = new CommonRecyclerAdapter<OrderTraceInfo.Info>(mList, activity, R.layout.item_take_out_order_trace) {
            @Override
            public void convert(RecyclerViewHolder holder, OrderTraceInfo.Info model, int position) {
                // addAt is passed to parseTime, which takes seconds.
                holder.setText(R.id.item_takeout_trace_text_status, model.content)
                        .setText(R.id.item_takeout_order_trace_text_time, CommonMethods.parseTime(model.addAt));
                // Position 0 is drawn as the newest entry, so the list relies on the order the
                // server returns.
                boolean newest = position == 0;
                holder.getView(R.id.item_takeout_order_trace_view_top).setVisibility(newest ? View.INVISIBLE : View.VISIBLE);
                holder.setBackgroundRes(R.id.item_takeout_order_trace_view_indicator,
                        newest ? R.drawable.icon_order_trace_end : R.drawable.shape_gray_circle);
                holder.setTextColor(R.id.item_takeout_trace_text_status, mActivity.getResources()
                        .getColor(newest ? R.color.color_primary : R.color.color_text_black));
                // With a single entry, both the top and the bottom connector are hidden.
                holder.getView(R.id.item_takeout_order_trace_view_bottom)
                        .setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
    }

    public void show(CateOrderModel order) {
        // A null order keeps the previous one, so show(null) refreshes the same order.
        if (order != null) {
            mOrder = order;
        }
        getTracking();
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void getTracking() {
        // Without an order or an order id no request is sent, and the dialog opens with whatever
        // list it already holds.
        if (mOrder == null || TextUtils.isEmpty(mOrder.id)) return;
        APIServiceV2.createOrdersService().tracking(mOrder.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<OrderTraceInfo.Info>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<OrderTraceInfo.Info>> result) {
                        if (result.getCode() == 200) {
                            // The list is replaced only on a 200 code; any other result keeps the
                            // previous entries.
                            mList.clear();
                            if (result.getData() != null) {
                                mList.addAll(result.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
