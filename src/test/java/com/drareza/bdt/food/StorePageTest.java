/*
 * Drives a store page end to end through the app's screens. store() walks from the store list into
 * a named store and taps the first dish's add button a given number of times; each test then reads
 * the cart bar, dialogs and other activities through Host's helpers. The cart bar's first three
 * texts are read as count, paid total and total before the discount, so price checks are plain
 * list comparisons. copyLink chains a share tap, the dialog's Copy link item and the system
 * clipboard, so it only works where the share control opens a dialog with that item. Within each
 * test, later steps depend on the state that earlier taps left behind.
 */
package com.drareza.bdt.food;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.order.v2.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.ui.activity.takeout.TakeOutFoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store page: menu, cart, reviews, info, share, map and phone; dish detail. */
@RunWith(AppTestRunner.class)
public class StorePageTest {

    /** From Home's "Food" tile to a store's page, with these dishes of its first category in the cart. */
    static MerchantDetailsActivity store(String name, int dishes) {
        // The store list comes from StoreListTest.stores(). The store is then opened by tapping
        // the row whose text matches name, so the name must appear exactly as given.
        MerchantListActivity list = StoreListTest.stores();
        Host.tapText(list.findViewById(R.id.recycler), name);
        MerchantDetailsActivity page = Host.current(MerchantDetailsActivity.class);
        for (int i = 0; i < dishes; i++) {
            // Each pass looks up row 0 of the dish list again and taps its add button, so the cart
            // ends with that many copies of the dish heading the category shown on opening. With
            // dishes of zero, the loop never runs.
            Host.tap(Host.row(page.findViewById(R.id.fresh_foods_recycler_foods), 0).findViewById(R.id.item_fresh_foods_image_add));
        }
        return page;
    }

    private static List<String> bar(MerchantDetailsActivity page) {
        // Returns the cart bar's texts in screen order. Callers use the first three as count, paid
        // total and total before the discount.
        return Host.texts(page.findViewById(R.id.merchant_details_linear_buy_car));
    }

    /** Taps a share button and the share dialog's "Copy link": the link copied. */
    private static String copyLink(View share) {
        Host.tap(share);
        Host.tap(Host.find(Host.dialog(), "Copy link")); // the dialog list's item
        ClipboardManager clipboard = (ClipboardManager) share.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the copied text. Callers match only its end,
        // since other text may come before the link.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void dishesGoIntoTheCartWithTheirOptionsAndTheStoreDiscount() {
        MerchantDetailsActivity page = store("Dumpling House", 3);
        // Three dishes at $12.00 make $36.00, and the $5.00 saving gives the $31.00 paid. $36.00
        // plus the $24.00 still needed reaches the $60.00 threshold.
        assertEquals(Arrays.asList("3", "$31.00", "$36.00"), bar(page).subList(0, 3));
        assertTrue(Ui.shows(page, "Saving $5.00; add $24.00 more: $12.00 off over $60.00"));

        // Switching category refills the same dish list, so row 0 now belongs to Mains.
        Host.tapText(page.findViewById(R.id.fresh_foods_recycler_category), "Mains");
        RecyclerView foods = page.findViewById(R.id.fresh_foods_recycler_foods);
        Host.tap(Host.row(foods, 0).findViewById(R.id.item_fresh_foods_image_add)); // Chef's noodles
        // This dish has options, so the add tap opens a picker dialog instead of adding it at
        // once; the latest dialog is that picker.
        Dialog options = ShadowDialog.getLatestDialog();
        Host.tapText(Ui.screen(options), "Large");
        Host.tapText(Ui.screen(options), "Spicy");
        // The price shown already reflects the chosen size and taste before confirming.
        assertTrue(Host.texts(Ui.screen(options)).contains("$17.00"));
        Host.tap(options.findViewById(R.id.btn_ok));
        // Adding the $17.00 noodles gives 3+1 dishes: $31.00+$17.00 = $48.00 paid and
        // $36.00+$17.00 = $53.00 before the discount.
        assertEquals(Arrays.asList("4", "$48.00", "$53.00"), bar(page).subList(0, 3));

        Host.tap(page.findViewById(R.id.merchant_details_frame_buy_car));
        Dialog cart = ShadowDialog.getLatestDialog();
        RecyclerView rows = cart.findViewById(R.id.buy_car_dialog_recycler_foods);
        View noodles = Host.row(rows, 0);
        // The noodles sit in the first row of the cart list, with their options joined by a slash.
        assertEquals(Arrays.asList("Chef's noodles", "Large/Spicy", "$17.00", "1"), Host.texts(noodles));
        // At a count of 1, minus removes the row. The dumplings then move up to row 0, still at 3
        // and $12.00 each.
        Host.tap(noodles.findViewById(R.id.item_fresh_buy_car_foods_image_minus));
        assertEquals(Arrays.asList("Dumpling special", "$12.00", "3"), Host.texts(Host.row(rows, 0)));
        cart.dismiss();
        // After dismissing the cart, the bar stays in step with it: back to 3 dishes.
        assertEquals("3", bar(page).get(0));

        // the store list shows how many dishes of the store are in the cart
        Host.back();
        MerchantListActivity list = Host.current(MerchantListActivity.class);
        // Dumpling House is expected at index 2 of the list. Its badge must be visible and show
        // the count still in the cart.
        View row = Host.row(list.findViewById(R.id.recycler), 2);
        assertTrue(Host.shows(row, "Dumpling House"));
        assertTrue(row.findViewById(R.id.text_merchant_point).isShown());
        assertEquals("3", Ui.text(row, R.id.text_merchant_point));
    }

