/*
 * Shows a merchant's menu as two linked lists: categories on one side and the dishes of the chosen
 * category on the other. onAttach pulls the merchant and order type from MerchantDetailsActivity
 * and an optional target food from the arguments. init builds both lists and calls getFoods, which
 * fetches all categories with their dishes in one request. When a target food is given, the
 * matching category is checked and scrolled into view. The category callback refills the food list
 * and scrolls to the target dish.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.MultiStateLayout;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.TakeOutCategoryAdapter;
import com.drareza.bdt.adapter.TakeOutFoodsAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.CategoryModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodsFragment extends BaseFragment {
    @Bind(R.id.fresh_foods_recycler_category)
    RecyclerView mRecyclerCategory;
    @Bind(R.id.fresh_foods_recycler_foods)
    RecyclerView mRecyclerFoods;
    @Bind(R.id.state_layout)
    MultiStateLayout mStateLayout;


    /**
     * Layout manager of the category list, used to scroll to the preselected category.
     */
    private LinearLayoutManager mLayoutManager;
    private TakeOutCategoryAdapter mCategoryAdapter;
    private List<CategoryModel> mCategoryList;
    private List<FoodModel> mFoodsList;
    private TakeOutFoodsAdapter mFoodsAdapter;
    /**
     * Layout manager of the food list, used by the category callback to scroll to the target dish.
     */
    private LinearLayoutManager mLayout;
    /**
     * Optional preselection; when null or lacking an id or type, no category or dish is scrolled
     * to.
     */
    private FoodModel mFoodModel;

    private StoreModel mMerchant;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMerchant = ((MerchantDetailsActivity) context).getMerchant();

        mOrderType = ((MerchantDetailsActivity) context).getOrderType();
        // getArguments() must be non-null here or this throws; the foodModel parcelable inside it
        // may be absent.
        mFoodModel = getArguments().getParcelable("foodModel");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fresh_foods;
    }

    @Nullable
    @Override
    public String getBarTitle() {
        return null;
    }

    private Constant.OrderTypeV2 mOrderType;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is only created in init, so it can still be null if the view was never
        // built.
        if (mFoodsAdapter != null)
            mFoodsAdapter.destory();
    }

    /**
     * Response code treated as success by getFoods.
     */
    private static final int GET_DAT_SUCCESS = 200;

    private void init() {

        mCategoryList = new ArrayList<>();
        mFoodsList = new ArrayList<>();
        mStateLayout.showContent();

        // Invoked by the category adapter with the chosen category. It swaps the whole food list
        // for that category's dishes. If the target dish is in it, the list scrolls so that dish
        // sits at the top. The loop does not stop early, so with duplicate ids the last match
        // wins.
        mCategoryAdapter = new TakeOutCategoryAdapter(getActivity(), mCategoryList, (categoryModel) -> {
            mFoodsList.clear();
            mFoodsList.addAll(categoryModel.dishes);
            mFoodsAdapter.notifyDataSetChanged();

            if (mFoodModel != null && !TextUtils.isEmpty(mFoodModel.id)) {
                for (int i = 0; i < mFoodsList.size(); i++) {
                    if (mFoodsList.get(i).id.equals(mFoodModel.id)) {
                        mLayout.scrollToPositionWithOffset(i, 0);
                    }
                }

            }

        });
        // Fallback when onAttach did not supply the merchant, so the adapter and request below get
        // one.
        if (mMerchant == null) {
            mMerchant = ((MerchantDetailsActivity) getActivity()).getMerchant();
        }
        mFoodsAdapter = new TakeOutFoodsAdapter(getActivity(), mFoodsList, mMerchant, mOrderType);
        // Each RecyclerView needs its own layout manager; the two are kept in separate fields for
        // the two scroll targets.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerCategory.setLayoutManager(mLayoutManager);
        mLayout = new LinearLayoutManager(getActivity());
        mRecyclerFoods.setLayoutManager(mLayout);
        mRecyclerCategory.setAdapter(mCategoryAdapter);
        mRecyclerFoods.setAdapter(mFoodsAdapter);
        mFoodsAdapter.setMerchant(mMerchant);

        getFoods();

    }


    private void getFoods() {
        // Every callback below switches back to content, so a failed or finished request never
        // leaves the loading state showing.
        mStateLayout.showLoading();

        addSubscribe(APIServiceV2.createTakeOutServiceV2().dishes(mMerchant.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<CategoryModel>>>() {
                    @Override
                    public void onCompleted() {
                        mStateLayout.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStateLayout.showContent();
                    }

                    @Override
                    public void onNext(HttpResult<List<CategoryModel>> listHttpResult) {
                        mStateLayout.showContent();

                        if (listHttpResult.getCode() == GET_DAT_SUCCESS) {
                            // The category list is replaced rather than appended, so a repeated
                            // call does not duplicate categories.
                            mCategoryList.clear();
                            mCategoryList.addAll(listHttpResult.getData());
                            mCategoryAdapter.notifyDataSetChanged();
                            // Matches categories by id against the target food's type, checks the
                            // match in the adapter and scrolls it to the top of the category list.
                            // The same last-match-wins rule applies.
                            if (mFoodModel != null && !TextUtils.isEmpty(mFoodModel.getTypes())) {
                                for (int i = 0; i < mCategoryList.size(); i++) {
                                    if (mCategoryList.get(i).id.equals(mFoodModel.getTypes())) {
                                        mCategoryAdapter.setCheckedModel(mCategoryList.get(i));
                                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                                    }
                                }
                            }
                        } else {
                            // Non-success codes show the server's message and leave the lists
                            // unchanged.
                            T.showShort(getActivity(), listHttpResult.getMsg());
                        }


                    }
                }));
    }

}
