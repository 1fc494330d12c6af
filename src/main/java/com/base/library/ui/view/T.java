/*
 * Shows toasts through one shared ToastUtil instance held in a static field, created on the first
 * call and reused until hideToast() clears it. Every show method returns early on a null context
 * or empty text. A new text replaces the toast's text and shows it. The same text is shown again
 * only when the clock reading differs from the one kept from the previous call. The int overloads
 * resolve a string resource and pass it to the matching text overload, and all methods share
 * oldMsg, oneTime and twoTime.
 */
package com.base.library.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 封装Toast类
 * Toast utility
 */
public class T {

    /**
     * oneTime is set to twoTime at the end of every call. It therefore holds the clock reading
     * taken by the last call that found an existing toast, and stays 0 until one does.
     */
    private static long oneTime = 0;
    private static long twoTime = 0;
    /**
     * Updated when the toast is built and whenever the text changes, so it always matches the
     * text the toast holds.
     */
    private static CharSequence oldMsg;
    /**
     * Shared by every show method; its duration and gravity come from the call that created it.
     */
    private static ToastUtil toast;

    /**
     * 显示Toast的方法
     * Displays a Toast
     *
     * @param context
     * @param message
     * @param duration show time，Toast.LENGTH_SHORT and Toast.LENGTH_LONG
     */
    public static void show(Context context, final CharSequence message, final int duration) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        if (toast == null) {
            // Using the application context keeps the static toast from holding on to the caller's
            // Activity. The duration argument counts only here; later calls reuse the existing
            // toast and ignore it.
            toast = ToastUtil.makeText(context.getApplicationContext(), message, duration);
            oldMsg = message;
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.showInfo();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                // Example: twoTime 5000 and oneTime 5000 gives 0, so the same text is not shown
                // again; at 5001 it is.
                if (twoTime - oneTime > 0) {
                    toast.showInfo();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.showInfo();
            }
        }

        oneTime = twoTime;

    }

    /**
     * 显示Toast的方法
     * Displays a Toast
     *
     * @param context
     * @param messageId
     * @param duration  show time，Toast.LENGTH_SHORT and Toast.LENGTH_LONG
     */
    public static void show(Context context, int messageId, int duration) {
        // A null context returns quietly, as in the text overloads.
        show(context, context == null ? null : context.getResources().getString(messageId), duration);
    }

    /**
     * 显示短时间的Toast
     * Shows a short Toast
     *
     * @param context
     * @param message
     */
    public static void showShort(Context context, final CharSequence message) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        if (toast == null) {
            toast = ToastUtil.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            oldMsg = message;
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.showInfo();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.showInfo();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.showInfo();
            }
        }

        oneTime = twoTime;

    }

    /**
     * 显示短时间的Toast
     * Shows a short Toast
     *
     * @param context
     * @param messageId
     */
    public static void showShort(Context context, int messageId) {
        showShort(context, context == null ? null : context.getResources().getString(messageId));
    }

    /**
     * Follows the same steps and timing rule as showShort(Context, CharSequence).
     */
    public static void showShortNoRepeat(Context context, final CharSequence message) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        if (toast == null) {
            toast = ToastUtil.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            oldMsg = message;
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.showInfo();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.showInfo();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.showInfo();
            }
        }

        oneTime = twoTime;

    }


    /**
     * Same flow as showShort, but each display goes through the toast's showSuccess() instead of
     * showInfo().
     */
    public static void showSuccess(Context context, String message) {

        if (TextUtils.isEmpty(message) || context == null) {

            return;
        }

        if (toast == null) {
            toast = ToastUtil.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.showSuccess();
            oldMsg = message;
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.showSuccess();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.showSuccess();
            }
        }

        oneTime = twoTime;
    }

    public static void showSuccess(Context context, int message) {
        // A null context passes null text on, which the String overload rejects.
        showSuccess(context, context == null ? null : context.getResources().getString(message));
    }


    public static void showError(Context context, int string) {
        showError(context, context == null ? null : context.getResources().getString(string));
    }


    /**
     * Same flow, displaying through showError(). Because the toast is shared, a following success
     * or info call with new text reuses this same instance.
     */
    public static void showError(Context context, String message) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }

        if (toast == null) {
            toast = ToastUtil.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.showError();
            oldMsg = message;
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.showError();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.showError();
            }
        }

        oneTime = twoTime;
    }


    /**
     * Cancelling and dropping the instance means the next call builds a fresh toast with that
     * call's context, duration and centered gravity; the time fields are not reset.
     */
    public static void hideToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
