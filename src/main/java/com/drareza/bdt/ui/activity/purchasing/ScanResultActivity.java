/*
 * Shows the goods a scan returned in a two-column grid and, for scan types other than PLG, fetches
 * further pages of 20 by barcode as the user scrolls to the bottom. The scan type, starting list,
 * barcode, photo path and an empty-result flag arrive as Intent extras written by
 * startScanResultActivity. getNewIntent reads them back before initView builds the grid. mList is
 * shared with the adapter: SearchBarCode appends each new page to it in place and refreshes the
 * adapter, while hasMoreData decides whether another request may start.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.BarcodeSearchTitleBinder;
import com.drareza.bdt.adapter.purchasing.GoodsViewBinder;
import com.drareza.bdt.adapter.purchasing.PhotoSearchTitleBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityScanResultBinding;
import com.drareza.bdt.model.purchasing.BarcodeSearchTitle;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PhotoSearchTitle;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanResultActivity extends BaseFragmentActivity {

    private GoodsScanActivity.ScanType mScanType;
    private List<Object> mList;
    private String mBarCode;
    private String mPicPath;

    private MultiTypeAdapter mAdapter;
    private boolean isNoContent;
    private Context mContext = this;
    private ActivityScanResultBinding mResultBinding;
    private boolean isLoading = false;

    /**
     * Packs the arguments into extras under fixed keys that getNewIntent reads back. goodsList
     * must be an ArrayList for the cast, and it travels as a Serializable extra, so its elements
     * must be serializable too; barCode and picPath may be null.
     */
    public static void startScanResultActivity(Context activity, GoodsScanActivity.ScanType scanType, List goodsList, @Nullable String barCode, @Nullable String picPath, boolean isNoContent) {
        Intent intent = new Intent();
        intent.putExtra("scanType", scanType);
        intent.putExtra("dishesList", (ArrayList) goodsList);
        intent.putExtra("barCode", barCode);
        intent.putExtra("picPath", picPath);
        intent.putExtra("isNoContent", isNoContent);
        intent.setClass(activity, ScanResultActivity.class);
        ActivityCompat.startActivity(activity, intent, null);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResultBinding = DataBindingUtil.setContentView(this, R.layout.activity_scan_result);
        StatusBarUtil.initStatus(getWindow());
        // The fake status and navigation bar views come from the binding, so setContentView
        // through DataBindingUtil must come first.
        StatusBarUtil.initBarHeight(this, mResultBinding.fakeStatusBar, mResultBinding.fakeNavigationBar);
        // getNewIntent must run before initView, which reads mScanType, mList and isNoContent to
        // pick the title, build the adapter and decide whether paging is wired up.
        getNewIntent();
        initView();
    }

    private void initView() {
        mResultBinding.stateLayout.showContent();
        // Scan types not listed keep whatever title was already set, and EDIT shares the SPG
        // title.
        switch (mScanType) {
            case PLG:
                mTextTitle.setText(R.string.PLG_title);
                break;
            case EDIT:
            case SPG:
                mTextTitle.setText(R.string.SPG_title);
                break;
        }
        // The adapter holds mList itself, so rows that SearchBarCode appends later appear after
        // notifyDataSetChanged without rebuilding the adapter.
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(BarcodeSearchTitle.class, new BarcodeSearchTitleBinder(mContext));
        mAdapter.register(GoodsModel.class, new GoodsViewBinder(mContext));
        mAdapter.register(PhotoSearchTitle.class, new PhotoSearchTitleBinder(mContext));
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Goods cards take one of the two columns and every other row type spans both. For rows
        // [title, goods, goods, goods] the grid shows the title alone, then two goods side by
        // side, then one goods card.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = mList.get(position);
                if (item instanceof GoodsModel) {
                    return 1;
                } else {

                    return 2;
                }
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        mResultBinding.recycler.setLayoutManager(layoutManager);
        mResultBinding.recycler.setAdapter(mAdapter);
        // No scroll paging is attached when the result set is flagged as empty.
        if (!isNoContent) {
            mResultBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Paging is considered only when scrolling stops with the last row visible
                        // and the list at its bottom, and never for PLG scans.
                        if (lastVisiblePosition >= layoutManager.getItemCount() - 1 && CommonMethods.isToBottom(recyclerView) && mScanType != GoodsScanActivity.ScanType.PLG) {
                            // A request starts only if none is running and the last page was full;
                            // otherwise the no_more_date toast is shown instead.
                            if (!isLoading && hasMoreData) {
                                getData();
                            } else {
                                T.showShort(mContext, getString(R.string.no_more_date));
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Reads back the extras written by startScanResultActivity. mList must be non-null unless
     * isNoContent is set, because its size is checked. A list under 20 rows means the first page
     * was already short, so no more is requested; with 20 or more rows hasMoreData keeps its
     * current value.
     */
    private void getNewIntent() {
        Intent intent = getIntent();
        mScanType = (GoodsScanActivity.ScanType) intent.getExtras().get("scanType");
        mList = (ArrayList) intent.getExtras().get("dishesList");
        mBarCode = intent.getStringExtra("barCode");
        mPicPath = intent.getStringExtra("picPath");
        isNoContent = intent.getBooleanExtra("isNoContent", false);
        if (isNoContent) {
            hasMoreData = false;
        } else {
            if (mList.size() < 20) {
            hasMoreData = false;
        }
        }

    }

    @Override
    public String getBarTitle() {
        return null;
    }

    public void getData() {
        // The next page starts after the goods already shown; the first row of mList is the
        // title, so holding 1 title and 40 goods requests from offset 40.
        int start = mList.size() - 1;
        SearchBarCode(start);
    }
    /**
     * Asks the purchasing service for up to 20 barcode matches from offset start in the configured
     * sale channel. The call runs on an IO thread and its result is delivered on the main thread
     * through a ProgressSubscriber tied to this screen.
     */
    private void SearchBarCode(int start) {
        APIServiceV2.createPurchasingService().barCodeSearch(mBarCode,
                BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, start, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<GoodsModel>>() {
                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> listHttpResult) {
                        // Responses with any other code are dropped without touching the list or
                        // hasMoreData.
                        if (listHttpResult.getCode() == 200) {
                            // A short page ends paging: if 7 goods come back, hasMoreData becomes
                            // false and later scrolls to the bottom only show the toast.
                            if (listHttpResult.getData().size() < 20) {
                                hasMoreData = false;
                            }
                            mList.addAll(listHttpResult.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, mContext));
    }


}
