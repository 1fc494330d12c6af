/*
 * Exercises the shared take-out cart manager directly, with no screens. Each test starts from a
 * cleared cart for store 101. Dishes come either from the server's menu (dish, withOption) or as a
 * bare priced FoodModel (discountAt), and the tests check the counts, amounts and discount results
 * the manager works out. The BuyCarModel that get returns is read again after later add, minus and
 * remove calls, so those calls change it in place. The refresh test waits on Host.settle for the
 * server's answer before it checks the callback and the new prices.
 */
package com.drareza.bdt.core;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.delicacyV2.CategoryModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.CateSKUModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.drareza.bdt.utils.TakeOutBuyCarManager.DiscountInfoModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The take-out cart's rules (TakeOutBuyCarManager): counts and amounts, options (SKUs),
 * discount tiers, and the refresh of prices and availability from the server. The dishes are the
 * seed's of store 101 (Dumpling House), as the store screen loads them.
 */
@RunWith(AppTestRunner.class)
public class CartRulesTest {
    private static final String STORE = "101";
    private TakeOutBuyCarManager cart;

    @Before
    public void emptyCart() {
        // The manager is one instance for the whole process, so without the clear below a cart
        // filled by an earlier test would still be there.
        cart = TakeOutBuyCarManager.getInstance();
        cart.clear(STORE);
    }

    private static FoodModel dish(String id) {
        // Each call fetches the menu again and blocks on its first answer, so two calls for one id
        // give two separate FoodModel objects. The cart still counts them as one dish, as the
        // count of 2 for 1001 in the first test shows.
        for (CategoryModel category : APIServiceV2.createTakeOutServiceV2().dishes(STORE).toBlocking().first().getData()) {
            for (FoodModel food : category.dishes) {
                if (food.id.equals(id)) {
                    return food;
                }
            }
        }
        // An id that is in no category fails the test here instead of returning null.
        throw new AssertionError("no dish " + id);
    }

    /** The dish with one option chosen, as the options dialog adds it. */
    private static FoodModel withOption(FoodModel food, String skuId) {
        // The clone carries the option, so the dish passed in is not given a cachedSKU. An skuId
        // that is not in skuList leaves the clone's cachedSKU as it was cloned.
        FoodModel chosen = food.clone();
        for (CateSKUModel sku : food.skuList) {
            if (sku.id.equals(skuId)) {
                chosen.cachedSKU = sku;
            }
        }
        return chosen;
    }

    private static StoreModel store(String discounts) {
        // An empty discounts string gives an empty shopDiscountList, which is the no-discount case
        // the reduce test uses.
        return new Gson().fromJson("{\"id\":\"" + STORE + "\",\"shopDiscountList\":[" + discounts + "]}", StoreModel.class);
    }

    /** The cart holds exactly this amount (one dish at this price). */
    private DiscountInfoModel discountAt(double amount, StoreModel store) {
        // The cart is cleared first so that each call prices a cart holding only this one dish,
        // which has no options.
        cart.clear(STORE);
        FoodModel food = new FoodModel();
        food.id = "x";
        food.ver = "1";
        food.priceForNZ = amount;
        cart.add(STORE, food);
        return cart.getDiscountInfo(store);
    }

    @Test
    public void dishesAndOptionsAddUpAndComeOff() {
        FoodModel dumplings = dish("1001");
        FoodModel noodles = dish("1003");
        cart.add(STORE, dumplings);
        cart.add(STORE, dish("1001"));
        cart.add(STORE, withOption(noodles, "5004")); // large, spicy: 17
        cart.add(STORE, withOption(noodles, "5001")); // regular, mild: 13
        cart.add(STORE, withOption(noodles, "5001"));
        BuyCarModel car = cart.get(STORE);
        // Five units: two of 1001, one 5004 at 17 and two 5001 at 13. So 67 = 2 x 12 + 17 + 2 x
        // 13, which puts 1001 at 12.
        assertEquals(5, car.number);
        assertEquals(67.0, car.amount, 1e-9);
        assertEquals(2, cart.getBuyNumber(STORE, "1001"));
        assertEquals(3, cart.getBuyNumber(STORE, "1003"));
        assertEquals(2, cart.getSKUBuyBuynumber(STORE, "1003", "5001"));

        // one regular noodles less: the other option of the dish stays as it is
        cart.minus(STORE, withOption(noodles, "5001"));
        assertEquals(4, car.number);
        assertEquals(54.0, car.amount, 1e-9);
        assertEquals(1, cart.getSKUBuyBuynumber(STORE, "1003", "5001"));
        assertEquals(1, cart.getSKUBuyBuynumber(STORE, "1003", "5004"));
        cart.minus(STORE, dumplings);
        cart.minus(STORE, dumplings);
        assertEquals(0, cart.getBuyNumber(STORE, "1001"));
        assertEquals(30.0, car.amount, 1e-9);
        // remove drops an option's whole line whatever its count, where minus takes off one unit.
        cart.remove(STORE, withOption(noodles, "5004"));
        cart.remove(STORE, withOption(noodles, "5001"));
        assertEquals(0, cart.getMerchantBuyNumber(STORE));
        assertEquals(0.0, car.amount, 1e-9);

        // taking a dish off in a store with no cart leaves no negative count
        cart.minus("102", dish("1001"));
        assertEquals(0, cart.getMerchantBuyNumber("102"));
    }

