/*
 * Shopping cart for take-out dishes. It keeps a list of FoodModel entries together with a running
 * unit count (number) and price sum (amount). add, minus and remove adjust those totals step by
 * step as entries change. The constructor subscribes the cart to the "takeOutBuyCarChanged"
 * notification, and that notification triggers calculate, which rebuilds both totals from the
 * list, skips expired items and refills mUnExpiredList. Most mutators and readers are synchronized
 * on the cart instance.
 */
package com.drareza.bdt.model.takeout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.view.L;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BuyCarModel implements CCObserver {
    /**
     * Running price sum. add, minus and remove adjust it step by step, and calculate rebuilds it
     * from scratch.
     */
    public double amount;
    public int number;
    /**
     * Stays -1 until getTotalAmountChar is first called.
     */
    private double totalAmount = -1;
    /**
     * A dish without options appears once. A dish with options can appear once per option, because
     * add inserts a separate entry for each new option.
     */
    public List<FoodModel> list = new ArrayList<>();

    /**
     * Filled only by calculate, with the entries that are not expired.
     */
    public List<FoodModel> mUnExpiredList = new ArrayList<>();

    /**
     * calculate holds both the instance monitor and this lock while it rebuilds the totals.
     */
    private Object lock = new Object();

    public BuyCarModel()
    {
        // The cart registers itself from construction on, so every instance recalculates whenever
        // "takeOutBuyCarChanged" is published.
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
    }

    public synchronized void add(FoodModel foodModel) {

        boolean hasFoodModelAdded = false;
        boolean hasFoodModelSkuAdded = false;
        // Every entry with the same dish id and ver has its dish-level buyNumber and count raised
        // by one.
        for (FoodModel info : this.list) {
            if (info.id.equals(foodModel.id) && info.ver.equals(foodModel.ver)) {
                info.buyNumber = info.buyNumber + 1;
                info.count += 1;
                hasFoodModelAdded = true;
                // The option counter and amount move only for the entry with the same option id
                // and ver. With hasSku set, cachedSKU on both sides must be non-null.
                if (foodModel.hasSku && foodModel.cachedSKU.id.equals(info.cachedSKU.id) && foodModel.cachedSKU.ver == info.cachedSKU.ver) {
                    hasFoodModelSkuAdded = true;
                    info.cachedSKU.count += 1;
                    this.amount += info.cachedSKU.price;
                }
            }
        }
        // The passed object itself becomes the cart entry, so the caller's FoodModel is shared
        // with the cart from here on.
        if (!hasFoodModelAdded) {
            foodModel.buyNumber = foodModel.buyNumber + 1;
            foodModel.count += 1;
            if (foodModel.hasSku && foodModel.cachedSKU != null) {
                foodModel.cachedSKU.count += 1;
                this.amount += foodModel.cachedSKU.price;
            } else {
                this.amount += foodModel.priceForNZ;
            }
            this.list.add(foodModel);
        } else {
            // The dish is already in the cart but this option is new, so the passed object is
            // added as a separate entry with its own option count of 1.
            if (!hasFoodModelSkuAdded && foodModel.hasSku) {
                if (foodModel.hasSku && foodModel.cachedSKU != null) {
                    foodModel.cachedSKU.count += 1;
                    this.amount += foodModel.cachedSKU.price;
                    this.list.add(foodModel);
                } else {
                    this.amount += foodModel.priceForNZ;
                }
            } else {
                // A dish without options is already present: its counters were raised in the loop,
                // so only the price is added here.
                if (!foodModel.hasSku) {
                    this.amount += foodModel.priceForNZ;
                }
            }
        }

        this.number = this.number + 1;
        // Entries with options are moved ahead of entries without. Collections.sort is stable, so
        // order is otherwise kept, and [plain A, option B] becomes [B, A].
        Collections.sort(this.list, (m1, m2) -> {
            int result = 0;
            if (m1.hasSku && m2.hasSku) {
                result = 0;
            } else if (m1.hasSku && !m2.hasSku) {
                result = -1;
            } else if (!m1.hasSku && m2.hasSku) {
                result = 1;

            } else if (m1.hasSku || m2.hasSku) {
                result = 1;
            }
            return result;
        });
    }

    /**
     * Lowers the count of the matching entry (for a dish with options, the entry of the same
     * option). When the last unit is removed, the entry is
     * taken out of the list without changing number or amount.
     */
    public synchronized void minus(FoodModel model) {
        for (FoodModel info : this.list) {
            // Only the first entry with the same id and ver is handled. The break further down
            // ends the loop right after any removal, which avoids a
            // ConcurrentModificationException.
            if (info.id.equals(model.id) && info.ver.equals(model.ver)) {
                if (!info.hasSku) {
                    if (info.buyNumber <= 1) {
                        info.buyNumber = info.buyNumber-1;
                        info.count -= 1;
                        this.list.remove(info);
                    } else {
                        info.buyNumber = info.buyNumber - 1;
                        info.count -= 1;
                        this.number -= 1;
                        this.amount = this.amount - model.priceForNZ;
                    }
                } else {
                    // For a dish with options, the option id and ver must both match. Otherwise
                    // the loop moves on to the dish's next entry.
                    if (info.cachedSKU != null && info.cachedSKU.id.equals(model.cachedSKU.id) && info.cachedSKU.ver == model.cachedSKU.ver) {
                        if (info.cachedSKU.count <= 1) {
                            info.cachedSKU.count -= 1;
                            this.list.remove(info);
                            break;
                        } else {
                            info.cachedSKU.count -= 1;
                        }
                    } else {
                        continue; // another option of the same dish
                    }
                    // Reached only when the option count was above 1. The amount drops by the
                    // option price of the passed model.
                    this.number -= 1;
                    this.amount = this.amount - model.cachedSKU.price;
                }
                break;
            }
        }
    }

    /**
     * Removes only the first entry whose id matches. It subtracts buyNumber times priceForNZ, so 3
     * units at 2.50 lower amount by 7.50 and number by 3.
     */
    public synchronized void remove(String foodId) {
        FoodModel info;
        for (FoodModel foodModel : this.list) {
            info = foodModel;
            if (info.id.equals(foodId)) {
                this.number -= info.buyNumber;
                this.amount = this.amount - (((double) info.buyNumber) * info.priceForNZ);
                this.list.remove(info);
                break;
            }
        }
    }

    /**
     * For a dish without options, returns buyNumber of the first match. For a dish with options,
     * sums the option counts over all matching entries, so counts 2 and 1 give 3.
     */
    public synchronized int getBuyNumber(String foodId) {
        int number = 0;
        for (FoodModel foodModel : this.list) {
            FoodModel info = foodModel;
            if (foodId.equals(info.id)) {
                if (!info.hasSku) {
                    number = info.buyNumber;
                    break;
                } else {
                    number += info.cachedSKU.count;
                }
            }
        }
        return number;
    }

    /**
     * Returns the option count of the first entry matching both the dish id and the option id, or
     * 0 when none does. The option ver is not compared here.
     */
    public synchronized int getSKUBuyNumber(String foodId, String skuId) {
        int number = 0;
        Iterator it = this.list.iterator();
        while (it.hasNext()) {
            FoodModel info = (FoodModel) it.next();
            if (foodId.equals(info.id)) {
                if (info.cachedSKU != null && info.cachedSKU.id.equals(skuId)) {
                    number = info.cachedSKU.count;
                    break;
                }
            }
        }
        return number;
    }

    /**
     * Empties the list and zeroes amount and number. totalAmount and mUnExpiredList are left as
     * they are.
     */
    public void clear() {
        this.list.clear();
        this.amount = 0.0;
        this.number = 0;
    }

    public String getAmountChar() {
        // "#0.00" gives two decimals and at least one integer digit, so 3.5 becomes "$3.50" and 0
        // becomes "$0.00".
        DecimalFormat format = new DecimalFormat("#0.00");
        return "$" + format.format(this.amount);
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Stores amount, without freight, into totalAmount. It then returns amount plus freight
     * formatted, so amount 10 and freight 2.5 give "$12.50" while totalAmount stays 10.
     */
    public String getTotalAmountChar(double freight) {
        totalAmount = amount;
        DecimalFormat format = new DecimalFormat("#0.00");
        //需要加上运费
        return "$" + format.format(totalAmount + freight);
    }

    @Override
    public synchronized void update(String s, Object... objects) {
        // Only the "takeOutBuyCarChanged" key triggers a recalculation. Any other key is ignored.
        switch (s) {
            case "takeOutBuyCarChanged": {
                calculate();
            }
            break;
        }
    }

    /**
     * Rebuilds both totals from the list. Plain dishes add priceForNZ times count, and dishes with
     * options add option price times option count. Expired items are skipped and left out of
     * mUnExpiredList. For example, a plain 2.00 dish times 3 plus an option at 4.00 times 2 gives
     * amount 14.00 and number 5.
     */
    private synchronized void calculate() {
        L.e("TAG================>",Thread.currentThread().getName());
        synchronized (lock) {
            amount = 0.0;
            number = 0;
            mUnExpiredList.clear();
            FoodModel model;
            for (int i = 0; i < list.size(); i++) {
                model = list.get(i);
                if (!model.hasSku ) {
                    if(!model.isExpired){
                        amount += model.priceForNZ * model.count;
                        mUnExpiredList.add(model);
                        number += model.count;
                    }
                }
                if (model.hasSku ) {
                    if(model.cachedSKU !=  null && !model.cachedSKU.isExpired){
                        amount += model.cachedSKU.price * model.cachedSKU.count;
                        number += model.cachedSKU.count;
                        mUnExpiredList.add(model);
                    }
                }
            }
            L.e("TAG", "amount:" + amount + ",number:" + number);
        }
    }
}
