/*
 * Keeps the local-purchase (market) shopping cart in the default Realm and works out counts,
 * totals and shop promotions from it. Carts are grouped per city in BuyCarModel rows that list
 * LocalBuyCarItemModel shop entries. Most queries read and change the SKU rows directly, keyed by
 * shop id, type S_MARKET and SKU id. Write methods begin a transaction only when none is open but
 * commit unconditionally, so a transaction already open on the calling thread ends with them; most
 * then post "localPurchaseBuyCarChanged" through CCObservable. update asks the server for fresh
 * SKU state, and on success updateSKUs marks expired or short-stocked rows, which later totals and
 * checks skip; getDiscountInfo reads a shop's checked total through getUnManagedBuyCarModel and
 * passes it to calculate.
 */
package com.drareza.bdt.model.localpurchase;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description 本地进货
 */


public class LocalPurchasingBuyCarManager {

    /**
     * Private so the one shared instance comes from getInstance.
     */
    private LocalPurchasingBuyCarManager() {

    }
    /**
     * Created lazily on the first getInstance call; it holds no cart state itself, since all data
     * lives in Realm.
     */
    private static LocalPurchasingBuyCarManager mInstance;

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public synchronized static LocalPurchasingBuyCarManager getInstance() {
        if (mInstance == null) {
            mInstance = new LocalPurchasingBuyCarManager();
        }
        return mInstance;
    }

    /**
     * Rebuilds each city cart's shop list from current rows and returns only cities that still
     * have shops with SKUs. For every city, shop entries of mallShopType TYPE_MARKET are matched
     * by cityId and their sku lists refilled from the SKU table, newest cacheTime first. The work
     * changes managed lists, so it runs in a write transaction committed before returning; city
     * rows filtered out of the result stay persisted.
     */
    public List<BuyCarModel> getBuyCarModels() {
        List<BuyCarModel> mBuyCarModels = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<BuyCarModel> results = realm.where(BuyCarModel.class).findAll();
        // Copied into a plain list so the result can be filtered without touching the live
        // RealmResults.
        mBuyCarModels.addAll(results);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        for (BuyCarModel mBuyCarModel : mBuyCarModels) {
            // Cleared first so each call starts from the current rows instead of appending to the
            // list left by the previous call.
            mBuyCarModel.realmGet$buyCarItems().clear();
            RealmResults<LocalBuyCarItemModel> all = realm.where(LocalBuyCarItemModel.class).equalTo("cityId", mBuyCarModel.realmGet$cityId())
                    .equalTo("mallShopType", Constant.MallShopType.TYPE_MARKET.name())
                    .findAll();
            // Each shop entry lists all its SKUs again, unchecked and expired ones too, since
            // getUnManagedBuyCarModel leaves only the checked, unexpired ones in it.
            for (LocalBuyCarItemModel item : all) {
                item.realmGet$skus().clear();
                item.realmGet$skus().addAll(realm.where(SKUModel.class).equalTo("shopId", item.realmGet$shopId())
                        .equalTo("type", Constant.ServiceType.S_MARKET.name()).findAll().sort("cacheTime", Sort.DESCENDING));
            }

            // A shop whose SKUs were all removed keeps its entry row but is left out of the city's
            // list here.
            List<LocalBuyCarItemModel> filter = ListUtils.filter(all, localBuyCarItemModel -> localBuyCarItemModel.realmGet$skus().size() != 0);

            mBuyCarModel.realmGet$buyCarItems().addAll(filter);
        }
        realm.commitTransaction();
        // 去除无商品店铺
        return ListUtils.filter(mBuyCarModels, buyCarModel -> buyCarModel.realmGet$buyCarItems().size() != 0);
    }

