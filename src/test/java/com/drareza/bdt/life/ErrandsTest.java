/*
 * Drives the errand order flow against the stub server. Each test starts at Home, signs in, and
 * then either fills the order form through the screens or seeds orders and addresses directly
 * through APIServiceV2 calls made for the signed-in account. StubServer.markPaid and setStatus
 * then move an order to the state the test needs before the list, detail or tracking screen is
 * opened. address(), submitted() and form() must run after Host.signIn, since address() reads the
 * account id. The expected prices follow from the fixed coordinates: an $8.00 start plus $2.00 for
 * the 0.47 km beyond 3.0 km, then the tip.
 */
package com.drareza.bdt.life;

import android.content.ClipboardManager;
import android.content.Context;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.errands.ConfigModel;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.ui.activity.errands.PayCallBackActivity;
import com.drareza.bdt.ui.activity.order.errands.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.errands.OrderListActivity;
import com.drareza.bdt.ui.activity.order.errands.OrderTrackActivity;
import com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity;
import com.drareza.bdt.wxapi.PayUtils;

import net.latipay.mobile.LatipayAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Errands: the order form and its payment, the pay result, the order list, details, tracking. */
@RunWith(AppTestRunner.class)
public class ErrandsTest {

    /** An address the signed-in user saved earlier (Me, addresses), as the address screen sends it. */
    static AddressModelV2 address(String name, String line, double lat, double lng) {
        AddressModelV2 address = new AddressModelV2();
        address.name = name;
        address.phone = "021 300";
        address.location = "Auckland";
        address.addressLine = line;
        address.lat = lat;
        address.lng = lng;
        address.country = Constant.Country.NZ;
        address.type = Constant.AddressType.A_ERRANDS;
        // Saved through the user service under the signed-in account's id, so a sign-in must come
        // first; toBlocking().first() waits for the server's reply and returns the stored address.
        return APIServiceV2.createUserService().createAddress(BDTApplication.getInstance().getAccount().realmGet$id(), address)
                .toBlocking().first().getData();
    }

    /** An errand the signed-in user submitted (and left unpaid), as the order form sends it. */
    static OrderModel submitted() {
        // The order needs a time slot the server offers for area "1", the same area the order
        // carries below. The first minute of the first hour of the first day is taken, so an empty
        // list in the config would fail here with an index error.
        ConfigModel config = APIServiceV2.createErrandsService().config("1").toBlocking().first().getData();
        OrderModel order = new OrderModel();
        order.setSendAddress(address("Ann", "1 Queen Street", -36.8466, 174.7660));
        order.setReceiveAddress(address("Bob", "10 Dominion Road", -36.8760, 174.7530));
        order.setSplit(config.days.get(0).hours.get(0).minutes.get(0));
        order.setTip(5);
        order.areaId = "1";
        // The server's copy is returned because callers need the id and code it assigns, for
        // StubServer calls and for matching screen text.
        return APIServiceV2.createErrandsService().submit(order).toBlocking().first().getData();
    }

    static void openErrandOrders(MainActivity main) {
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Ui.tap("Errands");
        Host.current(OrderListActivity.class);
    }

    /** The errand form from Home, from Ann's saved address to Bob's, at the first time offered. */
    static SubmitOrderActivity form() {
        // Both addresses are saved before the form opens so the sender and receiver pickers list
        // Ann and Bob; the caller must already be signed in and on Home.
        address("Ann", "1 Queen Street", -36.8466, 174.7660);
        address("Bob", "10 Dominion Road", -36.8760, 174.7530);
        Ui.tap("Errands");
        SubmitOrderActivity form = Host.current(SubmitOrderActivity.class);
        Host.tap(Ui.view(form, R.id.linear_sender));
        Ui.tap("Ann");
        Host.tap(Ui.view(form, R.id.linear_receiver));
        Ui.tap("Bob");
        Host.tap(Ui.view(form, R.id.linear_time));
        // Confirming the time dialog without changing it keeps the time it has preselected.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        return form;
    }

    @Test
    public void errandOrderTakesAddressesTimeTipAndRemarkAndStaysUnpaid() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        SubmitOrderActivity form = form();
        // radio_10 is the $10 tip: the fees dialog below shows $10.00 of delivery ($8.00 start
        // plus $2.00), and with the tip the total is $20.00.
        Host.tap(Ui.view(form, R.id.radio_10));
        Host.tap(Ui.view(form, R.id.linear_remarks));
        Ui.type(R.id.edit_comment_content, "Fragile");
        // The remarks open their own screen, so the finish button is looked up on whatever screen
        // is in front rather than on the form.
        Host.tap(Ui.view(Host.current(), R.id.btn_finished));
        Host.tap(Ui.view(form, R.id.linear_pay_types));
        Ui.answer("Alipay");
        Ui.tap("Documents");
        String shown = Ui.texts(form.getWindow().getDecorView());
        // The distance comes from the two saved coordinates; the fee dialog splits 3.47 km into
        // the first 3.0 km and the 0.47 km beyond.
        assertTrue(shown, shown.contains("|Ann 021 300|Auckland 1 Queen Street|Bob 021 300|Auckland 10 Dominion Road|Distance: 3.47 km|"));
        assertTrue(shown, shown.contains("|Alipay|"));
        assertTrue(shown, shown.contains("|Fragile|I agree to the errands terms|"));
        assertTrue(shown, shown.contains("|Errands terms|$20.00|"));

