/*
 * Shows one store's goods for the local channel: an expandable list of its promotion and
 * categories beside a RecyclerView whose adapter is swapped for each pick. Promotion and category
 * types are requested together into the shared mCategories list, and the promotion is inserted at
 * index 0 whenever it has items. Goods per subtype are cached in mCaches, and mCategoryId drops
 * replies for earlier picks. When opened with a goods argument, its category is expanded and its
 * subtype selected, and a fresh load of that subtype scrolls to the item.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.T;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.CategoryExpandableAdapter;
import com.drareza.bdt.adapter.localpurchase.PromotionAdapter;
import com.drareza.bdt.adapter.localpurchase.StoreGoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsFragment extends BaseFragment {
    @Bind(R.id.expand_category)
    ExpandableListView mExpandCategory;
    @Bind(R.id.recycler_goods)
    RecyclerView mRecyclerView;
    private CategoryExpandableAdapter mExpandAdapter;
    /**
     * These are the groups of the expandable list: a PromotionModel at index 0 when the store has
     * promotions, followed by CategoryModel entries in server order.
     */
    private List<Object> mCategories;
    /**
     * Holds goods by subtype id. Each successful getGoods reply fills it, and it is checked before
     * any request, so a revisited subtype shows without reloading.
     */
    private Map<String, List<GoodsModel>> mCaches;
    // The subtype chosen last (null: the promotions are shown): only its goods are shown.
    private String mCategoryId;
    private StoreModel mStore;
    /**
     * The goods the store was opened at, or null. It drives both locateCategory and locateGoods.
     */
    private GoodsModel mLocateGoods;
    private StoreGoodsAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is needed here, because every request uses its id.
        mStore = getArguments().getParcelable("store");
        mLocateGoods = getArguments().getParcelable("goods");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_goods;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCategories = new ArrayList<>();
        mCaches = new HashMap<>();


        mExpandAdapter = new CategoryExpandableAdapter(getActivity(),
                mCategories);
        mExpandCategory.setAdapter(mExpandAdapter);
        // A promotion group shows its list at once. A category without subtypes loads its goods
        // through getRecommends, while one with subtypes does nothing here. The second listener
        // passes a CategoryModel whose id getGoods loads.
        mExpandAdapter.registerListener(obj -> {
            if (obj instanceof PromotionModel) {
                // Clearing mCategoryId makes any getGoods reply still in flight discard itself.
                mCategoryId = null;
                PromotionAdapter adapter = new PromotionAdapter(getActivity(), ((PromotionModel) obj).list, mStore);
                mRecyclerView.setAdapter(adapter);
            }
            if (obj instanceof CategoryModel) {
                if (((CategoryModel) obj).subTypes != null && ((CategoryModel) obj).subTypes.size() > 0) {
                } else {
                    getRecommends(((CategoryModel) obj).id);
                }
            }

        }, categoryModel -> getGoods(categoryModel.id));
        mExpandCategory.setGroupIndicator(null);
        mExpandCategory.setDivider(null);
        // Keeps only one group open. Expanding group i collapses every other group; for example,
        // opening 2 collapses 0, 1, 3 and onward.
        mExpandCategory.setOnGroupExpandListener(i -> {
            int groupCount = mExpandCategory.getExpandableListAdapter().getGroupCount();
            for (int n = 0; n < groupCount; n++) {
                if (n != i) {
                    mExpandCategory.collapseGroup(n);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mExpandCategory.setNestedScrollingEnabled(false);
        }
        // Both requests start together and may reply in either order; each onNext allows for the
        // other having come first.
        getPromotion();
        getTypes();
    }

    public void getPromotion() {

        addSubscribe(APIServiceV2.createPurchasingService().promotions(mStore.id,
                BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<PromotionModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<PromotionModel> result) {
                        if (result.getCode() != 200) {
                            return;
                        }
                        if (result.getData().list != null && result.getData().list.size() > 0) {
                            // The promotion is put at 0 whether or not the categories are already
                            // in, so any categories present shift down one place.
                            mCategories.add(0, result.getData());
                            mExpandAdapter.notifyDataSetChanged();
                            // Opened at a goods, the store keeps its category open.
                            if (mLocateGoods != null) {
                                locateCategory();
                            } else {
                                // a category opened before the promotion came is no longer at 0
                                mExpandCategory.collapseGroup(0);
                                mExpandCategory.expandGroup(0);
                            }
                        }
                    }
                }));

    }

    public void getTypes() {

        addSubscribe(APIServiceV2.createPurchasingService().shopTypes(mStore.id,
                BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<CategoryModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CategoryModel>> result) {
                        if (result.getCode() == 200) {
                            mCategories.addAll(result.getData());
                            // Equal sizes mean no promotion has been inserted, so the first
                            // category opens. Otherwise, group 0 is left to getPromotion.
                            if (mCategories.size() == result.getData().size()) {
                                mExpandCategory.expandGroup(0);
                            }
                            // The search for the goods' category runs once the categories have
                            // landed.
                            if (mLocateGoods != null) {
                                locateCategory();
                            }
                            mExpandAdapter.notifyDataSetChanged();
                        }

                    }
                }));

    }

    /**
     * Walks each CategoryModel group and each of its subtypes, comparing subtype ids with
     * goodsTypeId as a string; for example, goodsTypeId 12 matches a subtype id "12". A match
     * expands the group, selects the subtype and animates to it. The break leaves only the inner
     * loop, so later groups are still scanned. Each category's subTypes is read without a null
     * check.
     */
    private void locateCategory() {
        for (int i = 0; i < mCategories.size(); i++) {
            if (!(mCategories.get(i) instanceof CategoryModel)) {
                continue;
            }
            for (int j = 0; j < ((CategoryModel) mCategories.get(i)).subTypes.size(); j++) {
                if (((CategoryModel) mCategories.get(i)).subTypes.get(j).id.equals(mLocateGoods.localType.goodsTypeId + "")) {
                    mExpandCategory.expandGroup(i);
                    mExpandAdapter.setSelectedChild(((CategoryModel) mCategories.get(i)).subTypes.get(j));
                    translate(i);
                    break;
                }
            }
        }

    }

    /**
     * Slides the list up 50 dp per group index over 1.5 s. With fillAfter off, the view returns
     * when the animation ends, and scrollTo then applies the same offset; for example, index 3 at
     * density 3 gives 3 × 150 = 450 px.
     */
    private void translate(int position) {
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -position * BGABannerUtil.dp2px(getActivity(), 50));
        translate.setFillAfter(false);
        translate.setDuration(1500);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExpandCategory.scrollTo(0, position * BGABannerUtil.dp2px(getActivity(), 50));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mExpandCategory.setAnimation(translate);
        mExpandCategory.startAnimation(translate);
    }

    private void getGoods(String categoryId) {
        // Recorded before either branch, so it names the latest pick even when that pick is served
        // from the cache.
        mCategoryId = categoryId;
        // A cached list gets a fresh adapter at once. locateGoods runs only for a fresh reply.
        if (mCaches.get(categoryId) != null) {
            List<GoodsModel> goodsModels = mCaches.get(categoryId);
            StoreGoodsAdapter adapter = new StoreGoodsAdapter(getActivity(), mStore, mCaches.get(categoryId));
            mRecyclerView.setAdapter(adapter);
        } else {
            addSubscribe(APIServiceV2.createPurchasingService().goods(categoryId,
                    BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult<List<GoodsModel>> result) {
                            if (!categoryId.equals(mCategoryId)) {
                                return; // the reply for a subtype chosen before the last one
                            }
                            if (result.getCode() == 200) {
                                StoreGoodsAdapter adapter = new StoreGoodsAdapter(getActivity(), mStore, result.getData());
                                mRecyclerView.setAdapter(adapter);
                                // Only 200 replies are cached, so a failed subtype is requested
                                // again the next time it is picked.
                                mCaches.put(categoryId, result.getData());
                                locateGoods(categoryId, result.getData());
                            } else {
                                T.showError(getActivity(), result.getMsg());
                            }

                        }
                    }));
        }
    }

    /**
     * Scrolls only when the loaded subtype is the located goods' own type. It then goes to the
     * first item whose id equals that goods' id; for example, a match at index 7 scrolls to 7. No
     * match leaves the list as it is.
     */
    private void locateGoods(String categoryId, List<GoodsModel> goodses) {
        if (mLocateGoods == null || !categoryId.equals(mLocateGoods.localType.goodsTypeId + "")) {
            return;
        }
        for (int i = 0; i < goodses.size(); i++) {
            if (goodses.get(i).id == mLocateGoods.id) {
                mRecyclerView.getLayoutManager().scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Loads goods for a category without subtypes and keeps the adapter in mAdapter, the adapter
     * setStore updates. These replies are not cached, and mCategoryId is not checked.
     */
    private void getRecommends(String categoryId) {
        addSubscribe(APIServiceV2.createPurchasingService().goods(categoryId,
                BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<GoodsModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsModel>> result) {
                        if (result.getCode() == 200) {
                            mAdapter = new StoreGoodsAdapter(getActivity(), mStore, result.getData());
                            mRecyclerView.setAdapter(mAdapter);
                        }

                    }
                }));
    }

    /**
     * Replaces the store used by later requests. Only the adapter held in mAdapter is given the
     * new store and redrawn.
     */
    public void setStore(StoreModel store) {
        this.mStore = store;
        if (mAdapter != null) {
            mAdapter.setStore(mStore);
            mAdapter.notifyDataSetChanged();
        }
    }
}
