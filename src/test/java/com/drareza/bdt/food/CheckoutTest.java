/*
 * Drives the newer checkout screens end to end through the UI against the stub server. checkout
 * opens the store page with a number of dishes in the cart, taps its check-out button and switches
 * SubmitOrderActivity to the wanted tab. Each test then fills the form, submits it, and checks
 * both the payment screen and the order the server kept. pickTime and book are the shared steps
 * for choosing a time slot and booking a table, and pickTime is also used by OldCheckoutTest. The
 * static store field holds the page opened by the last checkout call, which the takeaway test
 * reads again after the order is placed.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.order.v2.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.RemarkActivity;
import com.drareza.bdt.ui.fragment.takeout.SubmitOrderFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitPickupFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitReservationsFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitTakeawayFragment;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Takeaway checkout, pickup checkout, dine-in checkout, table booking. */
@RunWith(AppTestRunner.class)
public class CheckoutTest {

    /** The store page of the last checkout. */
    private static MerchantDetailsActivity store;

    /** Dumpling House's page with dishes in the cart, its "Check out", then the tab of this title. */
    static View checkout(int dumplings, String tab, Class<? extends android.support.v4.app.Fragment> page) {
        // The page is kept so that a test can look at it again after the checkout has closed.
        store = StorePageTest.store("Dumpling House", dumplings);
        Host.tap(store.findViewById(R.id.merchant_details_text_submit));
        SubmitOrderActivity checkout = Host.current(SubmitOrderActivity.class);
        // The tab is found by its shown title, so each title passed in must match the indicator's
        // text exactly.
        Host.tapText(checkout.findViewById(R.id.magic_indicator), tab);
        return Ui.fragment(checkout, page).getView();
    }

    /** Taps the time, then picks the first period that can be chosen on the last day the dialog offers. */
    static void pickTime(View time) {
        Host.tap(time);
        Dialog times = ShadowDialog.getLatestDialog();
        RecyclerView days = times.findViewById(R.id.recycler_date);
        // When more than one day is offered the last one is chosen; with a single day the dialog's
        // own choice is kept.
        if (days.getAdapter().getItemCount() > 1) {
            Host.tap(Host.row(days, days.getAdapter().getItemCount() - 1).findViewById(R.id.fresh_duetime_date));
        }
        RecyclerView periods = times.findViewById(R.id.recycler_time);
        // Periods are scanned in order and the first enabled one is tapped, which ends the search.
        // A day whose periods are all disabled fails the test.
        for (int i = 0; i < periods.getAdapter().getItemCount(); i++) {
            View period = Host.row(periods, i).findViewById(R.id.fresh_duetime_period);
            if (period.isEnabled()) {
                Host.tap(period);
                return;
            }
        }
        throw new AssertionError("no time to choose");
    }

    private static String total(View form) {
        return Ui.text(form, R.id.text_order_amount);
    }

    @Test
    public void takeawayWithATimeACodeAndARemarkIsPlacedAndGoesToPayment() {
        Host.signIn("0211230003");
        Orders.address();
        View form = checkout(3, "Delivery", SubmitTakeawayFragment.class);
        assertTrue(Host.shows(form, "Ann 0211111111"));
        // The submit button stays off until a delivery time is chosen.
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());

        pickTime(form.findViewById(R.id.frame_select_time));
        // The delivery fee shows once a time is picked.
        assertEquals("$4.0", Ui.text(form, R.id.text_shipping_rates)); // 540 m away
        // Three dishes at 12 make 36, so with the store's $5 off over $30 and the $4 fee: 36 - 5 +
        // 4 = 35.
        assertEquals("$35.00", total(form)); // 36 - 5 (over $30) + 4

        Host.tap(form.findViewById(R.id.linear_discount_code));
        Host.type(Host.current(DiscountCodeActivity.class).findViewById(R.id.edit_code), "TAKEAWAY15");
        Host.tap(Host.current().findViewById(R.id.btn_ok));
        assertEquals("Discount code: 15.0% off", Ui.text(form, R.id.text_discount_code));
        // The 15% code takes the place of the store's reduction instead of adding to it: 36 x 0.85
        // = 30.60, plus the $4 fee, gives 34.60.
        assertEquals("$34.60", total(form)); // 36 x 0.85 + 4, instead of the store's discount

