/*
 * Shows a bottom dialog for picking one SKU of a goods item, then adds that SKU to the local
 * purchase cart. setGoods builds one row per spec with a selectable option for each value, and
 * mCache keeps the chosen value per spec id. Each choice re-marks the selections and calls
 * findSKU, which updates the price labels and the confirm button. show either adds a lone SKU
 * straight to the cart or opens the dialog, and confirming calls addToBuyCar, which checks stock
 * first. setGoods must run before show, because show reads mGoodsModel.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.ui.view.AutoLineView;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.GoodsSpecModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 类描述：产品SKU选择弹框
 *
 */
public class SKUDialogView {

    private Context mContext;

    private Dialog  mDialog;

    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.text_price)
    TextView mTextPrice;
    @Bind(R.id.text_o_price)
    TextView mTextOPrice;
    @Bind(R.id.text_name)
    TextView mTextName;
    @Bind(R.id.layout_sku_dialog_button_ok)
    Button mBtnOK;
    @Bind(R.id.linear_container)
    LinearLayout mLinearContainer;

    private GoodsModel mGoodsModel;

    /**
     * Maps a spec id to the value currently chosen for that spec, so it holds one value per spec
     * and is both the selection state and the search key for findSKU.
     */
    private Map<Long, GoodsSpecModel.GoodsSpecValueModel> mCache;

    /**
     * The SKU matching the current selection, or null when none matches; findSKU sets it, show
     * sets it for a single-SKU item, and addToBuyCar reads it.
     */
    private SKUModel mSkuModel;

    private StoreModel mStore;

    /**
     * Built on first need and reused for later stock warnings.
     */
    private CustomDialog mMaxStockDialog;

    public SKUDialogView(Context context, StoreModel store) {
        mContext = context;

        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View contentView = View.inflate(mContext, R.layout.layout_purchase_sku_dialog, null);
        // Binding fills the @Bind fields from contentView and registers onClick for the close and
        // confirm views, so it must happen before any field such as mTextName is used.
        ButterKnife.bind(this, contentView);
        mDialog.setContentView(contentView);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Width is the full screen width in pixels, so with BOTTOM gravity the dialog spans the
        // bottom edge.
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(contentView);

        mCache = new HashMap<>();
        mStore = store;

        ButterKnife.bind(this, contentView);
    }

    public void setGoods(GoodsModel model){
        mGoodsModel = model;
        mTextName.setText(model.name);
        // Clearing the cache and the rows lets one dialog be reused for another item without
        // carrying over the old choices.
        mCache.clear();
        mLinearContainer.removeAllViews();

        for (final GoodsSpecModel specModel : mGoodsModel.goodsSpecList) {
            final View view = View.inflate(mContext, R.layout.item_purchase_spec, null);
            final SpecHolder holder = new SpecHolder(view);
            holder.mTextSpecName.setText(specModel.name);
            mLinearContainer.addView(view);

            for (int i = 0; i < specModel.goodsSpecValueList.size(); i++) {

                final GoodsSpecModel.GoodsSpecValueModel specValueModel = specModel.goodsSpecValueList.get(i);
                // Passing the AutoLineView as parent with attachToRoot false gives the option that
                // parent's layout params, and the option is added explicitly below.
                final TextView checkbox = (TextView) LayoutInflater.from(holder.mAutoLines.getContext()).inflate(R.layout.item_sku_option_value, holder.mAutoLines, false);

                checkbox.setText(specValueModel.name);
                // The tag holds the value model so resetViewStatus can find every option and
                // compare ids.
                checkbox.setTag(specValueModel);
                holder.mAutoLines.addView(checkbox);

                // The cache was just cleared, so the first value of each spec is preselected and
                // findSKU runs once per spec; with colour {red, blue} and size {S, M} it searches
                // with {red}, then with {red, S}. For later values the cache already holds the
                // first one, so a later value is marked only if it shares that id.
                if (mCache.get(specModel.id) == null) {
                    if (i == 0) {
                        mCache.put(specModel.id, specValueModel);
                        checkbox.setSelected(true);
                        findSKU();
                    }
                } else {
                    if (mCache.get(specModel.id).id == specValueModel.id) {
                        checkbox.setSelected(true);
                    }
                }

                // A click replaces this spec's cached value, and resetViewStatus then re-derives
                // every option's state from the cache, which also deselects the old value.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkbox.setSelected(true);

                        mCache.put(specModel.id, specValueModel);
                        resetViewStatus(mLinearContainer);
                        findSKU();
                    }
                });
            }
        }
    }

    /**
     * Walks the view tree depth-first. Every leaf carrying a spec-value tag is selected exactly
     * when some cached value has its id, and untagged leaves such as spec names are left as they
     * are.
     */
    private void resetViewStatus(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                resetViewStatus((ViewGroup) viewGroup.getChildAt(i));
            } else {
                View view = viewGroup.getChildAt(i);
                if (view.getTag() != null) {
                    GoodsSpecModel.GoodsSpecValueModel specValue = (GoodsSpecModel.GoodsSpecValueModel) view.getTag();

                    boolean isSelected = false;
                    // Checks the cached values of all specs, not only the spec this view belongs
                    // to.
                    for (Long key : mCache.keySet()) {
                        if (mCache.get(key).id == specValue.id) {
                            isSelected = true;
                            break;
                        }
                    }
                    view.setSelected(isSelected);
                }
            }
        }
    }

    /**
     * Scans skuList in order and keeps the first SKU whose spec ids contain every cached value id.
     * A cache of {red, S} matches an SKU with ids {red, S} and also one with {red, S, L}, and an
     * empty cache matches the first SKU.
     */
    private void findSKU() {
        // Reset first so a failed search leaves null, which the stock check below treats as out of
        // stock.
        mSkuModel = null;

        if (mGoodsModel.skuList != null) {

            for (SKUModel model : mGoodsModel.skuList) {

                boolean isFind = true;

                for (Long key : mCache.keySet()) {
                    GoodsSpecModel.GoodsSpecValueModel specValue = mCache.get(key);

                    // There is no break on a miss; isFind just stays false for the remaining keys.
                    if (!model.getSpecIds().contains(specValue.id)) {
                        isFind = false;
                    }
                }

                if (isFind) {
                    mSkuModel = model;
                    mTextPrice.setText(mSkuModel.getDiscountPrice());
                    // The discount label becomes GONE but the original price only INVISIBLE, so
                    // the original-price slot keeps its space when there is no discount.
                    mTextDiscount.setVisibility(mSkuModel.realmGet$isDiscount() ? View.VISIBLE : View.GONE);
                    mTextOPrice.setVisibility(mSkuModel.realmGet$isDiscount() ? View.VISIBLE : View.INVISIBLE);
                    mTextOPrice.setText(mSkuModel.getOriginalPrice());
                    break;
                }
            }

            // A match with stock above zero enables OK unless the SKU is invalid, which disables
            // it with the date_invalid text. No match, or zero stock, disables OK with the
            // out-of-stock text and hides the original price.
            if (mSkuModel != null && mSkuModel.realmGet$validStock() > 0) {
                if (mSkuModel.realmGet$isInvalid()){
                    mBtnOK.setEnabled(false);
                    mBtnOK.setText(R.string.date_invalid);
                }else {
                    mBtnOK.setEnabled(true);
                    mBtnOK.setText(R.string.btn_ok);

                }
            } else {
                mBtnOK.setEnabled(false);

                mTextOPrice.setVisibility(View.INVISIBLE);

                mBtnOK.setText(R.string.outofstock);

            }

        }
    }

    public void show() {

        if ((mGoodsModel.skuList != null) && (mGoodsModel.skuList.size() == 1)) {
            // That one SKU is the choice, also for goods without specs (findSKU never ran).
            mSkuModel = mGoodsModel.skuList.get(0);
            if (mSkuModel.realmGet$validStock() > 0 && !mSkuModel.realmGet$isInvalid()) {
                addToBuyCar();
            } else {
                // Stock above zero here means the SKU failed only for being invalid, so
                // date_invalid is shown; otherwise the message is out of stock.
                T.showShort(mContext, mSkuModel.realmGet$validStock() > 0 ? R.string.date_invalid : R.string.outofstock);
            }
        } else {
            mDialog.show();

            // When skuList is null, findSKU returns without touching the button, so this keeps OK
            // disabled when no SKU was chosen.
            if (mSkuModel == null) {
                mBtnOK.setEnabled(false);
            }
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({R.id.layout_sku_dialog_image_close, R.id.layout_sku_dialog_button_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_sku_dialog_image_close:
                dismiss();
                break;
            case R.id.layout_sku_dialog_button_ok:
                addToBuyCar();
                break;
        }
    }

    /**
     * Holds one spec row: the spec name text and the AutoLineView that receives that spec's value
     * options.
     */
    public class SpecHolder {
        @Bind(R.id.text_spec_name)
        TextView mTextSpecName;
        @Bind(R.id.auto_spec_values)
        AutoLineView mAutoLines;

        public SpecHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 加入到购物车
     *
     */
    private void addToBuyCar() {

            // Copies the goods name and first image onto the SKU for the cart entry; a null or
            // empty image list gives an empty logo.
            mSkuModel.realmSet$goodsName(mGoodsModel.name);

            mSkuModel.images = mGoodsModel.imageList;
            if (mSkuModel.images == null || mSkuModel.images.size() == 0) {
                mSkuModel.realmSet$goodsLogo("");
            } else {
                mSkuModel.realmSet$goodsLogo(mSkuModel.images.get(0));
            }
            // spec is replaced with a new empty RealmList before the SKU is handed to the cart.
            mSkuModel.realmSet$spec(new RealmList<>());

            // If the cart already holds this SKU id and one more would exceed validStock, the
            // warning shows and nothing is added. For example, count 3 with validStock 3 gives 4 >
            // 3, so the add is refused. An SKU not yet in the cart skips this check.
            if( LocalPurchasingBuyCarManager.getInstance().getSKUModel(mSkuModel.realmGet$id()) != null
                    && LocalPurchasingBuyCarManager.getInstance().getSKUModel(mSkuModel.realmGet$id()).realmGet$count() +1 > mSkuModel.realmGet$validStock()){
                showMaxStockDialog();
                return;
            }
            // On success the SKU joins this store's cart, a toast confirms it and the dialog
            // closes.
            LocalPurchasingBuyCarManager.getInstance().add(mStore, mSkuModel);
            T.showShort(mContext, mContext.getResources().getString(R.string.supermarket_add_to_cart_success));
            dismiss();

    }

    private void showMaxStockDialog(){
        if (mMaxStockDialog == null) {
            this.mMaxStockDialog = new CustomDialog.Builder(mContext)
                    .setMessage(R.string.fresh_max_stock)
                    .setPositiveButton(R.string.fresh_max_stock_dialog_got, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mMaxStockDialog.show();
    }
}