    /**
     * 添加
     *
     * @param sku
     */
    public void add(StoreModel store, SKUModel sku) {
        // isExist means the shop already has an entry in this city; isSkuExist means a managed SKU
        // row for this shop and id was found, which decides whether the count starts over and
        // whether the SKU must be appended to the shop's list.
        boolean isExist = false;
        boolean isSkuExist = false;
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // A store without a city is filed under the application's current city, and the store
        // object itself is given that city.
        if (store.city == null) {
            store.city = BDTApplication.getInstance().getCity();
        }
        BuyCarModel buyCarModel = realm.where(BuyCarModel.class).equalTo("cityId", store.city.realmGet$id()).findFirst();
        LocalBuyCarItemModel localBuyCarItemModel;
        SKUModel skuModel;

        // No cart for the city yet: city cart, shop entry and SKU are all new, and the passed sku
        // object itself is filled in and stored.
        if (buyCarModel == null) {
            buyCarModel = new BuyCarModel(store.city);
            localBuyCarItemModel = new LocalBuyCarItemModel(store);
            skuModel = sku;
        } else {
            // Looked up by both city and shop, so the same shop in another city gets its own
            // entry.
            localBuyCarItemModel = realm.where(LocalBuyCarItemModel.class).equalTo("cityId", store.city.realmGet$id()).
                    equalTo("shopId", store.id)
                    .findFirst();
            if (localBuyCarItemModel == null) {
                localBuyCarItemModel = new LocalBuyCarItemModel(store);
                skuModel = sku;
            } else {
                // Shop details are refreshed from the store on every add, so name, logo, phone and
                // self-run flag follow the latest store data.
                isExist = true;
                localBuyCarItemModel.realmSet$shopIsSelf(store.isSelf);
                localBuyCarItemModel.realmSet$shopLogo(store.logo);
                localBuyCarItemModel.realmSet$shopName(store.name);
                localBuyCarItemModel.realmSet$shopPhone(store.phone);
                skuModel = realm.where(SKUModel.class)
                        .equalTo("shopId", store.id)
                        .equalTo("type", Constant.ServiceType.S_MARKET.name())
                        .equalTo("id", sku.realmGet$id())
                        .findFirst();
                if (skuModel == null) {
                    // Only this branch stores sku.clone() instead of the passed object.
                    skuModel = sku.clone();
                } else {
                    isSkuExist = true;
                }
            }
        }
        // A SKU new to the cart starts at none, whatever the goods' own object counted before.
        if (!isSkuExist) {
            skuModel.realmSet$count(0);
        }
        // 设置基准值比如数量、店铺ID等
        if (skuModel.realmGet$count() == 0) {
            // Only a SKU just started at zero gets its city, shop, type and checked flag; an
            // existing row keeps its checked state.
            skuModel.realmSet$cityId(store.city.realmGet$id());
            skuModel.realmSet$isChecked(true);
            skuModel.realmSet$shopId(store.id);
            skuModel.realmSet$type(Constant.ServiceType.S_MARKET.name());
        }
        // Every add refreshes cacheTime, so newest-first lists move this SKU to the top: the
        // goods' own cacheTime when positive, else the current time.
        skuModel.realmSet$cacheTime(sku.realmGet$cacheTime() > 0 ? sku.realmGet$cacheTime() : System.currentTimeMillis());
        // Adding again revives an expired row until the next server check decides otherwise.
        skuModel.realmSet$isExpired(false);
        // Example: a new SKU goes from 0 to 1; one already at 3 in the cart becomes 4.
        skuModel.realmSet$count(skuModel.realmGet$count() + 1);
        if (!isSkuExist)
            localBuyCarItemModel.realmGet$skus().add(skuModel);
        // Only a new shop entry gets its mallShopType, defaulting to TYPE_MARKET, and is appended
        // to the city cart; getBuyCarModels lists only TYPE_MARKET entries.
        if (!isExist) {
            if (store.mallShopType == null) {
                localBuyCarItemModel.realmSet$mallShopType(Constant.MallShopType.TYPE_MARKET.name());
            } else {
                localBuyCarItemModel.realmSet$mallShopType(store.mallShopType.name());
            }
            buyCarModel.realmGet$buyCarItems().add(localBuyCarItemModel);
        }

        // Writes the whole city cart with its shop entries and SKUs in one call, inserting new
        // objects and updating existing rows.
        realm.copyToRealmOrUpdate(buyCarModel);
        realm.commitTransaction();
        // Unlike the other writes, this notification carries the city cart as its payload.
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged", buyCarModel);
    }

    /**
     * 仅仅增加数量
     *
     * @param shopId
     * @param sku
     */
    public void addNumberOnly(String shopId, SKUModel sku) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // The SKU must already be in this shop's cart; findFirst returns null otherwise and the
        // increment below fails. Unlike add, nothing else on the row changes, so cacheTime,
        // checked and expired stay as they were.
        SKUModel cache = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("id", sku.realmGet$id())
                .findFirst();
        cache.realmSet$count(cache.realmGet$count() + 1);
        realm.copyToRealm(cache);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    /**
     * 减少
     */
    public void minus(String shopId, SKUModel sku) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Same precondition as addNumberOnly: the SKU row must already exist for this shop.
        SKUModel skuModel = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("id", sku.realmGet$id())
                .findFirst();

