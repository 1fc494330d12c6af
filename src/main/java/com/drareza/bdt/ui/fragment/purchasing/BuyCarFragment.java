/*
 * Shows the purchase cart as a grouped list that stays expanded, with a check-all toggle, a total
 * amount and a submit button. All data comes from the PurchaseBuyCarManager singleton: bindView
 * copies its unexpired items into mList, rebuilds the adapter over that list and reads totals and
 * check states. Views are rebound when the view is created, on resume, when the fragment is shown
 * again, and whenever the observable broadcasts "purchaseBuyCarChanged". The first three also ask
 * the manager to sync, and the sync callback refills mList. The observer is registered in onCreate
 * and removed in onDestroy.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.ShoppingCartAdapter;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.ui.activity.order.purchasing.SubmitOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyCarFragment extends BaseFragment implements CCObserver {

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.expand_list_view)
    ExpandableListView mExpandView;
    @Bind(R.id.image_check_all)
    ImageView mImageCheckAll;
    @Bind(R.id.text_amount)
    TextView mTextAmount;
    @Bind(R.id.linear_submit)
    LinearLayout mLinearSubmit;
    @Bind(R.id.button_submit)
    Button mBtnSubmit;
    @Bind(R.id.text_empty)
    TextView mTextEmpty;

    private ShoppingCartAdapter mAdapter;
    /**
     * Created in onCreate and kept for the fragment's life; bindView and the sync callbacks clear
     * and refill this same instance, which is the list each adapter is constructed with.
     */
    private List<BuyCarItemModel> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterObserver in onDestroy; the key must match the case handled in
        // update().
        CCObservable.newInstance().registerObserver(this, "purchaseBuyCarChanged");
        mList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchasing_buy_car;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        // Binds from the manager's current data first, then requests a sync; the sync callback
        // only refills mList in place.
        bindView();
        PurchaseBuyCarManager.getInstance().update(new PurchaseBuyCarManager.OnSKUsSyncedListener() {
            @Override
            public void onSync() {
                mList.clear();
                mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel());
            }
        });
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not go through onResume, so the same refresh runs here
        // when the fragment becomes visible again.
        if (!hidden) {
            bindView();
            PurchaseBuyCarManager.getInstance().update(new PurchaseBuyCarManager.OnSKUsSyncedListener() {
                @Override
                public void onSync() {
                    mList.clear();
                    mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel());
                }
            });
        }
    }

    @Override
    public String getBarTitle() {
        return getActivity().getString(R.string.fresh_buy_car_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void init() {
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getActivity(),mStatusBar,null);
        bindView();

        PurchaseBuyCarManager.getInstance().update(new PurchaseBuyCarManager.OnSKUsSyncedListener() {
            @Override
            public void onSync() {
                mList.clear();
                mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel());
            }
        });
    }

    private void bindView() {
        mList.clear();
        mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel());

        // A new adapter is built on every bind, so the group expansion below has to be reapplied
        // each time.
        mAdapter = new ShoppingCartAdapter(getActivity(), mList);
        mExpandView.setAdapter(mAdapter);
        // Consuming every group click stops groups from collapsing, keeping them all expanded.
        mExpandView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandView.expandGroup(i);
        }
        // An empty list hides the submit bar and shows the empty text instead.
        if (mList.size() > 0) {
            mLinearSubmit.setVisibility(View.VISIBLE);
            mTextEmpty.setVisibility(View.GONE);
        } else {
            mLinearSubmit.setVisibility(View.GONE);
            mTextEmpty.setVisibility(View.VISIBLE);
        }
        // The total, the check-all icon and the submit state are read from the manager, not
        // computed from mList.
        mTextAmount.setText(PurchaseBuyCarManager.getBuyCarModel().getAmountCharFZH());
        mImageCheckAll.setImageResource(PurchaseBuyCarManager.getInstance().isAllChecked() ? R.drawable.icon_check_checked : R.drawable.icon_check_normal);
        mBtnSubmit.setEnabled(PurchaseBuyCarManager.getInstance().hasChecked());
    }

    @OnClick({R.id.image_check_all, R.id.button_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_check_all:
                // Flips the current all-checked state: if every item is checked they are all
                // unchecked, otherwise all are checked. Only the list is redrawn here; the icon,
                // amount and button change only when bindView runs again.
                PurchaseBuyCarManager.getInstance().checkAllOrNot(!PurchaseBuyCarManager.getInstance().isAllChecked());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.button_submit:
                // The order screen opens only when isLogin returns true; otherwise the click does
                // nothing here.
                if (BDTApplication.getInstance().isLogin(getActivity()))
                    SubmitOrderActivity.startSubmitOrderActivity(getActivity(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(String key, Object... value) {
        switch (key) {
            case "purchaseBuyCarChanged": {
                bindView();
                mBtnSubmit.setEnabled(PurchaseBuyCarManager.getInstance().hasChecked());
            }
            break;
            default:
                break;
        }
    }
}
