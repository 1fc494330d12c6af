/*
 * Stand-in for Umeng Social's UMShareAPI (com.umeng.socialize), a sign-in service that cannot be
 * had here: a plain stand-in. It treats WeChat as installed, and a WeChat sign-in completes at once
 * (on the main thread) with a stand-in WeChat identity of this install: a unionid made once and
 * kept in the app's preferences (as uid, openid and unionid), the screen name "WeChat user", and
 * no avatar or gender. That is what lets the WeChat login go on to binding a phone number.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // The answer comes from the platform alone and never from the device, whereas Umeng checks
        // whether the platform's app is installed.
        return platform == SHARE_MEDIA.WEIXIN;
    }

    /**
     * The activity and the platform are ignored: every call completes with the same identity and
     * no access token, unlike Umeng, which fetches the profile from the platform.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        String unionid = unionid();
        data.put("uid", unionid);
        data.put("unionid", unionid);
        data.put("openid", unionid);
        data.put("screen_name", "WeChat user");
        data.put("name", "WeChat user");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The sign-in completes without leaving the app, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String unionid() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("unionid", null);
        if (id == null) {
            id = "wx-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("unionid", id).apply();
        }
        return id;
    }
}
