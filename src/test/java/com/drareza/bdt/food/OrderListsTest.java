/*
 * Checks the four food order lists and their detail screens against orders seeded through Orders.
 * Each test signs in with its own number, seeds one or two orders, opens a list through list(),
 * and finds rows by position or by the text they show. cancel() and confirm() carry the shared
 * cancel flow: tap the detail's cancel button, accept the dialog, check the detail, go back, then
 * check the list's first row. Results are checked on screen and, for the cancellation, through the
 * takeout API.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.order.OrderFragment;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Takeaway, pickup, booking and dine-in orders, each with its detail screen. */
@RunWith(AppTestRunner.class)
public class OrderListsTest {

    /** The Orders tab's tile of this name, from the launcher. */
    static Activity list(String tile) {
        // Goes from the home screen to the Orders tab (main_linear_msg) and then taps the tile's
        // text. It returns whatever activity the tile opened, without checking its type.
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Host.tapText(Ui.fragment(main, OrderFragment.class).getView(), tile);
        return Host.current();
    }

    static View row(Activity list, int position) {
        // Picks a row by adapter position; position 0 is used where a test seeded only a single
        // order of that kind.
        return Host.row(list.findViewById(R.id.recycler), position);
    }

    /** The row that shows this text (orders placed in the same second come in either order). */
    static View row(Activity list, String text) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Scans every adapter position from the top and returns the first row whose texts include
        // the given text, so when two rows match, the upper one wins.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (Host.shows(Host.row(rows, i), text)) {
                return Host.row(rows, i);
            }
        }
        // An AssertionError makes a missing row count as a test failure rather than as an error.
        throw new AssertionError("no row shows " + text);
    }

    /** Cancels the order on its detail screen: the screen, then its list's row, show it cancelled. */
    static void cancel(Activity list, Activity detail, int button) {
        Host.tap(detail.findViewById(button));
        confirm();
        assertTrue(Ui.shows(detail, "Cancelled"));
        Host.back();
        // Checks row 0, so this only holds when the order being cancelled is the list's first row,
        // as in tests that seed a single order.
        assertTrue(Host.texts(row(list, 0)).contains("Cancelled"));
    }

    /** Answers the open confirmation dialog with its positive button. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Uses only the latest dialog, so any dialog left open after the intended one would be
        // answered instead; tests dismiss trace dialogs first for this reason.
        Host.tap(dialog.findViewById(R.id.base_dialog_positive));
    }

    @Test
    public void takeawayOrdersArePaidCancelledAndBoughtAgain() {
        Host.signIn("0211230005");
        // The two orders give the list two rows with different statuses, "To rate" and "Awaiting
        // payment", which the steps below pick by text.
        Orders.finished(Orders.takeaway());
        String unpaid = Orders.takeaway();
        Activity list = list("Delivery orders");
        assertTrue(Host.texts(row(list, "To rate")).containsAll(Arrays.asList("Order again", "Rate")));

        Host.tapText(row(list, "Awaiting payment"), "Pay (");
        Host.current(com.drareza.bdt.ui.activity.order.takeout.PayActivity.class);
        // Only checks that the payment screen opens. Going back leaves the order unpaid for the
        // cancel step that follows.
        Host.back();

        Host.tapText(row(list, "Awaiting payment"), "Cancel order");
        confirm();
        assertTrue(Host.texts(row(list, "Cancelled")).contains("Order again"));
        // The cancellation is checked on the server too, through the unpaid order's status.
        assertEquals(Constant.OrderStatusV2.S_CANCLE, APIServiceV2.createTakeOutServiceV2().orderDetails(unpaid)
                .toBlocking().first().getData().status);

        Host.tapText(row(list, "To rate"), "Order again");
        MerchantDetailsActivity store = Host.current(MerchantDetailsActivity.class);
        // Order again reopens the store with the order's three dishes counted in the cart, and
        // with the cart dialog showing.
        assertEquals("3", Ui.text(store, R.id.merchant_details_text_number));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the cart
    }

    @Test
    public void aTakeawayOrdersDetailTracesAndCancelsIt() {
        Host.signIn("0211230012");
        Orders.takeaway("TAKEAWAY15");
        Activity list = list("Delivery orders");
        Host.tapText(row(list, 0), "Dumpling special");
        Activity detail = Host.current(com.drareza.bdt.ui.activity.order.takeout.OrderDetailsActivity.class);
        // The figures fit 36.00 of dishes less 15% (5.40), plus 1.00 packaging and 4.00 delivery,
        // giving 35.60.
        assertTrue(Host.texts(Ui.screen(detail)).containsAll(Arrays.asList("Packaging", "$1.00", "Delivery fee", "$4.00",
                "Discount code: 15% off", "To pay", "$35.60")));
        // The status row opens a dialog with the order's trace. It is dismissed afterwards so that
        // cancel()'s confirm() answers its own dialog rather than this one.
        Host.tap(detail.findViewById(R.id.linear_order_status));
        assertTrue(Host.texts(Ui.screen(ShadowDialog.getLatestDialog())).contains("Order submitted"));
        ShadowDialog.getLatestDialog().dismiss();

        cancel(list, detail, R.id.order_details_button_cancel);
    }

    @Test
    public void aPickupOrderIsCancelledFromItsDetail() {
        Host.signIn("0211230013");
        Orders.pickup();
        Activity list = list("Pickup orders");
        Host.tapText(row(list, 0), "Dumpling special");
        Activity detail = Host.current(com.drareza.bdt.ui.activity.order.selfpick.OrderDetailsActivity.class);
        assertTrue(Host.texts(Ui.screen(detail)).containsAll(Arrays.asList("12 Queen Street, Auckland", "To pay", "$37.00")));
        cancel(list, detail, R.id.order_details_button_cancel);
    }

    @Test
    public void aBookingIsCancelledFromItsDetail() {
        Host.signIn("0211230014");
        Orders.booking(true);
        Activity list = list("Bookings");
        // Booking and dine-in rows are opened through their linear_content view rather than by a
        // text.
        Host.tap(row(list, 0).findViewById(R.id.linear_content));
        Activity detail = Host.current(com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity.class);
        assertTrue(Host.texts(Ui.screen(detail)).containsAll(Arrays.asList("Ann (Mr.)", "0211111111", "$36.00")));
        cancel(list, detail, R.id.text_cancel);
    }

    @Test
    public void aFinishedDineInOrderIsTracedAndOrderedAgain() {
        Host.signIn("0211230015");
        Orders.finished(Orders.dineIn());
        Activity list = list("Dine-in orders");
        Host.tap(row(list, 0).findViewById(R.id.linear_content));
        Activity detail = Host.current(com.drareza.bdt.ui.activity.order.orders.OrderDetailsActivity.class);
        Host.tap(detail.findViewById(R.id.linear_order_status));
        assertTrue(Host.texts(Ui.screen(ShadowDialog.getLatestDialog())).contains("Order submitted"));
        ShadowDialog.getLatestDialog().dismiss();
        // Back to the list, whose row 0 then offers the reorder button text_rebuy.
        Host.back();

        Host.tap(row(list, 0).findViewById(R.id.text_rebuy));
        MerchantDetailsActivity store = Host.current(MerchantDetailsActivity.class);
        // Ordering again puts the finished order's three dishes in the cart.
        assertEquals("3", Ui.text(store, R.id.merchant_details_text_number));
    }
}
