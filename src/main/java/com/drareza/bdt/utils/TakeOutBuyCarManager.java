/*
 * Keeps one takeout shopping cart per store id in a process-wide map, reached through a single
 * shared instance. The add, minus, remove and clear methods change a store's BuyCarModel and then
 * post "takeOutBuyCarChanged" through CCObservable so that watchers can refresh. Most read methods
 * return zero or a fresh empty cart when a store has no cart. getDiscountInfo runs a cart's total
 * through the store's tiered full-reduce or full-discount rules. update sends the ids of the
 * cart's foods to the server, and updateSKU then merges the returned prices, names and status into
 * the cached foods, marks gone or withdrawn ones expired, and shifts the cart total by each price
 * change.
 */
package com.drareza.bdt.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.CateSKUModel;
import com.drareza.bdt.model.takeout.FoodModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 外卖购物车
 * 将门店健为key进行存储
 */

public class TakeOutBuyCarManager {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static TakeOutBuyCarManager mInstance;
    /**
     * Maps a store id to that store's cart and is shared by every method here; most methods that
     * touch it are synchronized on the single instance.
     */
    static Map<String, BuyCarModel> mCache;


    private TakeOutBuyCarManager() {
        //构造对象
    }

    /**
     * Builds the map as well as the instance, so the other methods can reach mCache only after a
     * first call here.
     */
    public static synchronized TakeOutBuyCarManager getInstance() {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        if (mInstance == null) {
            mInstance = new TakeOutBuyCarManager();
        }
        return mInstance;
    }

    /**
     * 添加菜单
     *
     * @param storeId 门店id
     * @param foods   菜单
     * @return 门店购物车
     */

