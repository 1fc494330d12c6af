/*
 * Shows a paged, pull-to-refresh list of posts in one service category and keeps it in step with
 * changes made on other screens. onCreate binds the views, registers for four post events on the
 * shared CCObservable and builds the adapter. Starting the refresh layout triggers the delegate,
 * which calls getData. getData fetches a page on the IO scheduler and merges it into mList on the
 * main thread. update patches mList when another screen reports a post as published, edited,
 * disabled or deleted, and onDestroy unregisters so events stop arriving.
 */
package com.drareza.bdt.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.service.ServiceCategory;
import com.drareza.bdt.model.service.ServiceContentModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceListActivity extends BaseFragmentActivity implements CCObserver, MultiStateLayout.onErrorClickListener {
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * The adapter renders mList directly, so each change to mList below is followed by
     * notifyDataSetChanged.
     */
    private CommonRecyclerAdapter<ServiceContentModel> mAdapter;
    private ServiceCategory mService;
    private ServiceContentModel mContentModel;
    private List<ServiceContentModel> mList;
    private Context mContext = this;

    /**
     * The category travels as a Serializable under "model", and initView reads it back without a
     * null check, so the activity must be started through this method or with the same extra.
     */
    public static void startServiceListActivity(Activity context, ServiceCategory model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(context, ServiceListActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        // The keys registered here are exactly the ones update switches on; this registration is
        // undone by unRegisterObserver in onDestroy.
        CCObservable.newInstance().registerObserver(this, "postDisabled", "postEdited", "postPublish", "postDelete");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void initView() {
        mService = (ServiceCategory) getIntent().getExtras().getSerializable("model");
        mTextTitle.setText(mService.categoryName);
        mList = new ArrayList<>();

        mAdapter = new CommonRecyclerAdapter<ServiceContentModel>(mList, this, R.layout.item_service_content) {
            @Override
            public void convert(RecyclerViewHolder holder, ServiceContentModel model, int position) {
                holder.setText(R.id.item_service_content_text_title, model.title)
                        .setText(R.id.item_service_content_text_time, model.getDate());
                // A thumbnail is loaded only for posts with at least one image; images must be
                // non-null, because size() is called on it directly.
                if (model.images.size() != 0) {
                    CommonMethods.loadImage((SimpleDraweeView) holder.getView(R.id.item_service_content_image), model.getThumbnail(), 128);
                }
                holder.getView(R.id.item_linear_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // model is the item bound at this position and is captured by the
                        // listener, so each row opens its own post's details.
                        ServiceDetailsActivity.startServiceDetailsActivity(ServiceListActivity.this, model);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(mDelegate);
        // Starts the first load: the layout calls the delegate's begin-refreshing callback, which
        // fetches from offset 0. mDelegate is already set, because field initializers run when the
        // activity is constructed, before onCreate.
        mRefreshLayout.beginRefreshing();

    }

    /**
     * Becomes false once a response shows the end of the data; load-more requests are then skipped
     * until a pull-to-refresh sets it back to true.
     */
    private boolean hasMoreData = true;
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            hasMoreData = true;
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            if (hasMoreData)
                getData(false);
            // The returned flag tells the layout whether a load-more is actually running.
            return hasMoreData;
        }
    };

    /**
     * page is an item offset, not a page number. A refresh sends 0 and a load-more sends the
     * current list size, with 20 items requested each time; for example, 20 items already shown
     * gives an offset of 20.
     */
    private void getData(final boolean isRefresh) {
        int page;
        if (isRefresh) {
            page = 0;
        } else {
            page = mList.size();
        }
        addSubscribe(APIService.createPublishService().list(mService.keyID, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<ServiceContentModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the UI work once the view fields have been nulled, as the view
                        // binder's unbind does. Otherwise it shows the error state, stops both
                        // spinners and shows a network-error toast.
                        if (mRefreshLayout != null) {
                            mStateLayout.showError();
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            com.base.library.ui.view.T.showShort(ServiceListActivity.this, R.string.net_error_notice);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceContentModel>> result) {
                        // Both spinners are stopped first, so neither stays visible when the code
                        // is not 200.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (result.getCode() == 200) {
                            if (isRefresh) {
                                mList.clear();
                                // A first page shorter than 10 items ends paging. For example, a
                                // refresh returning 7 items clears the list, stores the 7 and
                                // blocks further load-more calls.
                                if (result.getData().size() < 10) {
                                    hasMoreData = false;
                                }
                            }
                            // An empty load-more page ends paging and shows a no-more-data toast.
                            // An empty refresh only leaves the list empty, which the size check
                            // below turns into the empty state.
                            if ((result.getData().size()) == 0) {
                                if (!isRefresh) {
                                    hasMoreData = false;
                                    com.base.library.ui.view.T.showShortNoRepeat(mContext, getString(R.string.no_more_date));
                                }
                            } else {
                                mList.addAll(result.getData());
                            }
                            if (mList.size() <= 0) {
                                mStateLayout.showEmpty();
                            } else {
                                mStateLayout.showContent();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the list and the state layout stay as they were,
                            // and only the server message is shown.
                            com.base.library.ui.view.T.showShort(ServiceListActivity.this, result.getMsg());
                        }
                    }
                })
        );
    }


    @Override
    public void update(String key, Object... args) {
        // args[0] must be a ServiceContentModel for every registered key. The loop matches items
        // by id and does not stop early, so if several items share the id, the last index is kept.
        mContentModel = (ServiceContentModel) args[0];
        int index = -1;//要操作的item的下标
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).id.equals(mContentModel.id)) {
                index = i;
            }
        }
        switch (key) {
            case "postDisabled":
            // A disabled post is removed exactly like a deleted one. The empty or content state is
            // refreshed even when the post was not in the list.
            case "postDelete":
                if (index != -1) {
                    mList.remove(index);
                    mAdapter.notifyDataSetChanged();
                }
                //成功后判断状态
                if (mList.size() <= 0) {
                    mStateLayout.showEmpty();
                } else {
                    mStateLayout.showContent();
                }
                break;
            case "postEdited":
                if (index != -1) {
                    // The edited fields are copied onto the object already in the list, so the row
                    // keeps its own instance and any field not copied here keeps its loaded value.
                    ServiceContentModel model = mList.get(index);
                    model.images = mContentModel.images;
                    model.title = mContentModel.title;
                    model.website = mContentModel.website;
                    model.content = mContentModel.content;
                    model.name = mContentModel.name;
                    model.phone = mContentModel.phone;
                    model.email = mContentModel.email;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "postPublish":
                // A published post goes to the top without an id check, so the offset used by the
                // next load-more also grows by one.
                mList.add(0, mContentModel);
                mAdapter.notifyDataSetChanged();
                mStateLayout.showContent();
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.action_bar_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_text_right:
                // Only a logged-in user reaches the editor, which is opened with a null post plus
                // this category's key id and name.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    ServiceEditActivity.startServiceEditActivity((Activity) mContext, null, mService.keyID, mService.categoryName);
                }
                break;
        }
    }

    @Override
    public void onErrorClick() {
        // Retries as a refresh from offset 0; unlike pull-to-refresh, it does not reset
        // hasMoreData.
        getData(true);
    }
}