    @Test
    public void reviewsInfoShareMapAndPhone() {
        MerchantDetailsActivity page = store("Dumpling House", 0);
        ViewPager pager = page.findViewById(R.id.merchant_details_view_pager);
        Host.tapText(page.findViewById(R.id.merchant_details_tab_layout), "Reviews");
        // Tapping the tab moves the pager; Reviews is page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.shows(pager, "Great food and fast delivery!"));
        // The cart bar belongs to the menu and is hidden on other tabs.
        assertFalse(page.findViewById(R.id.merchant_details_linear_buy_car).isShown());

        Host.tapText(page.findViewById(R.id.merchant_details_tab_layout), "Store");
        // The hours are matched as one exact text, punctuation and tab included.
        assertTrue(Host.shows(pager, "Mon-Fri：\t10:30-21:30"));
        // the dialer and the maps app are other apps: their intents are what the user gets
        Host.tap(page.findViewById(R.id.linear_phone));
        Intent dial = Host.handedOut();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; no call is
        // placed.
        assertEquals("tel:093000101", dial.getDataString());
        Host.tap(page.findViewById(R.id.linear_locate));
        Intent map = Host.handedOut();
        // Only the destination parameter is checked, so the rest of the maps URL may vary.
        assertTrue(map.getDataString().contains("destination=-36.84309,174.7633"));

        // The store's share button is the action bar's right-hand image.
        assertTrue(copyLink(page.findViewById(R.id.action_bar_image_right)).endsWith("https://m.meal-share.example/shop/101"));
    }

    @Test
    public void aDishsPageAddsItAndChecksOut() {
        // The user signs in first so the dish page's submit can reach the order form.
        Host.signIn("0211230010");
        MerchantDetailsActivity page = store("Dumpling House", 0);
        // Tapping the row's container, not its add button, opens the dish's own page.
        Host.tap(Host.row(page.findViewById(R.id.fresh_foods_recycler_foods), 0).findViewById(R.id.item_linear_container));
        TakeOutFoodsDetailsActivity dish = Host.current(TakeOutFoodsDetailsActivity.class);
        assertTrue(Host.texts(Ui.screen(dish)).containsAll(Arrays.asList("Dumpling special", "Dumpling special, made fresh every day.")));
        // in Auckland a dish is shared as its store's portal page
        assertTrue(copyLink(dish.findViewById(R.id.take_out_foods_details_button_share)).endsWith("https://m.shop-portal.example/shop/101"));
        Host.tap(dish.findViewById(R.id.take_out_foods_details_button_add));
        Host.tap(dish.findViewById(R.id.take_out_foods_details_button_add));
        // Two add taps give a count of 2 on the dish page.
        assertEquals("2", Ui.text(dish, R.id.take_out_foods_details_text_count));
        Host.tap(dish.findViewById(R.id.take_out_foods_details_text_submit));
        // Host.current with a class checks that the order form is the screen now shown.
        Host.current(SubmitOrderActivity.class);
        Host.back();
        // The two backs leave the order form and then the dish page, returning to the store page.
        Host.back();
        // Two $12.00 dumplings make $24.00. No saving applies here, so both totals match.
        assertEquals(Arrays.asList("2", "$24.00", "$24.00"), bar(page).subList(0, 3));
    }
}
