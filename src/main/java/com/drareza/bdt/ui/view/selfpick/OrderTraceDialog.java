/*
 * A bottom sheet dialog that shows the tracking history of one self pick order and lets the user
 * call the goer. The constructor builds the dialog window, a list adapter and a confirm prompt for
 * calling, then at once requests the trace for the order it was given. Results arrive on the main
 * thread, are appended to the list the adapter reads and the adapter is refreshed. show and
 * dismiss only open and close the prepared dialog.
 */
package com.drareza.bdt.ui.view.selfpick;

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
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 订单跟踪弹窗
 * */
public class OrderTraceDialog {
    private OrderModel mOrder;

    private Context mContext;
    private Dialog mDialog;
    /**
     * Reads from mList and draws rows as a vertical timeline, with a connector above and below
     * each dot.
     */
    public CommonRecyclerAdapter<OrderTraceInfo.Info> mAdapter;

    private List<OrderTraceInfo.Info> mList;
    /**
     * Read only when a call is confirmed; while it is null, confirming just closes the prompt.
     */
    private AccountModel mGoer;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.take_out_trace_text_goer_name)
    TextView mTextGoerName;

    @Bind(R.id.take_out_trace_linear_goer)
    LinearLayout mLinearGoer;

    private CustomDialog mPhoneDialog;

    /**
     * context must be an Activity, because the call confirmation casts it to one before dialing.
     */
    public OrderTraceDialog(Context context, OrderModel order) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_take_out_order_trace, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        // Anchors the window to the bottom and stretches it to the full screen width in pixels,
        // with the slide-in animation.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);

        mList = new ArrayList<>();
        mAdapter = new CommonRecyclerAdapter<OrderTraceInfo.Info>(mList, mContext, R.layout.item_take_out_order_trace) {

            @Override
            public void convert(RecyclerViewHolder holder, OrderTraceInfo.Info model, int position) {
                holder.setText(R.id.item_takeout_trace_text_status, model.content)
                        .setText(R.id.item_takeout_order_trace_text_time, CommonMethods.parseTime(model.addAt))
                        .setBackgroundRes(R.id.item_takeout_order_trace_view_indicator, R.drawable.shape_gray_circle);
                // The first row gets the end icon and the primary text color, with no connector
                // above it; other rows get a gray dot and black text. Rows are reused, so each
                // branch must reset every property the other one changes.
                if (position == 0) {
                    holder.getView(R.id.item_takeout_order_trace_view_top).setVisibility(View.INVISIBLE);
                    holder.setBackgroundRes(R.id.item_takeout_order_trace_view_indicator,
                            R.drawable.icon_order_trace_end);
                    holder.setTextColor(R.id.item_takeout_trace_text_status,
                            mContext.getResources().getColor(R.color.color_primary));
                } else {
                    holder.setVisible(R.id.item_takeout_order_trace_view_top, true).setBackgroundRes(R.id.item_takeout_order_trace_view_indicator,
                            R.drawable.shape_gray_circle);
                    holder.setTextColor(R.id.item_takeout_trace_text_status,
                            mContext.getResources().getColor(R.color.color_text_black));
                }

                // Hides the bottom connector on the last row only; with three entries, only
                // position 2 hides it.
                if (position == mList.size() - 1) {
                    holder.getView(R.id.item_takeout_order_trace_view_bottom).setVisibility(View.INVISIBLE);
                } else holder.getView(R.id.item_takeout_order_trace_view_bottom).setVisibility(View.VISIBLE);
            }
        };

        mPhoneDialog = new CustomDialog.Builder(mContext).setMessage(R.string.take_out_call_goer)
                .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mGoer != null) {
                            CommonMethods.callPhone((Activity) mContext, mGoer.realmGet$phone());
                        }
                        dialogInterface.dismiss();

                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mOrder = order;
        // The trace is fetched once here and fills in later, possibly after the dialog is shown.
        getTraceInfo();
    }

    public void show(OrderModel order) {
        // Only the stored order changes here; the list still holds the trace fetched in the
        // constructor.
        mOrder = order;
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({R.id.take_out_trace_image_close, R.id.take_out_trace_linear_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_out_trace_image_close:
                dismiss();
                break;
            case R.id.take_out_trace_linear_phone:
                mPhoneDialog.show();
                break;

        }
    }

    private void getTraceInfo() {
        // No request is made without an order id.
        if (mOrder == null || TextUtils.isEmpty(mOrder.id)) return;
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // onNext can touch views and the adapter.
        APIServiceV2.createSelfPickService().trace(mOrder.id + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<OrderTraceInfo.Info>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(HttpResult<List<OrderTraceInfo.Info>> listHttpResult) {
                // Only a 200 code is applied. The data is appended to mList, which the adapter
                // holds, so that list must remain the same instance. The goer row is hidden once
                // the trace loads.
                if (listHttpResult.getCode() == 200) {
                    mList.addAll(listHttpResult.getData());
                    mLinearGoer.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
