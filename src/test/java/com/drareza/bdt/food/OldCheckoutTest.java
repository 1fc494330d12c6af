/*
 * Covers the older checkout, portal and rating screens, each started through its static start
 * method. payWith opens the payment-way dialog and taps a way by its label, and the takeaway and
 * pickup flows reuse CheckoutTest.pickTime to choose a time. The portal test calls the web page's
 * bridge methods directly on the activity. The rating test reads the stored comment status back
 * from the server.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.delicacy.F7DelicacyActivity;
import com.drareza.bdt.ui.activity.order.OrderEvaluateActivity;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.order.takeout.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.selfpick.DPSPayListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first checkout screens and F7DelicacyActivity (no starter), through their own start methods. */
@RunWith(AppTestRunner.class)
public class OldCheckoutTest {

    private static void payWith(Activity form, String way) {
        Host.tap(form.findViewById(R.id.linear_submit_payway));
        Dialog ways = ShadowDialog.getLatestDialog();
        // The way is matched by its shown label, so the text passed in must be written exactly as
        // the dialog shows it.
        Host.tapText(Ui.screen(ways), way);
    }

    @Test
    public void aTakeawayPaidAtTheStoreIsPlacedAndAPickupGoesToCardPayment() {
        Host.signIn("0211230019");
        Orders.address();
        MerchantDetailsActivity page = StorePageTest.store("Dumpling House", 3);
        // The old checkout takes the store's details as a StoreModel, fetched here by blocking on
        // the first answer.
        StoreModel store = APIServiceV2.createTakeOutServiceV2().storeDetails("101").toBlocking().first().getData();
        SubmitOrderActivity.startSubmitOrderActivity(page, store);
        Host.settle();
        Activity form = Host.current(SubmitOrderActivity.class);
        assertTrue(Ui.shows(form, "Ann 0211111111"));
        CheckoutTest.pickTime(form.findViewById(R.id.frame_submit_selecttime));
        // With a time picked but no payment way chosen yet, the button is still off.
        assertFalse(form.findViewById(R.id.submit_order_button_submit).isEnabled());
        payWith(form, "Pay at the store");
        // The total matches the newer takeaway form: 36 - 5 + 4 = 35.
        assertEquals("$35.00", Ui.text(form, R.id.submit_order_text_order_amount)); // 36 - 5 + 4
        Host.tap(form.findViewById(R.id.submit_order_button_submit));
        Host.current(WXPayEntryActivity.class);
        // The server's newest order records the chosen way under the key P_COD.
        assertEquals("P_COD", APIServiceV2.createTakeOutServiceV2().orderList(0, 20, com.drareza.bdt.model.Constant.SortType.DESC)
                .toBlocking().first().getData().get(0).payType.realmGet$key());
        Host.back();

        // the switch moves the cart to the pickup checkout, where a card needs its terms accepted
        Host.tap(Host.row(page.findViewById(R.id.fresh_foods_recycler_foods), 0).findViewById(R.id.item_fresh_foods_image_add));
        SubmitOrderActivity.startSubmitOrderActivity(page, store);
        Host.settle();
        // Tapping the switch opens the pickup checkout.
        Host.tap(Host.current(SubmitOrderActivity.class).findViewById(R.id.switch_pick_up));
        Activity pickup = Host.current(com.drareza.bdt.ui.activity.order.selfpick.SubmitOrderActivity.class);
        CheckoutTest.pickTime(pickup.findViewById(R.id.frame_submit_selecttime));
        payWith(pickup, "Card (DPS)");
        // With card chosen, the button stays off until the card terms box is ticked.
        assertFalse(pickup.findViewById(R.id.submit_order_button_submit).isEnabled());
        Host.tap(pickup.findViewById(R.id.check_submit_order_dps));
        Host.tap(pickup.findViewById(R.id.submit_order_button_submit));
        assertTrue(Ui.shows(Host.current(DPSPayListActivity.class), "Pay with a new card"));
    }

    @Test
    public void theFoodPortalsBridgeHandsOnTheLoginAndOpensAStore() {
        Host.signIn("0211230020");
        com.drareza.bdt.MainActivity main = Ui.home();
        F7DelicacyActivity.startF7DelicacyActivity(main, Constant.F7Entrance.DELICACY_STORE, "101");
        Host.settle();
        F7DelicacyActivity portal = Host.current(F7DelicacyActivity.class);
        WebView web = portal.findViewById(R.id.web_view);
        // The entrance passed to the start method shows up as the entry parameter of the loaded
        // URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&entry=DELICACY_STORE"));
        // the portal's page calls its bridge
        assertEquals("101", portal.getStoreId());
        assertEquals(BDTApplication.getInstance().getAccount().realmGet$jwt(), portal.getJwt());
        assertEquals("{\"latitude\":-36.8485,\"longitude\":174.7633}", String.valueOf(portal.getCurrentLatLng()));
        portal.openTakeOutdetail("{\"id\":\"101\",\"name\":\"Dumpling House\"}");
        Host.settle();
        assertTrue(Ui.shows(Host.current(MerchantDetailsActivity.class), "Dumpling special"));
        Host.back();
        portal.close();
        Host.settle();
        // Closing the portal leaves the home screen on top again.
        assertEquals(main, Host.current());
    }

    @Test
    public void theFirstRatingScreenRatesAFinishedOrder() {
        Host.signIn("0211230021");
        String id = Orders.finished(Orders.takeaway());
        com.drareza.bdt.MainActivity main = Ui.home();
        OrderEvaluateActivity.startOrderEvaluateActivity(main, Constant.OrderType.TYPE_TAKE_OUT, id, "", "Dumpling House");
        Host.settle();
        OrderEvaluateActivity rate = Host.current(OrderEvaluateActivity.class);
        View stars = rate.findViewById(R.id.order_rating_merchant_star);
        // The swipe runs across two fifths of the bar's width.
        Host.swipe(stars, stars.getWidth() * 2 / 5, 0); // from the middle to the middle of the last star
        Host.type(rate.findViewById(R.id.edit_evaluate_content), "Fast and hot");
        Host.tap(rate.findViewById(R.id.btn_submit));
        assertEquals(main, Host.current());
        assertEquals("Thanks for your review", Host.toast());
        // Once the review is sent, the server's copy of the order has the comment status CS_ANON.
        assertEquals(Constant.CommentStatusV2.CS_ANON, APIServiceV2.createTakeOutServiceV2().orderDetails(id)
                .toBlocking().first().getData().commentStatus);
    }
}