        // Example: a count of 2 drops to 1, while a count of 1 deletes the row, so a SKU never
        // stays in the cart at zero. The shop entry is kept even when its last SKU goes.
        if (skuModel.realmGet$count() > 1)
            skuModel.realmSet$count(skuModel.realmGet$count() - 1);
        else
            skuModel.deleteFromRealm();
        realm.copyToRealm(skuModel);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    /**
     * 获取进货数量
     *
     * @param shopId
     * @return
     */
    public int getBuyNumber(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        // Counts every unit of the shop's market SKUs, unchecked and expired ones included;
        // getStoreBuyNumber counts only checked, unexpired ones. A sum over no rows yields 0.
        Number number = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .findAll().sum("count");
        return number.intValue();
    }

    /**
     * 获取进货数量
     *
     * @param shopId
     * @return
     */
    public long getBuyNumber(String shopId, String skuId) {
        Realm realm = Realm.getDefaultInstance();
        SKUModel skuModel = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("id", skuId)
                .findFirst();
        // Returns 0 when the SKU is not in the shop's cart, so callers need no null check.
        return skuModel != null ? skuModel.realmGet$count() : 0;
    }

    /**
     * 获取指定商家购物车下的商品数量
     */
    public int getStoreBuyNumber(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        // Counts only units that would be bought: rows not expired and still checked.
        Number number = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", false)
                .equalTo("isChecked", true)
                .findAll()
                .sum("count");
        return number.intValue();
    }

    public String getStoreAmount(String shopId) {
        double price = 0;
        Realm realm = Realm.getDefaultInstance();
        // Same filter as getStoreBuyNumber, so the amount matches the counted units.
        RealmResults<SKUModel> skuModels = realm.where(SKUModel.class).findAll().where()
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", false)
                .equalTo("isChecked", true)
                .findAll();
        if (skuModels != null) {
            for (SKUModel skuModel : skuModels) {
                double count = skuModel.realmGet$count();
                // Unit price is price times discount for a discounted SKU, else the plain price,
                // then multiplied by count; e.g. price 10, discount 0.8 and count 3 add 24.
                price += (skuModel.realmGet$isDiscount() ?
                        DoubleArith.mul(skuModel.realmGet$price(), skuModel.realmGet$discount())
                        : skuModel.realmGet$price()) * count;
            }
            // Formatted through CommonMethods.parsePrice with a "$" in front; the empty string is
            // returned only when the query result is null.
            return "$" + CommonMethods.parsePrice(price);
        }
        return "";
    }

    /**
     * 获取非托管的购物车模型
     *
     * @param shopId
     * @return
     */
    public LocalBuyCarItemModel getUnManagedBuyCarModel(String shopId) {
        // Despite the name, the managed shop entry is returned when one exists, and the fields set
        // here are written to it inside the transaction; only a missing shop yields a new
        // unmanaged entry. The method always commits, so it cannot run inside a caller's
        // transaction without ending it.
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        LocalBuyCarItemModel localBuyCarItemModel = realm.where(LocalBuyCarItemModel.class)
                .equalTo("shopId", shopId).findFirst();
        if (localBuyCarItemModel == null)
            localBuyCarItemModel = new LocalBuyCarItemModel();

        // Totals restart at zero because the loop below adds onto the stored values.
        localBuyCarItemModel.realmSet$amount(0);
        localBuyCarItemModel.realmSet$amountOrginal(0);

        RealmResults<SKUModel> skuModels = realm.where(SKUModel.class)
                .equalTo("shopId", localBuyCarItemModel.realmGet$shopId())
                .equalTo("isExpired", false)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isChecked", true)
                .findAll().sort("cacheTime", Sort.DESCENDING);


        // The list is replaced, not merged, with the query result sorted newest first.
        localBuyCarItemModel.realmGet$skus().clear();
        if (skuModels != null)
            localBuyCarItemModel.realmGet$skus().addAll(skuModels);

        // number is the total of units, not the number of distinct SKUs.
        localBuyCarItemModel.realmSet$number(skuModels.sum("count").intValue());

        // amount sums discounted unit prices times counts, amountOrginal the plain prices.
        // Example: SKU A at 10 with discount 0.8 and count 2, plus SKU B at 5 without discount and
        // count 1, give amount 21 and amountOrginal 25.
        for (SKUModel result : localBuyCarItemModel.realmGet$skus()) {
            if (!result.realmGet$isExpired() && result.realmGet$isChecked()) {
                double amountBefore = localBuyCarItemModel.realmGet$amount();
                double count = result.realmGet$count();
                localBuyCarItemModel.realmSet$amount(amountBefore + (result.realmGet$isDiscount() ?
                        DoubleArith.mul(result.realmGet$price(), result.realmGet$discount())
                        : result.realmGet$price()) * count);
                localBuyCarItemModel.realmSet$amountOrginal(localBuyCarItemModel.realmGet$amountOrginal() + result.realmGet$count() * result.realmGet$price());
            }
        }
        realm.commitTransaction();
        return localBuyCarItemModel;
    }

