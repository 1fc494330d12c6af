/*
 * Drives an expandable cart list where each group is a shop entry and its children are that shop's
 * SKUs, read straight from the BuyCarItemModel list by position. Row views never change cart state
 * themselves: each check, plus or minus tap calls PurchaseBuyCarManager with the shop id and SKU,
 * and the displayed state is refreshed only when the list is rebuilt. Decreasing an SKU to zero
 * asks for confirmation and removes it instead. Increasing past the SKU's valid stock shows a
 * limit dialog instead of adding.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.ui.view.CustomDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * Cart tab list: one group per shop (check the whole shop, subtotal), its SKUs as children
 * (check, +/-, removal at the last one). Every change goes through PurchaseBuyCarManager, whose
 * "purchaseBuyCarChanged" event makes the cart tab rebuild the list.
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group order follows this list, and children come from each entry's skus list, so counts and
     * positions track those lists directly.
     */
    private List<BuyCarItemModel> mList;

    public ShoppingCartAdapter(Context context, List<BuyCarItemModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).realmGet$skus().size();
    }

    @Override
    public BuyCarItemModel getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public SKUModel getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).realmGet$skus().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list view keeps no identity
        // across rebuilds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as a whole; interaction happens only through the check, plus
        // and minus views inside each row.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reused group views are rebound in full, including the click listener, so each field
        // shows the current shop.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_buy_car_shop, parent, false);
        }
        final BuyCarItemModel shop = getGroup(groupPosition);
        ImageView imageCheck = (ImageView) convertView.findViewById(R.id.image_check);
        CommonMethods.loadProgressive((SimpleDraweeView) convertView.findViewById(R.id.image_icon), shop.realmGet$shopLogo());
        ((TextView) convertView.findViewById(R.id.text_store_name)).setText(shop.realmGet$shopName());
        ((TextView) convertView.findViewById(R.id.text_amount)).setText(shop.getAmount());
        // The shop's checked state is read once at bind and the tap requests the opposite, so a
        // fully checked shop is unchecked as a whole.
        final boolean allChecked = PurchaseBuyCarManager.getInstance().isAllChecked(shop.realmGet$shopId());
        imageCheck.setImageResource(allChecked ? R.drawable.icon_check_checked : R.drawable.icon_check_normal);
        imageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseBuyCarManager.getInstance().checkAllOrNot(shop.realmGet$shopId(), !allChecked);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_buy_car_foods, parent, false);
        }
        final BuyCarItemModel shop = getGroup(groupPosition);
        final SKUModel sku = getChild(groupPosition, childPosition);
        CommonMethods.loadProgressive((SimpleDraweeView) convertView.findViewById(R.id.image_cover), sku.getCover());
        ((TextView) convertView.findViewById(R.id.text_goods_name)).setText(sku.realmGet$goodsName());
        ((TextView) convertView.findViewById(R.id.text_sku)).setText(sku.getSpecValues());
        ((TextView) convertView.findViewById(R.id.text_price)).setText(sku.getPriceCharForZH());
        ((TextView) convertView.findViewById(R.id.text_number)).setText(sku.realmGet$count() + "");
        // Set visible on every bind because this layout is reused and the option controls are
        // needed in the cart.
        convertView.findViewById(R.id.linear_option).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.text_is_promotion).setVisibility(sku.realmGet$isDiscount() ? View.VISIBLE : View.GONE);
        ImageView imageCheck = (ImageView) convertView.findViewById(R.id.image_check);
        imageCheck.setImageResource(sku.realmGet$isChecked() ? R.drawable.icon_check_checked : R.drawable.icon_check_normal);
        imageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the SKU's flag at tap time, not from the value drawn at bind.
                PurchaseBuyCarManager.getInstance().checkOrNot(shop.realmGet$shopId(), sku.realmGet$id(), !sku.realmGet$isChecked());
            }
        });
        convertView.findViewById(R.id.image_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At count 1 the next step would be 0, so the user is asked to remove the SKU
                // rather than storing a zero count.
                if (sku.realmGet$count() - 1 <= 0) {
                    deleteConfirm(shop.realmGet$shopId(), sku);
                } else {
                    PurchaseBuyCarManager.getInstance().minus(shop.realmGet$shopId(), sku);
                }
            }
        });
        convertView.findViewById(R.id.image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks going past validStock: with count 5 and stock 5, 6 > 5 shows the limit
                // dialog and nothing is added.
                if (sku.realmGet$count() + 1 > sku.realmGet$validStock()) {
                    new CustomDialog.Builder(mContext)
                            .setMessage(R.string.fresh_max_stock)
                            .setPositiveButton(R.string.fresh_max_stock_dialog_got, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                } else {
                    // add takes a store model rather than the cart entry, so one is rebuilt from
                    // the entry's stored shop fields.
                    PurchaseBuyCarManager.getInstance().add(toStore(shop), sku);
                }
            }
        });
        return convertView;
    }

    /**
     * Asks before removing an SKU; the message names the goods and its spec values, and only the
     * positive button calls remove.
     */
    private void deleteConfirm(final String shopId, final SKUModel sku) {
        new CustomDialog.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.purchasing_remove_item, sku.realmGet$goodsName() + sku.getSpecValues()))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        PurchaseBuyCarManager.getInstance().remove(shopId, sku.realmGet$id());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * The cart keeps the shop's display fields; add() writes them back from a store model.
     */
    private StoreModel toStore(BuyCarItemModel shop) {
        // Only id, name, logo, phone and the self flag are copied; other StoreModel fields keep
        // whatever the constructor sets.
        StoreModel store = new StoreModel(shop.realmGet$shopId());
        store.name = shop.realmGet$shopName();
        store.logo = shop.realmGet$shopLogo();
        store.phone = shop.realmGet$shopPhone();
        store.isSelf = shop.realmGet$shopIsSelf();
        return store;
    }
}
