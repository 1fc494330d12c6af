/*
 * Holds stateless static helpers shared across the app; only the app language, read from
 * BDTApplication, changes what some of them return. Every image helper goes through parseURI, so
 * keys, local paths and full URLs resolve the same way before Fresco loads them. The number
 * helpers share one DecimalFormat builder with US symbols and half-up rounding, and the time
 * helpers take seconds and multiply by 1000. The intent helpers catch ActivityNotFoundException
 * and show a message instead of crashing.
 */
package com.drareza.bdt.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.base.library.ui.view.T;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.BuildConfig;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.RecognizeModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared helpers: image loading, prices and times for display, phone/browser/map intents, app
 * version and install, and file keys for uploads. Timestamps are in seconds.
 */
public class CommonMethods {

    /**
     * Host of uploaded images; image keys without a scheme are files there.
     */
    public static final String IMAGE_HOST = "http://images.example/";

    /**
     * Month m maps to index m - 1.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    // ---------------------------------------------------------------- images

    /**
     * The Uri of an image: a full URL as it is, a local path as a file, a key on the image host.
     */
    public static Uri parseURI(String src) {
        // Both null and empty text give Uri.EMPTY.
        if (TextUtils.isEmpty(src)) {
            return Uri.EMPTY;
        }
        // Sources that already carry one of these schemes are passed through unchanged.
        if (src.startsWith("http://") || src.startsWith("https://") || src.startsWith("file://")
                || src.startsWith("res://") || src.startsWith("content://")) {
            return Uri.parse(src);
        }
        if (src.startsWith("/")) {
            return Uri.fromFile(new File(src));
        }
        // Anything else is a key appended to IMAGE_HOST, e.g. "shop/1.jpg".
        return Uri.parse(IMAGE_HOST + src);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(parseURI(url));
    }