    public SKUModel getSKUModel(String skuId) {
        Realm realm = Realm.getDefaultInstance();
        SKUModel skuModel = null;
        // Returns null while a transaction is open on this thread, without querying; otherwise the
        // first market SKU with this id in any shop, as no shop filter is applied.
        if (!realm.isInTransaction()) {
            skuModel = realm.where(SKUModel.class).findAll().where()
                    .equalTo("id", skuId)
                    .equalTo("type", Constant.ServiceType.S_MARKET.name()).findFirst();
        }
        return skuModel;
    }


    /**
     * 获取可购买的SKU集合
     *
     * @param shopId
     * @return
     */
    public List<SKUModel> getUnExpiredBuyCarModel(String shopId) {
        List<SKUModel> unExpiredBuyCarModelList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Returns an empty list when the shop has no entry row, even if SKU rows exist for it. The
        // list holds all unexpired SKUs, checked or not, newest first; the transaction opened here
        // only reads.
        LocalBuyCarItemModel carItemModel = realm.where(LocalBuyCarItemModel.class)
                .equalTo("shopId", shopId).findFirst();
        if (carItemModel != null) {
            RealmResults<SKUModel> skuModels = realm.where(SKUModel.class)
                    .equalTo("shopId", shopId)
                    .equalTo("type", Constant.ServiceType.S_MARKET.name())
                    .equalTo("isExpired", false)
                    .findAll()
                    .sort("cacheTime", Sort.DESCENDING);
            if (skuModels != null)
                unExpiredBuyCarModelList.addAll(skuModels);
        }
        realm.commitTransaction();
        return unExpiredBuyCarModelList;
    }

    /**
     * 获取失效的SKU集合
     *
     * @param shopId
     * @return
     */
    public List<SKUModel> getExpiredSkuModel(String shopId) {
        List<SKUModel> expiredSkuModellList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        // Mirror of getUnExpiredBuyCarModel for expired rows, read without a transaction; still
        // empty when the shop has no entry row.
        LocalBuyCarItemModel localBuyCarItemModel = realm.where(LocalBuyCarItemModel.class)
                .equalTo("shopId", shopId).findFirst();
        if (localBuyCarItemModel != null) {
            RealmResults<SKUModel> skuModels = realm.where(SKUModel.class)
                    .equalTo("shopId", shopId)
                    .equalTo("type", Constant.ServiceType.S_MARKET.name())
                    .equalTo("isExpired", true)
                    .findAll()
                    .sort("cacheTime", Sort.DESCENDING);
            if (skuModels != null)
                expiredSkuModellList.addAll(skuModels);
        }
        return expiredSkuModellList;
    }

    /**
     * 对应的购物车模型是否已经全选
     *
     * @param shopId
     * @return
     */
    public boolean isAllChecked(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        // True only when the shop has an entry, at least one unexpired SKU and no unexpired SKU
        // left unchecked; expired SKUs never count. An empty cart therefore reads as not all
        // checked.
        LocalBuyCarItemModel localBuyCarItemModel = realm.where(LocalBuyCarItemModel.class)
                .equalTo("shopId", shopId).findFirst();
        return localBuyCarItemModel != null && realm.where(SKUModel.class)
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", false)
                .findAll().size() > 0 &&
                realm.where(SKUModel.class)
                        .equalTo("shopId", shopId)
                        .equalTo("type", Constant.ServiceType.S_MARKET.name())
                        .equalTo("isExpired", false)
                        .equalTo("isChecked", false)
                        .findFirst() == null;
    }

