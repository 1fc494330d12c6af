/*
 * Takes a take-out order made for a signed-in user to the pay screen and pays it in different
 * ways, checking where each payment leads and the order's status at the server. Alipay, and WeChat
 * with nothing prepared, fail with a toast and leave the order waiting. WeChat after
 * LatipayAPI.payNextRequest, and a card payment finished through the DPS page, reach the result
 * screen. paidByCard serves the two card tests: it marks the order paid at StubServer, then makes
 * the card page's web client see the success address.
 */
package com.drareza.bdt.core;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity;
import com.drareza.bdt.ui.activity.order.takeout.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.takeout.PayActivity;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import net.latipay.mobile.LatipayAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A take-out order paid through PayUtils (Alipay, WeChat through Latipay, DPS card), and the
 * pay result screen.
 */
@RunWith(AppTestRunner.class)
public class PaymentTest {

    static String status(OrderModel order) {
        // Fetches the order's details from the server, blocking until they come, and returns the
        // status as text.
        return String.valueOf(APIServiceV2.createTakeOutServiceV2().orderDetails(order.id).toBlocking().first().getData().status);
    }

    private static PayActivity payScreen(OrderModel order) {
        // Sets the city, starts the main screen and opens the pay screen for the order from it.
        // After Host.settle the pay screen is expected on top.
        BDTApplication.getInstance().setCity(BDTApplication.getInstance().getConfig().defaultCity);
        MainActivity main = Host.start(new Intent(BDTApplication.getInstance(), MainActivity.class));
        PayActivity.startPayActivity(main, order);
        Host.settle();
        return Host.current(PayActivity.class);
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        OrderModel order = Host.takeoutOrder(Host.signIn("0211110010"));
        PayActivity pay = payScreen(order);

        Host.tap(pay.findViewById(R.id.linear_pay_alipay));
        Host.tap(pay.findViewById(R.id.btn_pay));
        assertEquals(pay.getString(R.string.submit_order_pay_error), Host.toast());
        assertEquals(pay, Host.current());

        // The toast record is reset, so the next check sees the WeChat toast and not the Alipay
        // one.
        ShadowToast.reset();
        Host.tap(pay.findViewById(R.id.linear_pay_wechat));
        Host.tap(pay.findViewById(R.id.btn_pay));
        assertEquals(pay, Host.current());
        assertEquals(pay.getString(R.string.submit_order_pay_error), Host.toast());
        // Both failed attempts leave the order waiting for payment at the server.
        assertEquals("S_WAITPAY", status(order));
    }

    @Test
    public void aWeChatPaymentThatCompletesShowsTheResult() {
        PayActivity pay = payScreen(Host.takeoutOrder(Host.signIn("0211110013")));
        Host.tap(pay.findViewById(R.id.linear_pay_wechat));
        // Prepares Latipay so that the next request completes, unlike the WeChat attempt in the
        // test above.
        LatipayAPI.payNextRequest();
        Host.tap(pay.findViewById(R.id.btn_pay));
        Host.current(WXPayEntryActivity.class);
        // Once the result screen opens, the pay screen has been destroyed.
        assertTrue(pay.isDestroyed());
    }

    /** Pays the order by card on the pay screen: the provider takes it, its page goes on to success. */
    private static WXPayEntryActivity paidByCard(OrderModel order) {
        PayActivity pay = payScreen(order);
        // DPS is the store's first choice
        Host.tap(pay.findViewById(R.id.btn_pay));
        Host.tap(Host.current(DPSPayListActivity.class).findViewById(R.id.dps_list_linear_new_card));
        DPSPayActivity card = Host.current(DPSPayActivity.class);
        WebView page = card.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The card page must be loaded with the order number as its reference.
        assertTrue(url, url.contains("/dps/pay?reference=" + order.number));

        // markPaid must report success before the success page is signalled.
        assertTrue(StubServer.markPaid(order.id));
        // No page is loaded. The web client is told that a page started at the same address with
        // /dps/pay replaced by /dps/dpsSuccess, and that moves the card screen on.
        shadowOf(page).getWebViewClient().onPageStarted(page, url.replace("/dps/pay", "/dps/dpsSuccess"), null);
        Host.settle();
        return Host.current(WXPayEntryActivity.class);
    }

    @Test
    public void aCardPaymentShowsTheResultWhichClearsTheCartAndOpensTheOrder() {
        OrderModel order = Host.takeoutOrder(Host.signIn("0211110011"));
        FoodModel dish = new FoodModel();
        dish.id = "1001";
        dish.ver = "1";
        dish.priceForNZ = 12;
        // One dish of store 101 goes into the cart, so the test can see the result screen empty
        // it.
        TakeOutBuyCarManager.getInstance().add("101", dish);

        WXPayEntryActivity result = paidByCard(order);
        // The result screen has emptied store 101's cart.
        assertEquals(0, TakeOutBuyCarManager.getInstance().getMerchantBuyNumber("101"));
        Host.tap(result.findViewById(R.id.pay_result_order_details));
        OrderDetailsActivity details = Host.current(OrderDetailsActivity.class);
        // The opened order shows that it is waiting for the merchant to take it.
        assertEquals(details.getString(R.string.take_out_wait_merchant_receive),
                ((TextView) details.findViewById(R.id.text_order_status)).getText().toString());
        // under the order: its list, then Home (one result screen only, the pay screens gone)
        Host.back();
        Host.current(com.drareza.bdt.ui.activity.order.takeout.OrderListActivity.class);
        Host.back();
        Host.current(MainActivity.class);
    }

    @Test
    public void theResultsHomeButtonGoesHome() {
        WXPayEntryActivity result = paidByCard(Host.takeoutOrder(Host.signIn("0211110012")));
        Host.tap(result.findViewById(R.id.pay_result_order_home));
        Host.current(MainActivity.class);
        // Going home also destroys the result screen.
        assertTrue(result.isDestroyed());
    }
}