    /**
     * Loads the image decoded at about size x size pixels.
     */
    public static void loadImage(SimpleDraweeView view, String url, int size) {
        // ResizeOptions makes Fresco decode the bitmap near size x size, which saves memory for
        // thumbnails. setOldController lets the view reuse its current controller.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(parseURI(url))
                .setResizeOptions(new ResizeOptions(size, size))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    public static void loadImage(Context context, SimpleDraweeView view, @DrawableRes int resId) {
        view.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + resId));
    }

    /**
     * Loads the image progressively (a JPEG shows coarse first, then sharpens).
     */
    public static void loadProgressive(SimpleDraweeView view, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(parseURI(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Loads a local file, decoded at about size x size pixels.
     */
    public static void loadPathImage(SimpleDraweeView view, String path, int size) {
        // Paths that start with "/" become file Uris through parseURI.
        loadImage(view, path, size);
    }

    /**
     * Blurs the bitmap in place (two box-blur passes); the bitmap must be mutable.
     */
    public static void blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A zero-sized bitmap is left as it is, which also avoids empty arrays.
        if (w == 0 || h == 0) {
            return;
        }
        // The radius is one thirtieth of the shorter side, and at least 1. Example: 300x600 gives
        // 10, and 20x20 gives 1.
        int radius = Math.max(1, Math.min(w, h) / 30);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs along rows into tmp, then along columns back into pixels; two such
        // passes approximate a smoother blur than one.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Each output channel is the average of the window from i - r to i + r, clipped to the line
     * ends, so edge pixels average fewer samples. Example: with r = 1, i = 0 averages 2 pixels,
     * not 3.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha from being sign-extended when its top bit is
                    // set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Each average is at most 255, so the four channels reassemble without
                // overlapping.
                out[index] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    // ---------------------------------------------------------------- numbers

    private static DecimalFormat format(String pattern) {
        // US symbols give a dot separator on any device locale. HALF_UP turns 2.345 into 2.35.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }

    /**
     * Two decimals with a dot, e.g. 12.5 gives "12.50"; Double.parseDouble reads it back.
     */
    public static String parsePrice(double price) {
        // BigDecimal built from the decimal text rounds the printed value, so 2.675 gives "2.68";
        // rounding the binary double could give "2.67".
        return format("#0.00").format(new BigDecimal(String.valueOf(price)));
    }

    /**
     * A price for display with the currency sign, e.g. 12.5 gives "$12.50".
     */
    public static String parsePriceChar(double price) {
        return "$" + parsePrice(price);
    }

    /**
     * Same as parsePriceChar: the fee with the currency sign.
     */
    public static String decimalFormat(double value) {
        return parsePriceChar(value);
    }

    /**
     * A discount figure with at most one decimal, e.g. 8.5 or 15.
     */
    public static String parseDiscountRate(double rate) {
        // The optional digit drops a trailing zero: 15.0 gives "15", and 8.55 gives "8.6".
        return format("#0.#").format(new BigDecimal(String.valueOf(rate)));
    }

    // ---------------------------------------------------------------- times

    public static String parseTime(long time) {
        return parseTime(time, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
    }

    /**
     * Formats a time in seconds with the Chinese or the English pattern, after the app language.
     */
    public static String parseTime(long time, String zhPattern, String enPattern) {
        // Multiplying by 1000L converts seconds to the milliseconds that Date expects.
        return parseTime(new Date(time * 1000L), zhPattern, enPattern);
    }

    public static String parseTime(Date date, String zhPattern, String enPattern) {
        boolean zh = BDTApplication.getInstance().isZH();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(zh ? zhPattern : enPattern, zh ? Locale.CHINA : Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * The day of a time in seconds, "yyyy-MM-dd".
     */
    public static String parseDate(long time) {
        // Unlike parseTime, this uses the device locale rather than the app language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time * 1000L));
    }

    /**
     * Seconds as "mm:ss", e.g. 900 gives "15:00".
     */
    public static String toMinutes(long seconds) {
        // Negative input is clamped, so it prints "00:00". Minutes do not wrap at 60: 3725 gives
        // "62:05".
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whether a time in seconds is still ahead.
     */
    public static boolean isFuture(long time) {
        return time * 1000L > System.currentTimeMillis();
    }

    /**
     * A month number ("1".."12") as shown: "3月" in Chinese, "Mar" in English.
     */
    public static String abbreviation(String month) {
        int m;
        try {
            // Null or non-numeric text is caught here and returned unchanged.
            m = Integer.parseInt(month.trim());
        } catch (Exception e) {
            return month;
        }
        // Numbers out of range are returned as given, e.g. "13".
        if (m < 1 || m > 12) {
            return month;
        }
        return BDTApplication.getInstance().isZH() ? m + "月" : MONTHS[m - 1];
    }

    // ---------------------------------------------------------------- text

    /**
     * The language sent to the web pages and the server: "zh" or "en_US".
     */
    public static String getLanguage() {
        return BDTApplication.getInstance().isZH() ? Constant.Language.zh.name() : Constant.Language.en_US.name();
    }

    /**
     * Whether the text holds a Chinese character.
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            // CJK punctuation and full-width forms also count, so a full-width comma alone makes
            // this return true.
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }

    /**
     * A phone number without spaces and dashes.
     */
    public static String trimPhone(String phone) {
        // Removes whitespace and hyphens, e.g. "555 123-4567" gives "5551234567".
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        T.showShort(context, context.getString(R.string.copy_success));
    }

    // ---------------------------------------------------------------- intents

    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, context.getString(R.string.no_app_to_open));
        }
    }

    /**
     * Calls the number straight away.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL needs the call permission. Without it, or without a handler, the code falls
        // back to the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trimPhone(phone)));
        try {
            activity.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e) {
            callPhoneV2(activity, phone);
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhoneV2(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trimPhone(phone)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(activity, activity.getString(R.string.no_app_to_open));
        }
    }

    public static void sendEmail(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(activity, activity.getString(R.string.no_app_to_open));
        }
    }

    /**
     * Starts the app of the package, or its store page when it is not installed.
     */
    public static void openApp(Activity activity, String packageName) {
        // This is null when the package is not installed or has no launcher activity, so the store
        // page is opened instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(activity, activity.getString(R.string.no_app_to_open));
        }
    }

    /**
     * Navigates to the point with Google Maps, or shows it on the web map without the app.
     */
    public static void navigationGoogleMap(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
        // Pinning the package sends the intent only to the maps app; resolveActivity returns null
        // when that app is absent.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + lat + "," + lng));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, context.getString(R.string.no_app_to_open));
        }
    }

    public static boolean isToBottom(RecyclerView recyclerView) {
        // The list counts as at the bottom when extent plus offset reaches the range. Example:
        // extent 800, offset 1200, range 2000 gives true. A null view gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    // ---------------------------------------------------------------- app and files

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * A value of the application's manifest meta-data, or null.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be numbers or booleans; String.valueOf turns them into text.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The package info of an apk file, or null when it is no apk.
     */
    public static PackageInfo getApkInfo(Context context, String path) {
        // Returns null when the file cannot be parsed as a package archive.
        return context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Opens the system installer for the apk file.
     */
    public static void install(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, context.getString(R.string.no_app_to_open));
        }
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // A missing file counts as 0. A plain file makes listFiles return null, so its own length
        // is returned.
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * A byte count for display, e.g. "0K", "512.00KB", "1.25MB".
     */
    public static String getFormatSize(double size) {
        // Sizes under 1024 bytes print "0K". Example: 1536 bytes is 1.5 KB, giving "1.50KB", and
        // 1310720 bytes gives "1.25MB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format("#0.00").format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format("#0.00").format(mb) + "MB";
        }
        return format("#0.00").format(gb) + "GB";
    }

    /**
     * The upload key of a file: dir/&lt;MD5 of its content&gt;.&lt;extension&gt;.
     */
    public static String getMD5Name(String dir, String path) {
        String ext = "";
        int dot = path.lastIndexOf('.');
        // The extension, including its dot, is kept only if the dot comes after the last slash, so
        // "/a.b/c" has no extension.
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            ext = path.substring(dot);
        }
        String md5;
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives two lowercase hex digits, so the name is 32 characters long.
                sb.append(String.format("%02x", b));
            }
            md5 = sb.toString();
        } catch (Exception e) {
            // If hashing fails, the name is built from the current time and the path hash, so it
            // no longer depends on the file content.
            md5 = Long.toHexString(System.currentTimeMillis()) + Integer.toHexString(path.hashCode());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Example: dir "avatar" and path "/x/p.jpg" give "avatar/" followed by 32 hex digits and
        // ".jpg".
        return dir + "/" + md5 + ext;
    }

    /**
     * Sends the photo to the image-similarity service; the subscriber gets the recognised goods
     * on the main thread.
     */
    public static void findSimilar(String path, Subscriber<RecognizeModel> subscriber) {
        File file = new File(path);
        // The file is always sent as image/jpeg in the part named "image1", whatever its actual
        // type.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image1", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        APIServiceV2.createSimilarService().findSimilar(image, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
