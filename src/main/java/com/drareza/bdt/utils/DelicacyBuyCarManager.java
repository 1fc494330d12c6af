/*
 * Keeps one shopping cart per merchant id in a static map and applies add, minus, remove and clear
 * to those carts. After each change it posts "delicacyBuyCarChanged" through CCObservable so
 * observers can refresh. The map is created lazily in getInstance, and because the constructor is
 * private every instance method is reached through getInstance, so the map exists by then. Only
 * getInstance is synchronized; the cart methods run unlocked on a HashMap. clearOnly is the one
 * mutator that changes a cart without posting the event.
 */
package com.drareza.bdt.utils;

import com.base.library.controller.observer.CCObservable;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明:美食模块购物车工具类
 */
public class DelicacyBuyCarManager {

    /**
     * Merchant id to that merchant's cart; a missing entry means no cart, which the read methods
     * report as 0 or null.
     */
    static Map<String, BuyCarModel> mCache;

    private static DelicacyBuyCarManager mInstance;

    public static synchronized DelicacyBuyCarManager getInstance() {
        if (mCache == null) {
            mCache = new HashMap<>();
        }

        if (mInstance == null) {
            mInstance = new DelicacyBuyCarManager();
        }
        return mInstance;
    }

    private DelicacyBuyCarManager() {
    }


    /**
     * 添加菜品
     */
    public BuyCarModel add(String merchantId, FoodModel foodModel) {
        // The first dish for a merchant creates its cart and stores it; later dishes go into that
        // same cart object.
        BuyCarModel buyCarModel = mCache.get(merchantId);
        if (buyCarModel == null) {
            buyCarModel = new BuyCarModel();
            buyCarModel.add(foodModel);
            mCache.put(merchantId, buyCarModel);
        } else {
            buyCarModel.add(foodModel);
        }

        CCObservable.newInstance().notifyObserver("delicacyBuyCarChanged");

        return buyCarModel;
    }

    /**
     * 减少菜品
     */
    public BuyCarModel minus(String merchantId, FoodModel foodModel) {
        // A missing cart is created and stored even when decreasing, so minus always returns a
        // cart; what happens to an absent dish is up to BuyCarModel.minus.
        BuyCarModel buyCarModel = mCache.get(merchantId);
        if (buyCarModel == null) {
            buyCarModel = new BuyCarModel();
            mCache.put(merchantId, buyCarModel);
        }
        buyCarModel.minus(foodModel);

        CCObservable.newInstance().notifyObserver("delicacyBuyCarChanged");

        return buyCarModel;
    }

    /**
     * 获取购物车上的单个菜品
     */
    public int getBuyNumber(String merchantId, String foodId) {
        BuyCarModel buyCarModel = mCache.get(merchantId);
        // No cart yields 0 rather than null.
        return buyCarModel != null ? buyCarModel.getBuyNumber(foodId) : 0;
    }

    /**
     * 获取购物车上的各家福利店的购物菜品总数
     */
    public int getMerchantBuyNumber(String merchantId) {
        BuyCarModel buyCarModel = mCache.get(merchantId);
        return buyCarModel != null ? buyCarModel.number : 0;
    }

    /**
     * 获取购物车
     */
    public BuyCarModel get(String merchantId) {
        // May return null for a merchant with no cart, unlike the counting methods.
        return mCache.get(merchantId);
    }

    /**
     * 移除购物车中某一条菜品数据
     */
    public BuyCarModel remove(String merchantId, String foodsId) {
        BuyCarModel buyCarModel = mCache.get(merchantId);
        if (buyCarModel == null) {
            // Returns null and posts no event when the merchant has no cart.
            return null;
        } else {
            buyCarModel.remove(foodsId);
            CCObservable.newInstance().notifyObserver("delicacyBuyCarChanged");

            return buyCarModel;
        }
    }

    /**
     * 清除指定购物车的数据
     */
    public void clear(String merchantId) {
        BuyCarModel buyCarModel = mCache.get(merchantId);
        if (buyCarModel != null) {
            // Count, amount and list are reset before the cart leaves the map, so any caller still
            // holding this cart object sees it empty.
            buyCarModel.number = 0;
            buyCarModel.amount = 0.00;
            buyCarModel.list.clear();
            mCache.remove(merchantId);
        }

        // The event is posted even when the merchant had no cart.
        CCObservable.newInstance().notifyObserver("delicacyBuyCarChanged");
    }

    /**
     * 清除指定购物车的数据(不通知监听)
     */
    public void clearOnly(String merchantId) {
        BuyCarModel buyCarModel = mCache.get(merchantId);
        if (buyCarModel != null) {
            buyCarModel.number = 0;
            buyCarModel.amount = 0.00;
            buyCarModel.list.clear();
            mCache.remove(merchantId);
        }

    }

    /**
     * 清空购物车
     */
    public void clear() {
        // Each cart is emptied through BuyCarModel.clear, but its entry stays in the map, unlike
        // clear(merchantId), which removes it.
        for (String merchantId : mCache.keySet()) {
            BuyCarModel buyCarModel = mCache.get(merchantId);
            buyCarModel.clear();
        }

        CCObservable.newInstance().notifyObserver("delicacyBuyCarChanged");
    }
}
