/*
 * Renders one tracking entry of an errand order through data binding. Tapping the entry asks the
 * user to confirm a call to the phone number on that entry. The dialog's positive button places
 * the call through CommonMethods using the host Activity, and either button dismisses the dialog.
 */
package com.drareza.bdt.adapter.errands;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemTrackInfoBinding;
import com.drareza.bdt.model.errands.OrderTrackModel;
import com.drareza.bdt.utils.CommonMethods;

import me.drakeet.multitype.ItemViewBinder;

public class OrderTrackViewBinder extends ItemViewBinder<OrderTrackModel.TrackInfoModel, BaseViewHolder<ItemTrackInfoBinding>> {
    /**
     * Must be an Activity, because the call action casts it to one.
     */
    private final Context mContext;

    public OrderTrackViewBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemTrackInfoBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.item_track_info, parent, false);
        return new BaseViewHolder<>(dataBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemTrackInfoBinding> holder, @NonNull final OrderTrackModel.TrackInfoModel item) {
        // A new listener is set on every bind and captures this item, so a recycled row always
        // offers the number it currently shows.
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's phone number is formatted into the message, so the user sees which
                // number will be called.
                new CustomDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.errands_dialog_call_ugo_title))
                        .setMessage(mContext.getString(R.string.errands_dialog_call_ugo_message, item.phone))
                        .setNegativeButton(R.string.btn_cancel_v2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonMethods.callPhone((Activity) mContext, item.phone);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        // executePendingBindings applies the track data immediately rather than waiting for the
        // next frame, so a recycled row shows the new entry right away.
        holder.getBinding().setTrack(item);
        holder.getBinding().executePendingBindings();
    }
}
