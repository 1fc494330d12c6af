package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.activity.MVVMBaseActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.GoodsAdapter;
import com.drareza.bdt.databinding.ActivityGoodsListBinding;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends MVVMBaseActivity<ActivityGoodsListBinding> {
    private Context mContext = this;

    private ActivityGoodsListBinding mListBinding;

    private GoodsAdapter mAdapter;

    private List<GoodsModel> mList;

    public static void startGoodsListActivity(Activity activity, @Nullable CategoryModel categoryModel) {
        Intent intent = new Intent();
        intent.putExtra("categoryModel", categoryModel);
        intent.setClass(activity, GoodsListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        mListBinding = bindingView;
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();

        mListBinding.refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mListBinding.refresh.setDelegate(mDelegate);

        mAdapter = new GoodsAdapter(mContext, mList);

        mListBinding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        mListBinding.recycler.setAdapter(mAdapter);

        getData(true);
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData(true);
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            getData(false);
            return hasMoreData;
        }
    };

    // Fills the list with placeholder goods
    private void getData(boolean isRefresh) {
        for (int i = 0; i < 20; i++) {
            GoodsModel goodsModel = new GoodsModel();
            goodsModel.imageList = new ArrayList<>();
            goodsModel.imageList.add("merchant/fresh_merchant_bg.png");
            goodsModel.name = "营养商品" + i;
            mList.add(goodsModel);
        }
        mAdapter.notifyDataSetChanged();
        mListBinding.stateLayout.showContent();
        mListBinding.refresh.endRefreshing();
    }
}
