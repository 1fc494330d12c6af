/*
 * Pays pickup, dine-in and booking orders from their order lists through the card flow, against
 * the stub server. pay is the shared path. It opens the first row's payment and goes to a new
 * card, marks the order paid on the stub server, and then hands the web view a success URL so the
 * app takes the result. It returns the texts of the order detail opened from the result screen.
 * The dine-in test also writes the detail's order model to a Parcel and reads it back.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.os.Parcel;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity;
import com.drareza.bdt.ui.activity.order.OrderFragment;
import com.drareza.bdt.ui.activity.order.orders.OrderDetailsActivity;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pickup, dine-in and booking orders paid from their lists (a takeaway's: core's PaymentTest). */
@RunWith(AppTestRunner.class)
public class PayTest {

    /**
     * Taps "Pay" on the list's first row, checks the amount, pays with a new card that the provider
     * takes, and opens the order from the result screen.
     */
    static List<String> pay(Activity list, Class<? extends Activity> screen, String orderId, String amount) {
        // The row's pay button is matched by "Pay (", the start of its label.
        Host.tapText(OrderListsTest.row(list, 0), "Pay (");
        Activity pay = Host.current(screen);
        assertTrue(Ui.shows(pay, "Pay " + amount));
        Host.tap(pay.findViewById(R.id.btn_pay)); // card, the store's first choice
        Host.tap(Host.current(DPSPayListActivity.class).findViewById(R.id.dps_list_linear_new_card));
        WebView page = Host.current(DPSPayActivity.class).findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The order is marked paid before the redirect below, so the status the app loads next is
        // already the paid one.
        assertTrue(StubServer.markPaid(orderId));
        // The web view's client gets the loaded URL with "/dps/pay" swapped for "/dps/dpsSuccess",
        // as if the payment page had redirected there, and settle then runs the app's reaction.
        shadowOf(page).getWebViewClient().onPageStarted(page, url.replace("/dps/pay", "/dps/dpsSuccess"), null);
        Host.settle();
        Host.tap(Host.current(WXPayEntryActivity.class).findViewById(R.id.pay_result_order_details));
        return Host.texts(Ui.screen(Host.current()));
    }

    @Test
    public void aPickupOrderIsPaidFromItsList() {
        Host.signIn("0211230016");
        String id = Orders.pickup();
        List<String> detail = pay(OrderListsTest.list("Pickup orders"),
                com.drareza.bdt.ui.activity.order.selfpick.PayActivity.class, id, "$37.00");
        Host.current(com.drareza.bdt.ui.activity.order.selfpick.OrderDetailsActivity.class);
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Waiting for the store", "Card (DPS)")));
        Host.back();
        Activity list = Host.current(com.drareza.bdt.ui.activity.order.selfpick.OrderListActivity.class);
        assertTrue(Host.texts(OrderListsTest.row(list, 0)).contains("Awaiting confirmation"));
    }

    @Test
    public void dineInAndBookingOrdersArePaidFromTheirLists() {
        Host.signIn("0211230017");
        String dineIn = Orders.dineIn();
        String booking = Orders.booking(true);
        List<String> detail = pay(OrderListsTest.list("Dine-in orders"),
                com.drareza.bdt.ui.activity.order.orders.PayActivity.class, dineIn, "$36.00");
        Host.current(OrderDetailsActivity.class);
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Awaiting confirmation", "Card (DPS)")));
        Host.back();
        // the paid order, as its list hands it to the detail, survives a parcel (a restored process)
        Activity list = Host.current();
        // The list is pulled to reload it before its first row is opened.
        Host.pull(list.findViewById(R.id.recycler), true);
        Host.tap(OrderListsTest.row(list, 0).findViewById(R.id.linear_content));
        OrderModel sent = Host.current(OrderDetailsActivity.class).getIntent().getParcelableExtra("model");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position must go back to the start after writing, or createFromParcel would
        // read from the end of the data.
        parcel.setDataPosition(0);
        OrderModel restored = OrderModel.CREATOR.createFromParcel(parcel);
        // The restored model keeps the count of three and the card payment key P_DPS.
        assertEquals(3, restored.count);
        assertEquals("P_DPS", restored.payType.realmGet$key());
        Host.back();
        Host.back();

        MainActivity main = Host.current(MainActivity.class);
        Host.tapText(Ui.fragment(main, OrderFragment.class).getView(), "Bookings");
        // The bookings list is whatever screen the tab opened, so Host.current is passed as the
        // list.
        detail = pay(Host.current(), com.drareza.bdt.ui.activity.order.reservations.PayActivity.class, booking, "$36.00");
        Host.current(com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity.class);
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Awaiting confirmation", "Card (DPS)")));
    }
}