    /**
     * 修改选中状态
     *
     * @param shopId
     * @param skuId
     * @param check
     */
    public void checkOrNot(String shopId, String skuId, boolean check) {
        Realm realm = Realm.getDefaultInstance();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Only an unexpired SKU can be toggled; for an expired or absent one findFirst returns
        // null and the set below fails.
        SKUModel skuModel = realm.where(SKUModel.class)
                .equalTo("id", skuId)
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", false).findFirst();
        skuModel.realmSet$isChecked(check);
        realm.copyToRealm(skuModel);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    /**
     * 修改所有选中状态
     *
     * @param shopId
     * @param check
     */
    public void checkAllOrNot(String shopId, boolean check) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Expired SKUs are left out, so selecting all never checks them; updateSKUs unchecks a SKU
        // when it expires.
        RealmResults<SKUModel> skuModels = realm.where(SKUModel.class)
                .equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", false).findAll();
        for (SKUModel skuModel : skuModels) {
            skuModel.realmSet$isChecked(check);
        }
        realm.copyToRealm(skuModels);
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    /**
     * 批量更新购物车SKU状态
     */
    public void update(@Nullable OnSKUsSyncedListener listener) {
        Realm realm = Realm.getDefaultInstance();
        // Sends the ids of every market SKU across all shops in one request, together with the
        // configured local sale channel id.
        RealmResults<SKUModel> skus = realm.where(SKUModel.class)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .findAll();
        Map<String, Object> body = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < skus.size(); i++)
            list.add(skus.get(i).realmGet$id());

        body.put("skuIdList", list);
        body.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id);
        // The request runs on the io scheduler and results arrive on the main thread, where
        // updateSKUs writes to Realm and calls the listener.
        APIServiceV2.createPurchasingService()
                .shoppingCartCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<SKUModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped: no Realm change, no listener call and no notification.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<List<SKUModel>> result) {
                        // Any code other than 200 is ignored the same way, so the listener fires
                        // only after a successful sync.
                        if (result.getCode() == 200) {
                            updateSKUs(result.getData(), listener);
                        }
                    }
                });
    }

    /**
     * 批量更新购物车
     *
     * @param skus
     */
    private void updateSKUs(List<SKUModel> skus, @Nullable OnSKUsSyncedListener listener) {

        // Matches each returned SKU against every cached market row by id alone, so an id cached
        // under several shops updates each such row, and shopId is overwritten from the response.
        // Returned SKUs without a cached row are ignored, and cached rows missing from the
        // response keep their old state.
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmResults<SKUModel> caches = realm.where(SKUModel.class)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .findAll();

        for (SKUModel model : skus) {
            for (SKUModel cache : caches) {
                if (model.realmGet$id().equals(cache.realmGet$id())) {
                    cache.realmGet$goodsSpecValueList().clear();
                    cache.realmGet$goodsSpecValueList().addAll(model.realmGet$goodsSpecValueList());
                    cache.realmSet$validStock(model.realmGet$validStock());
                    cache.realmSet$overStock(model.realmGet$overStock());
                    cache.realmSet$warningStock(model.realmGet$warningStock());
                    cache.realmSet$shopId(model.realmGet$shopId());
                    cache.realmSet$price(model.realmGet$price());
                    cache.realmSet$isDiscount(model.realmGet$isDiscount());
                    cache.realmSet$goodsName(model.realmGet$goodsName());
                    cache.realmSet$discount(model.realmGet$discount());
                    cache.realmSet$status(model.realmGet$status());
                    cache.realmSet$isInvalid(model.realmGet$isInvalid());
                    // A deleted or delisted status, no valid stock or the invalid flag expires the
                    // row and unchecks it; otherwise it is marked unexpired and its checked flag
                    // stays as it was.
                    if (model.realmGet$status().equals(Constant.SkuStatus.S_DEL.name()) ||
                            model.realmGet$status().equals(Constant.SkuStatus.S_DOWN.name())
                            || model.realmGet$validStock() <= 0
                            || model.realmGet$isInvalid()) {
                        cache.realmSet$isExpired(true);
                        cache.realmSet$isChecked(false);
                    } else {
                        cache.realmSet$isExpired(false);
                    }
                    // Example: with count 5 and validStock 3, count drops to 3 and lackStock
                    // becomes true; with validStock 0 the row is already expired above and count
                    // and lackStock stay unchanged; with validStock 5 or more, lackStock is
                    // cleared.
                    if (model.realmGet$validStock() < cache.realmGet$count()) {
                        if (model.realmGet$validStock() > 0) {
                            cache.realmSet$count(model.realmGet$validStock());
                            cache.realmSet$lackStock(true);
                        }
                    } else {
                        cache.realmSet$lackStock(false);
                    }
                }
            }
        }
        realm.copyToRealm(caches);
        realm.commitTransaction();
        // The listener runs after the commit, so it sees the updated rows, and before the change
        // notification.
        if (listener != null) {
            listener.onSync();
        }
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    /**
     * 移除购物车子模块
     *
     * @param shopId
     * @param skusId
     */
    public void remove(String shopId, String skusId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Deletes one SKU row if present; the shop entry stays, and getBuyCarModels later drops
        // shops left empty.
        SKUModel skuModel = realm.where(SKUModel.class).equalTo("id", skusId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("shopId", shopId)
                .findFirst();
        if (skuModel != null)
            skuModel.deleteFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    public void removeExpired(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Removes only the shop's expired SKUs; checked and unchecked unexpired ones are
        // untouched.
        RealmResults<SKUModel> skuModels = realm.where(SKUModel.class).equalTo("shopId", shopId)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("isExpired", true)
                .findAll();
        skuModels.deleteAllFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    public void clear(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Removes all of the shop's market SKUs and its entry row; the city cart row stays, and
        // getBuyCarModels omits that city once it has no shops.
        LocalBuyCarItemModel result = realm.where(LocalBuyCarItemModel.class)
                .equalTo("shopId", shopId).findFirst();

        RealmResults<SKUModel> skus = realm.where(SKUModel.class)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("shopId", shopId).findAll();

        if (skus != null)
            skus.deleteAllFromRealm();

        if (result != null)
            result.deleteFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    public void clear()

    {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Empties the whole local cart: every shop entry row, whatever its mallShopType, and every
        // market SKU; city cart rows are kept. No change notification is posted from here.
        RealmResults<LocalBuyCarItemModel> localBuyCarItemModels = realm.where(LocalBuyCarItemModel.class)
                .findAll();
        RealmResults<SKUModel> skus = realm.where(SKUModel.class)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .findAll();
        if (localBuyCarItemModels != null)
            localBuyCarItemModels.deleteAllFromRealm();

        if (skus != null)
            skus.deleteAllFromRealm();
        realm.commitTransaction();
    }


    /**
     * 根据店铺选择清理可购买的
     */
    public void clearChecked(String shopId) {
        Realm realm = Realm.getDefaultInstance();
        // Unlike the other writes, beginTransaction is called without checking for an open one, so
        // this must run when no transaction is open on the thread.
        realm.beginTransaction();
        // Deletes what is checked and unexpired in the shop, leaving unchecked and expired SKUs in
        // the cart.
        RealmResults<SKUModel> result = realm.where(SKUModel.class)
                .equalTo("isExpired", false)
                .equalTo("isChecked", true)
                .equalTo("type", Constant.ServiceType.S_MARKET.name())
                .equalTo("shopId", shopId)
                .findAll();
        if (result != null)
            result.deleteAllFromRealm();
        realm.commitTransaction();
        CCObservable.newInstance().notifyObserver("localPurchaseBuyCarChanged");

    }

    public DiscountInfoModel getDiscountInfo(@NonNull StoreModel store) {
        // Returns a blank model, with all amounts 0 and no id, when store or its id is empty.
        // Otherwise the shop's checked total comes from getUnManagedBuyCarModel, which writes to
        // Realm and commits.
        DiscountInfoModel discountInfoModel = new DiscountInfoModel();
        if (store != null && !TextUtils.isEmpty(store.id)) {
            LocalBuyCarItemModel model = getUnManagedBuyCarModel(store.id);
            if (StoreModel.DiscountType.NONE.equals(store.getDiscountType())) {
                // With no promotion the whole checked amount stands, passed through a float cast
                // before being stored as a double.
                discountInfoModel.discountedAmount = (float) model.realmGet$amount();
                discountInfoModel.discountAmount = 0;
            } else {
                discountInfoModel = calculate(model, store);
            }
        }

        return discountInfoModel;

    }

    /**
     * Result of getDiscountInfo; fields the chosen case does not set stay 0 or null, so the NONE
     * case, for example, leaves rate at 0.
     */
    public static class DiscountInfoModel {
        public String id;
        public double discountAmount;//已减免
        public double discountedAmount;//折扣后
        public double baseLine;//盲区
        public double baseReduce;//盲区未满足减免金额
        public double rate;//折率 小于等于1

        public String getDiscountedAmountChar() {
            // Formats discountedAmount through CommonMethods.parsePriceChar.
            return CommonMethods.parsePriceChar(discountedAmount);
        }
    }

    /**
     * Works out the shop promotion for one shop's cart. The tier is chosen by amountToDiscount,
     * which depends on whether the shop joins the promotion. A rate discounts amountToDiscount; a
     * reduction is taken off the full checked amount. Tiers are sorted by overMoney first, so the
     * last element is the highest threshold.
     */
    private DiscountInfoModel calculate(@NonNull LocalBuyCarItemModel buyCarItem, @NonNull StoreModel store) {
        DiscountInfoModel discountInfoModel = new DiscountInfoModel();
        // amount is the checked total after per-SKU discounts; amountToDiscount picks the tier
        // and, for a rate, is also what the rate applies to.
        double amount = buyCarItem.realmGet$amount();
        double amountToDiscount = getAmountToDiscount(store.isPromotionJoin(), buyCarItem);
        switch (store.getDiscountType()) {
            case OVER_DISCOUNT:
                // Only the shop's first discount entry is used, so shopDiscounts must hold at
                // least one entry with at least one tier; the sort below reorders the store's own
                // tier list in place.
                List<OverToDiscountModel> discounts = store.shopDiscounts.get(0).overToDiscounts;
                discountInfoModel.id = store.shopDiscounts.get(0).id;
                // 按满额从小到大排序
                Collections.sort(discounts, (o1, o2) -> (int) (o1.overMoney - o2.overMoney));
                // The amount reaches or passes the top threshold, so the top tier's rate applies
                // to the amount that counts for the promotion, as for the lower tiers below.
                if (amountToDiscount >= discounts.get(discounts.size() - 1).overMoney) {
                    // Example: tiers 100 at rate 0.9 and 200 at 0.8, with amountToDiscount 250 and
                    // amount 300, give discountAmount 250 × 0.2 = 50, discountedAmount 250 and
                    // rate 0.8.
                    discountInfoModel.discountAmount = DoubleArith.mul(amountToDiscount, 1d - discounts.get(discounts.size() - 1).getDiscountRate());
                    discountInfoModel.discountedAmount = DoubleArith.sub(amount, discountInfoModel.discountAmount);
                    discountInfoModel.rate = discounts.get(discounts.size() - 1).getDiscountRate();
                } else {
                    if (discounts.size() == 1) {
                        // With one tier, being under the top threshold means being under its
                        // threshold, so nothing is taken off and rate is 1.
                        if (amountToDiscount < discounts.get(0).overMoney) {
                            discountInfoModel.discountAmount = 0;
                            discountInfoModel.discountedAmount = amount;
                            discountInfoModel.rate = 1d;
                        } else {
                            discountInfoModel.discountAmount = DoubleArith.sub(amountToDiscount, discountInfoModel.discountedAmount);
                            discountInfoModel.discountedAmount = DoubleArith.mul(amount, discountInfoModel.discountAmount);
                            discountInfoModel.baseLine = discounts.get(0).overMoney;
                            discountInfoModel.rate = discounts.get(0).getDiscountRate();
                        }
                    } else {
                        // Finds the first tier whose threshold is above amountToDiscount and
                        // applies the tier below it. Example: tiers 100 at 0.9, 200 at 0.8 and 300
                        // at 0.7, with amountToDiscount 150 and amount 180, stop at i = 1, giving
                        // discountAmount 15, discountedAmount 165 and rate 0.9; under 100, i = 0
                        // leaves the amount as is.
                        for (int i = 0; i < discounts.size(); i++) {
                            OverToDiscountModel discountModel = discounts.get(i);
                            if (amountToDiscount < discountModel.overMoney) {
                                discountInfoModel.discountAmount = i == 0 ? 0
                                        : DoubleArith.mul(amountToDiscount, 1d - discounts.get(i - 1).getDiscountRate());
                                discountInfoModel.discountedAmount = i == 0 ? amount : DoubleArith.sub(amount, discountInfoModel.discountAmount);
                                discountInfoModel.rate = i == 0 ? 1d : discounts.get(i - 1).getDiscountRate();
                                break;
                            }
                        }
                    }
                }
                break;
            case OVER_REDUCE:
                // Same first-entry precondition and in-place sort as the rate case, here for
                // reduction tiers.
                List<OverToReduceModel> reduces = store.shopDiscounts.get(0).overToReduces;
                // 按满额从小到大排序
                Collections.sort(reduces, (o1, o2) -> (int) (o1.overMoney - o2.overMoney));
                discountInfoModel.id = store.shopDiscounts.get(0).id;
                // At or past the top threshold its reduceMoney comes off the full amount, and
                // baseLine and baseReduce record that tier.
                if (amountToDiscount >= reduces.get(reduces.size() - 1).overMoney) {
                    discountInfoModel.rate = 1d;
                    discountInfoModel.discountedAmount = amount - reduces.get(reduces.size() - 1).reduceMoney;
                    discountInfoModel.discountAmount = reduces.get(reduces.size() - 1).reduceMoney;
                    discountInfoModel.baseLine = reduces.get(reduces.size() - 1).overMoney;
                    discountInfoModel.baseReduce = reduces.get(reduces.size() - 1).reduceMoney;
                } else {
                    if (reduces.size() == 1) {
                        // Not yet reaching the only tier: nothing comes off, but baseLine and
                        // baseReduce still carry that tier.
                        if (amountToDiscount < reduces.get(0).overMoney) {
                            discountInfoModel.rate = 1d;
                            discountInfoModel.discountAmount = 0;
                            discountInfoModel.discountedAmount = amount;
                            discountInfoModel.baseLine = reduces.get(0).overMoney;
                            discountInfoModel.baseReduce = reduces.get(0).reduceMoney;
                        } else {
                            discountInfoModel.rate = 1d;
                            discountInfoModel.discountAmount = reduces.get(0).reduceMoney;
                            discountInfoModel.discountedAmount = amount - reduces.get(0).reduceMoney;
                            discountInfoModel.baseLine = reduces.get(0).overMoney;
                            discountInfoModel.baseReduce = reduces.get(0).reduceMoney;
                        }
                    } else {
                        // Applies the reduction of the tier below the first threshold not reached.
                        // Example: tiers 100 less 10 and 200 less 30, with amountToDiscount 150
                        // and amount 170, stop at i = 1, giving discountedAmount 160,
                        // discountAmount 10, baseLine 100 and baseReduce 10; under 100 nothing
                        // comes off and baseLine and baseReduce hold the first tier.
                        for (int i = 0; i < reduces.size(); i++) {
                            OverToReduceModel reduceModel = reduces.get(i);
                            if (amountToDiscount < reduceModel.overMoney) {
                                discountInfoModel.rate = 1d;
                                discountInfoModel.discountedAmount = i == 0 ? amount : (amount - reduces.get(i - 1).reduceMoney);
                                discountInfoModel.discountAmount = i == 0 ? 0 : reduces.get(i - 1).reduceMoney;
                                discountInfoModel.baseLine = i == 0 ? reduces.get(0).overMoney : reduces.get(i - 1).overMoney;
                                discountInfoModel.baseReduce = i == 0 ? reduces.get(0).reduceMoney : reduces.get(i - 1).reduceMoney;
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Any discount type other than the two cases returns the model with its default values.
        return discountInfoModel;
    }

    /**
     * A shop that joins the promotion counts its whole checked amount toward the thresholds;
     * otherwise only SKUs without their own discount count, at plain price times count. Example: a
     * discounted SKU 2 × 10 and a plain one 1 × 5 give 5 when not joined. The skus list is the one
     * getUnManagedBuyCarModel filled, so only checked, unexpired SKUs count.
     */
    private double getAmountToDiscount(boolean isPromotionJoin, @NonNull LocalBuyCarItemModel buyCarItem) {
        double amount = 0;
        if (isPromotionJoin) {
            amount = buyCarItem.realmGet$amount();
        } else for (SKUModel sku : buyCarItem.realmGet$skus()) {
            if (!sku.realmGet$isDiscount()) {
                amount += sku.realmGet$count() * sku.realmGet$price();
            }
        }
        return amount;
    }

    /**
     * Called on the main thread after a successful update has written the server's SKU state,
     * before the change notification.
     */
    public interface OnSKUsSyncedListener {
        void onSync();
    }


}
