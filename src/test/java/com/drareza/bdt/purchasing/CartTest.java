/*
 * Drives the mall's cart tab inside the hub, and the cart sheet of a single store, through real
 * taps. Each test first fills the cart with Mall.cart, then opens the screen, then asserts on the
 * ticked total and on the rows. The tests show these rules: goods added after the user unticks
 * everything, or unticks their store, stay unticked; taking the last unit of a goods away asks the
 * user first; goods that have sold out move to the sheet's expired part.
 */
package com.drareza.bdt.purchasing;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.order.purchasing.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab, and the cart store's rules as the cart screens use them. */
@RunWith(AppTestRunner.class)
public class CartTest {

    /** The cart tab of the hub. */
    private static View cartTab(MainActivity hub) {
        // Ui.tab returns the fragment that the tab tap brings up, and its view is the root for
        // every lookup on the cart.
        Host.tap(hub.findViewById(R.id.tab_linear_buy_car));
        return Ui.tab(hub).getView();
    }

    /**
     * The lookup goes through the submit bar first, so a text_amount id used elsewhere on the cart
     * cannot be matched by mistake.
     */
    private static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.linear_submit).findViewById(R.id.text_amount)).getText().toString();
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // Climbs from the view that shows the text up to the row that an ExpandableListView or
        // RecyclerView holds. Searching for a child id inside that row then finds the control of
        // that goods only. The text has to sit inside a row of such a list.
        View v = Host.find(root, text);
        while (!(v.getParent() instanceof ExpandableListView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void cartTabListsTheGoodsOfEveryStoreWithTheCheckedTotalAndChecksOut() {
        // The final checkout needs an account, because a guest is sent to sign in instead (see
        // checkoutAsksAGuestToSignIn).
        Host.signIn("0211234567");
        MainActivity hub = Ui.hub();
        Mall.cart("60002", 0);
        Mall.cart("60016", 0);
        View cart = cartTab(hub);
        assertTrue(Ui.shows(hub, "Kiwi Health Store"));
        assertTrue(Ui.shows(hub, "Baby Care NZ"));
        // The first SKU of each goods is ticked when added: 27.00 × 0.85 = 22.95, plus 45.00,
        // gives 67.95.
        assertEquals("discounted 27.00 x 0.85, and 45.00", "$67.95", total(cart));

        // Unticking the lotion leaves only the honey's 22.95.
        Host.tap(row(cart, "Baby lotion").findViewById(R.id.image_check));
        assertEquals("$22.95", total(cart));
        Host.tap(cart.findViewById(R.id.image_check_all));
        assertEquals("$67.95", total(cart));
        // Raising the lotion to 2 units gives 22.95 + 2 × 45.00 = 112.95.
        Host.tap(row(cart, "Baby lotion").findViewById(R.id.image_add));
        assertEquals("2", ((TextView) row(cart, "Baby lotion").findViewById(R.id.text_number)).getText().toString());
        assertEquals("$112.95", total(cart));

        Host.tap(cart.findViewById(R.id.button_submit));
        SubmitOrderActivity submit = Host.current(SubmitOrderActivity.class);
        assertTrue(Ui.shows(submit, "Manuka honey UMF 10+"));
        assertTrue(Ui.shows(submit, "Baby lotion"));
    }

    @Test
    public void goodsAddedAfterTheUserUntickedAllOrTheStoreStayUnticked() {
        MainActivity hub = Ui.hub();
        Mall.cart("60016", 0);
        View cart = cartTab(hub);
        assertEquals("$45.00", total(cart));
        // With everything unticked, the same goods is added again, and the total stays 0.00
        // although the cart now holds two.
        Host.tap(cart.findViewById(R.id.image_check_all));
        Mall.cart("60016", 0);
        assertEquals("$0.00", total(cart));

        Host.tap(cart.findViewById(R.id.image_check_all));
        // Ticking all counts both units, 2 × 45.00 = 90.00.
        assertEquals("$90.00", total(cart));
        // This time only the store row is unticked, and the next addition follows that store's
        // state.
        Host.tap(row(cart, "Baby Care NZ").findViewById(R.id.image_check));
        Mall.cart("60016", 0);
        assertEquals("$0.00", total(cart));
    }

    @Test
    public void removingTheLastOneOfAGoodsAsksFirstAndEmptiesTheCart() {
        MainActivity hub = Ui.hub();
        Mall.cart("60016", 0);
        View cart = cartTab(hub);
        // The count is 1 here, so the minus tap opens a dialog instead of removing the goods at
        // once.
        Host.tap(row(cart, "Baby lotion").findViewById(R.id.image_minus));
        Host.tapText(Host.dialog(), "OK");
        assertFalse(Ui.shows(hub, "Baby lotion"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.text_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.linear_submit).getVisibility());
    }

    @Test
    public void checkoutAsksAGuestToSignIn() {
        MainActivity hub = Ui.hub();
        Mall.cart("60016", 0);
        Host.tap(cartTab(hub).findViewById(R.id.button_submit));
        Host.current(LoginActivity.class);
    }

    @Test
    public void goodsSoldOutSinceTheyWereAddedMoveToTheSheetsExpiredPart() {
        MainActivity hub = Ui.hub();
        // This goods has sold out since it went into the cart, so the sheet places it in its
        // expired part.
        Mall.cart("60018", 0);
        Mall.cart("60016", 0);
        Host.tapText(Ui.screen(), "Baby Care NZ");
        StoreActivity store = Host.current(StoreActivity.class);
        Host.tap(store.findViewById(R.id.car_image_buy_car));
        View sheet = Host.dialog();
        // The count and the amount cover only the lotion; the expired goods is left out of both.
        assertEquals("1", StoreTest.text(store, R.id.car_text_count));
        assertEquals("$45.00", StoreTest.text(store, R.id.car_text_amount));
        // An expired row has no add button.
        assertTrue(row(sheet, "Sunscreen for kids").findViewById(R.id.image_add) == null);

        // Clearing the expired part asks for confirmation and removes only the expired goods.
        Host.tap(sheet.findViewById(R.id.linear_empty_expired));
        Host.tapText(Host.dialog(), "Yes");
        assertFalse(Host.shows(sheet, "Sunscreen for kids"));
        assertTrue(Host.shows(sheet, "Baby lotion"));
    }
}
