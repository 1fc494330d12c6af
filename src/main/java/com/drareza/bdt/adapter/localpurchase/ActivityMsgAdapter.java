/*
 * Lists activity messages in a RecyclerView, binding the MessageModel at each position to an
 * item_msg_activity row whose views ButterKnife injects into ViewHolder. When a message has a
 * target, that target is treated as an ActivityModel: its name, time span and banner fill the row,
 * and a click opens its link in HtmlActivity with the name as the title. The adapter keeps a
 * reference to the list it was given rather than a copy, so getItemCount and binding read the
 * list's current contents.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.content.Context;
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
    /**
     * mContext launches HtmlActivity from row clicks. mList is read by position, so whoever
     * changes it must notify the adapter.
     */
    public Context mContext;
    public List<MessageModel> mList;


    public ActivityMsgAdapter(Context context, List<MessageModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_activity, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MessageModel messageModel = mList.get(position);
        // A message with a null target clears the row's text, image and click action, so a
        // recycled row does not show the message it showed before.
        if (messageModel.target != null) {
            // The target is cast to ActivityModel without a type check, so a target of any other
            // type throws ClassCastException here.
            final ActivityModel model = (ActivityModel) messageModel.target;
            if (model != null) {
                holder.mTextContent.setText(model.name);

                holder.mTextTime.setText(model.getTimeSpan());

                CommonMethods.loadImage(holder.mImageBanner, model.banner, 256);

                holder.mLinearContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The final model captured here ties each row's click to the message bound
                        // to that row most recently.
                        HtmlActivity.startHtmlActivity(mContext, model.name, model.link);
                    }
                });

            }
        } else {
            holder.mTextContent.setText(null);
            holder.mTextTime.setText(null);
            holder.mImageBanner.setController(null);
            holder.mLinearContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.item_message_activity_image)
        SimpleDraweeView mImageBanner;

        @Bind(R.id.item_message_activity_content)
        TextView mTextContent;

        @Bind(R.id.item_msg_activity_text_time)
        TextView mTextTime;


        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields by view ID from itemView, and it must do so
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
