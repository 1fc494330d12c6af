/*
 * RecyclerView adapter for activity messages: each row shows the name, time span and banner of the
 * ActivityModel carried in the message's target, and a tap opens the model's link in HtmlActivity.
 * The list is held by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.ActivityModel;
import com.drareza.bdt.model.MessageModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class ActivityMsgAdapter extends RecyclerView.Adapter<ActivityMsgAdapter.ViewHolder> {
    public Context mContext;
    public List<MessageModel> mList;

    public ActivityMsgAdapter(Context context, List<MessageModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageModel message = mList.get(position);
        if (message.target != null) {
            // A non-null target must be an ActivityModel; any other type throws ClassCastException
            // here.
            final ActivityModel model = (ActivityModel) message.target;
            if (model != null) {
                holder.mTextContent.setText(model.name);
                holder.mTextTime.setText(model.getTimeSpan());
                CommonMethods.loadImage(holder.mImageBanner, model.banner, 256);
                holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HtmlActivity.startHtmlActivity(mContext, model.name, model.link);
                    }
                });
            }
        } else {
            // Rows are recycled, so a message without a target clears the text, image and click
            // listener left by an earlier row.
            holder.mTextContent.setText("");
            holder.mTextTime.setText("");
            holder.mImageBanner.setImageURI((Uri) null);
            holder.mLinearContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null here.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_message_activity_content) TextView mTextContent;
        @Bind(R.id.item_message_activity_image) SimpleDraweeView mImageBanner;
        @Bind(R.id.item_linear_container) LinearLayout mLinearContainer;
        @Bind(R.id.item_msg_activity_text_time) TextView mTextTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
