/*
 * Opens the mall hub and checks which fragment each of its four tabs shows, the store list on the
 * first tab, and the Me tab for a signed-in user and for a guest. shown() returns the fragment
 * that Ui.tab reports for the hub, so each tab tap can be checked by the fragment's class.
 */
package com.drareza.bdt.purchasing;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity;
import com.drareza.bdt.ui.activity.purchasing.AddressListActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.fragment.purchasing.BuyCarFragment;
import com.drareza.bdt.ui.fragment.purchasing.FavoritesFragment;
import com.drareza.bdt.ui.fragment.purchasing.MineFragmentV2;
import com.drareza.bdt.ui.fragment.purchasing.StoreListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hub with four tabs, store list, the mall's Me tab. */
@RunWith(AppTestRunner.class)
public class HubTest {

    @Test
    public void homeMenuOpensTheMallListingItsStoresWithFourTabs() {
        MainActivity hub = Ui.hub();
        assertEquals(StoreListFragment.class, shown(hub).getClass());
        assertEquals("NZ to China", ((TextView) hub.findViewById(R.id.action_bar_text_title)).getText().toString());
        assertTrue(Ui.shows(hub, "Kiwi Health Store"));
        assertTrue(Ui.shows(hub, "Wool & Co"));
        // The list holds only the mall's own stores; a store from the local market must not
        // appear.
        assertFalse("a local-market store", Ui.shows(hub, "Fresh Choice Market"));

        Host.tap(hub.findViewById(R.id.tab_linear_favourites));
        assertEquals(FavoritesFragment.class, shown(hub).getClass());
        Host.tap(hub.findViewById(R.id.tab_linear_buy_car));
        assertEquals(BuyCarFragment.class, shown(hub).getClass());
        Host.tap(hub.findViewById(R.id.tab_linear_mine));
        assertEquals(MineFragmentV2.class, shown(hub).getClass());
        // Selection follows the tab that was tapped, and the next tap moves back to the first tab.
        assertTrue(hub.findViewById(R.id.tab_linear_mine).isSelected());
        Host.tap(hub.findViewById(R.id.tab_linear_index));
        assertEquals(StoreListFragment.class, shown(hub).getClass());

        Host.tapText(Ui.screen(), "Baby Care NZ");
        StoreActivity store = Host.current(StoreActivity.class);
        assertEquals("Baby Care NZ", ((TextView) store.findViewById(R.id.text_store_name)).getText().toString());
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsOrdersAndAddresses() {
        Host.signIn("0211234567");
        MainActivity hub = Ui.hub();
        Host.tap(hub.findViewById(R.id.tab_linear_mine));
        // The Me tab shows the account's phone number as its nickname.
        assertEquals("0211234567", ((TextView) hub.findViewById(R.id.mine_home_text_nick)).getText().toString());

        Host.tap(hub.findViewById(R.id.mine_home_linear_order));
        Host.current(OrderListActivity.class);
        // Going back from orders returns to the hub, still on the Me tab, so the address entry can
        // be tapped next.
        Host.back();
        Host.tap(hub.findViewById(R.id.mine_home_linear_address));
        Host.current(AddressListActivity.class);
    }

    @Test
    public void meTabSendsAGuestToSignIn() {
        MainActivity hub = Ui.hub();
        Host.tap(hub.findViewById(R.id.tab_linear_mine));
        // A guest sees a sign-in prompt instead of a nickname, and the order entry leads to the
        // login screen.
        assertEquals("Sign in / Register", ((TextView) hub.findViewById(R.id.mine_home_text_nick)).getText().toString());
        Host.tap(hub.findViewById(R.id.mine_home_linear_order));
        Host.current(LoginActivity.class);
    }

    private static Fragment shown(MainActivity hub) {
        return Ui.tab(hub);
    }
}
