/*
 * Drives two routes to the login-expired dialog. In the first, the user's session is ended at the
 * server while the device keeps its token, so the next start shows the dialog over the main
 * screen; confirming signs out and opens the login screen. In the second, the order web page's
 * JavaScript bridge is called from another thread. Cancelling there keeps the account and leaves
 * the page on top.
 */
package com.drareza.bdt.core;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.order.localpurchasing.OrderF7Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An expired login (HTTP 401 from the server, or a web page's logTimeOut) shows the
 * login-expired dialog.
 */
@RunWith(AppTestRunner.class)
public class LoginExpiryTest {

    @Test
    public void aTokenTheServerNoLongerKnowsAsksToLogInAgain() {
        Host.locateAt(Host.AUCKLAND);
        AccountModel me = Host.signIn("0211110002");
        // the session ends at the server (signed out elsewhere); this device keeps its token
        APIServiceV2.createUserService().logout(me.realmGet$id()).toBlocking().first();

        // Launching and then letting 3000 ms pass gives the start-up requests time to come back
        // rejected before the dialog is looked for.
        Host.launch();
        Host.elapse(3000);
        MainActivity main = Host.current(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog sits over the main screen; no other activity has come on top of it.
        assertSame(main, Host.current());
        assertEquals("Login expired", text(dialog, R.id.base_dialog_title));

        Host.tap(dialog.findViewById(R.id.base_dialog_positive));
        assertFalse(dialog.isShowing());
        // The same isLogin(null, false) query is used in both tests: false after the positive
        // button here, true after cancelling below.
        assertFalse(BDTApplication.getInstance().isLogin(null, false));
        Host.current(LoginActivity.class);
    }

    @Test
    public void aWebPageSayingTheLoginTimedOutShowsTheDialog() throws Exception {
        Host.signIn("0211110003");
        // the local order page, as the pay result screen opens it
        Intent intent = new Intent(BDTApplication.getInstance(), OrderF7Activity.class)
                .putExtra("F7Entrance", Constant.F7Entrance.LOCAL_ORDER_DETAIL).putExtra("orderId", "1");
        OrderF7Activity page = Host.start(intent);
        WebView web = page.findViewById(R.id.web_view);
        // The bridge is the object the page registered under the name "android". Its class is not
        // referenced directly, so logTimeOut is reached by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // the page calls window.android.logTimeOut() from its own thread
        Thread js = new Thread(() -> {
            try {
                // A reflection failure is wrapped in an unchecked exception, because the lambda
                // cannot throw checked ones.
                bridge.getClass().getMethod("logTimeOut").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        js.start();
        // Joining before settling makes sure the call has happened, so whatever it posted to the
        // main thread is there for Host.settle to run.
        js.join();
        Host.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.tap(dialog.findViewById(R.id.base_dialog_negative));
        assertFalse(dialog.isShowing());
        assertTrue("cancel keeps the account", BDTApplication.getInstance().isLogin(null, false));
        assertSame(page, Host.current());
    }

    /**
     * Reads the text of a TextView inside the dialog by its id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
