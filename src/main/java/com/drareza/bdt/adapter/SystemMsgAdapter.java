/*
 * Shows system messages in a RecyclerView, all with the same row layout. onBindViewHolder colors
 * the title by read state, fills the title, time and content, and stores the model in the holder.
 * A tap on the row parses the model's stored target. A link target opens a web page; any other
 * target opens the in-app detail screen by message id. The adapter's context is replaced by the
 * parent's when a holder is created, and the holder casts that context to Activity.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.AppManager;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.model.common.PushTargetModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.message.SystemDetailActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SystemMsgDetailModel> mList;

    public SystemMsgAdapter(Context context, List<SystemMsgDetailModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This replaces the constructor's context with the RecyclerView's. The color lookups in
        // onBindViewHolder and the tap handler both use the replacement.
        mContext = parent.getContext();
        // There is only one view type, so every row uses this layout and the SystemHolder casts in
        // onBindViewHolder always match.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sysytem_no_image, parent, false);
        RecyclerView.ViewHolder holder = new SystemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemMsgDetailModel model = mList.get(position);
        // Read messages get a dim gray title and unread ones black. Both branches set the color
        // because a recycled row would otherwise keep the previous item's color.
        if (model.realmGet$isRead()) {
            ((SystemHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_dim_gray));
        } else {
            ((SystemHolder) holder).mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
        }
        ((SystemHolder) holder).mTextTitle.setText(model.realmGet$title());
        ((SystemHolder) holder).mTextTime.setText(model.getTime());
        ((SystemHolder) holder).mTextContent.setText(model.realmGet$content());
        ((SystemHolder) holder).setData(model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class SystemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_system_title)
        TextView mTextTitle;
        @Bind(R.id.text_system_content)
        TextView mTextContent;
        @Bind(R.id.text_system_time)
        TextView mTextTime;
        SystemMsgDetailModel mModel;

        public SystemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * This is called on every bind, so a tap acts on the message currently shown after
         * recycling.
         */
        public void setData(SystemMsgDetailModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    // The target is parsed from its stored JSON string on each tap; if the parse
                    // yields null, the in-app detail screen opens by message id.
                    PushTargetModel targetModel = APIService.getGson().fromJson(mModel.realmGet$target(), PushTargetModel.class);
                    if (targetModel == null) {
                        SystemDetailActivity.startSystemDetailActivity((Activity) mContext, mModel.realmGet$id());
                        break;
                    }
                    // Any type other than T_LINK falls back to the same detail screen as a null
                    // target.
                    switch (targetModel.type) {
                        case T_LINK:
                            // The web page opens from AppManager's first activity rather than
                            // mContext. It gets the admin title and the link URL with platform and
                            // language query parameters added. For example, a linkUrl of "/page"
                            // becomes "/page?platform=Android&lang=" followed by what getLanguage
                            // returns.
                            HtmlActivity.startHtmlActivity(AppManager.newInstance().firstActivity(),
                                    targetModel.admin.title,
                                    targetModel.admin.linkUrl + "?platform=Android&lang=" + CommonMethods.getLanguage(),
                                    true
                            );
                            break;
                        default:
                            SystemDetailActivity.startSystemDetailActivity((Activity) mContext, mModel.realmGet$id());
                    }
                    break;
            }
        }
    }
}
