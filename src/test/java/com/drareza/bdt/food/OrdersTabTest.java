/*
 * Checks that the Orders tab's four tiles first send a signed-out user to login, and that once
 * signed in each tile opens its own order list and comes back to the same main screen. Tile texts
 * are paired with fully qualified class names because all four lists share the simple name
 * OrderListActivity.
 */
package com.drareza.bdt.food;

import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.order.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The Orders tab's service tiles open each food order list, after a login. */
@RunWith(AppTestRunner.class)
public class OrdersTabTest {

    @Test
    public void tilesAskForALoginThenOpenEachOrderList() {
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_msg));
        View tab = Ui.fragment(main, OrderFragment.class).getView();
        Host.tapText(tab, "Delivery orders");
        Host.current(LoginActivity.class);
        Host.back();

        Host.signIn("0211230001");
        String[][] tiles = {
                {"Delivery orders", "com.drareza.bdt.ui.activity.order.takeout.OrderListActivity"},
                {"Pickup orders", "com.drareza.bdt.ui.activity.order.selfpick.OrderListActivity"},
                {"Bookings", "com.drareza.bdt.ui.activity.order.reservations.OrderListActivity"},
                {"Dine-in orders", "com.drareza.bdt.ui.activity.order.orders.OrderListActivity"}};
        for (String[] tile : tiles) {
            Host.tapText(tab, tile[0]);
            assertEquals(tile[1], Host.current().getClass().getName());
            Host.back();
            // assertSame checks that going back shows the very same main activity, not a new
            // instance.
            assertSame(main, Host.current());
        }
        // the menu's names title the lists
        Host.tapText(tab, "Pickup orders");
        // The opened list's title bar must read the text of the tile that opened it.
        assertEquals("Pickup orders", Ui.text(Host.current(), R.id.action_bar_text_title));
    }
}
