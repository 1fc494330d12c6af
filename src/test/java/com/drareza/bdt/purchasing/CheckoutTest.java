/*
 * Drives checkout from a store's cart bar through to payment, the goods list page on the order
 * screen, and the address book with its form and area picker. checkout() fills the cart with
 * Mall.cart and opens the order screen. fill() and type() enter an address the way a user would.
 * The tests use the server's answers (the order list, the saved addresses) to check that the
 * screens sent the right data. The address row leads to a new address form when the user has no
 * address, and to the address book when there is one.
 */
package com.drareza.bdt.purchasing;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.activity.order.purchasing.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.purchasing.AddressListActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.NewAddressActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.ProductListActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, the cart goods list page, the address book (with the area picker). */
@RunWith(AppTestRunner.class)
public class CheckoutTest {

    /** Checkout of Kiwi Health Store's cart (one Manuka honey UMF 15+, and one of each more goods), from its cart bar. */
    private static SubmitOrderActivity checkout(String... more) {
        // Mall.cart runs before the store opens, so the store's cart bar already shows these goods
        // when it loads.
        MainActivity hub = Ui.hub();
        Mall.cart("60003", 0);
        for (String goods : more) {
            Mall.cart(goods, 0);
        }
        Host.tapText(Ui.screen(), "Kiwi Health Store");
        Host.tap(Host.current(StoreActivity.class).findViewById(R.id.car_text_submit));
        return Host.current(SubmitOrderActivity.class);
    }

    private static void type(Activity screen, int field, String text) {
        // The fields are TextInputLayouts, so typing has to go into the EditText they wrap.
        Host.type(((TextInputLayout) screen.findViewById(field)).getEditText(), text);
    }

    /** Fills the address form as a user does, the area through the picker. */
    private static void fill(NewAddressActivity form, String phone) {
        type(form, R.id.newaddress_textinput_name, "Li Lei");
        type(form, R.id.newaddress_textinput_phone, phone);
        type(form, R.id.newaddress_textinput_idcard, "11010519491231002X");
        type(form, R.id.newaddress_textinput_addressline, "1 Tianhe Road");
        // The area is never typed. The picker opens three dialogs one after another (province,
        // then city, then district), and each tap on an entry brings up the next one.
        Host.tap(form.findViewById(R.id.intercept_area));
        Host.tapText(Host.dialog(), "Guangdong");
        Host.tapText(Host.dialog(), "Guangzhou");
        Host.tapText(Host.dialog(), "天河区");
    }

    @Test
    public void checkoutTakesARemarkAndANewAddressAndSubmitsTheOrderToPay() throws Exception {
        Host.signIn("0211234567");
        // No address exists yet, so the submit button starts disabled and the address row opens a
        // blank form.
        SubmitOrderActivity submit = checkout();
        assertEquals("$18.00", StoreTest.text(submit, R.id.text_submit_shipping_rates));
        assertEquals("$54.00", StoreTest.text(submit, R.id.submit_order_text_order_amount));
        // The yuan figure is the dollar amount times the rate, 54.00 × 4.62 = 249.48. The same
        // rate appears in the goods list page's URL below.
        assertEquals("(￥249.48)", StoreTest.text(submit, R.id.submit_order_text_order_amount_zh));
        assertFalse(submit.findViewById(R.id.submit_order_button_submit).isEnabled());

        Host.tap(submit.findViewById(R.id.text_submit_orderComment));
        OrderCommentActivity remark = Host.current(OrderCommentActivity.class);
        Host.type((EditText) remark.findViewById(R.id.edit_comment_content), "Please pack it well");
        Host.tap(remark.findViewById(R.id.btn_finished));
        assertEquals("Please pack it well", StoreTest.text(submit, R.id.text_submit_orderComment));

        Host.tap(submit.findViewById(R.id.submit_order_linear_address));
        NewAddressActivity form = Host.current(NewAddressActivity.class);
        fill(form, "13800138000");
        // The picker joins the three chosen names with commas, with no spaces, and puts the result
        // in the area field.
        assertEquals("Guangdong,Guangzhou,天河区", ((TextInputLayout) form.findViewById(R.id.newaddress_textinput_area)).getEditText().getText().toString());
        // Saving from checkout returns straight to the order screen and fills in its receiver and
        // address lines.
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Li Lei 13800138000", StoreTest.text(submit, R.id.submit_order_text_user));
        assertEquals("Guangdong,Guangzhou,天河区 1 Tianhe Road", StoreTest.text(submit, R.id.submit_order_text_address));

        Host.tap(submit.findViewById(R.id.submit_order_button_submit));
        PayActivity pay = Host.current(PayActivity.class);
        assertEquals("￥249.48", StoreTest.text(pay, R.id.text_orderAmount));
        // The order list is read from the server, which shows that the remark and the charged
        // amount were sent. desc, 0 and 10 request the newest ten.
        List<OrderModel> orders = APIServiceV2.createPurchasingService().nzcnOrderList("desc", 0, 10).toBlocking().first().getData();
        assertEquals(1, orders.size());
        assertEquals("Please pack it well", orders.get(0).remark);
        assertEquals(54.0, orders.get(0).realCharge, 0.001);
        Host.back();
        // Going back from payment lands on the store, whose cart has been emptied by the submitted
        // order.
        assertEquals("the cart is emptied", "Your cart is empty", StoreTest.text(Host.current(StoreActivity.class), R.id.car_text_empty));
    }