        Host.tap(form.findViewById(R.id.linear_submit_order_comment));
        Host.type(Host.current(RemarkActivity.class).findViewById(R.id.edit_comment_content), "No onions");
        Host.tap(Host.current().findViewById(R.id.btn_finished));
        assertEquals("No onions", Ui.text(form, R.id.text_submit_order_comment));

        Host.tap(form.findViewById(R.id.button_submit));
        Activity pay = Host.current(com.drareza.bdt.ui.activity.order.takeout.PayActivity.class);
        // The payment screen adds $1 for the boxes to the form's total: 34.60 + 1 = 35.60.
        assertTrue(Ui.shows(pay, "Pay $35.60")); // and $1 for the boxes

        // The server's newest order is read back, so the remark and the unpaid status are checked
        // as stored, not only as shown on screen.
        OrderModel kept = APIServiceV2.createTakeOutServiceV2().orderList(0, 20, Constant.SortType.DESC).toBlocking().first().getData().get(0);
        assertEquals("No onions", kept.remarks);
        assertEquals(Constant.OrderStatusV2.S_WAITPAY, kept.status);
        // the cart is empty
        assertEquals("Add $30.00 more: $5.00 off over $30.00", Ui.text(store.findViewById(R.id.discount_view), R.id.text_content));
    }

    @Test
    public void takeawayIsNotPlacedBelowTheStoresMinimum() {
        Host.signIn("0211230011");
        Orders.address();
        View form = checkout(1, "Delivery", SubmitTakeawayFragment.class);
        pickTime(form.findViewById(R.id.frame_select_time));
        // One dish at 12 is under the $15 minimum, so the button shows the minimum in place of its
        // submit label and stays off.
        assertEquals("Minimum order $15.0", Ui.text(form, R.id.button_submit));
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());
    }

    @Test
    public void aTakeawaysDeliveryFeeThatCannotBeReachedSaysSo() {
        Host.signIn("0211230031");
        Orders.address();
        View form = checkout(3, "Delivery", SubmitTakeawayFragment.class);
        // The server address is read before the stub server stops and set back afterwards, so the
        // property still holds it for later code.
        String server = System.getProperty("bdt.server");
        // The server stops after the form has loaded, so only the fee request that follows picking
        // a time runs offline.
        stubserver.StubServer.stop(); // the device is offline from here on
        System.setProperty("bdt.server", server);
        pickTime(form.findViewById(R.id.frame_select_time));
        assertEquals("Delivery fee not available", Ui.text(form, R.id.text_shipping_rates));
        // A failed fee request must also hide the calculating indicator.
        assertEquals(View.GONE, form.findViewById(R.id.linear_calculating).getVisibility());
    }

    @Test
    public void pickupAtAChosenTimeIsPlacedAndGoesToPayment() {
        Host.signIn("0211230006");
        View form = checkout(3, "Pick up", SubmitPickupFragment.class);
        // Pickup needs no address but still needs a time before the order can be submitted.
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());
        pickTime(form.findViewById(R.id.frame_select_time));
        Host.tap(form.findViewById(R.id.button_submit));
        Activity pay = Host.current(com.drareza.bdt.ui.activity.order.selfpick.PayActivity.class);
        // There is no delivery fee here: 36 - 5 + 1 for the boxes = 32.
        assertTrue(Ui.shows(pay, "Pay $32.00")); // 36 - 5 + 1 for the boxes
    }

    @Test
    public void dineInNeedsATableAndKeepsThePartyWithinTheStoresSeats() {
        Host.signIn("0211230007");
        View form = checkout(3, "Dine in", SubmitOrderFragment.class);
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());
        Host.type(form.findViewById(R.id.text_table_num), "7");
        // Three taps bring the party down to the floor of one whatever the starting count, and the
        // minus button is then hidden.
        for (int i = 0; i < 3; i++) {
            Host.tap(form.findViewById(R.id.people_num_image_minus));
        }
        assertEquals("1", Ui.text(form, R.id.text_people_number));
        assertFalse(form.findViewById(R.id.people_num_image_minus).isShown()); // no fewer than one
        // Nine taps ask for more than the store's seats, so the count stops at 8.
        for (int i = 0; i < 9; i++) {
            Host.tap(form.findViewById(R.id.people_num_image_add));
        }
        assertEquals("8", Ui.text(form, R.id.text_people_number)); // the store seats 8
        Host.tap(form.findViewById(R.id.button_submit));
        Activity pay = Host.current(com.drareza.bdt.ui.activity.order.orders.PayActivity.class);
        // Dine-in adds neither a delivery fee nor a box charge: 36 - 5 = 31.
        assertTrue(Ui.shows(pay, "Pay $31.00"));
        // The dine-in list's newest order stores the typed table and the party size as text.
        com.drareza.bdt.model.orders.OrderModel kept = APIServiceV2.createOrdersService().list("T_EATIN", null, 0, 10)
                .toBlocking().first().getData().get(0);
        assertEquals("7", kept.tableNum);
        assertEquals("8", kept.peopleNum);
    }

    @Test
    public void aBookingWithDishesGoesToPaymentAndOneWithoutIsConfirmedAtOnce() {
        Host.signIn("0211230008");
        View form = checkout(3, "Booking", SubmitReservationsFragment.class);
        book(form);
        // A booking with dishes goes to payment. Backing out of it shows the order's details, and
        // backing out again returns to the store page.
        Host.current(com.drareza.bdt.ui.activity.order.reservations.PayActivity.class);
        Host.back();
        // leaving the payment shows the order, over the store page
        Host.current(com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity.class);
        Host.back();

        // the store page's "Book a table" books without dishes
        Host.tap(Host.current(MerchantDetailsActivity.class).findViewById(R.id.merchant_details_text_order));
        book(Ui.fragment(Host.current(), SubmitReservationsFragment.class).getView());
        Host.current(WXPayEntryActivity.class);
        List<com.drareza.bdt.model.reservations.OrderModel> kept = APIServiceV2.createBookingService()
                .list("T_BOOK", null, 0, 10).toBlocking().first().getData();
        // Both bookings are listed, and item 0 is checked for the 19:30 time and the typed name.
        assertEquals(2, kept.size());
        assertEquals("19:30", kept.get(0).appointmentAt);
        assertEquals("Ann", kept.get(0).bookingName);
    }

    /** Turns a picker to a value as a user does: a tap on its lower row takes it one up, on its upper row one down. */
    private static void turn(NumberPicker picker, int value) {
        // To go up, the tap lands a sixth of the picker's height from its bottom; to go down, a
        // sixth from its top. At most 60 taps are made, and then the assertion checks that the
        // value was reached.
        for (int taps = 0; taps < 60 && picker.getValue() != value; taps++) {
            Host.tapAt(picker, picker.getWidth() / 2f, picker.getValue() < value ? picker.getHeight() * 5 / 6f : picker.getHeight() / 6f);
        }
        assertEquals(value, picker.getValue());
    }

    /** Books a table for tomorrow 19:30 for Ann. */
    private static void book(View form) {
        assertFalse(form.findViewById(R.id.button_submit).isEnabled());
        Host.tap(form.findViewById(R.id.edit_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Day index 1 on the picker, then 19:30 on that day.
        turn(picker.findViewById(R.id.picker_day), 1);
        turn(picker.findViewById(R.id.picker_hour), 19);
        turn(picker.findViewById(R.id.picker_minute), 30);
        Host.tap(picker.findViewById(R.id.text_confirm));
        Host.type(form.findViewById(R.id.edit_name), "Ann");
        Host.type(form.findViewById(R.id.edit_phone), "0211111111");
        // This tap is meant to place the booking once the time, name and phone have been filled
        // in.
        Host.tap(form.findViewById(R.id.button_submit));
    }
}
