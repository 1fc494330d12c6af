/*
 * A bottom dialog for picking one option per spec of a goods item and adding the matching SKU to
 * the cart. setGoods builds a row of tagged option views for each spec and keeps the chosen value
 * per spec id in mCache. Each choice re-runs findSKU, which takes the first SKU containing every
 * chosen value id and updates the price texts and the OK button. OK copies goods data into that
 * SKU and adds it for mStore through PurchaseBuyCarManager, unless the cart count would pass its
 * stock. setGoods has to run before show.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.GoodsSpecModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

public class SKUDialogView {

    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.text_price)
    TextView mTextPrice;
    @Bind(R.id.text_o_price)
    TextView mTextOPrice;
    @Bind(R.id.text_name)
    TextView mTextName;

    @Bind(R.id.linear_container)
    LinearLayout mLinearContainer;

    @Bind(R.id.layout_sku_dialog_button_ok)
    Button mBtnOK;


    private Context mContext;
    private Dialog mDialog;
    private GoodsModel mGoodsModel;
    /**
     * Selected option per spec id; cleared at each setGoods, so a choice never carries over to
     * other goods.
     */
    private Map<Long, GoodsSpecModel.GoodsSpecValueModel> mCache;
    private SKUModel mSkuModel;
    private StoreModel mStore;
    /**
     * Built on first need and reused afterwards.
     */
    private CustomDialog mMaxStockDialog;

    public SKUDialogView(Context context, StoreModel store) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View rootView = View.inflate(mContext, R.layout.layout_purchase_sku_dialog, null);
        ButterKnife.bind(this, rootView);


        mDialog.setContentView(rootView);
        Window dialogWindow = mDialog.getWindow();
        // Pins the dialog window to the bottom edge at the full screen width.
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        dialogWindow.getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.getAttributes().windowAnimations = R.style.DialogBottomSlidIn;

        mDialog.setContentView(rootView);

        mCache = new HashMap<>();
        mStore = store;
        ButterKnife.bind(this, rootView);
    }

    public void setGoods(GoodsModel goodsModel) {
        mGoodsModel = goodsModel;
        mTextName.setText(mGoodsModel.name);
        // Clearing both cache and container first lets setGoods be called again on the same dialog
        // without keeping old rows or choices.
        mCache.clear();
        mLinearContainer.removeAllViews();
        for (final GoodsSpecModel specModel : mGoodsModel.goodsSpecList) {
            View view = View.inflate(mContext, R.layout.item_purchase_spec, null);
            SpecHolder specHolder = new SpecHolder(view);
            specHolder.mTextSpecName.setText(specModel.name);
            mLinearContainer.addView(view);
            for (int i = 0; i < specModel.goodsSpecValueList.size(); i++) {
                final GoodsSpecModel.GoodsSpecValueModel specValueModel = specModel.goodsSpecValueList.get(i);
                final TextView checkbox = (TextView) LayoutInflater.from(specHolder.mAutoLines.getContext())
                        .inflate(R.layout.item_sku_option_value, specHolder.mAutoLines, false);
                checkbox.setText(specValueModel.name);
                // The tag carries the value model that resetViewStatus reads back to decide the
                // selected state.
                checkbox.setTag(specValueModel);
                specHolder.mAutoLines.addView(checkbox);

                // Because the cache was just cleared, the first value of each spec is preselected;
                // later values are selected only if their id equals the cached one. E.g. Red (id
                // 1) then Blue (id 2): Red is cached and selected, Blue is not set selected.
                if (mCache.get(specModel.id) == null) {
                    if (i == 0) {
                        mCache.put(specModel.id, specValueModel);
                        checkbox.setSelected(true);
                        // Runs after each spec's first value, so the match is redone as the cache
                        // grows.
                        findSKU();
                    }
                } else {
                    if (mCache.get(specModel.id).id == specValueModel.id) {
                        checkbox.setSelected(true);
                    }
                }

                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Replacing the spec's entry drops its previous choice; resetViewStatus
                        // then clears that option's selected state.
                        checkbox.setSelected(true);
                        mCache.put(specModel.id, specValueModel);
                        resetViewStatus(mLinearContainer);
                        findSKU();
                    }
                });
            }
        }
        // Resolves the SKU for this goods also when it has no specs (its one SKU), so the SKU of
        // goods shown before is not kept.
        findSKU();
    }

    /**
     * Walks the tree depth first and sets each tagged leaf view selected when its value id equals
     * the cached value of any spec. Tagged leaves must carry a GoodsSpecValueModel, or the cast
     * fails.
     */
    private void resetViewStatus(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                resetViewStatus((ViewGroup) viewGroup.getChildAt(i));
            } else {
                View view = viewGroup.getChildAt(i);
                if (view.getTag() != null) {
                    GoodsSpecModel.GoodsSpecValueModel tagValue = (GoodsSpecModel.GoodsSpecValueModel) view.getTag();
                    boolean isSelected = false;
                    for (long specId : mCache.keySet()) {
                        if (mCache.get(specId).id == tagValue.id) {
                            isSelected = true;
                            break;
                        }
                    }
                    view.setSelected(isSelected);
                }
            }
        }
    }

    private void findSKU() {
        // Reset first, so a failed search leaves no SKU from earlier.
        mSkuModel = null;
        // With no SKU list nothing else changes, the button included; show disables it in that
        // case.
        if (mGoodsModel.skuList != null) {
            for (SKUModel skuModel : mGoodsModel.skuList) {
                boolean isThis = true;
                // A SKU matches when its spec ids contain every cached value id. E.g. cache {1,
                // 5}: SKU [1, 4] fails, SKU [1, 5] matches; with an empty cache the first SKU
                // matches.
                for (long specId : mCache.keySet()) {
                    GoodsSpecModel.GoodsSpecValueModel cachedValue = mCache.get(specId);
                    if (!skuModel.getSpecIds().contains(cachedValue.id)) {
                        isThis = false;
                    }
                }
                if (!isThis) {
                    continue;
                } else {
                    //找到了
                    mSkuModel = skuModel;
                    mTextPrice.setText(mSkuModel.getDiscountPriceForZH());
                    mTextDiscount.setVisibility(mSkuModel.realmGet$isDiscount()?View.VISIBLE:View.GONE);
                    // INVISIBLE rather than GONE keeps the original price's space in the layout
                    // when there is no discount.
                    mTextOPrice.setVisibility(mSkuModel.realmGet$isDiscount() ? View.VISIBLE : View.INVISIBLE);
                    mTextOPrice.setText(mSkuModel.getOriginalPriceForZH());
                    break;
                }
            }
            if (mSkuModel == null || mSkuModel.realmGet$validStock() <= 0) {
                mBtnOK.setEnabled(false);
                //无库存时不显示原价
                mTextOPrice.setVisibility(View.INVISIBLE);
                mBtnOK.setText(R.string.outofstock);
            } else {
                // Stock is checked before validity, so an out-of-stock SKU shows the out-of-stock
                // text even if it is also invalid.
                if (mSkuModel.realmGet$isInvalid()) {
                    mBtnOK.setEnabled(false);
                    mBtnOK.setText(R.string.date_invalid);
                } else {
                    mBtnOK.setEnabled(true);
                    mBtnOK.setText(R.string.btn_ok);
                }
            }
        }
    }

    /**
     * Holds the name text and option container of one inflated spec row; it is a non-static inner
     * class, so each instance belongs to a dialog.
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


    public void show() {
        mDialog.show();
        // Guards goods with no SKU to pick.
        if (mSkuModel == null) {
            mBtnOK.setEnabled(false);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({R.id.layout_sku_dialog_image_close, R.id.layout_sku_dialog_button_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_sku_dialog_image_close:
                dismiss();
                return;
            case R.id.layout_sku_dialog_button_ok:
                // mSkuModel is used unchecked here; this relies on the button being disabled
                // whenever no SKU was matched.
                mSkuModel.realmSet$goodsName(mGoodsModel.name);
                mSkuModel.images = mGoodsModel.imageList;
                // The first goods image becomes the logo; with a null or empty list the logo is
                // the empty string.
                if (mSkuModel.images == null || mSkuModel.images.size() == 0) {
                    mSkuModel.realmSet$goodsLogo("");
                } else {
                    mSkuModel.realmSet$goodsLogo(mSkuModel.images.get(0));
                }
                mSkuModel.realmSet$spec(new RealmList<>());


                // Blocks only when the cart already holds this SKU and one more would exceed
                // validStock: count 3 with stock 3 gives 4 > 3 and shows the notice, while count 2
                // adds. A SKU not yet in the cart is added without this check, since the button is
                // enabled only with stock above 0.
                if (PurchaseBuyCarManager.getInstance().getSKUModel(mSkuModel.realmGet$id()) != null
                        && PurchaseBuyCarManager.getInstance().getSKUModel(mSkuModel.realmGet$id()).realmGet$count() + 1L > mSkuModel.realmGet$validStock()) {
                    showMaxStockDialog();
                } else {
                    PurchaseBuyCarManager.getInstance().add(mStore, mSkuModel);
                    // Confirms with a short toast and closes; the max-stock path leaves this
                    // dialog open.
                    T.showShort(mContext, mContext.getResources().getString(R.string.supermarket_add_to_cart_success));
                    dismiss();
                }
                return;
            default:
                return;
        }
    }

    private void showMaxStockDialog() {
        if (mMaxStockDialog == null ) {
            mMaxStockDialog = new CustomDialog.Builder(mContext)
                    .setMessage(R.string.fresh_max_stock)
                    .setPositiveButton(R.string.fresh_max_stock_dialog_got, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button only dismisses the notice.
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mMaxStockDialog.show();
    }


}
