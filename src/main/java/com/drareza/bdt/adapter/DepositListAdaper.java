/*
 * Shows a list of deposit orders in a RecyclerView, one row per DepositServiceModel, with the
 * depositor, the item type and a status label, plus a due time and an action button for some
 * statuses. onCreateViewHolder attaches the row and button click handlers once, and
 * onBindViewHolder fills the row and stores the adapter position in the tags those handlers read
 * back. Callers register OnDepositListItemClick and OnCancelListener to get the clicked view and
 * its position. Either may be set at any time, because the handlers look them up only when a click
 * happens.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareza.bdt.R;
import com.drareza.bdt.model.DepositServiceModel;

import java.util.List;

/**
 * 我的寄存
 *
 */
public class DepositListAdaper extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * This is the caller's list itself, not a copy, and getItemCount and binding read it directly,
     * so changes to it must be followed by a notify call.
     */
    private final List<DepositServiceModel> mList;
    private OnCancelListener mOnCancelListener;
    private OnDepositListItemClick mOnDepositListItemClick;

    //定义接口
    public interface OnCancelListener {
        /**
         * Receives the row's action button and its position; the same button is labeled for
         * cancelling or for home delivery, depending on the status bound to the row.
         */
        void OnCancel(View view, int position);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public interface OnDepositListItemClick {
        void OnDepositListItemClick(View view, int position);
    }

    //调用这个方法，用于外部监听使用
    public void setOnLogisticsListItemClick(OnDepositListItemClick onDepositListItemClick) {
        mOnDepositListItemClick = onDepositListItemClick;
    }

    public DepositListAdaper(Context context, List<DepositServiceModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list_deposit, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDepositListItemClick != null) {
                    // The position comes from the tag set at the end of onBindViewHolder, so it
                    // reflects the latest bind of this recycled row, not the position when the
                    // holder was created.
                    mOnDepositListItemClick.OnDepositListItemClick(v, (Integer) v.getTag());
                }
            }
        });

        holder.mBtnDepositCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelListener != null) {
                    // v is the button, which carries its own position tag, separate from the
                    // row's.
                    mOnCancelListener.OnCancel(v, (Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches are needed because holders are recycled: a holder last shown at row 0 must
        // get its divider back, so that only the first row lacks one.
        if (position == 0) {
            viewHolder.mViewDivider.setVisibility(View.GONE);
        } else {
            viewHolder.mViewDivider.setVisibility(View.VISIBLE);
        }
        //我的寄存-寄存人
        viewHolder.mTextDepositNamePhone.setText(mList.get(position).depositor.name+" "+mList.get(position).depositor.phone);
        //我的寄存-我的物品分类
        viewHolder.mTextDepositItemtype.setText(mContext.getString(R.string.index_logistics_send_express_itemtype)+"："+mList.get(position).type);
        //我的寄存-物品寄存的状态
        switch (mList.get(position).status){
            case WAIT_HANDLE:  viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.index_local_server_deposit_service_already_booked));
                               break;
            case WAIT_INPUT:   viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.index_local_server_deposit_service_drop_in));
                                break;
            case DEPOSITING:   viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.mine_deposit_depositing));
                               break;
            case DELAY:        viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.mine_deposit_depositing_postponed));
                               break;
            case DONE:         viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.mine_deposit_finished));
                               break;
            case CANCEL:       viewHolder.mTextDepositStatus.setText(mContext.getString(R.string.mine_deposit_canceled));
                               break;
        }

        // The due-time case is chosen by comparing the rendered status text with the booked label,
        // so it matches WAIT_HANDLE rows only while that label differs from the other status
        // strings.
        if(viewHolder.mTextDepositStatus.getText().toString().equals(mContext.getString(R.string.index_local_server_deposit_service_already_booked))){
            //我的寄存-物品寄存的最后期限
            viewHolder.mDepositLinearDuetime.setVisibility(View.VISIBLE);
            viewHolder.mTextDepositDuetime.setVisibility(View.VISIBLE);
            SpannableString appoint = new SpannableString(mContext.getResources().getString(R.string.index_logistics_send_express_duetime_time) + " " + mList.get(position).getAppointTime());
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_isdefault));
            // The span covers appointTime.length() characters starting at index 5; for example, a
            // 16-character time is colored over indices 5 to 21, which lines up with the time only
            // when the label plus the space is five characters long.
            appoint.setSpan(blackSpan, 5, mList.get(position).getAppointTime().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.mTextDepositDuetime.setText(appoint);
            //我的寄存-取消订单
            viewHolder.mBtnDepositCancel.setText(mContext.getString(R.string.mine_deposit_cancel_order));
        }else if(viewHolder.mTextDepositStatus.getText().toString().contains(mContext.getString(R.string.mine_deposit_depositing))){
            viewHolder.mDepositLinearDuetime.setVisibility(View.VISIBLE);
            viewHolder.mTextDepositDuetime.setVisibility(View.GONE);
            viewHolder.mBtnDepositCancel.setText(mContext.getString(R.string.mine_deposit_home_delivery));
        }else{
            // Every other status hides the whole due-time layout.
            viewHolder.mDepositLinearDuetime.setVisibility(View.GONE);
        }

        //改变状态字体颜色
        if(viewHolder.mTextDepositStatus.getText().toString().length()==8){
            SpannableString statusText = new SpannableString(viewHolder.mTextDepositStatus.getText().toString());
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_isdefault));
            statusText.setSpan(blackSpan,3, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.mTextDepositStatus.setText(statusText);
        }

        // Tags are set on every bind, so the handlers built in onCreateViewHolder report the row's
        // current position.
        viewHolder.mBtnDepositCancel.setTag(position);
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_divider)
        View mViewDivider;
        @Bind(R.id.text_deposit_status)//寄存物品的状态
        TextView mTextDepositStatus;
        @Bind(R.id.text_deposit_name_phone)//显示联系人和电话
        TextView mTextDepositNamePhone;
        @Bind(R.id.text_deposit_itemtype)//显示寄存物品分类
        TextView mTextDepositItemtype;
        @Bind(R.id.text_deposit_duetime)//显示最后期限
        TextView mTextDepositDuetime;
        @Bind(R.id.btn_deposit_cancel)//取消预约或送货上门
        Button mBtnDepositCancel;
        @Bind(R.id.linear_deposit_duetime)
        LinearLayout mDepositLinearDuetime;//最后期限所在的布局

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
