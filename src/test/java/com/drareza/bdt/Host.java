package com.drareza.bdt;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.base.library.model.HttpResult;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: what Android and the user do around the app. It starts the
 * launcher, runs the main looper while the app's background work comes back, starts the activities
 * the app asks for (and delivers their results), grants the permissions the app asks for as a user
 * would, and takes screenshots.
 */
public final class Host {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final boolean forResult;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
            this.controller = controller;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    private static final List<Entry> stack = new ArrayList<>();
    private static final java.util.concurrent.atomic.AtomicInteger working = new java.util.concurrent.atomic.AtomicInteger();

    static {
        // the app's work on background threads (its calls to the server among it) counts while it runs
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> () -> {
            working.incrementAndGet();
            try {
                action.call();
            } finally {
                working.decrementAndGet();
            }
        });
    }
    private static ShadowActivity.PermissionsRequest answered;

    /** A location fix in Auckland, one of the seed's cities (bdt.location, see README). */
    public static final String AUCKLAND = "-36.8485,174.7633,Auckland,NZ,New Zealand,Auckland CBD,Queen Street,1";

    private Host() {
    }

    /** Where the device is: its location fix from now on (null: no fix). */
    public static void locateAt(String fix) {
        if (fix == null) {
            System.clearProperty("bdt.location");
        } else {
            System.setProperty("bdt.location", fix);
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does, and lets the app settle. */
    public static Activity launch() {
        stack.clear();
        answered = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ComponentName launcher = intent.resolveActivity(app.getPackageManager());
            intent.setComponent(launcher);
        }
        open(intent, false);
        settle();
        return current();
    }

    /** The launcher, its permissions and the splash's timer, up to MainActivity's Home tab. */
    public static MainActivity home() {
        launch();
        elapse(3000);
        return current(MainActivity.class);
    }

    /** Settles until a screen of this type is on top (work off the main thread may bring it), and returns it. */
    public static <T extends Activity> T await(Class<T> type) {
        until(() -> type.isInstance(current()));
        return current(type);
    }

    /** The window of the dialog on top, or an AssertionError when none shows. */
    public static View dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog.getWindow().getDecorView();
    }

    /** Starts one screen through an intent, as another app or the system would. */
    public static <T extends Activity> T start(Intent intent) {
        open(intent, false);
        settle();
        @SuppressWarnings("unchecked") T top = (T) current();
        return top;
    }

    /** Closes every screen still open, top first (the runner calls it after each test). */
    public static void closeAll() {
        while (!stack.isEmpty()) {
            try {
                destroyTop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The screen on top, checked to be of the given class. */
    public static <T extends Activity> T current(Class<T> type) {
        Activity top = current();
        if (!type.isInstance(top)) {
            throw new AssertionError("expected " + type.getName() + " on top, but it is " + (top == null ? null : top.getClass().getName()));
        }
        return type.cast(top);
    }

    /** A tap on a view, then the app settles. */
    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("the view took no click: " + view);
        }
        settle();
    }

    /** The Back key. */
    public static void back() {
        Activity top = current();
        if (top != null) {
            top.onBackPressed();
        }
        settle();
    }

    /** Lets time pass (the app's timers run), in steps, settling after each. */
    public static void elapse(long millis) {
        for (long passed = 0; passed < millis; passed += 250) {
            ShadowLooper.idleMainLooper(Math.min(250, millis - passed), java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /**
     * Runs the main looper until the app is quiet: no task due on it, no request at the API server,
     * no screen to start or finish and no permission to answer, for a moment (the app's background
     * work, e.g. calls to the API server, comes back through the main looper).
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            boolean busy = StubServer.busy() > 0 || working.get() > 0;
            if (!main.isIdle()) {
                main.idle();
                busy = true;
            }
            busy |= answerPermissions();
            busy |= followActivities();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 120) {
                return;
            }
            sleep(5);
        }
    }

    /**
     * Signs a new user up and in as the register screen does (SMS code, register, keep the account and
     * its cookies), for the jobs that start logged in. Returns the account.
     */
    public static AccountModel signIn(String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("telephoneCode", "+64");
        body.put("type", Constant.SMSType.T_REGISTER.name());
        APIServiceV2.createAuthService().sendSMSCode(body).toBlocking().first();
        body.put("code", StubServer.smsCode(phone));
        body.put("password", StringUtils.toMD5(PASSWORD));
        HttpResult<AccountModel> result = APIServiceV2.createAuthService().register(body).toBlocking().first();
        if (result.getCode() != 200) {
            throw new AssertionError("sign-up refused: " + result.getMsg());
        }
        BDTApplication.getInstance().setAccount(result.getData());
        BDTApplication.getInstance().persistCookie();
        settle();
        return BDTApplication.getInstance().getAccount();
    }

    /** The shown texts under a view, in layout order (each list laid out first, so its rows show). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The first shown TextView under a view whose text contains the given text, or an AssertionError. */
    public static android.widget.TextView find(View root, String text) {
        List<android.widget.TextView> found = new ArrayList<>();
        collect(root, null, found);
        for (android.widget.TextView view : found) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" among " + texts(root));
    }

    /** Whether a shown text under the view contains the given text. */
    public static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type under a view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or its nearest parent that takes clicks. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Lays a list out tall enough to hold all its rows, so each row is bound and shown. */
    public static void layOut(View list) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 20000);
        // the rows' data bindings run on the next frame
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.measure(width, height);
        list.layout(0, 0, 1080, 20000);
    }

    /** Settles until the condition holds (at most 10 s): work on background threads (pictures) included. */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
    }

    private static void collect(View view, List<String> texts, List<android.widget.TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            layOut(view);
        }
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            if (text.getText().length() > 0) {
                if (texts != null) texts.add(text.getText().toString());
                if (views != null) views.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, views);
            }
        }
    }

    /** A take-out order of two dumplings at the seed's store 101, submitted as the app's checkout submits it. */
    public static com.drareza.bdt.model.delicacyV2.OrderModel takeoutOrder(AccountModel me) {
        com.drareza.bdt.model.commonV2.AddressModelV2 address = new com.drareza.bdt.model.commonV2.AddressModelV2("1 Queen Street", "Auckland", "Amy Lee", "021555666");
        address.realmSet$lat(-36.845);
        address.realmSet$lng(174.7633);
        address = APIServiceV2.createUserService().createAddress(me.realmGet$id(), address).toBlocking().first().getData();
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("shopId", "101");
        body.put("addressId", address.realmGet$id());
        body.put("periodId", "101_0_tomorrow");
        java.util.Map<String, Object> dish = new java.util.HashMap<>();
        dish.put("itemId", "1001");
        dish.put("count", 2);
        body.put("dishes", java.util.Collections.singletonList(dish));
        return APIServiceV2.createTakeOutServiceV2().submit(body).toBlocking().first().getData();
    }

    /**
     * The text of the latest toast, or null: the app's toasts (base ToastUtil, through T) have a view
     * of their own, whose text ShadowToast.getTextOfLatestToast() does not read.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(com.base.library.R.id.base_toast_text);
        return text instanceof android.widget.TextView ? ((android.widget.TextView) text).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Puts a photo of one colour (64 x 48 PNG) in the device's album, the media store the app's
     * picture picker reads (newest first); returns its path.
     */
    public static String photo(String name, int rgb) throws java.io.IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        javax.imageio.ImageIO.write(image, "png", file);
        if (albumOf != RuntimeEnvironment.getApplication()) { // a new test: a new device
            album.clear();
            albumOf = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(Album.class, android.provider.MediaStore.AUTHORITY);
        }
        album.add(0, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private static final List<String> album = new ArrayList<>();
    private static Object albumOf;

    /** The device's media store: the photos of photo(). */
    public static final class Album extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (String path : album) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The password of the users signIn() makes. */
    public static final String PASSWORD = "secret123";

    /** Saves a PNG of the screen on top (its window's views, drawn as Android draws them). */
    public static File screenshot(File file) throws Exception {
        Activity top = current();
        View root = top.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // a first frame starts the screen's animations (e.g. images fading in), a second one a
        // second later shows where they end
        root.draw(new Canvas(bitmap));
        elapse(1000);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean answerPermissions() {
        Activity top = current();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static boolean followActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // a screen may start several (e.g. a list, then a detail over it) and finish: each screen
        // of the stack, top first, is asked for what it started
        List<Activity> starters = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            starters.add(stack.get(i).controller.get());
        }
        if (starters.isEmpty()) {
            starters.add(null);
        }
        for (Activity starter : starters) {
            // Robolectric hands out the most recent first: the screens open in the order started
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            while ((next = nextStarted(starter)) != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    started.add(0, next); // the system's permission dialog: answerPermissions() plays the user
                }
            }
            for (ShadowActivity.IntentForResult intent : started) {
                open(intent.intent, intent.requestCode >= 0);
                changed = true;
            }
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            closeTop();
            changed = true;
        }
        // a screen below the top that finished (e.g. after starting the top) goes as well
        for (int i = stack.size() - 2; i >= 0; i--) {
            Entry below = stack.get(i);
            if (below.controller.get().isFinishing()) {
                if (!below.stopped) {
                    below.controller.pause().stop();
                }
                below.controller.destroy();
                stack.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    private static ShadowActivity.IntentForResult nextStarted(Activity top) {
        if (top != null) {
            return shadowOf(top).getNextStartedActivityForResult();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    private static void open(Intent intent, boolean forResult) {
        Class<? extends Activity> type = activityClass(intent);
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroyTop();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        destroyTop();
                    }
                    if (!singleTop) {
                        destroyTop();
                    }
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // as on Android, a screen that is finishing is no longer the top one
        Entry top = below;
        for (int i = stack.size() - 1; i >= 0 && top.controller.get().isFinishing(); i--) {
            top = stack.get(i);
        }
        if (top != null && singleTop && top.controller.get().getClass() == type) {
            // the instance on top takes the intent (onNewIntent) instead of a new one starting
            if (top.stopped) {
                top.controller.restart();
            }
            top.controller.newIntent(intent);
            if (top.stopped) {
                top.controller.resume().postResume();
                top.stopped = false;
            }
            return;
        }
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null && !below.stopped) {
            below.controller.saveInstanceState(new android.os.Bundle()).stop();
            below.stopped = true;
        }
        stack.add(new Entry(controller, intent, forResult));
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static void closeTop() {
        Entry closing = stack.get(stack.size() - 1);
        Activity finished = closing.controller.get();
        if (!closing.stopped) {
            closing.controller.pause();
        }
        if (stack.size() > 1) {
            Entry below = stack.get(stack.size() - 2);
            if (closing.forResult) {
                shadowOf(below.controller.get()).receiveResult(closing.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            if (below.stopped && !below.controller.get().isFinishing()) {
                below.controller.restart().resume().postResume();
                below.stopped = false;
            }
        }
        if (!closing.stopped) {
            closing.controller.stop();
        }
        closing.controller.destroy();
        stack.remove(closing);
    }

    private static void destroyTop() {
        Entry top = stack.remove(stack.size() - 1);
        Activity activity = top.controller.get();
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (!top.stopped) {
            top.controller.pause().stop();
        }
        top.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null) {
            throw new AssertionError("no screen answers " + intent);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no class for " + component, e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