    @Test
    public void overReduceTiersTakeTheHighestReachedReduction() {
        // The tiers are listed highest first. An amount of 60 meets the 60 tier exactly and gets
        // 12, so a threshold counts as reached at equality.
        StoreModel tiers = store("{\"id\":\"d101\",\"overToReduceList\":[{\"overMoney\":60,\"reduceMoney\":12},{\"overMoney\":30,\"reduceMoney\":5}]}");
        DiscountInfoModel below = discountAt(25, tiers);
        assertEquals(0, below.discountAmount, 1e-9);
        assertEquals(25, below.discountedAmount, 1e-9);
        // Below every tier, baseLine is the lowest threshold still to reach.
        assertEquals("the next tier is shown", 30, below.baseLine, 1e-9);
        assertEquals(5, discountAt(45, tiers).discountAmount, 1e-9);
        DiscountInfoModel top = discountAt(60, tiers);
        assertEquals(12, top.discountAmount, 1e-9);
        assertEquals(48, top.discountedAmount, 1e-9);
        assertEquals("d101", top.id);

        StoreModel one = store("{\"id\":\"d1\",\"overToReduceList\":[{\"overMoney\":30,\"reduceMoney\":5}]}");
        // 29.99 stays just under the 30 threshold and gets no reduction, while 35 gives 35 - 5 =
        // 30.
        assertEquals(0, discountAt(29.99, one).discountAmount, 1e-9);
        assertEquals(30, discountAt(35, one).discountedAmount, 1e-9);
        assertEquals(45, discountAt(45, store("")).discountedAmount, 1e-9);
    }

    @Test
    public void overDiscountTiersRateTheWholeAmountExactly() {
        // The zero deltas below mean the amounts must come out as exactly the doubles written, so
        // any floating drift in 45.1 x 0.9 fails the test.
        StoreModel tiers = store("{\"id\":\"d2\",\"overToDiscountList\":[{\"overMoney\":40,\"discountRate\":0.9},{\"overMoney\":80,\"discountRate\":0.8}]}");
        DiscountInfoModel below = discountAt(33.3, tiers);
        assertEquals(33.3, below.discountedAmount, 0);
        // With no tier reached the rate is 1 and the amount is left as it is.
        assertEquals(1, below.rate, 0);
        DiscountInfoModel first = discountAt(45.1, tiers);
        // 45.1 reaches only the 40 tier: 45.1 x 0.9 = 40.59, and the discount is 45.1 - 40.59 =
        // 4.51.
        assertEquals(40.59, first.discountedAmount, 0);
        assertEquals(4.51, first.discountAmount, 0);
        assertEquals("$40.59", first.getDiscountedAmountChar());
        // 100 reaches both tiers and the 0.8 rate applies: 100 x 0.8 = 80.
        assertEquals(80, discountAt(100, tiers).discountedAmount, 0);
        assertEquals(0.9, discountAt(50, store("{\"id\":\"d3\",\"overToDiscountList\":[{\"overMoney\":40,\"discountRate\":0.9}]}")).rate, 0);
    }

    @Test
    public void aRefreshTakesTheServersPricesAndLeavesOutWhatIsNoLongerSold() {
        Host.settle();
        FoodModel dumplings = dish("1001");
        dumplings.priceForNZ = 10; // kept in the cart at an older price
        FoodModel greens = dish("1004"); // off the menu now
        greens.status = 1;
        FoodModel large = withOption(dish("1003"), "5003");
        large.cachedSKU.price = 15;
        cart.add(STORE, dumplings);
        cart.add(STORE, dish("1001"));
        cart.add(STORE, greens);
        cart.add(STORE, large);
        BuyCarModel car = cart.get(STORE);
        // Before the refresh, the amount is built from the prices set here, not from the server's.
        assertEquals(44.0, car.amount, 1e-9);

        boolean[] synced = {false};
        // The callback runs only once the server's answer is handled, which happens when
        // Host.settle runs the pending work.
        cart.update(STORE, () -> synced[0] = true);
        Host.settle();
        assertTrue(synced[0]);
        // After the refresh, both 1001 units are at the server's 12 and the 5003 option is at 17,
        // and the off-menu dish no longer counts: 24 + 17 = 41 over 3 units.
        assertEquals(12 * 2 + 17, car.amount, 1e-9);
        assertEquals(3, car.number);
        // The flag is set on the very object that was added, so the cart holds the instance it was
        // given.
        assertTrue(greens.isExpired);
        assertFalse(car.mUnExpiredList.contains(greens));
        // Two entries remain, one for both 1001 units and one for the option, so mUnExpiredList
        // counts entries, not units.
        assertEquals(2, car.mUnExpiredList.size());

        // a cart of a dish the server no longer has at all: the answer is empty
        cart.clear(STORE);
        FoodModel gone = new FoodModel();
        gone.id = "9999";
        gone.ver = "1";
        // Id 9999 is not on the server's menu, so the refresh gets an empty answer.
        cart.add(STORE, gone);
        cart.update(STORE, () -> { });
        Host.settle();
        // An empty answer still marks the cart's dish expired.
        assertTrue(gone.isExpired);
    }
}