    @Test
    @Config(qualifiers = "+de")
    public void checkoutOpensOnAPhoneThatWritesDecimalsWithAComma() {
        Host.signIn("0211234567");
        assertEquals("$54.00", StoreTest.text(checkout(), R.id.submit_order_text_order_amount));
    }

    @Test
    public void goodsListPageGetsTheStoresGoodsFromItsBridgeAndCloses() {
        Host.signIn("0211234567");
        // with more than one SKU the row shows their number, which leads to the page
        SubmitOrderActivity submit = checkout("60001");
        Host.tap(submit.findViewById(R.id.goods_number));
        ProductListActivity page = Host.current(ProductListActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The page loads with the entry name and the rate in its URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("entry=PURCHASE_GOODS_LIST&rateNZ=4.62"));

        // getGoodsList is called directly, the way the page's script would call it. The goods then
        // come back into the page as a dishesList script call, which is the last URL the WebView
        // loaded.
        page.getGoodsList();
        Host.settle();
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:dishesList(\""));
        assertTrue(call, call.contains("Manuka honey UMF 15+"));
        // close() has to leave the goods list page and return to the order screen.
        page.close();
        Host.settle();
        Host.current(SubmitOrderActivity.class);
    }

    @Test
    public void checkoutTakesTheDefaultAddressOrOneChosenFromTheBook() {
        Host.signIn("0211234567");
        // The first saved address is the default one, so checkout picks it up, and submit is
        // enabled without any address step.
        Mall.address();
        Mall.address("Han Meimei", "13700137000");
        SubmitOrderActivity submit = checkout();
        assertEquals("Li Lei 13800138000", StoreTest.text(submit, R.id.submit_order_text_user));
        assertTrue(submit.findViewById(R.id.submit_order_button_submit).isEnabled());

        Host.tap(submit.findViewById(R.id.submit_order_linear_address));
        Host.current(AddressListActivity.class);
        // Tapping an entry in the book returns it to the order screen as the chosen receiver.
        Host.tapText(Ui.screen(), "Han Meimei");
        assertEquals("Han Meimei 13700137000", StoreTest.text(Host.current(SubmitOrderActivity.class), R.id.submit_order_text_user));
    }

    /** The address book of a signed-in user, from the mall's Me tab. */
    private static AddressListActivity addressBook() {
        Host.signIn("0211234567");
        MainActivity hub = Ui.hub();
        Host.tap(hub.findViewById(R.id.tab_linear_mine));
        Host.tap(hub.findViewById(R.id.mine_home_linear_address));
        return Host.current(AddressListActivity.class);
    }

    @Test
    public void addressBookAddsEditsAndDeletesAddresses() {
        AddressListActivity book = addressBook();
        RecyclerView list = book.findViewById(R.id.recycler);

        // The book starts empty, because nothing in this test saves an address before this tap.
        Host.tap(book.findViewById(R.id.button_purchase_listaddress_addnew));
        NewAddressActivity form = Host.current(NewAddressActivity.class);
        fill(form, "13800138000");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Address saved", Host.toast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Ui.shows(book, "13800138000"));

        // Tapping the saved row opens the same form already filled in, and saving replaces the
        // phone shown in the book.
        Host.tap(list.findViewById(R.id.linear_listaddress_content));
        form = Host.current(NewAddressActivity.class);
        assertEquals("Li Lei", ((TextInputLayout) form.findViewById(R.id.newaddress_textinput_name)).getEditText().getText().toString());
        type(form, R.id.newaddress_textinput_phone, "13900139000");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertTrue(Ui.shows(book, "13900139000"));

        // A swipe to the left uncovers the row's delete button, which is hidden until then.
        Host.swipe(list.findViewById(R.id.linear_listaddress_content), -200, 0);
        Host.tap(list.findViewById(R.id.iv_mine_addresslist_delete));
        Host.tapText(Host.dialog(), "Yes");
        assertEquals("Address deleted", Host.toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void addressFormNamesTheFirstMissingOrWrongField() {
        Host.tap(addressBook().findViewById(R.id.button_purchase_listaddress_addnew));
        NewAddressActivity form = Host.current(NewAddressActivity.class);
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Enter the receiver name", Host.toast());
        type(form, R.id.newaddress_textinput_name, "Li Lei");
        type(form, R.id.newaddress_textinput_phone, "138-0013");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Enter a valid phone number", Host.toast());
        type(form, R.id.newaddress_textinput_phone, "13800138000");
        type(form, R.id.newaddress_textinput_idcard, "1101051949");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Enter a valid ID card number", Host.toast());
        type(form, R.id.newaddress_textinput_idcard, "11010519491231002X");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Please choose the province, city and district", Host.toast());
        Host.current(NewAddressActivity.class);
    }
}
