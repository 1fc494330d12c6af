/*
 * Lets the user choose one value per spec of a takeout food and adds the matching SKU to the
 * store's cart. show adds a food with no specs, or with at most one loaded SKU, to the cart
 * without any dialog; otherwise setFood loads the spec and SKU lists if needed and bindFood builds
 * one row per spec. mCache holds the chosen value per spec. Each choice refreshes the selected
 * state of every option, and findSKU then looks for a SKU containing all chosen values to set the
 * price and the OK button. OK adds a clone carrying that SKU to the cart and closes.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.LayoutTakeawaySkuDialogBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.CateSKUModel;
import com.drareza.bdt.model.takeout.CateSpecModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.SpecValueModel;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SKUDialogView {
    private Context mContext;
    private StoreModel mStore;
    private Dialog mDialog;
    /**
     * Maps spec id to the chosen value, so there is at most one choice per spec; it is cleared on
     * each bindFood.
     */
    private Map<String, SpecValueModel> mCache;
    LayoutTakeawaySkuDialogBinding mBinding;

    private FoodModel mFoodMode;
    /**
     * The SKU matching the current full selection, or null while the selection is incomplete or
     * matches nothing.
     */
    private CateSKUModel mCateSkuModel;

    public SKUDialogView(Context context, StoreModel store) {
        mContext = context;
        mStore = store;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_takeaway_sku_dialog, null, false);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mCache = new HashMap<>();
        mBinding.setClick(mOnClickListener);
    }

    public void setFood(FoodModel model) {
        // The network fetch happens only while skuList is unset; the results are stored on the
        // model, so the next setFood for the same food binds straight away.
        if (model.hasSku && model.skuList == null) {
            APIServiceV2.createTakeOutServiceV2().sku(model.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<FoodModel>(result -> {
                        model.dishesSpecList = result.getData().dishesSpecList;
                        model.skuList = result.getData().skuList;
                        bindFood(model);
                    }, mContext));
        } else {
            bindFood(model);
        }
    }

    private void bindFood(FoodModel model) {
        mFoodMode = model;
        mBinding.textName.setText(mFoodMode.name);
        mCache.clear();
        mBinding.linearContainer.removeAllViews();
        // A food without specs returns here before mDialog.show, so the dialog does not appear for
        // it.
        if (!mFoodMode.hasSku || mFoodMode.dishesSpecList == null || mFoodMode.dishesSpecList.size() <= 0) {
            return;
        }
        for (CateSpecModel spec : mFoodMode.dishesSpecList) {
            View view = View.inflate(mContext, R.layout.item_takeaway_spec, null);
            SpecHolder holder = new SpecHolder(view);
            holder.mTextSpecName.setText(spec.name);
            mBinding.linearContainer.addView(view);
            if (spec.specValues == null || spec.specValues.size() <= 0) {
                return;
            }
            for (int i = 0; i < spec.specValues.size(); i++) {
                SpecValueModel specValueModel = spec.specValues.get(i);
                TextView checkbox = (TextView) LayoutInflater.from(holder.mAutoLines.getContext()).inflate(R.layout.item_takeaway_option_value, holder.mAutoLines, false);
                boolean specEnable = false;
                // A value is offered only if at least one SKU lists its id; with SKUs {a,x} and
                // {b,x}, values a, b and x get options, and a value c in no SKU is never added.
                for (CateSKUModel sku : mFoodMode.skuList) {
                    if (sku.getSpecIds().contains(specValueModel.id)) {
                        specEnable = true;
                        checkbox.setEnabled(true);
                        break;
                    } else {
                        checkbox.setEnabled(false);
                    }
                }
                if (specEnable) {
                    checkbox.setText(specValueModel.name);
                    checkbox.setTag(specValueModel);
                    holder.mAutoLines.addView(checkbox);

                    // Because mCache was just cleared, the first offered value of each spec is
                    // preselected, and findSKU runs after each one so the price appears once every
                    // spec has a choice.
                    if (mCache.get(spec.id) == null) {
                        if (checkbox.isEnabled()) {
                            mCache.put(spec.id, specValueModel);
                            checkbox.setSelected(true);
                            findSKU();
                        }
                    } else {
                        if (mCache.get(spec.id).id == specValueModel.id) {
                            checkbox.setSelected(true);
                        }
                    }

                    // Clicking overwrites this spec's choice, then resetViewStatus recomputes
                    // every option so the previously chosen sibling loses its selected state.
                    checkbox.setOnClickListener(v -> {
                        checkbox.setSelected(true);
                        mCache.put(spec.id, specValueModel);
                        resetViewStatus(mBinding.linearContainer);
                        findSKU();
                    });
                }
            }
        }
        mDialog.show();
    }

    /**
     * Walks the container recursively; each leaf view with a SpecValueModel tag is marked selected
     * exactly when its id equals the id of some cached choice.
     */
    private void resetViewStatus(ViewGroup view) {
        for (int j = 0; j < view.getChildCount(); j++) {
            if (view.getChildAt(j) instanceof ViewGroup) {
                resetViewStatus((ViewGroup) (view.getChildAt(j)));
            } else {
                View child = view.getChildAt(j);
                if (child.getTag() != null) {
                    SpecValueModel model = (SpecValueModel) child.getTag();
                    boolean exits = false;
                    for (String str : mCache.keySet()) {
                        if (mCache.get(str).id.equals(model.id)) {
                            exits = true;
                            break;
                        }
                    }
                    child.setSelected(exits);
                }
            }
        }
    }

    private void findSKU() {
        mCateSkuModel = null;
        if (mFoodMode.skuList == null) return;
        // Until every spec has a choice there is no lookup: with 2 specs and 1 chosen, OK stays
        // disabled and the original price is hidden.
        if (mCache.keySet().size() < mFoodMode.dishesSpecList.size()) {
            mBinding.btnOk.setEnabled(false);
            mBinding.textOPrice.setVisibility(View.INVISIBLE);
            return;
        }
        // A SKU matches when its spec ids contain every chosen value id; the first match in list
        // order wins and shows its price.
        for (CateSKUModel cateSkuModel : mFoodMode.skuList) {
            boolean isThis = true;
            for (String str : mCache.keySet()) {
                SpecValueModel specValue = mCache.get(str);
                if (!cateSkuModel.getSpecIds().contains(specValue.id)) {
                    isThis = false;
                }
            }
            if (isThis) {
                mCateSkuModel = cateSkuModel;
                mBinding.textPrice.setText(mCateSkuModel.getPrice());
                break;
            }
        }
        // No match, or a matched SKU whose status is down or deleted, disables OK and shows "-" as
        // the price.
        if (mCateSkuModel == null ||
                mCateSkuModel.status.equals(Constant.SkuStatus.S_DOWN) ||
                mCateSkuModel.status.equals(Constant.SkuStatus.S_DEL)) {
            mBinding.btnOk.setEnabled(false);
            mBinding.textOPrice.setVisibility(View.INVISIBLE);
            mBinding.textPrice.setText("-");
        } else {
            mBinding.btnOk.setEnabled(true);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_close:
                    dismiss();
                    break;
                case R.id.btn_ok:
                    // The cart receives a clone with the matched SKU set as cachedSKU, not the
                    // model shown in the dialog.
                    FoodModel toAddModel = mFoodMode.clone();
                    toAddModel.cachedSKU = mCateSkuModel;
                    TakeOutBuyCarManager.getInstance().add(mStore.id, toAddModel);
                    dismiss();
                    break;
            }
        }
    };

    public void show(FoodModel model) {
        mFoodMode = model;
        // Goes straight to the cart when there are no specs or the loaded SKU list has 0 or 1
        // entries; a spec food with one SKU carries that SKU, any other case carries null.
        if (!mFoodMode.hasSku || (mFoodMode.skuList != null && mFoodMode.skuList.size() <= 1)) {
            FoodModel food = mFoodMode.clone();
            food.cachedSKU = mFoodMode.hasSku && mFoodMode.skuList.size() == 1 ? mFoodMode.skuList.get(0) : null;
            TakeOutBuyCarManager.getInstance().add(mStore.id, food);
        } else {
            // Spec foods with more SKUs, or with no SKU list loaded yet, go through the dialog.
            setFood(model);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    public class SpecHolder {
        @Bind(R.id.text_spec_name)
        TextView mTextSpecName;
        @Bind(R.id.auto_spec_values)
        AutoLineView mAutoLines;

        public SpecHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
