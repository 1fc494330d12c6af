/*
 * Exercises the sign-in flows by tapping through the screens and checking toasts, the current
 * activity and the account BDTApplication holds. Where a step needs the server directly, the tests
 * call APIServiceV2 and block on the RxJava result with toBlocking().first(). registeredBefore
 * uses this to create an account before the app starts, and login uses it to check which password
 * the server accepts. SMS codes are read back with StubServer.smsCode for a phone, so a code
 * request for that phone must come first. All tests use the same PHONE.
 */
package com.drareza.bdt.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.model.HttpResult;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.auth.AccountLoginActivity;
import com.drareza.bdt.ui.activity.auth.CodeActivity;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.auth.PhoneActivity;
import com.drareza.bdt.ui.activity.auth.PhoneActivityV2;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab logged out, password login, WeChat login and binding, register and reset. */
@RunWith(AppTestRunner.class)
public class AuthTest {

    private static final String PHONE = "0211234567";

    @Test
    public void loggedOutMeTabLeadsToThePasswordLoginWhichChecksItsFields() {
        // The account must exist at the server before Home starts, since the login at the end
        // signs in with Host.PASSWORD.
        registeredBefore(PHONE);
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_mine));
        TextView nick = main.findViewById(R.id.mine_home_text_nick);
        // While logged out, the nickname slot shows the sign-in prompt and acts as the link to
        // login.
        assertEquals("Sign in / Register", nick.getText().toString());
        Host.tap(nick);
        LoginActivity login = Host.current(LoginActivity.class);

        Host.tap(login.findViewById(R.id.login_linear_agreement));
        HtmlActivity agreement = Host.current(HtmlActivity.class);
        // The agreement opens in a WebView. Only the URL's prefix is fixed, and the lang value is
        // left open.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith("https://www.shopapp.example/static/agreement.html?lang="));
        Host.back();

        // The checks run in order: empty phone first, then password length, then the server's
        // answer.
        Host.tap(login.findViewById(R.id.auth_btn_login));
        assertEquals("Enter the phone number", Host.toast());
        type(login, R.id.edit_phone, PHONE);
        // Three characters fail the 6 to 12 rule before any request is sent.
        type(login, R.id.edit_password, "abc");
        Host.tap(login.findViewById(R.id.auth_btn_login));
        assertEquals("The password has 6 to 12 characters", Host.toast());
        // Ten characters pass the length rule, so this password reaches the server and is refused
        // there.
        type(login, R.id.edit_password, "wrong-pass");
        Host.tap(login.findViewById(R.id.auth_btn_login));
        assertEquals("The phone number or the password is wrong", Host.toast());
        type(login, R.id.edit_password, Host.PASSWORD);
        Host.tap(login.findViewById(R.id.auth_btn_login));

        // A successful login closes the login screen and returns to the same MainActivity, whose
        // nickname now shows the phone.
        assertEquals(main, Host.current());
        assertEquals(PHONE, nick.getText().toString());
        assertTrue(BDTApplication.getInstance().isLogin(main, false));
    }

    @Test
    public void registerSignsInAndResetChangesThePassword() {
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_mine));
        Host.tap(main.findViewById(R.id.mine_home_text_nick));
        Host.tap(Host.current(LoginActivity.class).findViewById(R.id.login_text_register));
        PhoneActivityV2 register = Host.current(PhoneActivityV2.class);
        type(register, R.id.edit_phone, PHONE);
        // Requesting a code starts a countdown on the same button, shown as digits followed by "
        // s".
        Host.tap(register.findViewById(R.id.text_get_code));
        assertEquals("Verification code sent", Host.toast());
        assertTrue(((TextView) register.findViewById(R.id.text_get_code)).getText().toString().matches("\\d+ s"));
        type(register, R.id.edit_code, "000000");
        type(register, R.id.edit_password, Host.PASSWORD);
        Host.tap(register.findViewById(R.id.button_ok));
        assertEquals(PhoneActivityV2.class, Host.current().getClass()); // a wrong code
        // The right code is the one the server recorded for this phone after the request above.
        type(register, R.id.edit_code, StubServer.smsCode(PHONE));
        Host.tap(register.findViewById(R.id.button_ok));
        main = Host.current(MainActivity.class);
        // The new account becomes the app's current account, with this phone.
        assertEquals(PHONE, BDTApplication.getInstance().getAccount().realmGet$phone());

        // forgotten password: reset it by SMS code, then the new one signs in
        LoginActivity.startLoginActivity(main);
        // Lets the started activity come up before the test looks for it.
        Host.settle();
        LoginActivity login = Host.current(LoginActivity.class);
        Host.tap(login.findViewById(R.id.login_text_reset));
        PhoneActivityV2 reset = Host.current(PhoneActivityV2.class);
        type(reset, R.id.edit_phone, PHONE);
        Host.tap(reset.findViewById(R.id.text_get_code));
        type(reset, R.id.edit_code, StubServer.smsCode(PHONE));
        type(reset, R.id.edit_password, "newpass99");
        Host.tap(reset.findViewById(R.id.button_ok));
        // A finished reset returns to the login screen that opened it.
        assertEquals(login, Host.current());
        // Both logins go straight to the server. A 200 for the new password and a 400 for the old
        // one show the change was stored.
        assertEquals(200, login("newpass99").getCode());
        assertEquals(400, login(Host.PASSWORD).getCode());
    }

    @Test
    public void weChatLoginOfANewIdentityBindsAPhoneAndThenSignsInAtOnce() {
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_mine));
        Host.tap(main.findViewById(R.id.mine_home_text_nick));
        Host.tap(Host.current(LoginActivity.class).findViewById(R.id.login_linear_wechat));
        PhoneActivityV2 bind = Host.current(PhoneActivityV2.class); // the server answered 204: not bound
        // The same screen also serves binding; its button label tells the mode apart.
        assertEquals("Bind", ((TextView) bind.findViewById(R.id.button_ok)).getText().toString());
        type(bind, R.id.edit_phone, PHONE);
        Host.tap(bind.findViewById(R.id.text_get_code));
        type(bind, R.id.edit_code, StubServer.smsCode(PHONE));
        type(bind, R.id.edit_password, Host.PASSWORD);
        // Binding with a verified phone and password signs in at once and returns to Home.
        Host.tap(bind.findViewById(R.id.button_ok));
        main = Host.current(MainActivity.class);
        AccountModel account = BDTApplication.getInstance().getAccount();
        assertEquals(PHONE, account.realmGet$phone());
        // The account keeps the WeChat nickname alongside the bound phone.
        assertEquals("WeChat user", account.realmGet$nickname());

        // signed out, the same WeChat identity now signs in without binding
        Host.tap(main.findViewById(R.id.main_linear_mine));
        Host.tap(main.findViewById(R.id.mine_home_text_nick));
        // While signed in, the nickname opens MineInfoActivity instead of login; its logout leaves
        // Home signed out.
        Host.tap(Host.current(MineInfoActivity.class).findViewById(R.id.mine_info_button_logout));
        Host.tap(main.findViewById(R.id.mine_home_text_nick));
        Host.tap(Host.current(LoginActivity.class).findViewById(R.id.login_linear_wechat));
        // Now that it is bound, the identity skips PhoneActivityV2 and lands straight on Home,
        // signed in.
        assertEquals(main, Host.current());
        assertEquals(PHONE, BDTApplication.getInstance().getAccount().realmGet$phone());
    }

    @Test
    public void oldSmsCodeLoginTakesTheCodeFromTheClipboard() {
        MainActivity main = Ui.home();
        AccountLoginActivity.start(main);
        Host.settle();
        assertEquals("Sign in with password", Host.texts(Ui.screen(Host.current(AccountLoginActivity.class))).get(0));
        Host.back();

        // An empty AccountModel with T_PHONE opens the older phone screen used for SMS login.
        PhoneActivity.startPhoneActivity(main, Constant.LoginType.T_PHONE, new AccountModel());
        Host.settle();
        PhoneActivity phone = Host.current(PhoneActivity.class);
        type(phone, R.id.phone_edit_phone, PHONE);
        Host.tap(phone.findViewById(R.id.phone_button_bind));
        CodeActivity code = Host.current(CodeActivity.class);
        assertEquals(PHONE, ((TextView) code.findViewById(R.id.code_text_phone)).getText().toString());
        // The typed code always differs from the real one: 1111 when the real code is 0000,
        // otherwise 0000. This entry therefore always fails.
        type(code, R.id.code_check_edit, StubServer.smsCode(PHONE).equals("0000") ? "1111" : "0000");
        Host.settle();
        // The wrong code makes the error text visible on the code screen.
        assertEquals(android.view.View.VISIBLE, code.findViewById(R.id.code_text_code_error).getVisibility());

        // the SMS is copied: the code field picks the code out of it
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds a sentence, not the bare code, so the screen must pick the code out of
        // the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Your code is " + StubServer.smsCode(PHONE) + "."));
        Host.settle();
        // The accepted code finishes sign-in and returns to Home.
        assertEquals(main, Host.current());
        assertEquals(PHONE, BDTApplication.getInstance().getAccount().realmGet$phone());
    }

    /**
     * Shared with other tests in this package; the id must name an EditText for the cast to hold.
     */
    static void type(Activity activity, int id, String text) {
        Host.type((EditText) activity.findViewById(id), text);
    }

    /** A user who registered earlier (on another device): the account is at the server only. */
    static void registeredBefore(String phone) {
        // Follows the app's register flow: first request a T_REGISTER code for the number with
        // +64, then send the same map with the code and password added.
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("telephoneCode", "+64");
        body.put("type", "T_REGISTER");
        APIServiceV2.createAuthService().sendSMSCode(body).toBlocking().first();
        body.put("code", StubServer.smsCode(phone));
        // The password is sent as its MD5, the same form the login helper below sends.
        body.put("password", StringUtils.toMD5(Host.PASSWORD));
        // A non-null data field means the server created the account.
        assertNotNull(APIServiceV2.createAuthService().register(body).toBlocking().first().getData());
    }

    private static HttpResult<AccountModel> login(String password) {
        // Sends only the phone and the hashed password, and returns the whole result so callers
        // can also check the status code of a refused login.
        Map<String, String> body = new HashMap<>();
        body.put("phone", PHONE);
        body.put("password", StringUtils.toMD5(password));
        return APIServiceV2.createAuthService().login(body).toBlocking().first();
    }
}
