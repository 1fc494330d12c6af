/*
 * Binds the rows of a post list and routes each tapped view by its id. Tapping the row opens the
 * details screen and the forbidden text opens the forbidden-reason screen. Edit opens the publish
 * screen, with the post's type (resale, hire or rent) picking which screen. Close and delete first
 * ask for confirmation in a dialog, then call the server through `LifePostsModel`. On success they
 * refresh the adapter that owns this binder.
 */
package com.drareza.bdt.adapter.life;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifePostsListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.life.hire.LifeHireDetailsActivity;
import com.drareza.bdt.ui.activity.life.hire.LifeHirePublishActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentPublishActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleDetailsActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResalePublishActivity;
import com.drareza.bdt.ui.activity.order.life.ForbiddenReasonActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifePostListBinder extends ItemViewBinder<LifePostsModel, BaseViewHolder<ItemLifePostsListBinding>> {

    private Context mContext;
    /**
     * These hold the most recently built dialogs. Each tap on close or delete builds and shows a
     * new one.
     */
    private CustomDialog mCloseDialog, mDeleteDialog;

    public LifePostListBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected
    BaseViewHolder<ItemLifePostsListBinding> onCreateViewHolder(@NonNull LayoutInflater
                                                                        inflater, @NonNull ViewGroup parent) {
        ItemLifePostsListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_posts_list, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifePostsListBinding> holder, @NonNull LifePostsModel item) {
        holder.getBinding().setModel(item);
        // One handler serves every clickable view in the row layout, so the switch on `v.getId()`
        // decides the action. An id with no case does nothing.
        holder.getBinding().setClick((v -> {
            switch (v.getId()) {
                case R.id.linear_container:
                    // The post type picks which details screen opens; types outside these three do
                    // nothing.
                    switch (item.type) {
                        case T_RESALE:
                            LifeResaleDetailsActivity.start((Activity) mContext, item);
                            break;

                        case T_HIRE:
                            LifeHireDetailsActivity.start((Activity) mContext, item);
                            break;

                        case T_RENT:
                            LifeRentDetailsActivity.start((Activity) mContext, item);
                            break;
                    }

                    break;

                case R.id.text_forbidden:
                    ForbiddenReasonActivity.StartForbiddenReasonActivity((Activity) mContext, item);
                    break;

                case R.id.btn_edit:

                    switch (item.type) {
                        case T_RESALE:
                            LifeResalePublishActivity.start((Activity) mContext, item);
                            break;

                        case T_HIRE:
                            LifeHirePublishActivity.start((Activity) mContext, item);
                            break;

                        case T_RENT:
                            LifeRentPublishActivity.start((Activity) mContext, item);
                            break;
                    }

                    break;

                case R.id.btn_close:
                    // Only the OK button calls `close`, and both buttons dismiss the dialog.
                    mCloseDialog = new CustomDialog.Builder(mContext)
                            .setMessage(mContext.getString(R.string.post_close_hint))
                            .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                close(item);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    mCloseDialog.show();
                    break;

                case R.id.btn_delete:
                    // As with close, only OK starts the deletion, and cancel just dismisses the
                    // dialog.
                    mDeleteDialog = new CustomDialog.Builder(mContext)
                            .setMessage(mContext.getString(R.string.post_delete_hint))
                            .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                delete(item);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    mDeleteDialog.show();
                    break;
            }
        }));

        // This applies the model and handler straight away rather than on the next frame, so a
        // recycled row does not briefly show the previous post.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Sets the post's status to `AS_CLOSE` on the model before the request, so the edited model is
     * what gets sent. After a 200 response it redraws the whole list, because the row shows the
     * new status. It then notifies "lifePostChanged" observers through `CCObservable` so other
     * screens can react. Any other code shows the server's message as an error.
     */
    public void close(LifePostsModel item) {
        item.authStatus = Constant.AuthStatus.AS_CLOSE;

        LifePostsModel.editPostStatus(item.id, item, new ProgressSubscriber<HttpResult>(houseHttpResult -> {
            if (houseHttpResult.getCode() == 200) {
                T.showSuccess(mContext, mContext.getString(R.string.post_closed));
                getAdapter().notifyDataSetChanged();
                CCObservable.newInstance().notifyObserver("lifePostChanged");
            } else {
                T.showError(mContext, houseHttpResult.getMsg());
            }
        }, mContext, false));
    }

    /**
     * After a 200 response it removes the item from the adapter's own list and redraws everything.
     * For this to work the item list must allow removal, and the item must compare equal to the
     * entry in that list. Unlike `close`, no "lifePostChanged" notification is sent. Other codes
     * show the server's message.
     */
    public void delete(LifePostsModel item) {
        LifePostsModel.deletePost(item.id, new ProgressSubscriber<HttpResult>(houseHttpResult -> {
            if (houseHttpResult.getCode() == 200) {
                T.showSuccess(mContext, mContext.getString(R.string.post_deleted));
                getAdapter().getItems().remove(item);
                getAdapter().notifyDataSetChanged();
            } else {
                T.showError(mContext, houseHttpResult.getMsg());
            }
        }, mContext, false));
    }
}
