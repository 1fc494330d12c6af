/*
 * Shows a full-width bottom dialog with the delivery trace of one takeout order and, for orders in
 * the pickup status, a courier row that opens a call confirmation. The constructor binds the
 * views, sets up the trace adapter and the confirmation dialog, then requests the trace once for
 * the order it was given. The request runs on an IO thread and fills mList, the courier name and
 * mGoer on the main thread, so the dialog can be visible before the data arrives. show does not
 * refetch; it only replaces mOrder for the status check that toggles the courier row.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderTraceDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * Set only when the trace response carries a courier with a non-empty phone; stays null
     * otherwise.
     */
    private AccountModel mGoer;
    private CustomDialog mPhoneDialog;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.take_out_trace_text_goer_name)
    TextView mTextGoerName;
    @Bind(R.id.take_out_trace_linear_goer)
    LinearLayout mLinearGoer;

    private OrderModel mOrder;

    private List<OrderTraceInfo.Info> mList;

    public CommonRecyclerAdapter<OrderTraceInfo.Info> mAdapter;

    /**
     * The context must be an Activity, because the call confirmation casts it to one before
     * placing the call.
     */
    public OrderTraceDialog(Context context, OrderModel model) {

        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);

        View view = View.inflate(mContext, R.layout.layout_take_out_order_trace, null);

        // Binding has to happen before mRecyclerView is configured below and before show touches
        // mLinearGoer, since those fields are null until then.
        ButterKnife.bind(this, view);

        mDialog.setContentView(view);
        // Bottom gravity together with a width equal to the screen's pixel width makes the dialog
        // a sheet along the bottom edge.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);

        mList = new ArrayList<>();
        // The adapter keeps a reference to mList, so the later addAll followed by
        // notifyDataSetChanged is what puts rows on screen.
        mAdapter = new CommonRecyclerAdapter<OrderTraceInfo.Info>(mList, mContext, R.layout.item_take_out_order_trace) {
            @Override
            public void convert(RecyclerViewHolder holder, OrderTraceInfo.Info model, int position) {
                holder
                        .setText(R.id.item_takeout_trace_text_status, model.content)
                        .setText(R.id.item_takeout_order_trace_text_time, CommonMethods.parseTime(model.addAt))
                        .setBackgroundRes(R.id.item_takeout_order_trace_view_indicator, R.drawable.shape_gray_circle);
                // Row 0 gets the end icon, the primary text color and a hidden top connector, so
                // the trace line starts at that row.
                if (position == 0) {
                    holder.getView(R.id.item_takeout_order_trace_view_top).setVisibility(View.INVISIBLE);
                    holder.setBackgroundRes(R.id.item_takeout_order_trace_view_indicator, R.drawable.icon_order_trace_end);
                    holder.setTextColor(R.id.item_takeout_trace_text_status, mContext.getResources().getColor(R.color.color_primary));
                } else {
                    // Non-first rows explicitly restore the gray indicator, black text and visible
                    // top connector, because a recycled holder may still carry row-0 styling.
                    holder.setVisible(R.id.item_takeout_order_trace_view_top, true);
                    holder.setBackgroundRes(R.id.item_takeout_order_trace_view_indicator, R.drawable.shape_gray_circle);
                    holder.setTextColor(R.id.item_takeout_trace_text_status, mContext.getResources().getColor(R.color.color_text_black));
                }
                // With 3 traces, only position 2 hides its bottom connector; with a single trace,
                // row 0 hides both its top and its bottom connector.
                if (position == mList.size() - 1) {
                    holder.getView(R.id.item_takeout_order_trace_view_bottom).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_takeout_order_trace_view_bottom).setVisibility(View.VISIBLE);
                }
            }
        };

        mPhoneDialog = new CustomDialog.Builder(mContext)
                .setMessage(R.string.take_out_call_goer)
                .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no courier with a phone came back, confirming only closes the dialog.
                        if (mGoer != null) {
                            CommonMethods.callPhone((Activity) mContext, mGoer.realmGet$phone());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mOrder = model;
        // The trace is fetched here, once per instance, for the order passed to the constructor.
        getTraceInfo();
    }

    /**
     * The trace list still belongs to the constructor's order; this order only decides whether the
     * courier row is shown.
     */
    public void show(OrderModel order) {
        mOrder = order;
        if (mOrder.status == Constant.OrderStatusV2.S_U_GETGOODS) {
            mLinearGoer.setVisibility(View.VISIBLE);
        } else {
            mLinearGoer.setVisibility(View.GONE);
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({
            R.id.take_out_trace_image_close,
            R.id.take_out_trace_linear_phone
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_out_trace_image_close:
                dismiss();
                break;
            case R.id.take_out_trace_linear_phone:
                mPhoneDialog.show();
                break;
            default:
                break;
        }
    }

    private void getTraceInfo() {
        // Without an order or an order id, no request is made and the list stays empty.
        if (mOrder == null || TextUtils.isEmpty(mOrder.id))
            return;
        // Subscribing on the IO scheduler and observing on the main thread lets onNext touch views
        // directly.
        APIServiceV2.createTakeOutServiceV2().trace("" + mOrder.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<OrderTraceInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<OrderTraceInfo> result) {
                        // Responses with any code other than 200 leave the list and the courier
                        // untouched.
                        if (result.getCode() == 200) {
                            // Traces are appended to whatever mList already holds, not swapped in.
                            mList.addAll(result.getData().traces);
                            if (result.getData().goer != null && !TextUtils.isEmpty(result.getData().goer.realmGet$phone())) {
                                mGoer = result.getData().goer;
                                mTextGoerName.setText(mGoer.realmGet$name());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
