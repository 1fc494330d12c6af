/*
 * Owns the one OkHttp client the first-generation services share, plus the server rewrite that
 * other clients reuse. getInstance restores saved cookies before building the client. The auth
 * interceptor is added before the server rewrite, so it sees the request as the caller built it
 * and checks the response the rewritten request got. The cookie list is shared by the jar,
 * persistCookies and loadCookies, and is always locked on itself. The dialog fields are touched
 * only inside the runnable that showDialog posts to the main thread.
 */
package com.drareza.bdt.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.ui.activity.auth.LoginActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp client: it sends the logged-in account's token, keeps cookies, and shows the
 * login-expired dialog when the server answers a logged-in request with 401.
 * <p>
 * When the Java system property {@code bdt.server} is set (e.g. {@code http://127.0.0.1:8123}),
 * every request has its scheme, host and port replaced by that server's, keeping path and query.
 * Clients built elsewhere add the same rewrite through {@link #serverInterceptor()}.
 */
public class OkHttpManager {
    private static final String COOKIE_PREFS = "cookies";
    private static final String COOKIE_KEY = "cookies";

    private static OkHttpClient mClient;
    /**
     * OkHttp calls the jar from its worker threads, so every read and write of this list locks on
     * the list itself.
     */
    private static final List<Cookie> mCookies = new ArrayList<>();
    /**
     * The last login-expired dialog and the screen it was shown on; the check in showDialog
     * compares against them.
     */
    private static CustomDialog mDialog;
    private static Activity mDialogActivity;

    private static final Interceptor SERVER_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property takes effect without
            // rebuilding any client.
            String server = System.getProperty("bdt.server");
            // An empty or unparsable value gives null, and the request goes out unchanged.
            HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
            if (target != null) {
                // Only scheme, host and port are replaced; path and query are kept. A property
                // without a port gets the scheme's default, 80 for http.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * Adds "Authorization: Bearer &lt;jwt&gt;" while logged in; a 401 answer to it opens the
     * login-expired dialog.
     */
    private static final Interceptor AUTH_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            // Read per request, so logging in or out applies to the next call; a missing or empty
            // jwt sends the request as a guest.
            AccountModel account = BDTApplication.getInstance().getAccount();
            if (account != null && !TextUtils.isEmpty(account.realmGet$jwt())) {
                // header() replaces any Authorization the caller set, so only one token goes out.
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + account.realmGet$jwt())
                        .build();
            }
            Response response = chain.proceed(request);
            // a guest's request carries no login that could have expired
            if (response.code() == 401 && request.header("Authorization") != null) {
                // The response is still returned below, so the caller's own error handling runs
                // too; showDialog itself prevents duplicate dialogs.
                showDialog();
            }
            return response;
        }
    };

    private static final CookieJar COOKIE_JAR = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            synchronized (mCookies) {
                // Any stored cookie with the same name, domain and path is dropped first, so an
                // update replaces the old cookie instead of duplicating it; of two such cookies in
                // one response, the later one stays.
                for (Cookie cookie : cookies) {
                    Iterator<Cookie> it = mCookies.iterator();
                    while (it.hasNext()) {
                        Cookie old = it.next();
                        if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                && old.path().equals(cookie.path())) {
                            it.remove();
                        }
                    }
                    mCookies.add(cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            synchronized (mCookies) {
                Iterator<Cookie> it = mCookies.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    // Expired cookies are pruned here, lazily; a server that expires a cookie by
                    // sending a past date has it added above and dropped on the next request.
                    if (cookie.expiresAt() < System.currentTimeMillis()) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    };

    public static synchronized OkHttpClient getInstance() {
        if (mClient == null) {
            // Restored before the client exists so its first request already carries them; loading
            // runs only this once, because mClient is set right after.
            loadCookies(BDTApplication.getInstance());
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .cookieJar(COOKIE_JAR)
                    .addInterceptor(AUTH_INTERCEPTOR)
                    .addInterceptor(SERVER_INTERCEPTOR)
                    .build();
        }
        return mClient;
    }

    /**
     * The {@code bdt.server} rewrite, for OkHttp clients not built by {@link #getInstance()}.
     */
    public static Interceptor serverInterceptor() {
        return SERVER_INTERCEPTOR;
    }

    /**
     * Writes the persistent cookies of the jar to the preferences, so the next start sends them.
     */
    public static void persistCookies(Context context) {
        // A set, so identical entries collapse; session cookies are left out and live only as long
        // as the process.
        Set<String> values = new HashSet<>();
        synchronized (mCookies) {
            for (Cookie cookie : mCookies) {
                if (cookie.persistent()) {
                    // Entry format is scheme and domain, a tab, then the cookie's header form; the
                    // prefix gives loadCookies a URL to pass to Cookie.parse.
                    values.add((cookie.secure() ? "https://" : "http://") + cookie.domain() + "\t" + cookie.toString());
                }
            }
        }
        // The saved set replaces the previous one whole, so cookies dropped since the last save
        // disappear from storage as well.
        context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet(COOKIE_KEY, values).apply();
    }

    private static void loadCookies(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        Set<String> values = prefs.getStringSet(COOKIE_KEY, new HashSet<String>());
        synchronized (mCookies) {
            for (String value : values) {
                // Splits at the first tab; an entry with no tab, a bad URL or an unparsable cookie
                // ends up null and is skipped.
                int tab = value.indexOf('\t');
                HttpUrl url = tab < 0 ? null : HttpUrl.parse(value.substring(0, tab));
                Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(tab + 1));
                if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis()) {
                    mCookies.add(cookie);
                }
            }
        }
    }

    /**
     * Shows the login-expired dialog on the current screen (once, however many requests fail).
     * Logging in again clears the stale account, tells the observers ("loginTimeOut") and opens
     * the login screen.
     */
    public static void showDialog() {
        // Interceptors run on OkHttp threads, so all dialog work is posted to the main looper,
        // which also keeps mDialog and mDialogActivity on a single thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppManager.newInstance().currentActivity();
                // a dialog left showing on a screen that has gone since does not count
                if (activity == null || activity.isFinishing()
                        || (mDialog != null && mDialog.isShowing() && mDialogActivity == activity)) {
                    return;
                }
                // Remembering the screen lets the check above tell a live dialog here from one
                // left on an older screen; a burst of 401s shows one dialog.
                mDialogActivity = activity;
                mDialog = new CustomDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.login_expired_title))
                        .setMessage(activity.getString(R.string.login_expired_msg))
                        .setPositiveButton(R.string.login_expired_login, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Clearing the account first makes later requests go out as a
                                // guest, so they can no longer open this dialog.
                                BDTApplication.getInstance().setAccount(null);
                                CCObservable.newInstance().notifyObserver("loginTimeOut");
                                LoginActivity.startLoginActivity(activity);
                            }
                        })
                        .setNegativeButton(R.string.login_expired_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; the account stays, so the next
                                // 401 on a logged-in request shows it again.
                                dialog.dismiss();
                            }
                        })
                        .create();
                mDialog.show();
            }
        });
    }
}
