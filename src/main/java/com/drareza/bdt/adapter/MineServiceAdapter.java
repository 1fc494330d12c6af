/*
 * Binds the user's own service entries into a RecyclerView list, showing edit, close and share
 * actions for enabled entries and a recover action for disabled ones. Close and recover each open
 * a confirmation dialog; the tapped row's model is kept in mCurModel so the dialog's positive
 * button can call delete or recover. Those methods send an isEnable value of 0 or 1 through the
 * publish service on an IO thread, then on the main thread show a message and refresh the list
 * when the result code is 200. Swipe layouts report open and close events to a shared list so that
 * opening one row closes any other open row, though fillData turns swiping off for each bound row.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGASwipeItemLayout;

import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.service.ServiceContentModel;
import com.drareza.bdt.ui.activity.service.ServiceDetailsActivity;
import com.drareza.bdt.ui.activity.service.ServiceEditActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineServiceAdapter extends BGARecyclerViewAdapter<ServiceContentModel> {


    public RecyclerView mRecyclerView;
    /**
     * Swipe layouts currently open: the delegate adds a layout when it opens and removes it when
     * it closes, and closeOpenedSwipeItemLayoutWithAnim empties the list.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    /**
     * Overwritten on every fillData call, so it only ever refers to the layout of the most
     * recently bound row.
     */
    private BGASwipeItemLayout mSwipeItemLayout;

    /**
     * Model of the row whose close or recover button was last tapped. Both dialogs and both
     * success callbacks read this field when they run, not a model captured when the request was
     * sent.
     */
    private ServiceContentModel mCurModel;

    /**
     * Its positive button dismisses and then calls delete only if a model has been chosen. The
     * close button in fillData assigns a newly built dialog with the same message and buttons
     * before showing it.
     */
    private CustomDialog mDeleteDialog = new CustomDialog.Builder(mContext)
            .setMessage(R.string.mine_service_delete_notice)
            .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mCurModel != null) {
                        delete(mCurModel);
                    }
                }
            })
            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create();

    /**
     * Works like the delete dialog but calls recover; the recover button in fillData likewise
     * replaces it with a fresh copy before showing it.
     */
    private CustomDialog mRecoverDialog = new CustomDialog.Builder(mContext)
            .setMessage(R.string.mine_service_recover_notice)
            .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mCurModel != null) {
                        recover(mCurModel);
                    }
                }
            })
            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create();

    /**
     * One share dialog serves every row; each share tap gives it a new share model before showing
     * it.
     */
    private final ShareDialogView mShareDialogView = new ShareDialogView(mContext);

    public MineServiceAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final ServiceContentModel model) {
        mSwipeItemLayout = helper.getView(R.id.item_linear_container);
        mSwipeItemLayout.setSwipeAble(false);

        // Enabled rows show the action group and hide recover; disabled rows show only the recover
        // action.
        if (model.isEnable) {
            helper.getView(R.id.service_linear_enable).setVisibility(View.VISIBLE);
            helper.getView(R.id.text_recover).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.service_linear_enable).setVisibility(View.GONE);
            helper.getView(R.id.text_recover).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.item_mine_service_text_title, model.title)
                .setText(R.id.item_mine_service_text_date, model.getDate());

        // With at least one image the model's thumbnail is loaded; with an empty list an empty
        // string is passed instead, so the image call is made for every row.
        if (model.images.size() != 0) {
            CommonMethods.loadImage((SimpleDraweeView) helper.getView(R.id.item_mine_service_image), model.getThumbnail(), 128);
        } else {
            CommonMethods.loadImage((SimpleDraweeView) helper.getView(R.id.item_mine_service_image), "", 128);
        }

        // Only enabled rows open the details screen; disabled rows have the container disabled and
        // its listener removed.
        if (model.isEnable) {
            helper.getView(R.id.item_linear_container_detail).setEnabled(true);
            helper.getView(R.id.item_linear_container_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceDetailsActivity.startServiceDetailsActivity((Activity) mContext, model);
                }
            });
        } else {
            helper.getView(R.id.item_linear_container_detail).setEnabled(false);
            helper.getView(R.id.item_linear_container_detail).setOnClickListener(null);
        }


        helper.getView(R.id.text_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceEditActivity.startServiceEditActivity((Activity) mContext, model, model.categoryID, model.categoryName);
            }
        });

        helper.getView(R.id.text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the dialog is built so the positive button, which runs later,
                // knows which model to disable.
                mCurModel = model;
                mDeleteDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.mine_service_delete_notice)
                        .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mCurModel != null) {
                                    delete(mCurModel);
                                }
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();


                mDeleteDialog.show();
            }
        });

        helper.getView(R.id.text_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareModel shareModel = new ShareModel(model.title, model.content);
                // The link is made by filling the format resource with the category id first and
                // the service id second.
                shareModel.linkUrl = String.format(mContext.getString(R.string.service_share_baseuri), model.categoryID, model.id);
                mShareDialogView.setShareModel(shareModel);
                mShareDialogView.show();
            }
        });

        helper.getView(R.id.text_recover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the dialog is built so its positive button knows which model to
                // re-enable.
                mCurModel = model;
                mRecoverDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.mine_service_recover_notice)
                        .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mCurModel != null) {
                                    recover(mCurModel);
                                }
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();


                mRecoverDialog.show();
            }
        });

    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

        BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container);
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Every tracked layout is closed and forgotten first, then the new one is
                // recorded, so afterwards the list holds only this layout.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Closing others as soon as a swipe starts means they animate shut while this row
                // is still opening.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing data list.
        return mDatas.size();
    }

    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Closing in the loop and clearing once after it empties the list however many layouts
        // were open, zero included.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    private void delete(ServiceContentModel content) {
        // The local flag is set before the request goes out, so the model reads as disabled even
        // if the server does not return 200; in that case no message is shown and the list is not
        // refreshed.
        content.isEnable = false;

        Map<String, Object> body = new HashMap<>();
        // The server field takes 0 for disabled, matching the false set locally.
        body.put("isEnable", 0);

        APIService.createPublishService().update(content.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                               @Override
                               public void onNext(HttpResult result) {
                                   // Only code 200 counts as success; then, on the main thread
                                   // because of observeOn, the message is shown, mCurModel is
                                   // marked disabled and the whole list is rebound so the row
                                   // switches to its recover-only layout.
                                   if (result.getCode() == 200) {
                                       T.showSuccess(mContext, R.string.mine_service_delete_success);
                                       mCurModel.isEnable = false;
                                       notifyDataSetChanged();
                                   }
                               }
                           }
                        , mContext));
    }

    private void recover(ServiceContentModel content) {
        // Mirrors delete: the flag is set locally before sending, and a non-200 result leaves it
        // set with no message or refresh.
        content.isEnable = true;

        Map<String, Object> body = new HashMap<>();
        // The server field takes 1 for enabled, matching the true set locally.
        body.put("isEnable", 1);

        APIService.createPublishService().update(content.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                               @Override
                               public void onNext(HttpResult result) {
                                   // On code 200 mCurModel is marked enabled and the list is
                                   // rebound, so the row shows its action group again and opens
                                   // details on click.
                                   if (result.getCode() == 200) {
                                       T.showSuccess(mContext, R.string.mine_service_recover_success);
                                       mCurModel.isEnable = true;
                                       notifyDataSetChanged();
                                   }
                               }
                           }
                        , mContext));
    }
}