        Host.tap(Ui.view(form, R.id.btn_fee_details));
        String fees = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(fees, fees.contains("Starting price (within 3.0 km)|$8.00|Beyond 0.47 km|$2.00|$10.00|$20.00|"));
        Ui.answer("Confirm");

        Host.tap(Ui.view(form, R.id.radio_protocol));
        // No LatipayAPI.payNextRequest() comes before this submit, unlike the WeChat test, and the
        // expected outcome is the failure toast with the form still in front and the order left
        // unpaid.
        Host.tap(Ui.view(form, R.id.btn_submit));
        Host.elapse(1000);
        assertEquals("Payment failed, please try again", Host.toast());
        Host.current(SubmitOrderActivity.class);

        Host.back();
        openErrandOrders(main);
        List<String> rows = Ui.rows();
        assertEquals(1, rows.size());
        // The list joins location and street without a space, unlike the form, so the expected row
        // reads "Auckland1 Queen Street".
        assertTrue(rows.get(0), rows.get(0).contains("|Ann 021 300|Auckland1 Queen Street|Bob 021 300|Auckland10 Dominion Road|Details|"));
    }

    @Test
    public void aWeChatPaymentShowsThePayResultWithTheCodeAndOpensThePaidOrder() {
        Ui.home();
        Host.signIn("0211234567");
        SubmitOrderActivity form = form();
        Host.tap(Ui.view(form, R.id.linear_pay_types));
        Ui.answer("WeChat Pay");
        Ui.tap("Documents");
        Host.tap(Ui.view(form, R.id.radio_protocol));
        // payNextRequest comes before the submit that starts the payment, and the result screen is
        // awaited rather than taken at once.
        LatipayAPI.payNextRequest();
        Host.tap(Ui.view(form, R.id.btn_submit));
        PayCallBackActivity result = Host.await(PayCallBackActivity.class);
        // Latipay tells the server of the payment
        OrderModel order = (OrderModel) PayUtils.getInstance(result).getOrder();
        // The order is marked paid before its details are opened, which is why they then show it
        // as waiting for a courier.
        StubServer.markPaid(order.id);
        String shown = Ui.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|" + order.code + "|"));

        Host.tap(Ui.view(result, R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the order code on the clipboard as the first item of
        // the primary clip.
        assertEquals(order.code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Host.tap(Ui.view(result, R.id.button_details));
        shown = Ui.shown();
        assertTrue(shown, shown.contains("|Waiting for a courier|" + order.code + "|"));
    }

    @Test
    public void errandOrderListShowsEachOrderWithItsState() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        OrderModel paid = submitted();
        // This adds a second, unpaid order. The loop then checks that each row shows "Waiting for
        // a courier" exactly when it begins with the paid order's id, so the unpaid row must not
        // show that state.
        submitted();
        StubServer.markPaid(paid.id);
        openErrandOrders(main);
        List<String> rows = Ui.rows();
        assertEquals(2, rows.size());
        for (String row : rows) {
            assertEquals(row, row.startsWith(paid.id + "|"), row.contains("|Waiting for a courier|"));
        }
    }

    @Test
    public void errandDetailCancelsThePaidOrder() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        OrderModel order = submitted();
        StubServer.markPaid(order.id);
        openErrandOrders(main);
        Ui.tap("Details");
        OrderDetailsActivity details = Host.current(OrderDetailsActivity.class);
        String shown = Ui.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Waiting for a courier|" + order.code + "|Copy|" + order.id + "|"));
        // The fees come from submitted(): $8.00 start and $2.00 distance for the same addresses,
        // plus its $5 tip, give $15.00.
        assertTrue(shown, shown.contains("|$8.00|$2.00|$5.00|$15.00|Track order|Cancel order|"));

        Host.tap(Ui.view(details, R.id.btn_cancel));
        Ui.answer("OK");
        shown = Ui.texts(details.getWindow().getDecorView());
        // After OK, the detail screen refreshes in place to Cancelled and drops its cancel button;
        // going back, the list's first row must show the same state.
        assertTrue(shown, shown.startsWith("Order details|Cancelled|"));
        assertTrue(shown, !shown.contains("Cancel order"));
        Host.back();
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).contains("|Cancelled|"));
    }

    @Test
    public void errandTrackingShowsTheStepsAndTheCourier() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        OrderModel order = submitted();
        StubServer.markPaid(order.id);
        // The paid order is moved to "S_U_RECEIVE" before the tracking screen opens, which is when
        // the courier's step and phone asserted below appear.
        StubServer.setStatus(order.id, "S_U_RECEIVE");
        openErrandOrders(main);
        Ui.tap("Details");
        Host.tap(Ui.view(Host.current(), R.id.btn_trace));
        OrderTrackActivity track = Host.current(OrderTrackActivity.class);
        String shown = Ui.texts(track.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Order submitted|"));
        assertTrue(shown, shown.contains("|Payment received|"));
        // the courier who took the errand is shown at that step, and a tap on it offers a call
        assertTrue(shown, shown.contains("|The courier took the order|Courier phone: 021 800 800|"));
        android.support.v7.widget.RecyclerView steps = Ui.view(track, R.id.track_recycler);
        // The courier's step is found by its phone text rather than by a fixed position, and only
        // that row's call icon is tapped; the dialog read afterwards is the latest one, which that
        // tap opened.
        for (int i = 0; i < steps.getAdapter().getItemCount(); i++) {
            android.view.View row = Host.row(steps, i);
            if (Ui.texts(row).contains("021 800 800")) {
                Host.tap(row.findViewById(R.id.call_image));
            }
        }
        String dialog = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("021 800 800"));
    }
}
