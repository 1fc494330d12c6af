/*
 * Stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat; an analytics service, not
 * served): records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
