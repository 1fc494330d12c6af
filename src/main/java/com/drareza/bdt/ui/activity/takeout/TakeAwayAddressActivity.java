/*
 * Lets the user pick a delivery address and returns it as the "address" extra with RESULT_OK. The
 * address can be a saved address tapped in the list, the current location shown at the top, or the
 * result of a location search, which is forwarded unchanged. The list loads through the
 * pull-to-refresh delegate: init starts a refresh, which calls getData(true). getData shows a
 * login section when the user is not logged in; otherwise it fetches the user's address list into
 * mList, which the adapter renders. The state layout switches between content, empty and error
 * views, and tapping the error view reloads.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityTakeAwayAddressBinding;
import com.drareza.bdt.model.common.Location;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.ui.activity.common.LocationSearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeAwayAddressActivity extends BaseFragmentActivity {
    /**
     * Created in init and reused by every list row's click to carry the chosen address back.
     */
    Intent mResult;

    /**
     * Request code for the location search; onActivityResult returns that screen's data as this
     * screen's result.
     */
    private static final int REQ_SEARCH_LOCATION = 561;

    ActivityTakeAwayAddressBinding mBinding;
    private CommonRecyclerAdapter<AddressModelV2> mAdapter;
    /**
     * Backing data for mAdapter; getData clears or appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<AddressModelV2> mList;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TakeAwayAddressActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_take_away_address);

        init();
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        mResult = new Intent();
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        mList = new ArrayList<>();
        mAdapter = new CommonRecyclerAdapter<AddressModelV2>(mList, this, R.layout.item_address_predicate) {
            @Override
            public void convert(RecyclerViewHolder holder, AddressModelV2 model, int position) {
                // The address line shown is the location directly followed by the address line,
                // with no separator between them.
                holder.setText(R.id.text_name, model.realmGet$name())
                        .setText(R.id.text_phone, model.realmGet$phone())
                        .setText(R.id.text_address_line, model.realmGet$location() + model.realmGet$addressLine());
                // Tapping a row returns that row's model and closes the screen.
                holder.setOnClickListener(R.id.item_linear_container, v -> {
                    mResult.putExtra("address", model);
                    setResult(RESULT_OK, mResult);
                    finish();
                });
            }
        };
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);

        // Tapping the error view reloads as a full refresh, replacing the list.
        mBinding.stateLayout.setOnErrorClickListener(() -> getData(true));
        mBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // The delegate is set before beginRefreshing so the refresh that starts next reaches
        // onBGARefreshLayoutBeginRefreshing and loads the first page.
        mBinding.refresh.setDelegate(mDelegate);
        mBinding.refresh.beginRefreshing();
        mBinding.setClick(mOnClick);
        // The current-location text is filled only when the application already holds a location;
        // otherwise it keeps its layout text.
        if (BDTApplication.getInstance().getBDLocation() != null) {
            mBinding.textCurrent.setText(new Location(BDTApplication.getInstance().getBDLocation()).getAddress());
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Loading more calls getData(false), which appends the fetched list without clearing
            // the existing rows.
            getData(false);
            return false;
        }
    };

    /**
     * Shared click handler handed to the data-binding layout; it dispatches on the clicked view's
     * id.
     */
    private View.OnClickListener mOnClick = v -> {
        switch (v.getId()) {
            case R.id.linear_search:
                LocationSearchActivity.startForResult(this, REQ_SEARCH_LOCATION);
                break;
            case R.id.text_current:
                Intent intent = new Intent();
                // Returns an address model built from the application's stored location instead of
                // a saved address.
                intent.putExtra("address", new Location(BDTApplication.getInstance().getBDLocation()).getAddressModel());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.text_relocate:
                // Relocating shows the progress indicator until the location callback arrives.
                mBinding.progressLocate.setVisibility(View.VISIBLE);
                BDTApplication.getInstance().startLocation(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        mBinding.textCurrent.setText(new Location(bdLocation).getAddress());
                        mBinding.progressLocate.setVisibility(View.INVISIBLE);
                        BDTApplication.getInstance().setBDLocation(bdLocation);
                        BDTApplication.getInstance().stopLocationClient();
                    }
                });
                break;
            case R.id.btn_login:
                BDTApplication.getInstance().isLogin(TakeAwayAddressActivity.this);
                break;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is also called only in
        // that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 reloads the address list from scratch.
                    getData(true);
                    break;
                case REQ_SEARCH_LOCATION:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.take_out_address_select);
    }

    private void getData(final boolean refresh) {
        /*判断是否登录*/
        if (!BDTApplication.getInstance().isLogin(TakeAwayAddressActivity.this, false)) {
            mBinding.linearAddress.setVisibility(View.GONE);
            mBinding.linearLogin.setVisibility(View.VISIBLE);
        } else {
            mBinding.linearAddress.setVisibility(View.VISIBLE);
            mBinding.linearLogin.setVisibility(View.GONE);

            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // they can update views directly.
            addSubscribe(
                    APIServiceV2.createUserService()
                            .addressListV2(BDTApplication.getInstance().getAccount().realmGet$id(), null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HttpResult<List<AddressModelV2>>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Both indicators are ended because one subscriber serves both
                                    // refresh and load-more calls.
                                    mBinding.refresh.endRefreshing();
                                    mBinding.refresh.endLoadingMore();
                                    mBinding.stateLayout.showError();
                                }

                                @Override
                                public void onNext(HttpResult<List<AddressModelV2>> result) {
                                    mBinding.refresh.endRefreshing();
                                    mBinding.refresh.endLoadingMore();
                                    // A code of 200 means success. A refresh clears mList before
                                    // adding the result, so it replaces the rows, while a
                                    // load-more call adds the result after the existing rows. The
                                    // empty view is shown only when the combined list has no
                                    // items.
                                    if (result.getCode() == 200) {
                                        if (refresh) {
                                            mList.clear();
                                        }
                                        mList.addAll(result.getData());
                                        if (mList.size() <= 0) {
                                            mBinding.stateLayout.showEmpty();

                                        } else {
                                            mBinding.stateLayout.showContent();
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // Any code other than 200 shows the error view and leaves
                                        // mList unchanged.
                                        mBinding.stateLayout.showError();
                                    }
                                }
                            }));
        }
    }
}