    public synchronized BuyCarModel add(String storeId, FoodModel foods) {
        // The first add for a store creates the cart and stores it in the map, and later adds
        // reuse it; BuyCarModel.add keeps the count and total.
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel == null) {
            buyCarModel = new BuyCarModel();
            buyCarModel.add(foods);
            mCache.put(storeId, buyCarModel);
        } else {
            buyCarModel.add(foods);
        }
        // The notification is posted after the change, so observers read the updated cart.
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
        return buyCarModel;
    }

    /**
     * 添加菜单
     *
     * @param storeId 门店id
     * @param foods   菜单
     * @return 门店购物车
     */

    public synchronized BuyCarModel addAll(String storeId, List<FoodModel> foods) {

        // The cart is created inside the loop, so an empty list for a store with no cart creates
        // nothing and returns null, but it still posts the notification.
        BuyCarModel buyCarModel = mCache.get(storeId);
        for (FoodModel foodModel : foods) {
            if (buyCarModel == null) {
                buyCarModel = new BuyCarModel();
                buyCarModel.add(foodModel);
                mCache.put(storeId, buyCarModel);
            } else {
                buyCarModel.add(foodModel);
            }
        }
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
        return buyCarModel;
    }


    /**
     * 减少菜单
     *
     * @param storeId 门店id
     * @param foods   菜单
     * @return 门店购物车
     */

    public synchronized BuyCarModel minus(String storeId, FoodModel foods) {
        // An unknown store gets an empty cart stored before minus runs, so the returned cart is
        // not null.
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel == null) {
            buyCarModel = new BuyCarModel();
            mCache.put(storeId, buyCarModel);
        }
        buyCarModel.minus(foods);
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
        return buyCarModel;
    }

    /**
     * 获取食物数量
     *
     * @param storeId 门店id
     * @param foodId  菜单id
     * @return 购买数量
     */
    public synchronized int getBuyNumber(String storeId, String foodId) {
        // Empty ids give 0 without a map lookup.
        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(foodId)) {
            return 0;
        }
        BuyCarModel buyCarModel = mCache.get(storeId);
        return buyCarModel == null ? 0 : buyCarModel.getBuyNumber(foodId);
    }

    /**
     * 获取食物规格数量
     *
     * @param storeId   门店id
     * @param foodId    美食id
     * @param skuFoodId sku id
     * @return 购买数量
     */
    public synchronized int getSKUBuyBuynumber(String storeId, String foodId, String skuFoodId) {
        // Only the store id and the sku id are checked here; foodId is passed on as given.
        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(skuFoodId)) {
            return 0;
        }
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel == null)
            return 0;

        return buyCarModel.getSKUBuyNumber(foodId, skuFoodId);
    }

    /**
     * 获取门店购物车的购买总数
     *
     * @param storeId 门店id
     * @return 购买数量
     */

    public synchronized int getMerchantBuyNumber(String storeId) {
        BuyCarModel buyCarModel = mCache.get(storeId);
        // number is the cart's running item count, kept by the add, minus and remove paths.
        return buyCarModel == null ? 0 : buyCarModel.number;
    }


    /**
     * 获取门店购物车
     *
     * @param storeId 门店id
     * @return 门店购物车
     */
    public synchronized BuyCarModel get(String storeId) {
        // For a missing store this returns a new cart that is not put in the map, so changes to it
        // are not kept.
        return mCache.get(storeId) == null ? new BuyCarModel() : mCache.get(storeId);
    }

    /**
     * 移除菜单
     *
     * @param storeId 门店id
     * @param foodsId 菜单id
     * @return 门店购物车
     */

    public synchronized BuyCarModel remove(String storeId, String foodsId) {
        // An unknown store returns null and posts no notification.
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel == null) {
            return null;
        }
        buyCarModel.remove(foodsId);
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
        return buyCarModel;
    }

    /**
     * Sku foods are removed through removeSKU, which finds the cart by the food's merchantId, not
     * by storeId; other foods are removed by id from storeId's cart.
     */
    public synchronized void remove(String storeId, FoodModel model) {
        if (model.hasSku) {
            removeSKU(model);
        } else {
            remove(storeId, model.id);
        }

    }

    /**
     * 移除菜单规格菜单
     *
     * @param foods 规格菜单
     * @return 门店购物车
     */

    public synchronized BuyCarModel removeSKU(FoodModel foods) {
        // An entry matches only when its food id, ver and cached sku id all equal those of the
        // argument. The break after the first removal matters, because continuing a for-each over
        // a list that was just changed would throw ConcurrentModificationException.
        BuyCarModel buyCarModel = mCache.get(foods.merchantId);
        for (FoodModel foodModel : buyCarModel.list) {
            if (!foodModel.id.equals(foods.id))
                continue;

            if (foodModel.ver != foods.ver)
                continue;

            if (!foodModel.cachedSKU.id.equals(foods.cachedSKU.id))
                continue;

            buyCarModel.list.remove(foodModel);

            // Totals drop only for entries not marked expired. For example, a sku priced 12.5 with
            // count 2 takes 2 from number and 25 from amount.
            if (!foodModel.isExpired) {
                buyCarModel.number -= foodModel.cachedSKU.count;
                buyCarModel.amount -= foodModel.cachedSKU.price * foodModel.cachedSKU.count;
            }

            // The removed entry's sku count goes back to 0, so that object no longer carries a
            // quantity.
            foodModel.cachedSKU.count = 0;
            break;
        }
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
        return buyCarModel;
    }


    /**
     * 清空购物车
     *
     * @param storeId 门店id
     */

    public synchronized void clear(String storeId) {
        // Zeroes the totals, resets the sku counts, empties both lists, unregisters the cart from
        // CCObservable and drops it from the map; the notification is posted even when the store
        // had no cart.
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel != null) {
            buyCarModel.number = 0;
            buyCarModel.amount = 0;
            for (FoodModel foodModel : buyCarModel.list) {
                if (foodModel.hasSku && foodModel.cachedSKU != null) {
                    foodModel.cachedSKU.count = 0;
                }
            }
            buyCarModel.list.clear();
            buyCarModel.mUnExpiredList.clear();
            CCObservable.newInstance().unRegisterObserver(buyCarModel);
            mCache.remove(storeId);
        }
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
    }

    /**
     * Zeroes the cart and drops it from the map without resetting sku counts, clearing
     * mUnExpiredList, unregistering or notifying, and without the instance lock.
     */
    public void clearOnly(String storeId) {
        BuyCarModel buyCarModel = mCache.get(storeId);
        if (buyCarModel != null) {
            buyCarModel.number = 0;
            buyCarModel.amount = 0;
            buyCarModel.list.clear();
            mCache.remove(storeId);
        }

    }

    /**
     * Calls each cart's own clear but leaves every cart in the map, then posts one notification.
     */
    public void clear() {
        Set<String> keys = mCache.keySet();
        for (String key : keys) {
            BuyCarModel buyCarModel = mCache.get(key);
            buyCarModel.clear();
        }
        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");
    }


    /**
     * discountedAmount is the amount to pay, discountAmount is the money saved, and rate is the
     * price multiplier. baseLine and baseReduce are the threshold and reduction of the tier shown,
     * and id is the discount scheme's id.
     */
    public static class DiscountInfoModel {
        public double discountAmount;
        public double discountedAmount;
        public double rate;
        public double baseLine;
        public double baseReduce;
        public String id;// 方案id

        /**
         * 获取折扣后的价格
         */
        public String getDiscountedAmountChar() {
            // Formats the amount to pay through CommonMethods.parsePriceChar.
            return CommonMethods.parsePriceChar(discountedAmount);
        }
    }





    /**
     * 计算优惠信息
     *
     * @param store 门店
     * @return 优惠信息
     */
    public DiscountInfoModel getDiscountInfo(@NonNull StoreModel store) {
        // A null store, an empty id or a store with no cart gives all-zero values.
        DiscountInfoModel discountInfoModel = new DiscountInfoModel();
        if (store == null || TextUtils.isEmpty(store.id) || mCache.get(store.id) == null)
            return discountInfoModel;
        BuyCarModel buyCarModel = mCache.get(store.id);

        // With no discount type, the cart total is the amount to pay.
        if (StoreModel.DiscountType.NONE.equals(store.getDiscountType())) {
            discountInfoModel.discountedAmount = buyCarModel.amount;
            discountInfoModel.discountAmount = 0;
            return discountInfoModel;
        }
        discountInfoModel = calculate(buyCarModel.amount, store);
        return discountInfoModel;
    }

    /**
     * Reads only the first entry of shopDiscounts and sorts its tiers in place by overMoney,
     * ascending, so the store's own list is reordered. Any type other than the two below leaves
     * every field at zero.
     */
    private DiscountInfoModel calculate(double amount, StoreModel store) {
        DiscountInfoModel discountInfoModel = new DiscountInfoModel();
        switch (store.getDiscountType()) {
            case OVER_REDUCE:
                //最大阶梯
                List<OverToReduceModel> list = store.shopDiscounts.get(0).overToReduces;
                Collections.sort(list, (o1, o2) -> (int) (o1.overMoney - o2.overMoney));
                discountInfoModel.id = store.shopDiscounts.get(0).id;
                // When the amount reaches the top tier, that tier applies. For tiers 20→3 and 40→8
                // with an amount of 50, the amount to pay is 42, the saving is 8 and baseLine is
                // 40.
                if (amount >= list.get(list.size() - 1).overMoney) {
                    discountInfoModel.rate = 1;
                    discountInfoModel.discountedAmount = amount - list.get(list.size() - 1).reduceMoney;
                    discountInfoModel.discountAmount = list.get(list.size() - 1).reduceMoney;
                    discountInfoModel.baseLine = list.get(list.size() - 1).overMoney;
                    discountInfoModel.baseReduce = list.get(list.size() - 1).reduceMoney;
                    break;
                }
                //如果传过来的阶梯只有一个，不进行比较
                if (list.size() == 1) {
                    // A single tier either applies in full or, below its threshold, gives no
                    // saving while still reporting its threshold and reduction as the target.
                    if (amount < list.get(0).overMoney) {
                        discountInfoModel.rate = 1;
                        discountInfoModel.discountAmount = 0;
                        discountInfoModel.discountedAmount = amount;
                        discountInfoModel.baseLine = list.get(0).overMoney;
                        discountInfoModel.baseReduce = list.get(0).reduceMoney;
                        break;
                    }

                    discountInfoModel.rate = 1;
                    discountInfoModel.discountAmount = list.get(0).reduceMoney;
                    discountInfoModel.discountedAmount = amount - list.get(0).reduceMoney;
                    discountInfoModel.baseLine = list.get(0).overMoney;
                    discountInfoModel.baseReduce = list.get(0).reduceMoney;

                    break;
                }

                // Finds the first tier above the amount and applies the tier before it; the check
                // above makes the amount lower than the top tier, so the loop always breaks. For
                // tiers 20→3 and 40→8, an amount of 30 stops at i=1 and pays 27 with baseLine 20,
                // while an amount of 10 stops at i=0 and pays 10 with baseLine 20 and baseReduce
                // 3.
                for (int i = 0; i < list.size(); i++) {
                    OverToReduceModel model = list.get(i);
                    if (amount < model.overMoney) {
                        discountInfoModel.rate = 1;
                        discountInfoModel.discountedAmount = i == 0 ? amount : amount - list.get(i - 1).reduceMoney;// 不满足最小阶梯
                        discountInfoModel.discountAmount = i == 0 ? 0 : list.get(i - 1).reduceMoney;
                        discountInfoModel.baseLine = i == 0 ? list.get(0).overMoney : list.get(i - 1).overMoney;
                        discountInfoModel.baseReduce = i == 0 ? list.get(0).reduceMoney : list.get(i - 1).reduceMoney;
                        break;
                    }
                }
                break;
            case OVER_DISCOUNT:
                //最大阶梯
                List<OverToDiscountModel> overToDiscountModelList = store.shopDiscounts.get(0).overToDiscounts;
                discountInfoModel.id = store.shopDiscounts.get(0).id;
                Collections.sort(overToDiscountModelList, (o1, o2) -> (int) (o1.overMoney - o2.overMoney));
                // The tier's getDiscountRate is the multiplier, and DoubleArith does the
                // arithmetic. For tiers 50 at 0.9 and 100 at 0.8 with an amount of 120, the amount
                // to pay is 96, the saving is 24 and rate is 0.8. In this case only the
                // single-tier branch sets baseLine, and baseReduce stays 0.
                if (amount >= overToDiscountModelList.get(overToDiscountModelList.size() - 1).overMoney) {
                    discountInfoModel.discountedAmount = DoubleArith.mul(amount, overToDiscountModelList.get(overToDiscountModelList.size() - 1).getDiscountRate());
                    discountInfoModel.discountAmount = DoubleArith.sub(amount, discountInfoModel.discountedAmount);
                    discountInfoModel.rate = overToDiscountModelList.get(overToDiscountModelList.size() - 1).getDiscountRate();
                    break;
                }
                //如果传过来的阶梯只有一个，不进行比较
                if (overToDiscountModelList.size() == 1) {
                    if (amount < overToDiscountModelList.get(0).overMoney) {
                        discountInfoModel.discountAmount = 0;
                        discountInfoModel.discountedAmount = amount;
                        discountInfoModel.rate = 1;
                        break;
                    }
                    discountInfoModel.discountedAmount = DoubleArith.mul(amount, overToDiscountModelList.get(0).getDiscountRate());
                    discountInfoModel.discountAmount = DoubleArith.sub(amount, discountInfoModel.discountedAmount);
                    discountInfoModel.baseLine = overToDiscountModelList.get(0).overMoney;
                    discountInfoModel.rate = overToDiscountModelList.get(0).getDiscountRate();
                    break;
                }

                // Uses the same search as the reduce case: with the tiers above, an amount of 70
                // stops at i=1 and pays 63 at rate 0.9, while an amount below 50 pays in full at
                // rate 1.
                for (int i = 0; i < overToDiscountModelList.size(); i++) {
                    OverToDiscountModel model = overToDiscountModelList.get(i);
                    if (amount < model.overMoney) {
                        discountInfoModel.discountedAmount = i == 0 ? amount : DoubleArith.mul(amount, overToDiscountModelList.get(i - 1).getDiscountRate());// 不满足最小阶梯
                        discountInfoModel.discountAmount = i == 0 ? 0 : DoubleArith.sub(amount, discountInfoModel.discountedAmount);// 不满足最小阶梯
                        discountInfoModel.rate = i == 0 ? 1 : overToDiscountModelList.get(i - 1).getDiscountRate();
                        break;
                    }
                }
                break;
            default:
                break;

        }
        return discountInfoModel;
    }

    /**
     * Called once updateSKU has merged a server answer.
     */
    public interface OnSKUsSyncedListener {
        void onSync();
    }

    /**
     * 同步商品
     *
     * @param shopId 门店id
     */
    public synchronized void update(String shopId, OnSKUsSyncedListener listener) {
        // A store with no cart sends no request. The ids list holds one id per cart entry, so a
        // food held with several skus is listed more than once.
        if (mCache.get(shopId) != null) {
            BuyCarModel model = mCache.get(shopId);
            List<String> ids = new ArrayList<>();
            for (FoodModel foodModel : model.list) {
                ids.add(foodModel.id);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("ids", ids);
            // The request runs on the io scheduler and the answer arrives on the Android main
            // thread. Errors are dropped, and a non-200 code is only logged, so in both cases the
            // listener is not called.
            APIServiceV2.createTakeOutServiceV2().update(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<List<FoodModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult<List<FoodModel>> result) {
                            if (result.getCode() == 200) {
                                // model.list is the live cart list as it stands when the answer
                                // arrives, so it is changed in place.
                                updateSKU(model.list, result.getData(), listener);
                            } else {
                                L.e("OnSKUsSynced", result.getMsg());
                            }
                        }
                    });

        }
    }

    /**
     * Compares each cached food with every server food that has the same id; a cached food becomes
     * valid again only if a server entry shows it is.
     */
    private synchronized void updateSKU(List<FoodModel> localFoodModels, List<FoodModel> foodModels, OnSKUsSyncedListener listener) {
        for (FoodModel localModel : localFoodModels) {
            boolean find = false;
            boolean findSkuFoot = false;
            for (FoodModel serverModel : foodModels) {
                if (localModel.id.equals(serverModel.id)) {
                    find = true;
                    // The food starts out expired, and the branches below clear the flag only when
                    // the server shows it valid.
                    localModel.isExpired = true;

                    //设置sku是否有效
                    if (localModel.hasSku != serverModel.hasSku) {
                        if (localModel.hasSku && localModel.cachedSKU != null) {
                            localModel.cachedSKU.isExpired = true;
                        }
                        localModel.isExpired = true;
                        continue;
                    }

                    // The cached sku starts out expired and is looked up by id in the server's
                    // skuList; down or deleted statuses keep it expired, and any other status
                    // makes the sku and the food valid.
                    if (localModel.hasSku) {
                        localModel.cachedSKU.isExpired = true;
                        for (CateSKUModel serverSku : serverModel.skuList) {
                            if (!serverSku.id.equals(localModel.cachedSKU.id))
                                continue;

                            findSkuFoot = true;
                            if (serverSku.status.equals(Constant.SkuStatus.S_DOWN) || serverSku.status.equals(Constant.SkuStatus.S_DEL)) {
                                localModel.cachedSKU.isExpired = true;
                            } else {
                                localModel.cachedSKU.isExpired = false;
                                localModel.isExpired = false;
                            }

                            // The total shifts by the price change times the quantity, so the old
                            // price must be read before it is overwritten. For example, a cached
                            // price of 10, a server price of 12 and count 3 add 6.
                            updateAmount(localModel.merchantId, (serverSku.price - localModel.cachedSKU.price) * localModel.cachedSKU.count);

                            localModel.cachedSKU.price = serverSku.price;
                            localModel.cachedSKU.ver = serverSku.ver;
                            localModel.cachedSKU.name = serverSku.name;
                            localModel.cachedSKU.oprice = serverSku.oprice;
                            localModel.cachedSKU.status = serverSku.status;
                            localModel.cachedSKU.specValueList = serverSku.specValueList;

                            localModel.priceForNZ = serverModel.priceForNZ;
                            localModel.name = serverModel.name;
                            localModel.skuList = serverModel.skuList;
                            localModel.specValues = serverModel.specValues;
                        }

                    } else {
                        //非sku状态判断
                        localModel.isExpired = serverModel.status == 0;
                        localModel.status = serverModel.status;

                        // Status 0 has just marked the food expired. The total shifts by the same
                        // kind of price change, taken before the price is overwritten: priceForNZ
                        // going from 8 to 7 with count 2 takes 2 off.
                        updateAmount(localModel.merchantId, (serverModel.priceForNZ - localModel.priceForNZ) * localModel.count);

                        localModel.priceForNZ = serverModel.priceForNZ;
                        localModel.name = serverModel.name;
                        localModel.skuList = serverModel.skuList;
                        localModel.specValues = serverModel.specValues;
                        localModel.ver = serverModel.ver;
                        localModel.images = serverModel.images;
                        localModel.initPrice = serverModel.initPrice;
                    }
                }
            }
            // Once every server entry is seen: a food the server did not send (an empty answer
            // sends none) is expired, and so is an option it no longer has.
            if (!find) {
                localModel.isExpired = true;
            }
            if (localModel.hasSku && !findSkuFoot) {
                localModel.cachedSKU.isExpired = true;
            }
        }

        // The listener runs before the notification, on the thread that delivered the answer.
        if (listener != null)
            listener.onSync();

        CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged");

    }

    /**
     * 更新总价
     *
     * @param shopId 门店id
     * @param amount 总价变化量
     */
    public synchronized void updateAmount(String shopId, double amount) {
        // get yields a fresh, unstored cart for an unknown store, so a change for such a store is
        // not kept.
        BuyCarModel buyCarModel = get(shopId);
        if (buyCarModel != null)
            buyCarModel.amount += amount;
    }
}
