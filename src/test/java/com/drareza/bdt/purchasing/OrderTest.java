/*
 * Opens the mall's order list from the app's main screen, then checks paging, the order detail,
 * cancelling, tracking, confirming receipt, and reviewing with a photo. Orders come from
 * Mall.order. The stub server then moves an order to paid and to delivery, so that the list shows
 * buttons only a shipped order has. orders() is the shared way in and starts the app from a set
 * location.
 */
package com.drareza.bdt.purchasing;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.order.purchasing.OrderDetailActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderTrackActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order list, order detail, shipment tracking, review an order. */
@RunWith(AppTestRunner.class)
public class OrderTest {

    /** The mall's orders from the app's Orders tab. */
    private static OrderListActivity orders() {
        // The location is set before launch. elapse lets 3000 ms pass before the main screen is
        // expected.
        Host.locateAt(Host.AUCKLAND);
        Host.launch();
        Host.elapse(3000);
        MainActivity main = Host.current(MainActivity.class);
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Host.tapText(Ui.screen(), "NZ to China orders");
        return Host.current(OrderListActivity.class);
    }

    private static RecyclerView rows(OrderListActivity list) {
        return list.findViewById(R.id.recycler);
    }

    @Test
    public void ordersTabListsTheMallOrdersAndOpensOne() {
        Host.signIn("0211234567");
        // Two SKUs from one store make one order row that reads 2 items.
        Mall.order("302", "70015", "70016");
        OrderListActivity list = orders();
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertTrue(Ui.shows(list, "Baby Care NZ"));
        assertTrue(Ui.shows(list, "Awaiting payment"));
        assertTrue(Ui.shows(list, "2 items"));

        Host.tapText(Ui.screen(), "Baby Care NZ");
        OrderDetailActivity detail = Host.current(OrderDetailActivity.class);
        assertEquals("Li Lei 13800138000", StoreTest.text(detail, R.id.order_details_text_user));
        assertEquals("$65.00", StoreTest.text(detail, R.id.goods_amount));
        // An unpaid order shows a time limit for payment.
        assertTrue(StoreTest.text(detail, R.id.text_yxtime).startsWith("Pay within 1"));
        Host.tap(detail.findViewById(R.id.linear_store_entry));
        Host.current(StoreActivity.class);
    }

    @Test
    public void orderListLoadsTenAtATime() {
        Host.signIn("0211234567");
        // Eleven orders are one more than the first page holds. Each one also saves a new address,
        // through Mall.order.
        for (int i = 0; i < 11; i++) {
            Mall.order("301", "70009");
        }
        OrderListActivity list = orders();
        assertEquals(10, rows(list).getAdapter().getItemCount());
        // Pulling the list loads the next page, which holds the 11th order.
        Host.pull(rows(list), false);
        assertEquals(11, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        Host.signIn("0211234567");
        Mall.order("302", "70015");
        OrderListActivity list = orders();
        Host.tapText(Ui.screen(), "Baby Care NZ");
        OrderDetailActivity detail = Host.current(OrderDetailActivity.class);
        Host.tap(detail.findViewById(R.id.btn_cancel));
        Host.tapText(Host.dialog(), "OK");
        assertEquals("Order cancelled", Host.toast());
        assertTrue(Ui.shows(detail, "Cancelled"));
        Host.back();
        // The list updates its row once the user is back, without a reload step in the test.
        assertTrue("the list follows", Ui.shows(list, "Cancelled"));
        assertFalse(Ui.shows(list, "Awaiting payment"));
    }

    @Test
    public void shippedOrderIsTrackedConfirmedAndReviewedWithAPhoto() throws Exception {
        Host.signIn("0211234567");
        String id = Mall.order("301", "70005");
        // The order is marked paid and then set to S_DELIVERY, so the list shows it as Shipped
        // with tracking, confirm and review buttons.
        StubServer.markPaid(id);
        StubServer.setStatus(id, "S_DELIVERY");
        OrderListActivity list = orders();
        assertTrue(Ui.shows(list, "Shipped"));

        Host.tap(list.findViewById(R.id.btn_logistics));
        OrderTrackActivity track = Host.current(OrderTrackActivity.class);
        assertTrue(Ui.shows(track, "NZ Post International"));
        assertTrue(Ui.shows(track, "Payment received"));
        // The tracking screen lists events, so the placeholder for no data must be absent.
        assertFalse(Ui.shows(track, "No tracking information yet"));
        Host.back();

        Host.tap(list.findViewById(R.id.btn_confirm));
        Host.tapText(Host.dialog(), "OK");
        // After confirming, the order is no longer shown as Shipped.
        assertFalse(Ui.shows(list, "Shipped"));

        // A picture is placed before the review opens, so that the image picker has it to offer.
        Host.photo("honey.png", 0xcc8833);
        Host.tap(list.findViewById(R.id.btn_evaluate));
        OrderEvaluateActivity review = Host.current(OrderEvaluateActivity.class);
        assertFalse("no review without stars and words", review.findViewById(R.id.btn_submit).isEnabled());
        RatingBar stars = review.findViewById(R.id.order_rating_merchant_star);
        // A swipe of a quarter of the bar's width from its start sets the rating to 4.
        Host.swipe(stars, stars.getWidth() / 4, 0);
        assertEquals(4, stars.getRating(), 0);
        Host.type((EditText) review.findViewById(R.id.edit_evaluate_content), "Genuine honey, well packed");
        Host.tap(review.findViewById(R.id.item_publish_service_image));
        // The picture is chosen in the picker's grid, and the picker's button then returns it to
        // the review.
        Host.tap(Ui.find(GridView.class).getChildAt(1));
        Host.tap(Ui.find(Button.class));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.recycler)).getAdapter().getItemCount());
        Host.tap(review.findViewById(R.id.btn_submit));
        // Submitting returns to the order list, and the thanks toast is checked only after that.
        Host.await(OrderListActivity.class);
        assertEquals("Thanks for your review", Host.toast());

        // The store reached from the reviewed order shows the review text in its details.
        Host.tapText(Ui.screen(), "Go to the store");
        Host.tap(Host.current(StoreActivity.class).findViewById(R.id.linear_store_info));
        StoreDetailsActivity info = Host.current(StoreDetailsActivity.class);
        assertTrue(Ui.shows(info, "Genuine honey, well packed"));
    }
}
