/*
 * Keeps the purchasing-service shopping cart in the default Realm as shop rows (BuyCarItemModel),
 * each holding a list of SKUModel entries tagged with the S_PURCHASING type. Mutating methods open
 * a write transaction when none is open, change SKU or shop rows, commit, and most then broadcast
 * "purchaseBuyCarChanged" through CCObservable so screens can refresh. Read methods filter SKUs by
 * shopId, type, isExpired and isChecked, and sum either count or count times unit price, where
 * unit price is price times discount when isDiscount is set. update(listener) sends the stored SKU
 * ids to the server, and on a 200 reply updateSKUs writes back stock, price, discount and status,
 * marking removed or out-of-stock items expired. A static BuyCarModel, rebuilt by getBuyCarModel,
 * is the one piece of in-memory state, and checkAllOrNot(boolean) writes to it.
 */
package com.drareza.bdt.model.purchasing;

import android.support.annotation.Nullable;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.ListUtilsHook;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchaseBuyCarManager {

    /**
     * Summary built by the last getBuyCarModel call; checkAllOrNot(boolean) resets its amount, so
     * getBuyCarModel must have run at least once before that call.
     */
    private static BuyCarModel mBuyCarModel;
    private static PurchaseBuyCarManager mInstance;

    private PurchaseBuyCarManager() {
    }

    /**
     * Lazily created singleton, synchronized so two first callers get the same instance; the
     * instance holds no fields of its own, so all cart state lives in Realm and the static
     * summary.
     */
    public static synchronized PurchaseBuyCarManager getInstance() {
        if (mInstance == null) {
            mInstance = new PurchaseBuyCarManager();
        }
        return mInstance;
    }

    /**
     * Rebuilds the static summary from scratch on each call, with shop rows ordered newest
     * cacheTime first. For every checked, unexpired SKU, number gains its count and amount gains
     * count times unit price. Example: count 2, price 10, isDiscount with discount 0.8 adds 2 × 8
     * = 16. Any SKU that is expired or unchecked sets hasExpired.
     */
    public static BuyCarModel getBuyCarModel() {
        mBuyCarModel = new BuyCarModel();
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<BuyCarItemModel> all = realm.where(BuyCarItemModel.class).findAll().sort("cacheTime", Sort.DESCENDING);
        mBuyCarModel.buyCarItems = all;
        for (BuyCarItemModel buyCarItemModel : all) {
            // Realm-side sum of count over the shop's checked, unexpired SKUs; the loop below uses
            // the same filter for the amount.
            int count = buyCarItemModel.skus.where().equalTo("isExpired", false).equalTo("isChecked", true).findAll().sum("count").intValue();
            mBuyCarModel.number += count;
            for (SKUModel sku : buyCarItemModel.skus) {
                if (!sku.isExpired && sku.isChecked) {
                    mBuyCarModel.amount += (sku.realmGet$count()) * (sku.realmGet$isDiscount() ? sku.realmGet$price() * sku.realmGet$discount() : sku.realmGet$price());
                } else {
                    mBuyCarModel.hasExpired = true;
                }
            }
        }
        return mBuyCarModel;
    }

    /**
     * Adds one unit of a SKU to a shop's cart. If the shop has no row yet, a checked row with an
     * empty list is created and the passed SKU is used. Otherwise an existing purchasing SKU with
     * the same id is reused, so its count grows instead of a second entry being added. The exist
     * flag keeps that reused SKU from being appended to the list a second time.
     */
    public void add(StoreModel storeModel, SKUModel sku) {

        boolean exist = false;
        Realm realm = Realm.getDefaultInstance();
        // Joins a transaction the caller already opened, but the commit below ends the transaction
        // either way.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        BuyCarItemModel result = realm.where(BuyCarItemModel.class).equalTo("shopId", storeModel.id).findFirst();
        if (result == null) {
            result = new BuyCarItemModel(storeModel.id);
            result.realmSet$isChecked(true);
            result.realmSet$skus(new RealmList<SKUModel>());
        } else {
            // Matches on id and the purchasing type within this shop's list only, so the same SKU
            // id can sit in several shops as separate entries.
            SKUModel sku2 = result.skus.where().equalTo("id", sku.id).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
            if (sku2 == null) {
                sku2 = sku;
            } else {
                exist = true;
            }
            sku = sku2;

        }

        // A count of zero means the SKU is entering the cart for the first time, so it starts
        // checked.
        if (sku.realmGet$count() == 0) {
            sku.isChecked = true;
        }

        // Keeps the first-add time when one is already set (greater than 0), so ordering by
        // cacheTime reflects when an item first entered the cart rather than its latest increment.
        sku.cacheTime = sku.cacheTime > 0 ? sku.cacheTime : System.currentTimeMillis();
        sku.isExpired = false;
        sku.shopId = storeModel.id;
        sku.type = Constant.ServiceType.S_PURCHASING.name();
        // Example: an existing count of 2 becomes 3, and a new SKU with count 0 becomes 1.
        sku.realmSet$count(sku.realmGet$count() + 1);
        // Shop display fields are refreshed from storeModel on every add, so the row shows the
        // latest store name, logo and phone.
        result.shopIsSelf = storeModel.isSelf;
        result.shopLogo = storeModel.logo;
        result.shopName = storeModel.name;
        result.shopPhone = storeModel.phone;
        if (!exist) {
            result.skus.add(sku);
        }
        // When the shop row is checked as a whole, every SKU in its list is checked, including the
        // one just added, to keep the shop-level check state consistent.
        if (result.realmGet$isChecked()) {
            for (SKUModel skuModel : result.skus) {
                skuModel.isChecked = true;
            }
        }
        // Stores a new shop row or updates an existing one, together with its SKU list, then
        // commits and sends the shop row as the notification payload.
        realm.copyToRealmOrUpdate(result);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged", result);
    }

    /**
     * Adds one unit to a SKU that is already stored for this shop; the findFirst result is used
     * without a null check, so the SKU must exist.
     */
    public void addNumberOnly(String shopId, SKUModel skuModel) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        SKUModel sku = realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("id", skuModel.id).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
        sku.realmSet$count(sku.realmGet$count() + 1);
        realm.copyToRealm(sku);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * Removes one unit, or deletes the SKU row when its count is 1 or less. Example: count 3
     * becomes 2, while count 1 removes the item. Like addNumberOnly, this needs the SKU to already
     * be stored.
     */
    public void minus(String shopId, SKUModel skuModel) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        SKUModel sku = realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("id", skuModel.id).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
        if (sku.realmGet$count() > 1) {
            sku.realmSet$count(sku.realmGet$count() - 1);
        } else {
            sku.deleteFromRealm();
        }
        realm.copyToRealm(sku);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }


    /**
     * Stored count of one SKU in one shop, or 0 when the shop does not have it in its cart.
     */
    public long getBuyNumber(String shopId, String skusId) {
        Realm realm = Realm.getDefaultInstance();
        SKUModel sku = realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("id", skusId).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
        return sku != null ? sku.realmGet$count() : 0;
    }

    /**
     * Units the shop would check out: the sum of count over checked, unexpired purchasing SKUs.
     */
    public int getStoreBuyNumber(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("isExpired", false).equalTo("isChecked", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sum("count").intValue();
    }

    /**
     * All units stored for the shop, whether checked or expired.
     */
    public int getBuyNumber(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sum("count").intValue();
    }

    /**
     * Sums count times unit price over the shop's checked, unexpired SKUs and formats the result
     * with a "$" prefix through CommonMethods.parsePrice. Example: 1 × 5.00 plus 3 × 2.00 at
     * discount 0.5 gives 5 + 3 = 8. With no matching SKUs the amount is 0.
     */
    public String getStoreAmount(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SKUModel> all = realm.where(SKUModel.class).findAll().where().equalTo("shopId", shopId).equalTo("isExpired", false).equalTo("isChecked", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll();
        if (all == null) {
            return "";
        }
        double amount = 0;
        for (SKUModel sku : all) {
            double count = sku.realmGet$count();
            amount += count * (sku.realmGet$isDiscount() ? sku.realmGet$price() * sku.realmGet$discount() : sku.realmGet$price());
        }
        return "$" + CommonMethods.parsePrice(amount);

    }

    /**
     * Builds the cart tab list. Inside one transaction, each shop row's SKU list is rewritten to
     * hold only checked, unexpired purchasing SKUs, newest first. Its number, amount and weight
     * are recomputed and stored on the row, and shops left with an empty list are dropped from the
     * returned list.
     */
    public List<BuyCarItemModel> getUnManagedBuyCarModel() {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).findAll().sort("cacheTime", Sort.DESCENDING);
        BuyCarModel buyCarModel = new BuyCarModel();
        buyCarModel.buyCarItems = new ArrayList<>();
        // Copies the live results into an ArrayList, which is the list that ListUtils.filter
        // receives below.
        buyCarModel.buyCarItems.addAll(buyCarItemModels);
        for (BuyCarItemModel buyCarItem : buyCarModel.buyCarItems) {
            // Amount and weight are zeroed first, so repeated calls recompute them instead of
            // adding onto the stored values.
            buyCarItem.realmSet$amount(0);
            buyCarItem.realmSet$weight(0);
            final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", buyCarItem.shopId).equalTo("isExpired", false).equalTo("isChecked", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
            // Rewrites only the list membership: unchecked or expired SKUs leave this shop's list,
            // but their rows stay in Realm, and queries by shopId on the SKU table still find
            // them.
            buyCarItem.skus.clear();
            if (result != null) {
                buyCarItem.skus.addAll(result);
            }
            buyCarModel.number += result.sum("count").intValue();
            // The shop's number is the sum of count over the same checked, unexpired SKUs that now
            // fill its list.
            buyCarItem.number = result.sum("count").intValue();
            for (SKUModel sku : buyCarItem.skus) {
                if (!sku.isExpired && sku.isChecked) {
                    buyCarModel.amount += sku.realmGet$count() * sku.realmGet$price();
                    // Per-shop amount uses the discounted unit price. Example: count 2, price 10,
                    // isDiscount with discount 0.9 adds 18. The weight on the next line adds count
                    // times SKU weight, truncated to int.
                    buyCarItem.realmSet$amount(buyCarItem.realmGet$amount() + sku.realmGet$count() * (sku.realmGet$isDiscount() ? sku.realmGet$price() * sku.realmGet$discount() : sku.realmGet$price()));
                    buyCarItem.realmSet$weight((int) (buyCarItem.realmGet$weight() + sku.realmGet$count() * sku.realmGet$weight()));
                }
            }
        }
        realm.commitTransaction();

        // Keeps only shops whose rebuilt list is non-empty, so a shop with nothing checked does
        // not appear.
        List<BuyCarItemModel> models = ListUtils.filter(buyCarModel.buyCarItems, new ListUtilsHook<BuyCarItemModel>() {
            @Override
            public boolean filter(BuyCarItemModel buyCarItemModel) {
                return buyCarItemModel.realmGet$skus().size() != 0;
            }
        });

        return models;
    }

    /**
     * Same rebuild as the method above, limited to shop rows whose shopId matches; it rewrites
     * those rows' lists in Realm in the same way.
     */
    public List<BuyCarItemModel> getUnManagedBuyCarModel(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findAll().sort("cacheTime", Sort.DESCENDING);
        BuyCarModel buyCarModel = new BuyCarModel();
        buyCarModel.buyCarItems = new ArrayList<>();
        buyCarModel.buyCarItems.addAll(buyCarItemModels);
        for (BuyCarItemModel buyCarItem : buyCarModel.buyCarItems) {
            buyCarItem.realmSet$amount(0);
            buyCarItem.realmSet$weight(0);
            final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", buyCarItem.realmGet$shopId()).equalTo("isExpired", false).equalTo("isChecked", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
            buyCarItem.skus.clear();
            if (result != null) {
                buyCarItem.skus.addAll(result);
            }
            buyCarModel.number += result.sum("count").intValue();
            // Sets number through the Realm setter, which stores the same value the other overload
            // writes to the field directly.
            buyCarItem.realmSet$number(result.sum("count").intValue());
            for (SKUModel sku : buyCarItem.skus) {
                if (!sku.isExpired && sku.isChecked) {
                    buyCarModel.amount += sku.realmGet$count() * sku.realmGet$price();
                    buyCarItem.realmSet$amount(buyCarItem.realmGet$amount() + sku.realmGet$count() * (sku.realmGet$isDiscount() ? sku.realmGet$price() * sku.realmGet$discount() : sku.realmGet$price()));
                    buyCarItem.realmSet$weight((int) (buyCarItem.realmGet$weight() + sku.realmGet$count() * sku.realmGet$weight()));
                }
            }
        }
        realm.commitTransaction();

        List<BuyCarItemModel> models = ListUtils.filter(buyCarModel.buyCarItems, new ListUtilsHook<BuyCarItemModel>() {
            @Override
            public boolean filter(BuyCarItemModel buyCarItemModel) {
                return buyCarItemModel.realmGet$skus().size() != 0;
            }
        });
        return models;
    }

    /**
     * Variant that keeps unchecked SKUs: each shop's list is rewritten to all unexpired purchasing
     * SKUs, newest first. number counts units of both checked and unchecked SKUs, while amount
     * counts only checked ones. Weight is not touched here.
     */
    public List<BuyCarItemModel> getUnExpiredBuyCarModel() {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).findAll().sort("cacheTime", Sort.DESCENDING);
        BuyCarModel buyCarModel = new BuyCarModel();
        buyCarModel.buyCarItems = new ArrayList<>();
        buyCarModel.buyCarItems.addAll(buyCarItemModels);
        for (BuyCarItemModel buyCarItem : buyCarModel.buyCarItems) {
            buyCarItem.realmSet$amount(0);
            final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", buyCarItem.realmGet$shopId()).equalTo("isExpired", false).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
            buyCarItem.skus.clear();
            if (result != null) {
                buyCarItem.skus.addAll(result);
            }
            buyCarModel.number += result.sum("count").intValue();
            buyCarItem.realmSet$number(result.sum("count").intValue());
            for (SKUModel skuModel : buyCarItem.realmGet$skus()) {
                SKUModel s = new SKUModel();
                s.realmSet$id(skuModel.realmGet$id());
                s.realmSet$goodsName(skuModel.realmGet$goodsName());
                s.realmSet$count(skuModel.realmGet$count());
                s.realmSet$price(skuModel.realmGet$price());
                // Only checked SKUs contribute to the total and the per-shop amount, each at its
                // discounted unit price when isDiscount is set.
                if (!skuModel.isExpired && skuModel.realmGet$isChecked()) {
                    buyCarModel.amount += skuModel.realmGet$count() * (skuModel.realmGet$isDiscount() ? skuModel.realmGet$price() * skuModel.realmGet$discount() : skuModel.realmGet$price());
                    buyCarItem.realmSet$amount(buyCarItem.realmGet$amount() + skuModel.realmGet$count() * (skuModel.realmGet$isDiscount() ? skuModel.realmGet$price() * skuModel.realmGet$discount() : skuModel.realmGet$price()));
                }
            }
        }
        realm.commitTransaction();

        List<BuyCarItemModel> models = ListUtils.filter(buyCarModel.buyCarItems, new ListUtilsHook<BuyCarItemModel>() {
            @Override
            public boolean filter(BuyCarItemModel buyCarItemModel) {
                return buyCarItemModel.realmGet$skus().size() != 0;
            }
        });
        return models;
    }

    /**
     * 根据SKUId获取对应的SKUModel
     *
     * @param skuId skuid
     * @return findedSKUModel
     */
    public SKUModel getSKUModel(String skuId) {
        // Returns null whenever a transaction is already open, because the lookup runs only
        // outside one. Otherwise it returns the first purchasing SKU with this id from any shop.
        SKUModel result = null;
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            result = realm.where(SKUModel.class).findAll().where().equalTo("id", skuId).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
        }
        return result;
    }

    /**
     * Returns the shop's unexpired SKUs, checked or not, newest first. It needs a write
     * transaction because it also rewrites the shop row's list.
     */
    public List<SKUModel> getUnExpiredBuyCarModel(String shopId) {
        List<SKUModel> models = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final BuyCarItemModel first = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        // Returns an empty list when the shop has no cart entry.
        if (first == null) {
            realm.commitTransaction();
            return models;
        }
        // Queries the SKU table by shopId rather than reading the shop's list, so SKUs an earlier
        // rebuild removed from the list are found again here.
        final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", shopId).equalTo("isExpired", false).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
        if (result != null) {
            models.addAll(result);
        }
        // The shop's list holds what the cart sheet shows (as getUnExpiredBuyCarModel() does for
        // the cart tab), which checkOrNot and isAllChecked work on.
        first.skus.clear();
        first.skus.addAll(models);
        realm.commitTransaction();
        return models;
    }

    /**
     * Collects expired purchasing SKUs across all shops, in shop order (newest first) and, within
     * each shop, newest first. It also zeroes every shop row's stored amount, which is why it runs
     * inside a transaction.
     */
    public List<SKUModel> getExpiredSkuModel() {
        List<SKUModel> models = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).findAll().sort("cacheTime", Sort.DESCENDING);
        for (BuyCarItemModel buyCarItem : buyCarItemModels) {
            buyCarItem.realmSet$amount(0);
            final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", buyCarItem.realmGet$shopId()).equalTo("isExpired", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
            if (result != null) {
                models.addAll(result);
            }
        }
        realm.commitTransaction();
        return models;
    }

    /**
     * Rebuilds the whole expired list on every call and indexes into it; a pos outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    public SKUModel getExpiredSKUModel(int pos) {
        return getExpiredSkuModel().get(pos);
    }

    /**
     * Read-only version for one shop, run without a transaction. It returns an empty list when the
     * shop has no row, even if expired SKUs for that shopId are stored.
     */
    public List<SKUModel> getExpiredSkuModel(String shopId) {
        List<SKUModel> models = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        final BuyCarItemModel first = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();

        if (first == null) {
            return models;
        }
        final RealmResults<SKUModel> result = realm.where(SKUModel.class).equalTo("shopId", shopId).equalTo("isExpired", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING);
        if (result != null) {
            models.addAll(result);
        }
        return models;
    }

    /**
     * True when the shop row exists and its list holds no unchecked, unexpired SKU; an empty list
     * counts as all checked, and a missing row gives false. The answer depends on which SKUs the
     * last rebuild left in the list.
     */
    public boolean isAllChecked(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        BuyCarItemModel first = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        return first != null && first.realmGet$skus().where().equalTo("isChecked", false).equalTo("isExpired", false).findFirst() == null;
    }

    /**
     * Scans the shop's list and stops at the first SKU that is checked and not expired; a missing
     * shop row gives false.
     */
    public boolean hasChecked(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        boolean hasChecked = false;
        BuyCarItemModel first = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        if (first != null) {
            for (SKUModel skuModel : first.realmGet$skus()) {
                if (skuModel.realmGet$isChecked() && !skuModel.realmGet$isExpired()) {
                    hasChecked = true;
                    break;
                }
            }
        }
        return hasChecked;
    }

    /**
     * Searches the whole SKU table instead of the shop lists, so an empty cart, or one holding
     * only expired SKUs, also gives true.
     */
    public boolean isAllChecked() {
        Realm realm = Realm.getDefaultInstance();
        SKUModel first = realm.where(SKUModel.class).equalTo("isExpired", false).equalTo("isChecked", false).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findFirst();
        return first == null;
    }

    /**
     * The inner break leaves only the SKU loop, so the check after it is what ends the shop loop
     * once a checked, unexpired SKU is found.
     */
    public boolean hasChecked() {
        Realm realm = Realm.getDefaultInstance();
        boolean hasChecked = false;
        final RealmResults<BuyCarItemModel> all = realm.where(BuyCarItemModel.class).findAll();
        for (BuyCarItemModel buyCarItem : all) {
            for (SKUModel skuModel : buyCarItem.realmGet$skus()) {
                if (skuModel.realmGet$isChecked() && !skuModel.realmGet$isExpired()) {
                    hasChecked = true;
                    break;
                }
            }
            if (hasChecked) {
                break;
            }
        }
        return hasChecked;
    }


    /**
     * 购物车内指定商品选中或反选
     *
     * @param shopId  店铺Id
     * @param skuId   指定skuid
     * @param checked 是否选中
     */
    public void checkOrNot(String shopId, String skuId, boolean checked) {
        // Sets the check state of one unexpired SKU in the shop's list and then derives the shop
        // flag. The shop is checked only when no SKU in the list is unchecked, and expired ones
        // are counted too. Example: A checked and B just unchecked makes the shop unchecked. The
        // shop row and the SKU must both exist, since neither lookup is null-checked.
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        BuyCarItemModel buyCarItem = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        SKUModel skuModel = buyCarItem.realmGet$skus().where().equalTo("id", skuId).equalTo("isExpired", false).findFirst();
        skuModel.realmSet$isChecked(checked);
        if (buyCarItem.realmGet$skus().where().equalTo("isChecked", false).findFirst() == null) {
            buyCarItem.realmSet$isChecked(true);
        } else {
            buyCarItem.realmSet$isChecked(false);
        }
        realm.copyToRealm(buyCarItem);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * 购物车内指定店铺内的所有SKU进行选中或反选
     *
     * @param shopId  店铺Id
     * @param checked 是否选中
     */
    public void checkAllOrNot(String shopId, boolean checked) {
        // Applies the same check state to every unexpired SKU in the shop's list and to the shop
        // flag; expired SKUs keep their current state. The shop row must exist.
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        BuyCarItemModel buyCarItem = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        for (SKUModel skuModel : buyCarItem.realmGet$skus()) {
            if (!skuModel.realmGet$isExpired()) {
                skuModel.realmSet$isChecked(checked);
            }
        }
        buyCarItem.realmSet$isChecked(checked);

        realm.copyToRealm(buyCarItem);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * 购物车内所有SKU进行选中或反选
     *
     * @param checked 是否选中
     */
    public void checkAllOrNot(boolean checked) {
        // Applies the check state across every shop. Because it writes mBuyCarModel.amount,
        // getBuyCarModel must have been called earlier.
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        mBuyCarModel.amount = 0;
        final RealmResults<BuyCarItemModel> result = realm.where(BuyCarItemModel.class).findAll();
        for (BuyCarItemModel buyCarItem : result) {
            for (SKUModel skuModel : buyCarItem.realmGet$skus()) {
                if (!skuModel.realmGet$isExpired()) {
                    skuModel.realmSet$isChecked(checked);
                }
            }
            buyCarItem.realmSet$isChecked(checked);
        }
        realm.copyToRealmOrUpdate(result);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");

    }

    /**
     * Called after server stock and price data has been written to Realm and committed.
     */
    public interface OnSKUsSyncedListener {
        void onSync();
    }

    /**
     * Sends the ids of every stored purchasing SKU, together with the sales channel id from the
     * app config, to the cart-check endpoint. The request runs on the io scheduler and the reply
     * is handled on the main thread. Only a reply with code 200 is applied; errors and other codes
     * leave the cart unchanged, and the listener is not called.
     */
    public void update(@Nullable final OnSKUsSyncedListener listener) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<SKUModel> skuModelRealmResults = realm.where(SKUModel.class).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING, "isExpired", Sort.ASCENDING);
        Map<String, Object> map = new HashMap<>();
        List<String> skuIds = new ArrayList<>();
        for (int i = 0; i < skuModelRealmResults.size(); i++) {
            SKUModel sku = skuModelRealmResults.get(i);
            skuIds.add(sku.realmGet$id());
        }
        map.put("skuIdList", skuIds);
        map.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id);
        APIServiceV2.createPurchasingService().shoppingCartCheck(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<SKUModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult<List<SKUModel>> result) {
                if (result.getCode() == 200) {
                    updateSKUs(result.getData(), listener);
                }
            }
        });
    }

    /**
     * Merges server data into stored SKUs. Each server entry is compared with every stored
     * purchasing SKU, and there is no break, so one id stored under several shops updates all of
     * those entries. Spec values are replaced as a whole list, not merged.
     */
    private void updateSKUs(List<SKUModel> skuInfos, @Nullable OnSKUsSyncedListener listener) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<SKUModel> buyCarRealmResults = realm.where(SKUModel.class).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll().sort("cacheTime", Sort.DESCENDING, "isExpired", Sort.ASCENDING);
        for (SKUModel skuInfo : skuInfos) {
            for (SKUModel buy : buyCarRealmResults) {
                if (skuInfo.realmGet$id().equals(buy.realmGet$id())) {
                    buy.realmSet$validStock(skuInfo.realmGet$validStock());
                    buy.realmGet$goodsSpecValueList().clear();
                    buy.realmGet$goodsSpecValueList().addAll(skuInfo.realmGet$goodsSpecValueList());
                    buy.realmSet$overStock(skuInfo.realmGet$overStock());
                    buy.realmSet$warningStock(skuInfo.realmGet$warningStock());
                    buy.realmSet$price(skuInfo.realmGet$price());
                    buy.realmSet$isDiscount(skuInfo.realmGet$isDiscount());
                    buy.realmSet$discount(skuInfo.realmGet$discount());
                    buy.realmSet$status(skuInfo.status);
                    // A SKU becomes expired when its status is S_DEL or S_DOWN, or its valid stock
                    // is 0 or less, and expiring it also unchecks it. A SKU that comes back
                    // becomes unexpired but keeps its current check state.
                    if (skuInfo.status.equals(Constant.SkuStatus.S_DEL.name()) || skuInfo.status.equals(Constant.SkuStatus.S_DOWN.name()) || skuInfo.validStock <= 0) {
                        buy.realmSet$isExpired(true);
                        buy.realmSet$isChecked(false);
                    } else {
                        buy.realmSet$isExpired(false);
                    }
                    // Clamps the count to available stock. Example: stock 3 and count 5 give count
                    // 3 with lackStock true. Stock 0 leaves both count and lackStock unchanged.
                    // Stock 5 with count 3 clears lackStock.
                    if (skuInfo.realmGet$validStock() < buy.realmGet$count()) {
                        if (skuInfo.realmGet$validStock() > 0) {
                            buy.realmSet$count(skuInfo.realmGet$validStock());
                            buy.realmSet$lackStock(true);
                        }
                    } else {
                        buy.realmSet$lackStock(false);
                    }
                }
            }
        }
        realm.copyToRealm(buyCarRealmResults);
        realm.commitTransaction();
        // The listener runs after the commit and before the broadcast, so it already sees the
        // updated rows.
        if (listener != null) {
            listener.onSync();
        }
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * Applies a server SKU list the caller already has. It walks each shop's list instead of the
     * SKU table, and it breaks after the first match within a shop. Unlike updateSKUs, it also
     * copies isInvalid and treats it as expiring the SKU, and it leaves spec values and discount
     * alone.
     */
    public void update(List<SKUModel> skuInfos) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).findAll();
        for (BuyCarItemModel buyCarItem : buyCarItemModels) {
            for (SKUModel skuInfo : skuInfos) {
                for (SKUModel buy : buyCarItem.skus) {
                    if (skuInfo.id.equals(buy.id)) {
                        buy.realmSet$validStock(skuInfo.realmGet$validStock());
                        buy.realmSet$overStock(skuInfo.realmGet$overStock());
                        buy.realmSet$warningStock(skuInfo.realmGet$warningStock());
                        buy.realmSet$price(skuInfo.realmGet$price());
                        buy.realmSet$status(skuInfo.status);
                        buy.realmSet$isInvalid(skuInfo.realmGet$isInvalid());
                        if (skuInfo.status.equals(Constant.SkuStatus.S_DEL.name()) || skuInfo.status.equals(Constant.SkuStatus.S_DOWN.name()) || skuInfo.validStock <= 0 || skuInfo.realmGet$isInvalid()) {
                            buy.realmSet$isExpired(true);
                            buy.realmSet$isChecked(false);
                        } else {
                            buy.realmSet$isExpired(false);
                        }
                        if (skuInfo.realmGet$validStock() < buy.realmGet$count()) {
                            if (skuInfo.realmGet$validStock() > 0) {
                                buy.realmSet$count(skuInfo.realmGet$validStock());
                                buy.realmSet$lackStock(true);
                            }
                        } else {
                            buy.realmSet$lackStock(false);
                        }
                        break;
                    }
                }
            }
        }
        realm.copyToRealmOrUpdate(buyCarItemModels);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * 根据店铺Id和商品Id从购物车中移除商品
     *
     * @param shopId  店铺Id
     * @param skusId  指定skuid
     */
    public void remove(String shopId, String skusId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        SKUModel sku = realm.where(SKUModel.class).equalTo("id", skusId).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).equalTo("shopId", shopId).findFirst();
        if (sku != null) sku.deleteFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * Deletes the checked, unexpired purchasing SKUs, then deletes shop rows whose list has become
     * empty. The SKU query is not limited to the current shop, so the first pass removes them
     * across all shops and later passes find none. Stepping i back keeps the loop from skipping
     * the row that takes the deleted row's place in the live results.
     */
    public void clearChecked() {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> buyCarItemModels = realm.where(BuyCarItemModel.class).findAll();
        for (int i = 0; i < buyCarItemModels.size(); i++) {
            BuyCarItemModel buyCarItem = buyCarItemModels.get(i);
            final RealmResults<SKUModel> all = realm.where(SKUModel.class).equalTo("isExpired", false).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).equalTo("isChecked", true).findAll();
            if (all != null) {
                all.deleteAllFromRealm();
            }
            if (buyCarItem.skus.size() == 0) {
                buyCarItem.deleteFromRealm();
                i--;
            }

        }
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * Deletes the expired purchasing SKUs of one shop; the shop row is kept even when nothing
     * remains in it.
     */
    public void removeExpired(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<SKUModel> all = realm.where(SKUModel.class).equalTo("shopId", shopId).equalTo("isExpired", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll();
        all.deleteAllFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * Deletes the expired purchasing SKUs across all shops; shop rows are kept.
     */
    public void removeExpired() {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<SKUModel> all = realm.where(SKUModel.class).equalTo("isExpired", true).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll();
        all.deleteAllFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * 根据店铺Id清空购物车
     *
     * @param shopId 店铺Id
     */
    public void clear(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        BuyCarItemModel first = realm.where(BuyCarItemModel.class).equalTo("shopId", shopId).findFirst();
        final RealmResults<SKUModel> all = realm.where(SKUModel.class).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).equalTo("shopId", shopId).findAll();
        if (all != null) {
            all.deleteAllFromRealm();
        }
        if (first != null) {
            first.deleteFromRealm();
        }
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
    }

    /**
     * 清空购物车
     */
    public void clear() {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<BuyCarItemModel> models = realm.where(BuyCarItemModel.class).findAll();
        final RealmResults<SKUModel> skuModels = realm.where(SKUModel.class).equalTo("type", Constant.ServiceType.S_PURCHASING.name()).findAll();
        if (models != null) {
            models.deleteAllFromRealm();
        }
        if (skuModels != null) {
            skuModels.deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

}
